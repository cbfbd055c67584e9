/*
 * Shows a tab pager of news feed items that arrive as fragment arguments, and closes itself when
 * the presenter reports a finished action. The presenter is built in the initializer from the news
 * feed manager, so it exists before any view does. onCreateView turns the argument array into
 * ScreenState entries and inflates the binding, and onViewCreated feeds those entries to the pager
 * adapter. After that, the fragment attaches itself to the presenter, and onDestroyView detaches
 * it. startNotificationAction and onActionCompleted both end with a transaction that removes this
 * fragment.
 */
package app.newsfeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.business.notificationnew.NotificationIntentFactory
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem
import app.model3.ListItem
import insets.SystemBarInsets
import app.callback3.ManagerLocator
import app.ui.newsfeed.NewsFeedView
import app.newsfeed.adapter.ScreenState
import store.ClosableStore
import app.utils.InitialPadding
import app.utils.setInsetsListener

class NewsFeedFragment : Fragment(), NewsFeedView {
    companion object NewsFeedFragmentFactory {
        /**
         * Bundle key under which newInstance stores the feed items and onCreateView reads them
         * back.
         */
        private const val ITEM_LIST = "NEWS_FEED_ITEMS"

        @JvmStatic
        fun newInstance(items: List<NewsFeedAdapterItem>): NewsFeedFragment {
            return NewsFeedFragment().apply {
                arguments = Bundle().apply {
                    // Items go in as a parcelable array, so onCreateView must read them with
                    // getParcelableArray under the same key.
                    putParcelableArray(ITEM_LIST, items.toTypedArray())
                }
            }
        }
    }

    private var presenter: NewsFeedActions
    private var binding: TabPagerBinding? = null
    private var items: List<ScreenState> = emptyList()

    init {
        val manager = ManagerLocator.getNewsFeedManager()
        presenter = NewsFeedPresenter(this, manager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing array, or one that is not a list of NewsFeedAdapterItem, leaves an empty item
        // list, so the pager shows no pages.
        arguments?.let { bundle ->
            val results = bundle.getParcelableArray(ITEM_LIST)?.toList() as? List<NewsFeedAdapterItem> ?: emptyList()
            items = results.map { ScreenState(it) }
        }

        binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout.fragment_store, container, false).apply {
            // Window insets are applied again on each inset change, and only the top padding
            // follows the system bar.
            root.setInsetsListener { view, insets, initialPadding -> applyWindowInsets(view, insets, initialPadding) }
        }
        // The presenter is bound as the layout's tab item, so layout actions reach it directly.
        binding?.setTabItem(presenter)

        return binding?.root
    }

    override fun onDestroyView() {
        (presenter as? newsfeed.NewsFeedPresenter)?.attachView(null)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items are submitted and the adapter is set before the mediator attaches, so it has pages
        // to build tabs from.
        binding?.let {
            val pager = it.viewPager
            val adapter = ItemRecyclerAdapter<ListItem>(presenter)
            adapter.submitItems(items)
            pager.setAdapter(adapter)
            // TabLayoutMediator creates one tab per adapter position and passes each one to
            // configureTab.
            TabLayoutMediator(it.tabLayout, pager) { tab, position -> configureTab(tab, position) }.attach()
        }

        (presenter as? newsfeed.NewsFeedPresenter)?.attachView(this)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    override fun showEmptyState() {
        // no op
    }

    override fun showLoadingError() {
        // no op
    }

    override fun showItems(items: List<ListItem>) {
        // no op
    }

    override fun onRefreshFinished() {
        // no op
    }

    override fun startNotificationAction(action: NotificationClickAction) {
        // Without a context the fragment is not attached, so nothing is started or removed.
        val ctx = context ?: return

        activity?.startActivity(NotificationIntentFactory.createIntent(action, ctx))

        // Once the notification target is launched, the fragment removes itself.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun hideLoading() {
        // no op
    }

    override fun onActionCompleted() {
        val host = activity

        // Only a host that implements ClosableStore is closed, and the fragment is removed in
        // either case.
        if (host is ClosableStore) {
            host.close()
        }

        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun applyWindowInsets(view: View, insets: SystemBarInsets, initialPadding: InitialPadding) {
        // Left, right and bottom padding become zero, and top padding equals the system bar's top
        // inset.
        view.setPadding(0, insets.top, 0, 0)
    }
}
