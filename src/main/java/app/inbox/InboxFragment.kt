package app.inbox

import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callback3.ManagerLocator
import app.messages.UnreadCountEvent
import app.notification.StatusHolder
import app.notification.ui.notificationViewModels
import app.spacing.BaseTabbedFragment
import app.ui.util.EventBus
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.LoginState
import ui.main.store.StorePageType

class InboxFragment : BaseTabbedFragment() {

    companion object {
        /**
         * Tab indices are looked up once from the adapter's tab order, so reordering the adapter
         * list moves badges and the initial page with it.
         */
        private val notificationsTabIndex =
            InboxPagerAdapter.indexOfTab(InboxPagerAdapter.InboxTab.Notifications)
        private val offersTabIndex =
            InboxPagerAdapter.indexOfTab(InboxPagerAdapter.InboxTab.Offers)
        private val privateMessagesTabIndex =
            InboxPagerAdapter.indexOfTab(InboxPagerAdapter.InboxTab.Requests)

        fun newInstance(): InboxFragment {
            // Logged-in users open on Notifications; everyone else opens on the Requests tab.
            val tabSection = when {
                ManagerLocator.getUserManager().getLoginState() === LoginState.LOGGED_IN -> {
                    notificationsTabIndex
                }
                else -> {
                    privateMessagesTabIndex
                }
            }
            return InboxFragment().apply {
                arguments = Bundle().apply {
                    // Read back in initViews under the same key; both sides must keep the
                    // "tabSection" spelling.
                    putInt("tabSection", tabSection)
                }
            }
        }
    }

    /**
     * Overwritten from the arguments in initViews and then on every page selection, so it tracks
     * the current page.
     */
    var tabSection = 0

    override fun getPageFragment(i1: Int): Fragment? {
        return (pagerAdapter as? InboxPagerAdapter)?.getFragmentAt(i1)
    }

    override fun getInitialPage(): Int {
        return tabSection
    }

    override fun getTitleText(): String {
        return getSubtitleText()
    }

    override fun getSubtitleText(): String {
        return UiHelper.getString3(R.string.inbox_title)
    }

    override fun initViews() {
        // Missing arguments fall back to page 0.
        tabSection = arguments?.getInt("tabSection") ?: 0
        // Registration here is paired with unregister in onDestroyView, so each view lifetime
        // registers once.
        EventBus.register(this)

        addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i1: Int, v: Float, i2: Int) = Unit
            // Only the page-selected callback matters; it records the page and updates the view
            // model's page type.
            override fun onPageSelected(i1: Int) {
                tabSection = i1
                updateTabSection()
            }
            override fun onPageScrollStateChanged(i1: Int) = Unit
        })
    }

    override fun initData() {
        pagerAdapter = InboxPagerAdapter(childFragmentManager)

        setTabHeight(UiHelper.getResourceDimension(R.dimen._40sdp).toInt())
        setTabIndicatorFullWidth(false)
        setTabMode(0)
    }

    fun updateTabSection() {
        // Any page other than Notifications, including Offers, Messages and Requests, maps to
        // ACTIVITY_FRAGMENT.
        if (getCurrentPage() == notificationsTabIndex) {
            viewModel.currentPage = StorePageType.NOTIFICATION_FRAGMENT
        } else {
            viewModel.currentPage = StorePageType.ACTIVITY_FRAGMENT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the notification view model's hidden flag in step with this fragment's visibility.
        notificationViewModels().value.setHidden(hidden)
    }

    @Subscribe fun onNotificationUpdateEvent(event: StatusHolder) {
        setTabBadge(notificationsTabIndex, event.status.unreadCount)
    }

    @Subscribe fun onPrivateMessageUpdateEvent(event: UnreadCountEvent) {
        // Private message unread counts go on the Offers tab badge.
        setTabBadge(offersTabIndex, event.unreadCount)
    }

    override fun onViewCreated(view: View,urlUser: Bundle?) {
        super.onViewCreated(view, urlUser)
        val privateMessageService = ManagerLocator.getTagManager()
        val notificationStatus = ManagerLocator.getApiService().getNotificationStatus()
        // The notification badge is set here only when a status is already available; otherwise it
        // waits for the next StatusHolder event.
        if (notificationStatus != null) {
            setTabBadge(
                notificationsTabIndex,
                notificationStatus.unreadCount
            )
        }
        setTabBadge(offersTabIndex, privateMessageService.unreadCount)
    }
}
