package app.writecomment

import app.article.list2.CommentItemViewModel
import app.callback3.MaintenanceListener
import app.utils.UiHelper
import com.dorvoza.readawrite.R

/**
 * The outcome of deleting a comment or reply through the comment service: as with a paragraph
 * comment's delete, success hides the item for this user and every outcome clears its loading
 * indicator.
 */
class DeleteCommentCallback(
    private val item: CommentItemViewModel,
    private val presenter: CommentItemPresenterImpl,
) : MaintenanceListener<Unit> {

    override fun onSuccess(result: Unit?) {
        item.isHiddenByUser = true
        item.loading.set(false)
    }

    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        item.loading.set(false)
        presenter.view.showToast(UiHelper.getString3(R.string.error_default))
    }

    override fun onServerMaintenance(message: String) {
        item.loading.set(false)
        presenter.onServerMaintenance(message)
        presenter.view.showError(message)
    }
}
