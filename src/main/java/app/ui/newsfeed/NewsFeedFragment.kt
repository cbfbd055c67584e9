/*
 * Shows the news feed as a pull-to-refresh RecyclerView and reflects the load outcome through the
 * observable flags of one ContentNotFoundState that the layout binds to. The presenter is created
 * in onCreateView and attached in onViewCreated before setupViews wires the adapter, binding
 * models and refresh listener. Data is requested in onResume, where only the first resume asks for
 * a first load. The presenter reports back through the NewsFeedView methods, and each of them
 * resets or sets those flags. In onDestroyView the presenter is detached and the binding is
 * dropped, while the state object lives on with the fragment.
 */
package app.ui.newsfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding3
import app.binding.adapters.EmptyStateViewModel
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.content.ContentNotFoundState
import app.inbox.InboxFragment
import app.ui.util.getStringValueOrEmpty
import app.utils.Logger2 as Logger
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.business.notificationnew.createIntent2
import app.model3.ListItem
import app.model3.ListItem2

class NewsFeedFragment : Fragment(), NewsFeedView {

    companion object {}

    // Binding
    private var binding: RefreshListBinding3? = null

    // Adapter
    private var adapter: ItemRecyclerAdapter? = null

    // Presenter
    private var presenter: NewsFeedPresenter? = null
    /**
     * Built on first access and kept for the fragment's lifetime, so a recreated view binds to the
     * same flags; content starts hidden.
     */
    val loadingState: ContentNotFoundState by lazy {
        val message = UiHelper.getString(R.string.msg_newsfeed_empty)
        // The empty-state drawable is looked up by a raw resource id rather than an R constant.
        val emptyState = UiHelper.getDrawable(2131231633)
        val emptyViewModel = EmptyStateViewModel(message, emptyState)

        ContentNotFoundState(emptyViewModel, com.dorvoza.readawrite.R.attr.content_not_found_state).apply {
            showContent.set(false)
        }
    }

    // Data
    private var isFirstLoad = true

    private fun initPresenter() {
        presenter = NewsFeedPresenterImpl(manager = ManagerLocator.getNewsFeedManager())
    }

    /**
     * Needs the binding from onCreateView and the presenter from initPresenter; with a null
     * binding the list and listeners are simply left unset.
     */
    private fun setupViews() {
        loadingState.apply {
            showEmpty.set(true)
        }
        adapter = ItemRecyclerAdapter(presenter)
        binding?.apply {
            recyclerList.apply {
                layoutManager = LinearLayoutManager(this@NewsFeedFragment.context)
                adapter = this@NewsFeedFragment.adapter
            }
        }

        Logger.logTagged("testLanguageJa", "NewsFeedFragment.initView() message:${loadingState.contentNotFoundViewModel.message.getStringValueOrEmpty()}")

        binding?.setListModel(loadingState)
        binding?.setHeaderModel(presenter)
        // Pull to refresh first resets the flags through hideLoading, then onRetry reloads the
        // feed from its first page.
        binding?.refreshLayout?.setOnRefreshListener {
            hideLoading()
            presenter?.onRetry()
        }
    }

    /**
     * Starts from the hideLoading baseline, then turns on retry and content and stops the refresh
     * spinner.
     */
    override fun showLoadingError() {
        hideLoading()
        loadingState.showEmpty.set(false)
        loadingState.showEmpty.set(false)
        loadingState.showRetry.set(true)
        loadingState.showContent.set(true)
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onActionCompleted() {
        // do nothing
    }

    override fun startNotificationAction(action: NotificationClickAction) {
        context?.also { context ->
            activity?.startActivity(action.createIntent2(context))
        }
    }

    /**
     * Baseline that the other state methods start from: content and retry hidden, showEmpty on,
     * the not-found view invisible.
     */
    override fun hideLoading() {
        loadingState.apply {
            showContent.set(false)
            showRetry.set(false)
            showEmpty.set(true)
            contentNotFoundViewModel.visible.set(false)
        }
    }

    /**
     * Makes the not-found view and retry visible over the hideLoading baseline, and stops the
     * spinner.
     */
    override fun showEmptyState() {
        hideLoading()
        loadingState.apply {
            showEmpty.set(false)
            showRetry.set(true)
            contentNotFoundViewModel.visible.set(true)
            showContent.set(false)
        }
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RefreshListBinding3>(inflater, R.layout.fragment_recycler_view, container, false)
        initPresenter()
        return binding?.root
    }

    /**
     * Detaching first means results that arrive later reach a null view and are dropped instead of
     * touching a released binding.
     */
    override fun onDestroyView() {
        presenter?.attachView(null)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The first resume passes true and every later resume passes false, e.g. returning from
        // another screen reloads without a first-load request.
        presenter?.loadData(isFirstLoad)
        isFirstLoad = false

        (parentFragment as? InboxFragment)?.setTextRightButton("")
    }

    /**
     * The view is attached before setupViews so presenter callbacks can reach the fragment once
     * the views are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.attachView(this)
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Used for a stale load: existing rows stay, and the empty state is shown only when the
     * adapter holds no items.
     */
    override fun onRefreshFinished() {
        loadingState.showEmpty.set(false)

        when {
            adapter?.getItems()?.isEmpty() == true -> showEmptyState()
        }
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun showItems(items: List<ListItem>) {
        loadingState.showEmpty.set(false)
        binding?.refreshLayout?.isRefreshing = false
        // The news feed rows are ListItem2; anything else cannot be shown by the adapter.
        adapter?.submitItems(items.filterIsInstance<ListItem2>())
    }
}
