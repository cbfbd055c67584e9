/*
 * Hosts the comment-detail screen. It reads CommentDetailInitialData from its arguments and any
 * saved CommentDetailUIState, builds a CommentDetailPresenter on a scope derived from the view
 * lifecycle, and binds a pull-to-refresh list to it. The presenter pushes replies, scroll requests
 * and header state back through the CommentDetailView callbacks. Most CommentListView actions,
 * such as dialogs, navigation and toasts, are forwarded unchanged to a NewCommentView helper. That
 * helper is attached with bindPresenter before presenter.attachView starts loading, and binding
 * and adapter are dropped in onDestroyView.
 */
package app.commentdetail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.article.list2.CommentItemViewModel
import app.binding.RefreshListBinding5
import app.binding.adapters.ItemRecyclerAdapter
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.dialog.popup.ListPopupDialog
import app.model3.ListItem2
import app.utils.SortOrder
import app.utils.createChildScope
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailInitialData
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailUIState
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel

/**
 * Fragment that shows a comment together with its replies.
 */
class CommentDetailFragment : Fragment(), CommentDetailView, CommentListView {


    companion object {

        /**
         * Builds the fragment with its start data stored under the argInitialData key, the same
         * key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(data: CommentDetailInitialData): CommentDetailFragment {
            val fragment = CommentDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("argInitialData", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: RefreshListBinding5? = null
    /**
     * Stays null when no initial data was supplied, and the adapter, binding and helper are then
     * wired to null.
     */
    private var presenter: RefreshPresenter? = null
    // Adapter for the recycler view
    private var adapter: ItemRecyclerAdapter? = null

    // Initial data passed in the fragment arguments
    private var initialData: CommentDetailInitialData? = null

    // UI state restored from the saved instance state
    private var uiState: CommentDetailUIState? = null

    // Handles the comment actions shared with other comment screens
    private val commentHandler = NewCommentView()

    /**
     * Attaches the shared comment helper to this fragment's context and to the presenter, which
     * serves as its CommentView.
     */
    fun bindPresenter(context: Context?, presenter: CommentView?, fragment: Fragment?) {
        commentHandler.attachView(context, presenter, fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            initialData = arguments?.getParcelable("argInitialData")
        }
        // Only set after recreation; on a first launch uiState stays null and onCreateView falls
        // back to a fresh CommentDetailUIState.
        if (savedInstanceState != null) {
            uiState = savedInstanceState.getParcelable("savedUIState")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_detail, container, false)
        binding?.let {
            // Uses only the bottom inset as padding and sets the other sides to 0, so the last
            // reply is not covered.
            it.recyclerView?.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(0, 0, 0, insets.bottom)
            }
        }
        initialData?.let {
            val state = uiState ?: CommentDetailUIState()
            // Rebuilt on every onCreateView; its scope is derived from viewLifecycleOwner's
            // lifecycleScope, so its work follows this view's lifecycle rather than the
            // fragment's.
            presenter = CommentDetailPresenter(
                view = this,
                initialData = it,
                uiState = state,
                coroutineScope = viewLifecycleOwner.lifecycleScope.createChildScope()
            )
        }
        // Created after the presenter so the adapter receives the same instance.
        adapter = ItemRecyclerAdapter(presenter, viewLifecycleOwner)

        binding?.apply {
            // Exposes the presenter to the layout's data binding as itemState.
            itemState = presenter

            refreshLayout?.setOnRefreshListener {
                refreshList()
            }
            recyclerView?.adapter = adapter
        }

        // Called before attachView, so the helper is attached by the time the presenter starts
        // loading.
        bindPresenter(context, presenter, this)

        // Pushes the header state into the binding and starts the first load; the presenter
        // ignores this argument and keeps the view it was built with.
        presenter?.attachView(this)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter clear its list before the view references are released.
        presenter?.onDestroyView()
        binding = null
        adapter = null
    }

    // Saves the presenter's UI state so it can be restored later
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the same state object the presenter mutates, so a completed one-time scroll is
        // remembered across recreation; writes null if no presenter was built.
        outState.putParcelable("savedUIState", presenter?.getUiState())
        super.onSaveInstanceState(outState)
    }


    /**
     * Hides the spinner at once rather than waiting for the load; presenter.refresh then clears
     * the list and reloads it.
     */
    private fun refreshList() {
        binding?.refreshLayout?.isRefreshing = false
        presenter?.refresh()
    }

    /**
     * This and the following CommentListView callbacks are forwarded unchanged to the shared
     * helper.
     */
    override fun openChapterReader(articleGuid: String, chapterGuid: String, bool: Boolean, isRefresh: Boolean) {
        commentHandler.openChapterReader(articleGuid, chapterGuid, bool, isRefresh)
    }

    override fun openArticle(enabled: Boolean, articleGuid: String, string: String?) {
        commentHandler.openArticle(enabled, articleGuid, string)
    }

    override fun openUrl(url: String) {
        commentHandler.openUrl(url)
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        commentHandler.showWriteCommentDialog(commentDialogType, type)
    }

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel
    ) {
        commentHandler.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    /**
     * Unlike refreshList, this goes to the helper, not to the presenter's reload.
     */
    override fun refresh() {
        commentHandler.refresh()
    }

    override fun showError(message: String) {
        commentHandler.showError(message)
    }

    override fun showLikeSuccess() {
        commentHandler.showLikeSuccess()
    }

    override fun showToast(message: String) {
        commentHandler.showToast(message)
    }

    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) {
        commentHandler.showMenu(anchor, menuList)
    }

    override fun openPublisherPage(commentId: Int) {
        commentHandler.openPublisherPage(commentId)
    }
    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        commentHandler.showCommentMenu(view, viewModel, userId)
    }

    override fun addComment(item: CommentItemViewModel) {
    }

    /**
     * Receives the full list the presenter just stored, not only the changes.
     */
    override fun setReplies(list: List<ListItem2>) {
        adapter?.submitItems(list)
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentHandler.loadCommentImage(imageView, viewModel)
    }

    /**
     * Does nothing once the view is destroyed, because binding is then null.
     */
    override fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToPosition(position)
    }

    /**
     * The presenter passes its RefreshState here from attachView, and the layout binds to it as
     * the header.
     */
    override fun setHeaderState(headerState: RefreshState?) {
        binding?.headerState = headerState
    }

    override fun showMessage(message: String) {
        commentHandler.showMessage(message)
    }

    override fun setCommentCount(value: Int) {
       commentHandler.setCommentCount(value)
    }

    override fun openArticleDetail(articleGuid: String) {
        commentHandler.openArticleDetail(articleGuid)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        commentHandler.showReportCommentDialog(reportPageType)
    }

    override fun selectSticker(selectedSticker: Sticker) {
        commentHandler.selectSticker(selectedSticker)
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        commentHandler.showReportParagraphDialog(reportPageType)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        commentHandler.showInfoDialog(title, description, button)
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        commentHandler.openZoomImage(initialData)
    }
}
