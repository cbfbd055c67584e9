/*
 * Presenter that forwards every DialogLifecycle call to a delegate; a copy-link click runs
 * delegate.confirm inside the given scope.
 */
package app.mynovel

import app.utils.DialogLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UpgradeToPublisherDialogPresenter(
    private val delegate: DialogLifecycle,
    private val scope: CoroutineScope
) : DialogLifecycle by delegate {

    fun onClickCopyLink() {
        scope.launch {
            delegate.confirm()
        }
    }
}
