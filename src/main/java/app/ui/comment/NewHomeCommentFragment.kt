/*
 * Shows a comment list and acts as the MyCommentPageView for a CommentListPresenter. onCreateView
 * builds the binding, the presenter, an adapter whose rows report to the presenter's
 * commentPresenter, and the swipe-to-refresh and retry hooks. Most view calls are handed on to a
 * NewCommentView delegate, and list contents go to the adapter. The presenter is started at most
 * once per view, when the fragment is resumed. The two bottom sheets are looked up by tag in
 * childFragmentManager, and every action on them waits until the fragment is resumed.
 */
package app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.list2.CommentItemViewModel
import app.binding.CommentListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.inbox.InboxFragment
import app.ui.util.inflateFragmentBinding
import app.ui.util.setOnRetryListener
import app.utils.SortOrder
import app.utils.UiHelper
import app.utils.createChildScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.main.comment.CommentListPresenter
import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType
import com.dorvoza.readawrite.ui.main.comment.MyCommentPageView
import com.dorvoza.readawrite.ui.main.comment.MyCommentViewModel
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.model3.ListItem2

class NewHomeCommentFragment : Fragment(), MyCommentPageView {
    /**
     * Set in onCreateView, and scrollToTop checks it before scrolling.
     */
    private var binding: CommentListBinding? = null

    private var presenter: CommentListPresenter? = null

    /**
     * Both the article sheet and the comment filter sheet use this listener, so a choice from
     * either one reaches presenter.onFilterTypeSelected.
     */
    private val filterListener = object : ChapterActionListener<MyCommentFilterType> {
        override fun onChoiceSelected(choice: MyCommentFilterType) {
            presenter?.onFilterTypeSelected(choice)
        }
    }

    private var adapter: ItemRecyclerAdapter? = null

    /**
     * Receives most MyCommentPageView calls. It is attached in initPresenter with the list
     * presenter's commentPresenter.
     */
    private val delegate = NewCommentView()

    private var recyclerView: RecyclerView? = null
    /**
     * Becomes true after presenter.start() and goes back to false in onDestroyView, so each new
     * view's presenter is started once.
     */
    private var isPresenterStarted: Boolean = false

    private fun retryLoading() {
        presenter?.retry()
    }

    /**
     * Starts the presenter only if there is one, the fragment is resumed and this view has not
     * started it yet. It is called from both onResume and onPause.
     */
    private fun refreshIfVisible() {
        val presenter = presenter
        if (presenter != null && isResumed && !isPresenterStarted) {
            presenter.start()
            isPresenterStarted = true
        }
    }

    /**
     * Hides the spinner at once instead of waiting for the reload, which the presenter handles.
     */
    private fun onRefreshComments(refresh: SwipeRefreshLayout) {
        refresh.isRefreshing = false
        presenter?.onRefresh()
    }

    /**
     * Reached from the right-hand button that onResume puts on an InboxFragment parent.
     */
    private fun openCommentSettings(view: View) {
        showHideStickerDialog()
    }

    /**
     * Reuses a sheet already registered under the tag, so repeated calls never stack two sheets. A
     * reused sheet keeps its current rows and ignores these items.
     * setItemInSelectArticleBottomSheet is how its rows get replaced.
     */
    fun showSelectArticleBottomSheet(items: List<ListBottomSheetItemType>, isMultiSelect: Boolean) {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("articleBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
                ?: ListBottomSheetDialog.newInstance(
                    items = items,
                    multiSelect = isMultiSelect,
                    listener = filterListener
                )
            // A sheet found by tag is already added, so only a newly built instance gets shown.
            if (!dialog.isAdded) {
                dialog.show(childFragmentManager, "articleBottomSheet")
            }
        }
    }

    override fun openUrl(url: String) {
        delegate.openUrl(url)
    }

    /**
     * Unlike updateItems, this gives the list to the delegate as well as to the adapter.
     */
    override fun setReplies(items: List<ListItem2>) {
        delegate.setReplies(items)
        adapter?.submitItems(items)
    }

    override fun setCommentCount(count: Int) {
        delegate.setCommentCount(count)
    }

    override fun openArticleDetail(articleGuid: String) {
        delegate.openArticleDetail(articleGuid)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        delegate.openZoomImage(initialData)
    }

    override fun selectSticker(selectedSticker: Sticker) {
        delegate.selectSticker(selectedSticker)
    }

    /**
     * Scrolls only while the fragment is marked visible to the user and its view exists.
     */
    override fun scrollToTop() {
        if (userVisibleHint && binding != null) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        delegate.showCommentMenu(view, viewModel, userId)
    }

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel
    ) {
        delegate.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    override fun showArticleSheet(list: List<ListBottomSheetItemType>, b: Boolean) {
        showSelectArticleBottomSheet(list, b)
    }

    /**
     * Has no effect when no article sheet is registered under the tag, for example after it was
     * dismissed.
     */
    override fun setItemInSelectArticleBottomSheet(items: List<ListBottomSheetItemType>) {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("articleBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
            dialog?.setItems(items)
        }
    }

    /**
     * Like the other article-sheet helpers, this does nothing if the sheet is not present.
     */
    override fun showTapToRetryOnSelectArticleBottomSheet() {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("articleBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
            dialog?.showRetry()
        }
    }

    override fun dismissSelectArticleBottomSheet() {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("articleBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
            dialog?.dismiss()
        }
    }

    /**
     * Built without a multiSelect argument, so newInstance's default applies. An existing sheet is
     * reused, as with the article sheet.
     */
    override fun showSelectCommentFilterBottomSheet(items: List<ListBottomSheetItemType>) {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("commentFilterBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
                ?: ListBottomSheetDialog.newInstance(
                    items = items,
                    listener = filterListener
                )
            if (!dialog.isAdded) {
                dialog.show(childFragmentManager, "commentFilterBottomSheet")
            }
        }
    }

    override fun dismissCommentFilterBottomSheet() {
        lifecycleScope.launchWhenResumed {
            val fragment = childFragmentManager.findFragmentByTag("commentFilterBottomSheet")
            val dialog = fragment as? ListBottomSheetDialog<*>
            dialog?.dismiss()
        }
    }

    override fun bindView(viewModel: MyCommentViewModel?) {
        binding?.setViewModel(viewModel)
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        allowImageOrAllowStickerType: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        delegate.showWriteCommentDialog(commentDialogType, allowImageOrAllowStickerType)
    }

    /**
     * Attaches the delegate, not the presenter, to the given context, comment view and fragment.
     * onCreateView calls it with listPresenter.commentPresenter.
     */
    fun initPresenter(context: Context?, view: CommentView?, fragment: Fragment?) {
        delegate.attachView(context, view, fragment)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        delegate.showInfoDialog(title, description, button)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        delegate.loadCommentImage(imageView, viewModel)
    }

    override fun openArticle(isLink: Boolean, articleGuid: String, bookName: String?) {
        delegate.openArticle(isLink, articleGuid, bookName)
    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun showError(message: String) {
        delegate.showError(message)
    }

    override fun showMessage(message: String) {
        delegate.showMessage(message)
    }

    override fun showToast(message: String) {
        delegate.showToast(message)
    }

    override fun openPublisherPage(authorId: Int) {
        delegate.openPublisherPage(authorId)
    }

    override fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        isBook: Boolean,
        isPurchased: Boolean
    ) {
        delegate.openChapterReader(articleGuid, chapterGuid, isBook, isPurchased)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        delegate.showReportParagraphDialog(reportPageType)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        delegate.showReportCommentDialog(reportPageType)
    }

    override fun showLikeSuccess() {
        delegate.showLikeSuccess()
    }

    override fun addComment(item: CommentItemViewModel) {

    }

    /**
     * Refreshes only the adapter rows and leaves the delegate alone.
     */
    override fun updateItems(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) {
        delegate.showMenu(anchor, menuList)
    }

    /**
     * showScroll picks between an animated scroll and a jump straight to the position.
     */
    override fun scrollToPosition(position: Int, showScroll: Boolean) {
        if (showScroll) {
            recyclerView?.smoothScrollToPosition(position)
        } else {
            recyclerView?.scrollToPosition(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view gets a fresh binding, presenter and adapter. The old presenter is only
        // told onDestroyView, not reused.
        binding = inflateFragmentBinding(this, R.layout.fragment_home_comment, container)

        binding?.setLifecycleOwner(viewLifecycleOwner)

        recyclerView = binding?.recyclerView
        val refresh = binding?.refreshLayout

        // The presenter's coroutine scope is derived from the view lifecycle's scope, not from the
        // fragment's own.
        val listPresenter = CommentListPresenter(this, viewLifecycleOwner.lifecycleScope.createChildScope())
        presenter = listPresenter
        // The rows take the comment presenter as their listener (their bindings cast it to CommentItemListener).
        adapter = ItemRecyclerAdapter(listPresenter.commentPresenter, viewLifecycleOwner)
        // Gives the layout's bindings access to the presenter.
        binding?.setPresenter(presenter)
        recyclerView?.let {
            // The layout names no layout manager for the list: rows go one below the other.
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(it.context)
            it.adapter = adapter
            // A retry from the list goes to presenter.retry().
            it.setOnRetryListener { retryLoading() }
        }

        // The delegate is attached before presenter.attachFragment runs below, so the presenter's
        // work that follows finds the delegate ready.
        initPresenter(context, listPresenter.commentPresenter, this)

        refresh?.setOnRefreshListener {
            onRefreshComments(refresh)
        }

        presenter?.attachFragment(this)
        return binding?.root
    }

    /**
     * Resetting the flag lets the next view's presenter be started on the next resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroyView()
        isPresenterStarted = false
    }

    override fun onResume() {
        super.onResume()
        refreshIfVisible()

        // Only when the parent is an InboxFragment does its right-hand button get the settings
        // text, and tapping it opens the hide-sticker dialog.
        if (parentFragment?.let { it as? InboxFragment } != null) {
            (parentFragment as? InboxFragment)?.setTextRightButton(UiHelper.getString(R.string.inbox_service_text_button_settings), null) { view ->
                openCommentSettings(
                    view
                )
            }
        }
    }

    /**
     * Calls the same guarded start as onResume, and the guard keeps start to one call per view.
     */
    override fun onPause() {
        super.onPause()
        refreshIfVisible()
    }
}
