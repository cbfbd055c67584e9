/*
 * Handles the result of a request for one comment item: success clears the item's checked state,
 * and maintenance is reported to both the presenter and its view.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import app.callback3.MaintenanceListener

/** Marks the item as unchecked when the request succeeds. */
class LikeStateFalseCallback(
    private val item: CommentItemViewModel,
    private val presenter: CommentItemPresenterImpl,
) : MaintenanceListener<Boolean> {

    override fun onSuccess(value: Boolean?) {
        item.setChecked(false)
    }

    override fun onFailure(errorCode: Int, errorMessage: String?, error: Throwable?) {}

    /**
     * Notifies the presenter first, then shows the message through the presenter's view as an
     * error.
     */
    override fun onServerMaintenance(message: String) {
        presenter.onServerMaintenance(message)
        presenter.view.showError(message)
    }
}
