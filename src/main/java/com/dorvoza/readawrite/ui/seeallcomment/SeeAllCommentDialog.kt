/*
 * Shows a bottom-sheet list of comments for an article or chapter, built from the InitialData
 * passed in its arguments. bindView creates a SeeAllCommentPresenter over either a caller's shared
 * CommentView or a locally started CommentPresenterImpl. It then observes the presenter's view
 * states and dismiss events. dispatchState applies each CommentViewState by toggling the list, the
 * sysbolList view and a retry view. CommentCallback feeds loaded replies and changed comments back
 * into the presenter and addComment. Most CommentListView calls are forwarded unchanged to a
 * NewCommentView delegate, which is released on dismiss.
 */
package com.dorvoza.readawrite.ui.seeallcomment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.article.list2.CommentItemViewModel
import app.binding.SeeAllCommentBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentListener
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.ui.util.RecyclerRetryHelper
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.setVisible
import app.ui.util.show
import app.utils.SortOrder
import app.utils.UiHelper
import app.utils.createChildScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.model3.ListItem2
import app.utils.Logger2
class SeeAllCommentDialog : BaseBindingBottomSheet<SeeAllCommentBinding>(), CommentListView {

    companion object {
        /**
         * The shared presenter is held in a field, not in the arguments; the Bundle keeps only the
         * parcelled InitialData and a flag saying whether a presenter was passed, which hasShared
         * reads back.
         */
        fun newInstance(
                initialData: InitialData,
                sharedPresenter: CommentView?,
        ): SeeAllCommentDialog {
            return SeeAllCommentDialog().apply {
                this.sharedPresenter = sharedPresenter
                arguments = Bundle().apply {
                    putParcelable(ARG_INITIAL_DATA, initialData)
                    putBoolean(ARG_SHARED_PRESENTER, sharedPresenter != null)
                }
            }
        }
    }

    /**
     * Delegate for SeeAll dialog
     */
    private val commentDelegate = NewCommentView()

    /**
     * Read on first use; throws if the arguments lack the parcelled InitialData, so the dialog has
     * to be built through newInstance.
     */
    private val initialData by lazy {
        requireArguments().getParcelable<InitialData>(ARG_INITIAL_DATA)!!
    }

    /**
     * Built on first access with whatever commentPresenter holds at that moment and the view
     * lifecycle owner. It must not be touched before bindView has assigned the presenter and the
     * view exists; bindView first reaches it when setting the list's adapter.
     */
    private val adapter by lazy {
        ItemRecyclerAdapter(commentPresenter, viewLifecycleOwner)
    }

    /**
     * Set only in bindView; it stays null for a dialog restored from saved state, because bindView
     * dismisses before creating it, so every presenter call below does nothing there.
     */
    private var commentPresenter: SeeAllCommentPresenter? = null
    private var binding: SeeAllCommentBinding? = null
    /**
     * Not restored after recreation; only the hasShared flag survives in the arguments.
     */
    private var sharedPresenter: CommentView? = null
    /**
     * False when there are no arguments.
     */
    private val hasShared by lazy {
        arguments?.getBoolean(ARG_SHARED_PRESENTER) ?: false
    }

    /**
     * Receives events from the CommentPresenterImpl built in commentListPresenter and routes them
     * into this dialog's SeeAllCommentPresenter and addComment.
     */
    class CommentCallback(private val dialog: SeeAllCommentDialog) : CommentListener {
        override fun onRepliesLoaded(
                comments: List<ListItem2>,
                isCache: Boolean,
                pendingItem: CommentItemViewModel?,
                selectedPosition: Int,
        ) {
            // A reload is marked pending with the given item only when none is pending yet, so a
            // later load cannot replace the first pending item. The rows are forwarded either way,
            // and isCache and selectedPosition are not used.
            this.dialog.commentPresenter?.let { presenter ->
                if (!presenter.isReloadPending && pendingItem != null) {
                    presenter.setReloadPending(true)
                    presenter.setPendingItem(pendingItem)
                }
                presenter.onCommentsUpdated(comments)
            }
        }

        override fun onCommentAction(status: Int, failureDescription: String) {

        }

        override fun onCommentChanged(
                item: CommentItemViewModel,
                isCache: Boolean,
        ) {
            // A changed comment goes through the same find-and-scroll path as a newly added one.
            dialog.addComment(item)
        }
    }

    override val layoutResId = R.layout.fragment_see_all_comment_dialog
    override val matchParentHeight = true
    override val dimAmount = 0.3f

    override fun onDestroyView() {
        // The presenter is told before the base class tears the view down.
        commentPresenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every dismiss, including the one bindView triggers for
        // a restored dialog.
        releaseDelegate()
    }

    fun releaseDelegate() {
        commentDelegate.clearSeeAllDialog()
    }

    private fun logDebug(message: String) {
        Logger2.debug("SeeAllCommentDialog: $message")
    }

    /**
     * Only logs and calls loadPage on the presenter; it is the callback handed to
     * RecyclerRetryHelper in bindView.
     */
    private fun scrollToBottom() {
        logDebug("scrollToLastPosition")
        commentPresenter?.loadPage()
    }

    // Uses the shared presenter when one was passed, otherwise creates and starts its own
    private val commentListPresenter: CommentView by lazy {
        // A shared presenter is used as is and not started here; only the locally built one is
        // started, with a child scope tied to this dialog's lifecycle.
        sharedPresenter ?: CommentPresenterImpl(
                initialData.pageType,
                this,
                CommentCallback(this),
                lifecycleScope.createChildScope(),
        ).also { it.start() }
    }

    /**
     * Attaches the comment delegate to the presenter and fragment
     */
    fun initPresenter(
            context: Context?,
            presenter: CommentView?,
            fragment: Fragment,
    ) {
        commentDelegate.attachView(context, presenter, fragment)
    }

    override fun bindView(binding: SeeAllCommentBinding, savedInstanceState: Bundle?) {
        this.binding = binding

        // A dialog recreated from saved state is dismissed rather than rebuilt, because the
        // sharedPresenter field is not restored after recreation. Nothing below runs in that case.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        // Building this first triggers the lazy commentListPresenter, which either reuses the
        // shared presenter or creates and starts a new one. hasShared passes along which of the
        // two happened.
        commentPresenter = SeeAllCommentPresenter(
                commentListPresenter,
                initialData.startPosition,
                lifecycleScope,
                hasShared,
        )

        initPresenter(
                context,
                commentPresenter,
                this,
        )

        commentPresenter?.run {
            // Both observers use the dialog itself as lifecycle owner; a null view state would
            // throw at the !!.
            dismissEventsLiveData.observe(this@SeeAllCommentDialog) { dismiss() }
            viewStatesLiveData.observe(this@SeeAllCommentDialog) { dispatchState(it!!) }
        }

        binding?.let { binder ->
            binder.setPresenter(commentPresenter)

            // Push the header down by a fraction of the screen height
            binder.creatorView.layoutParams = (binder.creatorView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // For example, a screen 2000 px tall gives 2000 * 0.0485 = 97 px of top margin.
                topMargin = (UiHelper.getScreenHeightPx(binder.creatorView.context) * 0.0485).toInt()
            }

            binder.resultRecyclerView.apply {
                // The layout names no layout manager for the list: rows go one below the other.
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                setAdapter(this@SeeAllCommentDialog.adapter)
                // With no item animator, rows replaced by submitItems change without animation.
                itemAnimator = null
                RecyclerRetryHelper.attach(this, 2) { scrollToBottom() }
            }

            // All three buttons make the same refreshSelectedComment call on the presenter.
            binder.avatarView.setOnClickListener { onTopButtonClick(it) }
            binder.bgAvatarView.setOnClickListener { onBottomButtonClick(it) }
            binder.tapToRetryLayout.root.setOnClickListener { onRetryButtonClick(it) }
        }
        // Called last, once the observers, the adapter and the click handlers are in place.
        commentPresenter?.onCreateView()
    }

    /**
     * This override and the ones after it, except setReplies and addComment, pass each
     * CommentListView call unchanged to the NewCommentView delegate.
     */
    override fun openUrl(url: String) {
        commentDelegate.openUrl(url)
    }

    override fun setCommentCount(commentCount: Int) {
        commentDelegate.setCommentCount(commentCount)
    }

    override fun openArticleDetail(articleGuid: String) {
        commentDelegate.openArticleDetail(articleGuid)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        commentDelegate.openZoomImage(initialData)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        commentDelegate.showInfoDialog(title, description, button)
    }

    override fun showPickCommentDialog(
            commemtPageType: CommentPageType,
            articleGuid: String,
            pickCommentItems: List<CommentItemViewModel>,
            pickComment: CommentItemViewModel,
    ) {
        commentDelegate.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    override fun openArticle(isBookmarked: Boolean, articleGuid: String, imageUrl: String?) {
        commentDelegate.openArticle(isBookmarked, articleGuid, imageUrl)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentDelegate.loadCommentImage(imageView, viewModel)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        commentDelegate.showReportCommentDialog(reportPageType)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        commentDelegate.showReportParagraphDialog(reportPageType)
    }

    override fun selectSticker(selectedSticker: Sticker) {
        commentDelegate.selectSticker(selectedSticker)
    }

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        commentDelegate.showCommentMenu(view, viewModel, userId)
    }

    override fun openPublisherPage(publisherId: Int) {
        commentDelegate.openPublisherPage(publisherId)
    }

    override fun showMessage(message: String) {
        commentDelegate.showMessage(message)
    }

    override fun showMenu(
            anchor: View,
            menuList: List<ListPopupDialog.ListItem<SortOrder>>,
    ) {
        commentDelegate.showMenu(anchor, menuList)
    }

    /** The section's rows as they stand: the presenter turns them into this dialog's list. */
    override fun setReplies(replies: List<ListItem2>) {
        commentPresenter?.onCommentsUpdated(replies)
    }

    override fun refresh() {
        commentDelegate.refresh()
    }

    override fun openChapterReader(
            articleGuid: String,
            chapterGuid: String,
            forceOrigin: Boolean,
            isFromSearch: Boolean,
    ) {
        commentDelegate.openChapterReader(articleGuid, chapterGuid, forceOrigin, isFromSearch)
    }

    override fun showToast(message: String) {
        commentDelegate.showToast(message)
    }

    override fun showLikeSuccess() {
        commentDelegate.showLikeSuccess()
    }

    override fun showError(message: String) {
        commentDelegate.showError(message)
    }

    override fun showWriteCommentDialog(
            commentDialogType: CommentDialogType,
            type: WriteCommentBoxViewModel.ImageOrStickerType?,
    ) {
        commentDelegate.showWriteCommentDialog(commentDialogType, type)
    }

    override fun addComment(item: CommentItemViewModel) {
        // The item is stored as pending before the search. If no shown row matches its parent,
        // thread and comment keys, it stays pending with the presenter. If a row matches, for
        // example at index 3 of the adapter's items, the pending item is cleared and the list
        // scrolls to position 3.
        commentPresenter?.setPendingItem(item)
        val itemPos = adapter.items.indexOfFirst {
            if (it is CommentItemViewModel) {
                return@indexOfFirst it.parentKey == item.parentKey && it.threadKey == item.threadKey && it.commentKey == item.commentKey
            }
            return@indexOfFirst false
        }
        if (itemPos != -1) {
            commentPresenter?.setPendingItem(null)
            binding?.resultRecyclerView?.scrollToPosition(itemPos)
        }
    }

    /**
     * Launch parameters carried through the dialog's arguments as a Parcelable; startPosition
     * seeds SeeAllCommentPresenter and pageType is built from the guids and flags.
     */
    class InitialData(
            private val articleGuid: String,
            private val chapterGuid: String?,
            private val commentGuid: String?,
            val authorOnly: Boolean,
            val replyAllowed: Boolean,
            val pinnedOnly: Boolean,
            val writeEnabled: Boolean,
            val startPosition: Int,
            val pageCount: Int,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitialData> = object : Parcelable.Creator<InitialData> {
                // Fields are read in exactly the order writeToParcel writes them. Booleans come
                // back from ints as nonzero, and a null articleGuid would throw at the !!.
                override fun createFromParcel(parcel: Parcel): InitialData {
                    return InitialData(
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<InitialData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Computed on each access: a non-blank chapterGuid gives a ChapterPage, and a null or
         * blank one gives an ArticlePage. Both take commentGuid, with null made empty, as
         * publisherId, and authorOnly, replyAllowed and pinnedOnly as the three initial allow
         * flags in that order.
         */
        val pageType: CommentPageType
            get() = if (!chapterGuid.isNullOrBlank()) {
                CommentPageType.ChapterPage(
                        articleGuid = articleGuid,
                        chapterGuid = chapterGuid,
                        publisherId = commentGuid.orEmpty(),
                        initialAllowComment = authorOnly,
                        initialAllowAnonymousComment = replyAllowed,
                        initialAllowSticker = pinnedOnly,
                )
            } else {
                CommentPageType.ArticlePage(
                        articleGuid = articleGuid,
                        publisherId = commentGuid.orEmpty(),
                        initialAllowComment = authorOnly,
                        initialAllowAnonymousComment = replyAllowed,
                        initialAllowSticker = pinnedOnly,
                )
            }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here must match createFromParcel; each boolean is written as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(articleGuid)
            dest.writeString(chapterGuid)
            dest.writeString(commentGuid)
            dest.writeInt(if (authorOnly) 1 else 0)
            dest.writeInt(if (replyAllowed) 1 else 0)
            dest.writeInt(if (pinnedOnly) 1 else 0)
            dest.writeInt(if (writeEnabled) 1 else 0)
            dest.writeInt(startPosition)
            dest.writeInt(pageCount)
        }
    }

    /**
     * Applies one view state to the bound views; it does nothing while binding is null.
     */
    private fun dispatchState(state: CommentViewState) {
        binding?.run {
            when (state) {
                is CommentViewState.LoadingState -> {
                    resultRecyclerView.makeInvisible()
                    sysbolList.setVisible()
                    retryContainer.hide()
                }
                is CommentViewState.ItemsState -> {
                    // Submitting and showing the list are posted to the list's message queue,
                    // while the retry view is hidden at once. A ScrollToItemState posted later
                    // runs after this submission.
                    resultRecyclerView.post {
                        adapter.submitItems(state.items)
                        resultRecyclerView.show()
                        sysbolList.hide()

                    }
                    retryContainer.hide()
                }
                is CommentViewState.LoadedState -> {
                    resultRecyclerView.makeInvisible()
                    sysbolList.hide()
                    retryContainer.setVisible()
                    // The retry view shows the state's TapToRetryItem; executePendingBindings
                    // applies the binding now rather than on the next frame.
                    tapToRetryLayout.setItem(state.viewModel)
                    tapToRetryLayout.executePendingBindings()
                }
                is CommentViewState.ScrollToItemState -> {
                    // Unlike addComment, this matches on parentKey and threadKey only, so the
                    // first row of that thread is chosen. Posting makes it run after any items
                    // submission posted earlier.
                    resultRecyclerView.post {
                        val itemPos = adapter.items.indexOfFirst {
                            if (it is CommentItemViewModel) {
                                return@indexOfFirst it.parentKey == state.item.parentKey && it.threadKey == state.item.threadKey
                            }
                            return@indexOfFirst false
                        }
                        resultRecyclerView.scrollToPosition(itemPos)
                    }
                }
            }.let { }
        }
    }

    private fun onTopButtonClick(view: View) {
        commentPresenter?.refreshSelectedComment()
    }

    private fun onBottomButtonClick(view: View) {
        commentPresenter?.refreshSelectedComment()
    }

    private fun onRetryButtonClick(view: View) {
        commentPresenter?.refreshSelectedComment()
    }

    /**
     * Callable from outside the dialog to have the presenter update the comment page.
     */
    fun reloadComments() {
        commentPresenter?.notifyUpdateCommentPage()
    }
}

/**
 * Bundle keys, visible only in this file, written by newInstance and read by initialData and
 * hasShared.
 */
private const val ARG_INITIAL_DATA = "argInitialData"
private const val ARG_SHARED_PRESENTER = "argSharedPresenter"
