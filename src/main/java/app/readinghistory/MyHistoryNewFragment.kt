/*
 * Shows the reading history in a two-column grid with pull-to-refresh, and hands every user action
 * to a presenter created in onCreateView. The presenter calls back through the
 * ChatNovelCommentsView methods to submit items, ask for confirmation dialogs, open the detail or
 * reader screen, set toolbar buttons and switch a busy state. Binding, presenter and adapter are
 * nullable fields filled in onCreateView, so callbacks that arrive before then do nothing. Resume,
 * pause and hidden changes feed two state flows whose combination is collected and passed to the
 * presenter's setSavingMode.
 */
package app.readinghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.articlelist4.MyHistoryAdapterItem
import app.articlelist4.SelectableListViewModel
import app.binding.BaseRefreshBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.myreading.BackNavigable
import app.myreading.ToolbarHostLookup
import app.utils.DialogChoiceListener
import app.spacing.SpacingItemDecoration
import app.ui.util.RecyclerRetryHelper
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.InitialPadding
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.myhistorynew.MyHistoryActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import app.model3.ListItem2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

class MyHistoryNewFragment :
    Fragment(),
    ChatNovelCommentsView,
    BackNavigable {

    /**
     * Set together in onCreateView and null before it; every use goes through a safe call, so
     * early calls are silent no-ops.
     */
    private var binding: BaseRefreshBinding? = null
    private var presenter: ChatNovelSocialView? = null
    private var adapter: ItemRecyclerAdapter? = null

    /**
     * True from onResume until onPause; hiddenState below mirrors onHiddenChanged, and both feed
     * isViewActiveFlow.
     */
    private val viewActiveState = MutableStateFlow(false)
    private val hiddenState = MutableStateFlow(false)

    // Active while the fragment is resumed and not hidden
    private val isViewActiveFlow = combine(viewActiveState, hiddenState) { viewActive, hidden ->
        viewActive && !hidden
    }

    /**
     * Back handling is reported as possible only when a presenter exists and its isEnabled is
     * true, so it is false before onCreateView.
     */
    override fun canGoBack(): Boolean = presenter?.isEnabled ?: false

    private fun applyDeleteButtonInsets(
        view: View,
        insets: androidx.core.graphics.Insets,
        initialPadding: InitialPadding
    ) {
        // The margins are set only when the layout params are MarginLayoutParams; otherwise the
        // cast yields null and nothing changes.
        val margin = view.layoutParams as? ViewGroup.MarginLayoutParams
        val leftRight = UiHelper.getResourceDimension(view.context, R.dimen.spacing_padding_default).roundToInt()
        val top = UiHelper.dpToPx(16f,view.context).roundToInt()
        // The bottom margin adds the bottom inset to the top value; for example, a top of 32 px
        // and an inset of 48 px give a bottom margin of 80 px.
        margin?.setMargins(
            leftRight,
            top,
            leftRight,
            top + insets.bottom
        )
    }

    private fun applyRecyclerInsets(
        view: View,
        insets: androidx.core.graphics.Insets,
        initialPadding: InitialPadding
    ) {
        // Padding is rebuilt from initialPadding rather than the current padding, and only the
        // bottom grows; for example, a base of 12 and an inset of 48 give 60.
        view.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + insets.bottom
        )
    }

    private fun onDeleteButtonClick(view: View) {
        // The toolbar action button's click only calls showLoading on the presenter.
        presenter?.showLoading()
    }

    private fun onLoadMoreRequested() {
        presenter?.onScrollToLastItem()
    }

    private fun onRefreshRequested() {
        presenter?.onPullToRefresh()
    }

    /**
     * The label in data.first is not used here; only the stored lambda runs, and the clicked view
     * is ignored.
     */
    private fun onDialogActionClick(data: Pair<String, () -> Unit>, view: View) {
        data.second.invoke()
    }

    private fun onSnackbarActionClick(
        data: Pair<String, () -> Unit>,
        view: View
    ) {
        data.second.invoke()
    }

    override fun setComments(items: List<ListItem2>) {
        // Items reach the adapter even when binding is null.
        adapter?.submitItems(items)
        val swipeRefreshLayout = binding?.refreshLayout ?: return
        // The refresh indicator is only cleared while it shows; if binding is null, the
        // items are still submitted but the indicator is left alone.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    override fun clearComments() {
        binding?.refreshLayout?.setRefreshing(false)
    }

    /**
     * Answers with the refresh layout's current refreshing state, and false when there is no
     * binding.
     */
    override fun hasMoreComments(): Boolean {
        return binding?.refreshLayout?.isRefreshing ?: false
    }

    /**
     * The dialog is shown from a coroutine on the fragment's lifecycleScope; only a confirmed
     * choice clears the whole history, and any other choice is ignored.
     */
    fun showWarningDialogDeleteAllReadingHistory() {
        lifecycleScope.launch {
            showDialogForFragment(
                viewModel = ButtonData(
                    getString(R.string.all_readinghistory_clear_dialog_title),
                    null,
                    getString(R.string.all_readinghistory_clear_dialog_clear_button),
                    getString(R.string.all_favorite_check_dialog_cancel_button),
                    NoticeType.WARNING_IMPORTANT,
                    true,
                ),
                callBack = DialogChoiceListener { dialogName, actionType ->
                    if (actionType == DialogChoice.ConfirmedChoice) {
                        presenter?.onConfirmClearAllHistory()
                    }
                }
            )
        }
    }

    /**
     * The item's title is formatted into the message, and only a confirmed choice deletes that one
     * item.
     */
    override fun showMenu(item: MyHistoryAdapterItem) {
        lifecycleScope.launch {
            showDialogForFragment(
                dialogName = "",
                true,
                ButtonData(
                    getString(R.string.homebook_check_dialog_title),
                    String.format(
                        getString(R.string.all_readinghistory_item_dialog_admin_label),
                        item.title
                    ),
                    getString(R.string.all_favorite_check_dialog_ok_button),
                    getString(R.string.all_favorite_check_dialog_cancel_button),
                    NoticeType.WARNING,
                ),
                DialogChoiceListener { dialogName, actionType ->
                    if (actionType == DialogChoice.ConfirmedChoice) {
                        presenter?.deleteMyHistoryItem(item)
                    }
                }
            )
        }
    }

    /**
     * The count is formatted into the dialog message; a confirmed choice triggers
     * onConfirmDeleteFromManageMode, and any other choice does nothing.
     */
    override fun setCommentCount(count: Int) {
        lifecycleScope.launch {
            showDialogForFragment(
                dialogName = "",
                true,
                ButtonData(
                    getString(R.string.homebook_check_dialog_title),
                    String.format(
                        getString(R.string.all_favorite_check_dialog_message),
                        count
                    ),
                    getString(R.string.all_favorite_check_dialog_ok_button),
                    getString(R.string.all_favorite_check_dialog_cancel_button),
                    NoticeType.WARNING_IMPORTANT,
                ),
                DialogChoiceListener { dialogName, actionType ->
                    if (actionType == DialogChoice.ConfirmedChoice) {
                        presenter?.onConfirmDeleteFromManageMode()
                    }
                }
            )
        }
    }

    override fun showActions(data: Pair<String, () -> Unit>?) {
        // If no toolbar host is found, nothing happens; a null action passes null as the left
        // button, and otherwise the pair's text becomes the label and a click runs its lambda.
        ToolbarHostLookup.findToolbarHost(this, this)?.setLeftButton(
            data?.let { actionData ->
                actionData.first to View.OnClickListener { view -> onDialogActionClick(actionData, view) }
            }
        )
    }

    override fun showMentionPopup(data: Pair<String, () -> Unit>?) {
        // A null action passes null as the right button.
        ToolbarHostLookup.findToolbarHost(this, this)?.setRightButton(
            data?.let { actionData ->
                actionData.first to View.OnClickListener { view ->
                    onSnackbarActionClick(actionData, view)
                }
            }
        )
    }

    override fun showDialog(viewModel: SelectableListViewModel) {
        // The view model is handed to the binding, so it has no effect before onCreateView.
        binding?.setDetailViewModel(viewModel)
    }

    override fun showArticle(item: MyHistoryAdapterItem) {
        // Both an attached context and a non-null article are needed; otherwise it returns without
        // opening anything, and the item's current isClickedState value is sent as isAdult.
        val currContext = context ?: return
        val currArticle = item.article ?: return
        ArticleDetailActivity.Launcher.startDetail(currContext, currArticle, isAdult = item.isClickedState.value)
    }

    override fun showChapter(item: MyHistoryAdapterItem) {
        // Without an attached activity the reader is not started.
        val currActivity = activity ?: return
        NewChapterReaderActivity.startReader(
            currActivity,
            chapterGuid = item.articleGuid,
            showArticleBlocked = item.isClickedState.value
        )
    }

    override fun refresh() {
        // The indicator is shown first, and then the same path as a pull-to-refresh gesture runs.
        binding?.refreshLayout?.isRefreshing = true
        onRefreshRequested()
    }

    /**
     * While refreshing is true, the bottom nav is hidden (only under NewMainActivity),
     * pull-to-refresh is disabled, the title shows the spinner message and the tab, bottom and top
     * bars are hidden; false reverses each of these and clears the title with null.
     */
    override fun setRefreshing(refreshing: Boolean) {
        (activity as? NewMainActivity)?.setBottomNavVisible(!refreshing)
        binding?.refreshLayout?.isEnabled = !refreshing
        ToolbarHostLookup.findToolbarHost(this, this)?.setTitle(
            if (refreshing) UiHelper.getString(R.string.comments_spinner_message) else null
        )
        ToolbarHostLookup.findToolbarPageHost(this, this)?.apply {
            setTabBarVisible(!refreshing)
            setBottomBarVisible(!refreshing)
            setTopBarVisible(!refreshing)
        }
    }

    override fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToPosition(position)
    }

    override fun onSessionRestored() {
        // Scrolls to the top only while the fragment is resumed.
        if (isResumed) {
            binding?.recyclerView?.smoothScrollToPosition(0)
        }
    }

    fun getIsViewActiveFlow(): Flow<Boolean> = isViewActiveFlow

    override fun onRetry() {
        // Rebinds every item without changing the list.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: binding is stored first, then the presenter, then the adapter that is
        // built with that presenter, before any listener can fire.
        return inflateFragmentBinding<BaseRefreshBinding>(R.layout.fragment_my_history, container).also { binding ->
            this.binding = binding

            val isTablet = resources.getBoolean(R.bool.isTablet)
            // A child of the view's lifecycleScope, so the presenter's work is tied to this view
            // rather than to the fragment instance.
            val scope = viewLifecycleOwner.lifecycleScope.createChildScope()
            val presenter = MyHistoryPresenterImpl(isTablet, scope)
            this.presenter = presenter
            adapter = ItemRecyclerAdapter(presenter, viewLifecycleOwner)

            binding.toolbar.actionButton.setOnClickListener { view ->
                onDeleteButtonClick(view)
            }

            binding.socialViewModel = presenter

            binding.toolbar.actionButton.setInsetsListener { view, insets, initialPadding ->
                applyDeleteButtonInsets(view, insets, initialPadding)
            }

            // The recycler's bottom inset padding is applied only when hosted by
            // MyHistoryActivity.
            if (activity is MyHistoryActivity) {
                binding.recyclerView.setInsetsListener { view, insets, initialPadding ->
                    applyRecyclerInsets(view, insets, initialPadding)
                }
            }

            binding.recyclerView.apply {
                // A horizontal spacing of 10 and a vertical spacing of 5, converted by dpToPx and
                // rounded, go to every item decoration edge.
                val recyclerSpacingX = UiHelper.dpToPx(10f).roundToInt()
                val recyclerSpacingY = UiHelper.dpToPx(5f).roundToInt()
                addItemDecoration(
                    SpacingItemDecoration(
                        recyclerSpacingY,
                        recyclerSpacingY,
                        recyclerSpacingX,
                        recyclerSpacingX
                    )
                )

                setAdapter(this@MyHistoryNewFragment.adapter)

                // The load-more helper calls onLoadMoreRequested, which forwards to
                // presenter.onScrollToLastItem.
                RecyclerRetryHelper.attachLoadMore(this, ::onLoadMoreRequested)
                // Two spans per row; an item spans one or both, as given by the presenter for its
                // position.
                val newLayoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Number of columns the item spans; the full row when there is no presenter
                            return this@MyHistoryNewFragment.presenter?.getTextSizeIndex(position) ?: 2
                        }
                    }
                }
                layoutManager = newLayoutManager
            }
            binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)

            // By now binding, adapter and layout manager are in place, so a callback such as
            // setComments arriving straight away finds them.
            presenter.bindComments(this, false)

            // Launched on the view's lifecycleScope, so the collector ends when this view is
            // destroyed; it reads the presenter field at emit time, so it always targets the
            // latest presenter.
            viewLifecycleOwner.lifecycleScope.launch {
                getIsViewActiveFlow().collect { active ->
                    this@MyHistoryNewFragment.presenter?.setSavingMode(active)
                }
            }
        }.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment makes isViewActiveFlow false even while it is resumed.
        hiddenState.value = hidden
    }

    override fun onPause() {
        super.onPause()
        // The state change runs in a coroutine on the fragment's lifecycleScope, while
        // presenter.onPause is called directly.
        lifecycleScope.launch {
            viewActiveState.value = false
        }
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The active flag is set in a coroutine, and presenter.onResume is called directly after
        // super.onResume.
        lifecycleScope.launch {
            viewActiveState.value = true
        }
        presenter?.onResume()
    }
}
