/*
 * Shows the comments on one paragraph in a bottom sheet and keeps the host informed of that
 * paragraph's comment count. bindView links the binding to a fragment-scoped view model and builds
 * a presenter and adapter for the current view. Comment lists and one-off events reach the sheet
 * through LiveData. Most CommentListView calls are handed to a NewCommentView that initDelegate
 * attaches to this fragment. EventBus registration in bindView is matched by unregistration in
 * onDestroyView, and newInstance stores the caller's arguments in a Bundle under the companion's
 * keys.
 */
package app.paragraphcomment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list2.CommentItemViewModel
import app.binding.ContentBinding9
import app.binding.adapters.ItemRecyclerAdapter
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.model3.ListItem2
import app.ui.util.EventBus
import app.ui.util.RecyclerRetryHelper
import app.ui.util.putParcelableList
import app.utils.SortOrder
import app.utils.createChildScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.OnUserParagraphCommentSuccessEvent
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import org.greenrobot.eventbus.Subscribe

class ParagraphCommentFragment : BaseBindingBottomSheet<ContentBinding9>(), CommentListView {

    /**
     * Set on each bindView, so it points at the binding of the current view.
     */
    private var binding: ContentBinding9? = null
    /**
     * Rebuilt on each bindView; the commentList observer fills it, and addComment searches its
     * items for a scroll position.
     */
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * Stays null until bindView runs, so calls made through ?. before then, such as onLoadMore, do
     * nothing.
     */
    private var presenter: CommentInParagraphPresenter? = null
    /**
     * Supplied by the host through setListener; while it is null, count updates from the view
     * model are dropped.
     */
    private var listener: CommentCountListener? = null

    /**
     * Handles most CommentListView calls; initDelegate must attach it before those calls can reach
     * a context and fragment.
     */
    private val newCommentView = NewCommentView()
    override val dimAmount: Float = 0.7f

    override val layoutResId: Int = R.layout.fragment_comment_in_paragraph_dialog

    /**
     * viewModels() ties the view model to the fragment, so it outlives view recreation while the
     * binding, presenter and adapter are rebuilt.
     */
    private val viewModel: CommentInParagraphViewModel by viewModels()

    override fun bindView(binding: ContentBinding9, savedInstanceState: Bundle?) {
        this.binding = binding
        binding.setItemModel(viewModel)
        this.binding?.lifecycleOwner = viewLifecycleOwner

        // The presenter's work runs in a scope derived from the view's lifecycle scope, so it
        // belongs to this view rather than the whole fragment.
        val childScope = viewLifecycleOwner.lifecycleScope.createChildScope()
        this.presenter = CommentInParagraphPresenter(viewModel, this, childScope)

        // The presenter must exist before this line and before initDelegate, because both receive
        // it.
        adapter = ItemRecyclerAdapter(this.presenter, viewLifecycleOwner)
        // Passes this fragment as both the CommentView and the Fragment, which makes the delegate
        // act on this sheet.
        initDelegate(context, this.presenter, this)
        binding?.listView?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // Paging after the first load goes through loadComments; the first page comes from the
            // refresh call at the end of bindView.
            RecyclerRetryHelper.attachLoadMore(recyclerView) {
                onLoadMore()
            }
        }

        // Observers and the EventBus subscription are set up before refresh, so the first results
        // and any events it causes are received.
        observeViewModel()
        EventBus.register(this)

        presenter?.refresh()
    }

    override fun openUrl(url: String) = newCommentView.openUrl(url)

    override fun setCommentCount(count: Int) = newCommentView.setCommentCount(count)

    override fun setReplies(replies: List<ListItem2>) = newCommentView.setReplies(replies)

    private fun onLoadMore() {
        presenter?.loadComments()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties each observer to the current view, so a recreated
        // view starts with a single set of observers feeding its new adapter.
        viewModel.commentList.observe(viewLifecycleOwner) {
            // Replaces the adapter's contents with the full list each time the LiveData emits.
            adapter?.setItems(it)
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is ParagraphCommentEvent.ShowDialogEvent -> {
                    showWriteCommentDialog(commentDialogType = it.commentDialogType)
                }
                is ParagraphCommentEvent.ShowMessageEvent -> {
                    showToast(message = it.message)
                }
                is ParagraphCommentEvent.UpdateCommentCountEvent -> {
                    // Forwards both the number and the HTML form of the count, so the host can
                    // update its paragraph marker.
                    listener?.updateCommentCount(commentCount = it.commentCount, updateCommentHtml = it.updateCommentCountHtml)
                }
                // ClosePanelEvent asks the guest to sign in; unlike DismissEvent it keeps the
                // sheet open.
                ParagraphCommentEvent.ClosePanelEvent -> {
                    showLikeSuccess()
                }
                ParagraphCommentEvent.DismissEvent -> {
                    // Closes the whole sheet, which also ends the view lifecycle and triggers
                    // onDestroyView.
                    dismiss()
                }
            }
        }
    }

    override fun openArticleDetail(articleGuid: String) = newCommentView.openArticleDetail(articleGuid)

    override fun openZoomImage(initialData: ZoomActivityInitialData) = newCommentView.openZoomImage(initialData)

    /**
     * Can be called before or after the view exists, because the listener is only read when a
     * count event arrives.
     */
    fun setListener(listener: CommentCountListener?) {
        this.listener = listener
    }

    override fun showInfoDialog(title: String, description: String, button: String) =
        newCommentView.showInfoDialog(title, description, button)

    fun initDelegate(context: Context?, commentView: CommentView?, fragment: Fragment?) =
        newCommentView.attachView(context, commentView, fragment)

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel,
    ) = newCommentView.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)

    override fun openArticle(isFree: Boolean, articleGuid: String, authorId: String?) =
        newCommentView.openArticle(isFree, articleGuid, authorId)

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) =
        newCommentView.loadCommentImage(imageView, viewModel)

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) =
        newCommentView.showReportCommentDialog(reportPageType)

    override fun selectSticker(selectedSticker: Sticker) = newCommentView.selectSticker(selectedSticker)

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) =
        newCommentView.showCommentMenu(view, viewModel, userId)

    override fun openPublisherPage(publisherId: Int) = newCommentView.openPublisherPage(publisherId)

    override fun showMessage(message: String) = newCommentView.showMessage(message)

    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) =
        newCommentView.showMenu(anchor, menuList)

    override fun showToast(message: String) = newCommentView.showToast(message)

    override fun addComment(item: CommentItemViewModel) {
        // Scroll the list to the entry matching the added comment
        adapter?.getItems()?.indexOfFirst {
            it is CommentItemViewModel &&
                    it.parentKey == item.parentKey &&
                    it.threadKey == item.threadKey &&
                    it.sourceText == item.sourceText
        }?.let { position ->
            if (position == -1) return
            binding?.listView?.let {
                it.scrollToPosition(position)
            }
        }
    }

    override fun showLikeSuccess() = newCommentView.showLikeSuccess()

    override fun showError(message: String) = newCommentView.showError(message)

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?,
    ) = newCommentView.showWriteCommentDialog(commentDialogType, type)

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) =
        newCommentView.showReportParagraphDialog(reportPageType)

    override fun onDestroyView() {
        // Unregistering first means no EventBus event reaches this fragment after its view,
        // binding or presenter scope has been torn down.
        EventBus.unregister(this)
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun refresh() = newCommentView.refresh()

    /** A comment written on this paragraph (the write box's send): the sheet loads the paragraph's comments again, and its count. */
    @Subscribe
    fun onParagraphCommentAdded(event: OnUserParagraphCommentSuccessEvent) {
        // Both the paragraph id and the chapter guid must match, so a comment sent on another
        // paragraph or chapter leaves this sheet unchanged.
        if (event.paragraphId != viewModel.paragraphId || event.chapterGuid != viewModel.chapterGuid) return
        // The list is cleared before it is reloaded, so the refresh does not start on top of the
        // pages already shown.
        presenter?.clearList()
        presenter?.refresh()
    }

    override fun openChapterReader(articleGuid: String, chapterGuid: String, isFree: Boolean, isLiteMode: Boolean) =
        newCommentView.openChapterReader(articleGuid, chapterGuid, isFree, isLiteMode)

    companion object {
        private const val PAR_PARAGRAPHID: String = "par_id"
        private const val PAR_ARTICLEGUID: String = "par_ArticleGuid"
        // This key is public, unlike the other keys, so code outside this class can read the
        // chapter guid argument with it.
        const val PAR_CHAPTER_GUID: String = "par_ChapterGuid"
        private const val PAR_PARAGRAPHCONTENT: String = "par_content"
        private const val PAR_PUBLISHER_GUID: String = "par_PublisherGuid"
        private const val PAR_COMMENT_COUNT: String = "par_comment_count"
        private const val PAR_CURRENT_EMOJI: String = "par_current_emoji"
        private const val PAR_EMOJI_COUNT_LIST: String = "par_emoji_count_list"
        private const val PAR_IS_SHOW_STICKER: String = "par_is_show_sticker"
        private const val PAR_IS_ALLOW_ANONYMOUS_COMMENT: String = "par_is_allow_anonymous_comment"
        private const val PAR_IS_ALLOW_COMMENT: String = "par_is_allow_comment"
        private const val PAR_IS_LITE_MODE: String = "par_is_lite_mode"

        // Builds the sheet with its arguments already set; the host attaches a listener afterwards
        // through setListener.
        fun newInstance(
            articleGuid: String,
            chapterGuid: String?,
            paragraphId: Int,
            paragraphContent: String,
            publisherGuid: String,
            commentCount: Int,
            currentEmoji: Int?,
            emojiCountList: List<EmojiCount>?,
            isShowSticker: Boolean,
            isAllowAnonymousComment: Boolean,
            isAllowComment: Boolean,
            isLiteMode: Boolean,
        ): ParagraphCommentFragment {
            val fragment = ParagraphCommentFragment()
            val bundle = Bundle()
            bundle.putString(PAR_ARTICLEGUID, articleGuid)
            // A null chapterGuid is stored as a null string, so a reader of this key may get null.
            bundle.putString(PAR_CHAPTER_GUID, chapterGuid)
            bundle.putInt(PAR_PARAGRAPHID, paragraphId)
            bundle.putString(PAR_PARAGRAPHCONTENT, paragraphContent)
            bundle.putString(PAR_PUBLISHER_GUID, publisherGuid)
            bundle.putInt(PAR_COMMENT_COUNT, commentCount)
            // A Bundle int cannot hold null, so a missing emoji is stored as -1; for example,
            // currentEmoji = null is saved as -1, while 3 is saved as 3.
            bundle.putInt(PAR_CURRENT_EMOJI, currentEmoji ?: -1)
            bundle.putParcelableList(PAR_EMOJI_COUNT_LIST, emojiCountList)
            bundle.putBoolean(PAR_IS_SHOW_STICKER, isShowSticker)
            bundle.putBoolean(PAR_IS_ALLOW_ANONYMOUS_COMMENT, isAllowAnonymousComment)
            bundle.putBoolean(PAR_IS_ALLOW_COMMENT, isAllowComment)
            bundle.putBoolean(PAR_IS_LITE_MODE, isLiteMode)
            // Values placed in fragment arguments are restored by Android when the fragment is
            // recreated, unlike constructor parameters.
            fragment.arguments = bundle

            return fragment
        }
    }
}
