/*
 * Handles the result of saving a comment item: every outcome collapses the item's expandable
 * state, success also hides the item, and failures are reported through the presenter's view.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import app.callback3.MaintenanceListener
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class ReplyCommentSaveCallback(private val item: CommentItemViewModel, private val presenter: CommentItemPresenterImpl) : MaintenanceListener<Boolean> {
    override fun onSuccess(result: Boolean?) {
        item.isHiddenByUser = true
        item.expandable.set(false)
    }

    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        item.expandable.set(false)
        presenter.view.showToast(UiHelper.getString3(R.string.error_something_went_wrong))
    }

    /**
     * On maintenance the presenter is notified and the message is also shown as an error.
     */
    override fun onServerMaintenance(message: String) {
        item.expandable.set(false)
        presenter.onServerMaintenance(message)
        presenter.view.showError(message)
    }

}
