package app.inbox

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.notification.ui.NotificationFragment
import app.privatemessage.list.PrivateMessageListFragment
import app.ui.comment.NewHomeCommentFragment
import app.ui.newsfeed.NewsFeedFragment
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class InboxPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, 1) {

    companion object {
        /**
         * A getter over allTabs, so indexOfTab and the adapter read the same list;
         * tabsWithoutOffers is not reached from here.
         */
        private val tabs get() = allTabs
        val allTabs = listOf<InboxTab>(
            InboxTab.Notifications,
            InboxTab.Offers,
            InboxTab.Messages,
            InboxTab.Requests,
        )

        private val tabsWithoutOffers = listOf<InboxTab>(
            InboxTab.Notifications,
            InboxTab.Messages,
            InboxTab.Requests,
        )

        fun indexOfTab(tab: InboxTab): Int {
            return tabs.indexOf(tab)
        }
    }

    private val tabs = Companion.tabs
    /**
     * Tracks live fragments by position so getFragmentAt can return them; entries are removed when
     * a page is destroyed.
     */
    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Dropped before the base destroy call so no stale fragment stays reachable for this
        // position.
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Out-of-range positions yield a null title instead of throwing.
        val tab = tabs.getOrNull(position)
        return if (tab != null) {
            getTabTitle(tab)
        } else {
            null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base call may reuse an existing fragment instead of calling getItem, so the cache is
        // filled here rather than in getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        // Indexes the list directly, so an out-of-range position throws.
        val tab = tabs[position]
        return when (tab) {
            InboxTab.Notifications -> NotificationFragment()
            InboxTab.Offers -> PrivateMessageListFragment()
            InboxTab.Messages -> NewHomeCommentFragment()
            InboxTab.Requests -> NewsFeedFragment()
        }
    }

    fun getFragmentAt(i1: Int): Fragment? {
        // Returns null for pages that are not currently instantiated.
        return fragments[i1]
    }

    private fun getTabTitle(tab: InboxTab): String {
        val resId = when (tab) {
            InboxTab.Messages -> R.string.inbox_tab_messages
            InboxTab.Requests -> R.string.inbox_tab_requests
            InboxTab.Notifications -> R.string.inbox_tab_notifications
            InboxTab.Offers -> R.string.inbox_tab_offers
        }
        return UiHelper.getString3(resId)
    }

    sealed interface InboxTab {
        object Messages: InboxTab
        object Requests: InboxTab
        object Notifications: InboxTab
        object Offers: InboxTab
    }
}
