/*
 * Declares the UI calls that comment-list logic needs: dialogs, image loading, opening the reader,
 * publisher pages, zoom and URLs, and messages. CommentItemViewImpl implements it against a stored
 * Android context, and the like callbacks and coroutine reach it through the presenter's view.
 */
package app.writecomment

import android.view.View
import android.widget.ImageView
import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/**
 * View interface for comment item actions.
 * Wraps dialog launches, image loading, publisher page nav, and UI helpers.
 */
interface CommentItemView {

    fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel)

    /**
     * In CommentItemViewImpl, userId is compared with the comment's number or with the current
     * user to decide which menu actions count as the user's own.
     */
    fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String)

    fun showPickCommentDialog(
        commentPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel,
    )

    fun showReportCommentDialog(reportPageType: ReportPageType.Comment)

    fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph)

    /**
     * isTrialReader selects the trial chapter mode instead of the normal reader mode.
     */
    fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        isTrialReader: Boolean,
        highlightMode: Boolean,
    )

    fun openPublisherPage(publisherId: Int)

    fun openZoomImage(initialData: ZoomActivityInitialData)

    fun openUrl(url: String)

    fun showMessage(message: String)

    fun showToast(message: String)

    fun showInfoDialog(title: String, description: String, button: String)

    fun showError(message: String)

    fun showLikeSuccess()
}
