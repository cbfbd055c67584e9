/*
 * Carries out the comment view calls on Android, using the context and fragment manager stored by
 * attach, and returns quietly when they are missing or of the wrong kind. attach must run first;
 * until then, calls that need the context or fragment manager do nothing. showCommentMenu builds
 * the popup's options from the item's view type, page type and ownership, and sends each choice
 * back to the presenter given to attach. Delete and block first pass through confirmation dialogs
 * that also call that presenter.
 */
package app.writecomment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.article.list2.CommentItemViewModel
import app.callback3.ManagerLocator
import app.comment.ui2.CommentAction
import app.comment.ui2.ReportFormFragment
import app.dialog.popup.ListPopupDialog
import app.pickcomment.PickCommentFragment
import app.ui.util.ContextUtils
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.utils.DialogResult
import app.utils.showDialogForActivity
import app.utils.showDialogWithCallback
import app.utils.showFootnotePopup
import app.utils.NoticeType
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivity
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders

/**
 * Maps CommentItemView interface to Android-specific UI calls.
 * Retains Context and FragmentManager from attach() lifecycle.
 */
class CommentItemViewImpl : CommentItemView {

    /**
     * Null until attach; each method checks it, or its type, before use.
     */
    private var context: Context? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Receives menu choices and dialog confirmations; every call goes through ?. so they are
     * dropped while it is null.
     */
    private var presenter: CommentItemListener? = null

    fun attach(presenter: CommentItemListener, context: Context?) {
        this.context = context
        this.presenter = presenter
        // fragmentManager is assigned only for a FragmentActivity context; a later attach with
        // another kind of context leaves the earlier manager in place.
        if (context is FragmentActivity) {
            this.fragmentManager = context.supportFragmentManager
        }
    }

    override fun openUrl(url: String) {
        val ctx = context ?: return
        ContextUtils.openUrl(ctx, url)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        val ctx = context ?: return
        ZoomActivity.start(ctx, initialData)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        val data = ButtonConfig(title, description, button)
        val listener = object : DialogResultListener {
            override fun onResult(dialogName: String, action: DialogResult) {}
        }
        // Only a RawActivity can host this dialog; a null or other context shows nothing. The
        // dialog cannot be dismissed from outside, and its listener ignores the result.
        val ctx = context
        if (ctx is RawActivity) {
            ctx.showDialogWithCallback(isCanDismiss = false, viewModel = data, callback = listener)
        }
    }

    override fun openPublisherPage(publisherId: Int) {
        val ctx = context ?: return
        PublisherPageActivity.startPublisherPage(ctx, publisherId)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        val animLink = viewModel.getCommentAnimation()
        // An empty link returns before loading and leaves pinnedFlag unchanged.
        if (animLink == "") return
        // Raised before each load and cleared by shouldConsumeResult below, so only the first
        // result after this call is consumed.
        viewModel.pinnedFlag = true

        // Appending the current millisecond count makes every call request a different URL string
        // for the same link.
        ImageLoaders.getLoader(imageView.getContext())
            .loadUrl("${animLink}${System.currentTimeMillis()}")
            .loadInto(imageView, object : ImageLoadCallback<Drawable> {
                override fun onSuccess(drawable: Drawable?, value: String?) {
                    // Animated results play a single loop; other drawables are left as they are.
                    if (drawable is GifDrawable) {
                        drawable.setLoopCount(1)
                    }
                }
                override fun onError(exception: Exception?, errorData: String?) { /* no-op */ }
                // Example: after loadCommentImage, the first check sees pinnedFlag true, clears it
                // and returns true; every later check returns false until the next load.
                override fun shouldConsumeResult(): Boolean {
                    if (viewModel.pinnedFlag) {
                        viewModel.pinnedFlag = false
                        return true
                    }
                    return false
                }
            })
    }

    override fun showPickCommentDialog(
        commentPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel,
    ) {
        // Shown with an empty tag; nothing happens when attach never received a FragmentActivity.
        fragmentManager?.let {
            PickCommentFragment.newInstance(commentPageType, articleGuid, pickCommentItems, pickComment)
                .show(it, "")
        }
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        // Requires both a FragmentActivity context and a stored fragment manager; the comment and
        // paragraph variants share the "reportDialog" tag.
        if (context !is FragmentActivity) return
        fragmentManager?.let {
            ReportFormFragment.newInstance(reportPageType).show(it, "reportDialog")
        }
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        if (context !is FragmentActivity) return
        fragmentManager?.let {
            ReportFormFragment.newInstance(reportPageType).show(it, "reportDialog")
        }
    }

    override fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        isTrialReader: Boolean,
        highlightMode: Boolean,
    ) {
        val activity = context as? FragmentActivity ?: return
        // A null or non-FragmentActivity context opens nothing.
        val readerMode = if (isTrialReader) ReaderModeType.TrialChapter
            else ReaderModeType.ReaderChapter
        // The start call takes chapterGuid before articleGuid, the reverse of this method's
        // parameters.
        NewChapterReaderActivity.startReaderForArticle(
            activity, chapterGuid, articleGuid, readerMode, highlightMode,
        )
    }

    override fun showMessage(message: String) {
        val ctx = context
        if (ctx is RawActivity) {
            // Contexts other than RawActivity show nothing.
            ctx.showFootnotePopup(message)
        }
    }

    override fun showLikeSuccess() {
        val ctx = context
        // The is-Context check fails only for null; the login sheet opens with the "LIKE_COMMENT"
        // key only when the context resolves to an Activity.
        val activity = if (ctx is Context) ContextUtils.getActivity(ctx) else null
        if (activity !is Activity) return
        UiHelper.showLoginSheet(activity, "LIKE_COMMENT")
    }

    override fun showToast(message: String) {
        // Called even when the context is null; that case returns without showing a toast.
        val ctx = context ?: return
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(message: String) {
        val ctx = context ?: return
        if (ctx is RawActivity) {
            ctx.showMessage(message)
        } else {
            // Falls back to an info dialog when the context cannot show the error itself
            val title: String = UiHelper.getString3(2131952757)
            val button: String = UiHelper.getString3(2131951685)
            showInfoDialog(title, message, button)
        }
    }

    /**
     * Shows comment action popup menu anchored to the given view.
     * Uses the CommentAction enum for menu labels.
     */
    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        val userManager = ManagerLocator.getUserManager()
        val ctx = context ?: return

        val isMessage = viewModel.getMode() == 1
        // On my-comment paragraph pages, ownership compares the current user's id with userId, and
        // no signed-in user means not own; other pages use matchesCommentNo.
        val isOwnComment = if (viewModel.pageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            val user = userManager.getCurrentUser()
            user?.getUserId() == userId
        } else {
            viewModel.matchesCommentNo(userId)
        }
        // View type 5 allows unpick and hide, 3 allows hide, and 1 allows pick and hide.
        val showHide = viewModel.getViewType() == 5
        val isPickMode = viewModel.getViewType() == 3
        val isPickEligible = viewModel.getViewType() == 1
        val isParagraphPageForHide = viewModel.pageType is CommentPageType.ParagraphPage ||
            viewModel.pageType is CommentPageType.MyCommentPage.MyCommentParagraph

        // Options are added in a fixed order: edit, pick or unpick, reply, hide, delete, block,
        // report. The popup lists them in that order.
        val options = mutableListOf<String>()
        if (viewModel.isCanEdit() && isMessage && !viewModel.isActive()) {
            options.add(CommentAction.EDIT_COMMENT.getValue())
        }
        // Unpick and pick are exclusive; pick is checked only when unpick's condition fails, and
        // it needs an article page, view type 1, no merge and a matching comment number.
        if ((showHide || viewModel.isMerged()) && isOwnComment && !viewModel.isReadOnlyType()) {
            options.add(CommentAction.UNPICK_COMMENT.getValue())
        } else if (viewModel.pageType is CommentPageType.ArticlePage &&
            isPickEligible &&
            !viewModel.isMerged() &&
            viewModel.matchesCommentNo(userId)
        ) {
            options.add(CommentAction.PICK_COMMENT.getValue())
        }
        if (viewModel.isCanEdit() && !viewModel.isActive()) {
            options.add(CommentAction.REPLY_COMMENT.getValue())
        }
        // Hide also needs the user manager's permission and is never offered on paragraph or
        // my-comment paragraph pages.
        if ((isPickEligible || isPickMode || showHide) && !isParagraphPageForHide && userManager.canHideComment()) {
            options.add(CommentAction.HIDE_COMMENT.getValue())
        }
        // && binds before ||: an own comment always gets delete, while another user's comment
        // needs both isCanEdit and mode 1.
        if (viewModel.isCanEdit() && isMessage || isOwnComment) {
            options.add(CommentAction.DELETE_COMMENT.getValue())
        }
        // Block needs a non-message own comment that has a non-zero like count or a non-blank
        // sourceLabel.
        if (!isMessage && isOwnComment) {
            if (!viewModel.isLikeCountZero() || !viewModel.sourceLabel.isNullOrBlank()) {
                options.add(CommentAction.BLOCK_COMMENT.getValue())
            }
        }
        // On paragraph-type pages, report depends on the parent key; elsewhere it depends on the
        // source text.
        if (isParagraphPageForHide) {
            if (!viewModel.getParentKey().isNullOrEmpty()) {
                options.add(CommentAction.REPORT_COMMENT.getValue())
            }
        } else {
            if (!viewModel.getSourceText().isNullOrEmpty()) {
                options.add(CommentAction.REPORT_COMMENT.getValue())
            }
        }

        // Width and height start at 0, and the fixed width is then set to WRAP_CONTENT before the
        // popup is anchored to the view.
        val popup = ListPopupDialog.Builder<String>(ctx).apply {
            addModels(options.toList())
            setItemLayoutRes(R.layout.item_comment_menu)
            setWidth(0f)
            setHeight(0f)
        }.build()
        popup.setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<String> {
            override fun onItemSelected(position: Int, selectedItem: String) {
                // Matches the selected label against each CommentAction value, so labels must
                // differ; delete and block open confirmation dialogs, and the rest call the
                // presenter directly.
                when (selectedItem) {
                    CommentAction.HIDE_COMMENT.getValue() -> presenter?.onPinClicked(viewModel)
                    CommentAction.REPORT_COMMENT.getValue() -> presenter?.onLikeClicked(viewModel)
                    CommentAction.REPLY_COMMENT.getValue() -> presenter?.onReplyClicked(viewModel)
                    CommentAction.EDIT_COMMENT.getValue() -> presenter?.onQuoteClicked(viewModel)
                    CommentAction.DELETE_COMMENT.getValue() -> showDeleteCommentDialog(viewModel)
                    CommentAction.PICK_COMMENT.getValue() -> presenter?.onDeleteClicked(viewModel)
                    CommentAction.UNPICK_COMMENT.getValue() -> presenter?.onReportClicked(viewModel)
                    CommentAction.BLOCK_COMMENT.getValue() -> showBlockConfirmDialog(viewModel)
                }
            }
        })
        popup.setFixedWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        popup.showAtView(view)
    }

    /**
     * Builds a non-dismissable warning dialog with title, content, confirm and cancel labels. Only
     * confirming reaches the presenter, and only a RawActivity context shows it.
     */
    private fun showBlockConfirmDialog(item: CommentItemViewModel) {
        val data = ButtonData(
            UiHelper.getString3(R.string.hide_comment_title),
            UiHelper.getString3(R.string.hide_comment_content),
            UiHelper.getString3(R.string.hide_comment_confirm),
            UiHelper.getString3(R.string.cancel),
            NoticeType.WARNING_IMPORTANT,
        )
        val listener = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> presenter?.onHideClicked(item)
                    DialogChoice.DismissedChoice -> {}
                }
            }
        }
        val ctx = context
        if (ctx is RawActivity) {
            ctx.showDialogForActivity(isCanDismiss = false, viewModel = data, callBack = listener)
        }
    }

    /**
     * Shows the delete confirmation dialog on the host Activity.
     * Confirming calls presenter.onEditClicked().
     */
    fun showDeleteCommentDialog(item: CommentItemViewModel) {
        // Same structure as the block dialog: a non-dismissable important-warning dialog that a
        // non-RawActivity context never shows.
        val data = ButtonData(
            UiHelper.getString3(R.string.title_delete_comment),
            UiHelper.getString3(R.string.message_delete_comment),
            UiHelper.getString3(R.string.delete),
            UiHelper.getString3(R.string.cancel),
            NoticeType.WARNING_IMPORTANT
        )
        val listener = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> presenter?.onEditClicked(item)
                    DialogChoice.DismissedChoice -> {}
                }
            }
        }
        val ctx = context
        if (ctx is RawActivity) {
            ctx.showDialogForActivity(isCanDismiss = false, viewModel = data, callBack = listener)
        }
    }
}
