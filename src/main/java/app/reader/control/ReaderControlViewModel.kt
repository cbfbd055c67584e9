/*
 * Holds reader control state and two one-shot signals. Both requestShow and requestRefresh post
 * true to their own event, so the value itself carries no extra data.
 */
package app.reader.control

import androidx.lifecycle.ViewModel
import app.utils.SingleLiveEvent

class ReaderControlViewModel : ViewModel() {

    /* ================= Live data ================= */

    private var visibilitySignal = SingleLiveEvent<Boolean>()

    /* ================= State ================= */

    var label: String? = null
        private set

    private var refreshSignal = SingleLiveEvent<Boolean>()

    var count = 0
        private set

    var scale = 0f
        private set

    /* ================= Public actions ================= */

    fun requestShow() {
        visibilitySignal.setValue(true)
    }

    fun requestRefresh() {
        refreshSignal.setValue(true)
    }
}
