/*
 * Shows a publisher's comments in a RecyclerView and acts as the view for a
 * CommentPresenterWrapper. onCreateView reads the article's guid, id and comment flags from the
 * PublisherInfoViewModel shared with the activity, builds an Article, and creates the presenter on
 * a scope derived from the view lifecycle. It then attaches the NewCommentView delegate and wires
 * up the adapter. Most view calls pass straight to that delegate, while expanded and sticker state
 * go to the CensorshipSettings bound as the layout's presenter. The first onResume after each view
 * creation loads the comments, and onDestroyView releases them.
 */
package app.comment.write

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list2.ArticleOption
import app.article.list2.ArticleOptionItem
import app.article.list2.CommentItemViewModel
import app.binding.ScrollbarListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.model3.CensorshipSettings
import app.model3.ListItem2
import app.ui.util.RecyclerRetryHelper
import app.utils.SortOrder
import app.utils.createChildScope
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel

class PublisherCommentFragment : Fragment(), CommentBoxView, CommentListView {

    companion object {
        fun create(): PublisherCommentFragment = PublisherCommentFragment()
    }

    // region setup
    private var commentPresenter: CommentPresenterWrapper? = null
    /**
     * Set in onCreateView, so list updates that arrive before it are dropped by the null checks.
     */
    private var commentAdapter: ItemRecyclerAdapter? = null
    private var binding: ScrollbarListBinding2? = null

    /**
     * Stays -1 until onCreateView copies the value from the shared view model; it is passed to
     * Article as a string.
     */
    private var articleId: Int = -1
    private var articleGuid: String = ""
    private var allowStickerInComment: Boolean = true
    private var allowAnonymousComment: Boolean = true

    /**
     * Receives setExpanded and setStickersEnabled and is bound as binding.presenter, so the layout
     * reads that state from it.
     */
    private val loadingDelegate = CensorshipSettings()
    /**
     * Handles dialogs, navigation and messages; it works only after initCommentView has attached
     * it to the presenter.
     */
    private val viewDelegate = NewCommentView()

    /**
     * Set back to true on each onCreateView, so a recreated view loads its comments again on the
     * next resume.
     */
    private var firstResume: Boolean = true
    /**
     * Scoped to the host activity, so the article data comes from whatever the publisher page
     * stored there.
     */
    private val viewModel: PublisherInfoViewModel by activityViewModels()

    /**
     * Null when there is no binding or when the list's layout manager is not a
     * LinearLayoutManager; scrolling is then skipped.
     */
    private val layoutManager: LinearLayoutManager?
        get() = binding?.listView?.layoutManager as? LinearLayoutManager

    // endregion

    // region binding methods
    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?,
    ) {
        viewDelegate.showWriteCommentDialog(commentDialogType, type)
    }

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel,
    ) {
        viewDelegate.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        viewDelegate.showCommentMenu(view, viewModel, userId)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        viewDelegate.showReportCommentDialog(reportPageType)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        viewDelegate.showReportParagraphDialog(reportPageType)
    }

    override fun showMessage(message: String) {
        viewDelegate.showMessage(message)
    }

    override fun setCommentCount(count: Int) {
        viewDelegate.setCommentCount(count)
    }

    override fun showToast(message: String) {
        viewDelegate.showToast(message)
    }

    override fun showError(message: String) {
        viewDelegate.showError(message)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        viewDelegate.showInfoDialog(title, description, button)
    }

    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) {
        viewDelegate.showMenu(anchor, menuList)
    }

    override fun refresh() = viewDelegate.refresh()

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        viewDelegate.openZoomImage(initialData)
    }

    override fun showLikeSuccess() {
        viewDelegate.showLikeSuccess()
    }

    override fun openArticle(isOpenInNewTab: Boolean, articleGuid: String, categoryPublisherName: String?) {
        viewDelegate.openArticle(isOpenInNewTab, articleGuid, categoryPublisherName)
    }

    override fun openArticleDetail(articleGuid: String) {
        viewDelegate.openArticleDetail(articleGuid)
    }

    override fun openUrl(url: String) {
        viewDelegate.openUrl(url)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        viewDelegate.loadCommentImage(imageView, viewModel)
    }

    /**
     * Expansion maps to setEnabled and stickers to setStrictEnabled on loadingDelegate, not on
     * viewDelegate.
     */
    override fun setExpanded(expanded: Boolean) {
        loadingDelegate.setEnabled(expanded)
    }

    override fun setStickersEnabled(stickersEnabled: Boolean) {
        loadingDelegate.setStrictEnabled(stickersEnabled)
    }

    override fun openChapterReader(articleGuid: String, chapterGuid: String, isAllowAnonymousComment: Boolean, hasNotification: Boolean) {
        viewDelegate.openChapterReader(articleGuid, chapterGuid, isAllowAnonymousComment, hasNotification)
    }

    /**
     * Every ArticleOptionItem is given ArticleOptionSecond and other items pass through unchanged.
     * forceUpdate makes the adapter redraw even for an equal list.
     */
    override fun setStickers(commentsList: List<ListItem2>) {
        val stickerWithOption: List<ListItem2> = commentsList.map { listItem ->
            if (listItem is ArticleOptionItem) {
                listItem.withOption(option = ArticleOption.ArticleOptionSecond)
            } else listItem
        }
        commentAdapter?.setItems(stickerWithOption, forceUpdate = true)
    }

    /** The list of replies is shown the same way as the list the presenter hands to setStickers. */
    override fun setReplies(replies: List<ListItem2>) = setStickers(replies)

    /**
     * Looks for the first shown comment with the same parentKey, threadKey and sourceText and
     * scrolls to it. For items [header, A, match], index is 2 and the list scrolls to position 2
     * with the interface's default offset and delay. A missing adapter, a null item list or no
     * match leaves the list where it is.
     */
    override fun addComment(item: CommentItemViewModel) {
        val adapter = commentAdapter ?: return
        val comments = adapter.items ?: return

        val index = comments.indexOfFirst { listItem ->
            when (listItem) {
                is CommentItemViewModel -> listItem.parentKey == item.parentKey &&
                        listItem.threadKey == item.threadKey &&
                        listItem.sourceText == item.sourceText
                else -> false
            }
        }

        if (index == -1) return

        scrollToPosition(position = index)
    }

    override fun selectSticker(selectedSticker: Sticker) {
        viewDelegate.selectSticker(selectedSticker)
    }

    override fun openPublisherPage(publisherId: Int) {
        viewDelegate.openPublisherPage(publisherId)
    }
    // endregion

    // region init
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container, because the fragment returns the root and the system
        // attaches it.
        val binding = DataBindingUtil.inflate<ScrollbarListBinding2>(
            inflater, R.layout.fragment_scrollbar_recycler_view, container, false
        )
        // keep only the side and bottom insets as padding
        binding.listView.setInsetsListener(true) { v, insets, _ ->
            v.setPadding(insets.left, 0, insets.right, insets.bottom)
        }
        this.binding = binding

        // Null sticker or anonymous flags fall back to true.
        with(viewModel) {
            articleId = getArticleId()
            articleGuid = getArticleGuid()
            allowStickerInComment = isAllowStickerInComment ?: true
            allowAnonymousComment = isAllowAnonymousComment ?: true
        }

        val article = Article(articleGuid, articleId.toString()).apply {
            setAllowStickerInComment(allowStickerInComment)
            allowAnonymousComment = this@PublisherCommentFragment.allowAnonymousComment
            articleSpecies = "AUTHOR_INFO"
        }

        // Derived from the view lifecycle's scope rather than the fragment's; the wrapper derives
        // a further child scope for the presenter.
        val scope = viewLifecycleOwner.lifecycleScope.createChildScope()
        // setArticle asks the presenter for this article's publisher comments as soon as the
        // presenter exists.
        val presenter = CommentPresenterWrapper(view = this, article = article, scope = scope).apply {
            setArticle(article)
        }
        commentPresenter = presenter
        firstResume = true

        // Attaches the delegate to the presenter before the adapter is built, so item clicks can
        // reach dialogs and navigation.
        initCommentView(context, presenter, this)
        binding.viewModel = presenter
        binding.presenter = loadingDelegate
        binding.listView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapter = ItemRecyclerAdapter(presenter, viewLifecycleOwner)
        commentAdapter = adapter
        binding.listView.adapter = adapter
        // With clipToPadding off, rows keep drawing in the bottom padding while the last row can
        // still scroll clear of the edge.
        binding.listView.clipToPadding = false
        binding.listView.setPadding(0, 0, 0, resources.getDimension(R.dimen.space_10x).toInt())
        // Reads the commentPresenter field, so a retry after the presenter is gone does nothing.
        RecyclerRetryHelper.setOnRetry(binding.listView) {
            commentPresenter?.setRefreshing(true)
        }
        binding.toolbarInclude?.contentLayout?.isClickable = false
        binding.root.background = ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.set_background_color)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases before super so the presenter clears its list while the view still exists.
        commentPresenter?.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after view creation loads; later resumes keep the list already
        // shown.
        if (firstResume) {
            commentPresenter?.refresh()
            commentPresenter?.loadComments()
            firstResume = false
        }
    }

    fun initCommentView(context: Context?, commentView: CommentView?, fragment: Fragment?) = viewDelegate.attachView(
        context,
        commentView,
        fragment
    )
    // endregion
    override fun scrollToPosition(position: Int, offset: Int, delay: Long) {
        activity?.let {
            (it as? PublisherPageActivity)?.invalidateChapterAdsWrapper()
            // Expects the host activity to be a RawActivity; while it is paused no scroll is
            // scheduled.
            if ((it as? RawActivity)!!.isPausedState) {
                return
            }
            // Posts to the main thread after delay milliseconds; no activity means no scroll at
            // all.
            Handler(Looper.getMainLooper()).postDelayed({
                smoothScrollBy(position, offset)
            }, delay)
        }
    }

    private fun smoothScrollBy(position: Int, offset: Int) {
        // Jumps without animation and negates the offset: position 3 with offset 50 places item 3
        // with its top 50 pixels above the list's top edge.
        layoutManager?.scrollToPositionWithOffset(position, (offset) * -1)
    }
}
