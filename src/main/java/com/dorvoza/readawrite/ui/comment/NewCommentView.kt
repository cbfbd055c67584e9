/*
 * Implements the write-box, sort-menu, comment-list and comment-item host view interfaces by
 * forwarding each call to one of the helper objects passed to the constructor. `attachView` must
 * run first: it stores the host and fragment and attaches every helper to the host as presenter,
 * and the methods here that read `fragment` or `parentHost` do nothing while they are null.
 * `setCommentCount` builds and shows the see-all-comments dialog under the tag
 * "seeAllCommentDialog", and `refresh` finds the dialog by that same tag to reload it. A separate
 * reference to the last dialog created is kept, and only `clearSeeAllDialog` drops it.
 */
package com.dorvoza.readawrite.ui.comment

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.article.list2.CommentItemViewModel
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.model3.ListItem2
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.SortOrder
import app.utils.UiHelper
import app.writecomment.CommentItemHostView
import app.writecomment.CommentItemPresenter2
import app.writecomment.CommentItemViewImpl
import app.writecomment.SortMenuPopup
import app.writecomment.SortMenuView
import app.writecomment.WriteCommentBoxView
import app.writecomment.WriteCommentBoxViewImpl
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import app.utils.Logger2
import kotlinx.coroutines.launch

/**
 * By default `myCommentItemView` wraps the same `commentItemView` instance, and `attachView`
 * attaches both of them to the host.
 */
class NewCommentView(
    private val writeCommentBoxView: WriteCommentBoxViewImpl = WriteCommentBoxViewImpl(),
    private val commentHeaderView: SortMenuPopup = SortMenuPopup(),
    private val commentItemView: CommentItemViewImpl = CommentItemViewImpl(),
    private val myCommentItemView: CommentItemPresenter2 = CommentItemPresenter2(commentItemView),
) : WriteCommentBoxView,
    SortMenuView,
    CommentListView,
    CommentItemHostView {

    /**
     * Set only by `attachView`. It is read by `setCommentCount` to build the dialog's data and is
     * handed to the dialog.
     */
    var parentHost: CommentView? = null
        private set
    /**
     * Supplies the lifecycle scope and child fragment manager for the dialog, and the activity for
     * `showLikeSuccess`.
     */
    var fragment: Fragment? = null
        private set

    /**
     * The last dialog created by `setCommentCount`. It is replaced on each call and not used by
     * `refresh`.
     */
    private var seeAllDialog: SeeAllCommentDialog? = null

    private fun logMessage(message: String) {
        Logger2.log("NewCommentView: $message")
    }

    override fun addComment(item: CommentItemViewModel) {
        // Intentionally left empty
    }

    /**
     * Does not display the items. Each `CommentItemViewModel` is only flagged to ignore its next
     * change, other `ListItem2` types are skipped, and an empty list does nothing.
     */
    override fun setReplies(items: List<ListItem2>) {
        items.forEach {
            if (it is CommentItemViewModel) {
                it.setIgnoreNextChange(true)
            }
        }
    }

    /**
     * No dialog appears if the host, its comment owner, its view model, the built data or the
     * fragment is null. `count` goes only into `buildInitialData`.
     */
    override fun setCommentCount(count: Int) {
        val initialData = parentHost?.commentOwner?.viewModel?.buildInitialData(count)

        if (initialData != null) {
            fragment?.lifecycleScope?.launch {
                // A new dialog is created on every call and overwrites the stored reference. Any
                // earlier dialog is not dismissed here.
                seeAllDialog = SeeAllCommentDialog.newInstance(initialData, parentHost)

                seeAllDialog?.run {
                    fragment?.run {
                        // The dialog is shown only when a child fragment manager can be obtained.
                        // The tag must match the one `refresh` looks up.
                        getChildFragmentManagerOrNull()?.let {
                            show(it, "seeAllCommentDialog")
                        }
                    }
                }
            }
        }
    }

    fun clearSeeAllDialog() {
        seeAllDialog = null
    }

    fun currentSeeAllDialog(): SeeAllCommentDialog? {
        return seeAllDialog
    }

    /**
     * Sort-menu calls go to `commentHeaderView`.
     */
    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) {
        commentHeaderView.showMenu(anchor, menuList)
    }

    /**
     * Item-level actions such as this go to `myCommentItemView`. `openArticle`, `selectSticker`
     * and `showWriteCommentDialog` go to `writeCommentBoxView` instead.
     */
    override fun openUrl(url: String) {
        myCommentItemView.openUrl(url)
    }

    override fun openArticleDetail(articleGuid: String) {
        myCommentItemView.openArticleDetail(articleGuid)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        myCommentItemView.openZoomImage(initialData)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        myCommentItemView.showInfoDialog(title, description, button)
    }

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel
    ) {
        myCommentItemView.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    override fun openArticle(isOffline: Boolean, articleGuid: String, chapterGuid: String?) {
        writeCommentBoxView.openArticle(isOffline, articleGuid, chapterGuid)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        myCommentItemView.loadCommentImage(imageView, viewModel)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        myCommentItemView.showReportCommentDialog(reportPageType)
    }

    override fun selectSticker(sticker: Sticker) {
        writeCommentBoxView.selectSticker(sticker)
    }

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        myCommentItemView.showCommentMenu(view, viewModel, userId)
    }

    override fun openPublisherPage(publisherId: Int) {
        myCommentItemView.openPublisherPage(publisherId)
    }

    override fun showToast(message: String) {
        myCommentItemView.showToast(message)
    }

    override fun showError(message: String) {
        myCommentItemView.showError(message)
    }

    override fun showMessage(message: String) {
        myCommentItemView.showMessage(message)
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        writeCommentBoxView.showWriteCommentDialog(commentDialogType, type)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        myCommentItemView.showReportParagraphDialog(reportPageType)
    }

    override fun openChapterReader(articleGuid: String, chapterGuid: String, isTrialReader: Boolean, highlightMode: Boolean) {
        myCommentItemView.openChapterReader(articleGuid, chapterGuid, isTrialReader, highlightMode)
    }

    /**
     * The lookup goes by tag in the child fragment manager, not through `seeAllDialog`, so it
     * reaches whatever dialog is currently registered under that tag. The reload is skipped when
     * none is found or it is not added.
     */
    override fun refresh() {
        logMessage("updateCommentPage")
        val currentSeeAllDialog = fragment?.getChildFragmentManagerOrNull()?.findFragmentByTag("seeAllCommentDialog") as? SeeAllCommentDialog
        if (currentSeeAllDialog?.isAdded == true) {
            currentSeeAllDialog.reloadComments()
        }
    }

    /**
     * The host and fragment are stored even when `commentHost` is null, but the helpers are
     * attached only for a non-null host. A later call replaces both references.
     */
    fun attachView(context: Context?, commentHost: CommentView?, fragment: Fragment?) {
        this.parentHost = commentHost
        this.fragment = fragment
        if (commentHost != null) {
            writeCommentBoxView.attach(presenter = commentHost, context = context, fragment = fragment)
            commentHeaderView.attach(presenter = commentHost, context = context)
            commentItemView.attach(presenter = commentHost, context = context)
            myCommentItemView.attach(presenter = commentHost, context = context)
        }
    }

    /**
     * Opens `UiHelper`'s login sheet on the fragment's activity. Nothing happens when there is no
     * fragment or activity.
     */
    override fun showLikeSuccess() {
        fragment?.also {
            it.activity?.also { activity ->
                UiHelper.showLoginSheet(activity, "")
            }
        }
    }
}
