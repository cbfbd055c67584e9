/*
 * Adapts a comment item's host and view callbacks onto one CommentItemViewImpl: nearly every
 * override forwards its arguments unchanged to that object, so the screen-level behaviour lives
 * there. Only opening an article detail is handled here, by starting ArticleDetailActivity from
 * the context that attach stored. Call attach before that method; until then the context is null
 * and the request is dropped without any message.
 */
package app.writecomment

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/**
 * Both CommentItemHostView and CommentItemView are satisfied by this one object, so a caller
 * holding either interface reaches the same commentItemView.
 */
class CommentItemPresenter2(
    private val commentItemView: CommentItemViewImpl
) : CommentItemHostView, CommentItemView {

    /**
     * Set only by attach, and only when the given context is a FragmentActivity; otherwise it
     * stays null or keeps the value from an earlier attach.
     */
    private var fragmentManager: FragmentManager? = null
    private var context: Context? = null
    private var presenter: CommentItemPresenter? = null

    /**
     * Replaces the stored context and presenter on every call; passing a null context makes a
     * later openArticleDetail do nothing.
     */
    fun attach(presenter: CommentItemPresenter, context: Context?) {
        this.context = context
        this.presenter = presenter
        if (context is FragmentActivity) {
            fragmentManager = context.supportFragmentManager
        }
    }

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        commentItemView.showCommentMenu(view, viewModel, userId)
    }


    /**
     * The page type, article guid, candidate list and chosen comment reach commentItemView in the
     * same order they arrive here.
     */
    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel
    ) {
        commentItemView.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    override fun openPublisherPage(index: Int) {
        commentItemView.openPublisherPage(index)
    }

    override fun showMessage(message: String) {
        commentItemView.showMessage(message)
    }

    override fun openUrl(url: String) {
        commentItemView.openUrl(url)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        commentItemView.openZoomImage(initialData)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        commentItemView.showInfoDialog(title, description, button)
    }

    override fun showToast(message: String) {
        commentItemView.showToast(message)
    }

    /**
     * Not forwarded: the activity is launched for the guid only when a context has been attached,
     * otherwise nothing happens.
     */
    override fun openArticleDetail(articleGuid: String) {
        context?.let { ArticleDetailActivity.launcher.start(it, articleGuid) }
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentItemView.loadCommentImage(imageView, viewModel)
    }

    override fun showError(message: String) {
        commentItemView.showError(message)
    }

    override fun showLikeSuccess() {
        commentItemView.showLikeSuccess()
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        commentItemView.showReportCommentDialog(reportPageType)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        commentItemView.showReportParagraphDialog(reportPageType)
    }

    /**
     * Both flags pass through untouched; what openMyChapter and isFromResultSearch change is
     * decided by commentItemView.
     */
    override fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        openMyChapter: Boolean,
        isFromResultSearch: Boolean
    ) {
        commentItemView.openChapterReader(articleGuid, chapterGuid, openMyChapter, isFromResultSearch)
    }
}
