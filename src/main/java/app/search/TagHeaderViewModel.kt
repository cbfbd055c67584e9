/*
 * Holds observable state for a tag list header: loading, error and empty flags, plus a
 * TapToRetryItem whose enabled flag and message are set separately. Each setter writes exactly one
 * observable for data binding to pick up.
 */
package app.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

class TagHeaderViewModel : ViewModel() {
    val loadingFlag = ObservableBoolean(false)
    val errorFlag = ObservableBoolean(false)
    val emptyFlag = ObservableBoolean(false)
    val headerItem = TapToRetryItem(false, null, TapToRetryType.NORMAL_ITEM)

    fun setLoading(loading: Boolean) {
        loadingFlag.set(loading)
    }

    fun setError(error: Boolean) {
        errorFlag.set(error)
    }

    fun setEmpty(empty: Boolean) {
        emptyFlag.set(empty)
    }

    fun setHeaderFlag(visible: Boolean) {
        headerItem.enabled.set(visible)
    }

    fun showHeaderMessage(header: String) {
        headerItem.message.set(header)
    }
}
