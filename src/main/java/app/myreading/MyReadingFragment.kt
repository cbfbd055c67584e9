/*
 * Hosts the my-reading tabs in a pager and lets its pages set the toolbar title, buttons and bar
 * visibility through ToolbarPageHost. The factory stores the starting tab in the arguments under
 * tabSection; initViews reads it back, and the page listener then keeps selectedTabIndex and
 * tabTitle on the page in view. getPageFragment and canCurrentPageGoBack find pages through the
 * adapter installed in initData and give null or false while no such adapter is set.
 */
package app.myreading

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callback3.ManagerLocator
import app.spacing.BaseTabbedFragment
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.LoginState

class MyReadingFragment : BaseTabbedFragment(), ToolbarPageHost {
    /**
     * Set by a page; while null, the title falls back to the subtitle text.
     */
    private var titleOverride: String? = null
    private var selectedTabIndex: Int = 0
    private val tabTitle = ObservableField(MyReadingPagerAdapter.activeTabs()[0])

    override fun setTitle(title: String?) {
        titleOverride = title
    }

    override fun setBottomBarVisible(visible: Boolean) {
        setBottomBarVisible2(visible)
    }

    companion object MyReadingFragmentFactory {
        /**
         * A logged-in user starts on the first tab; anyone else starts on the tab whose entry in
         * activeTabs is "MyHistoryFragment".
         */
        fun createDefault(): MyReadingFragment {
            val state = ManagerLocator.getUserManager().getLoginState()
            val selectedTab = if (state == LoginState.LOGGED_IN) 0 else MyReadingPagerAdapter.activeTabs().indexOf("MyHistoryFragment")
            return createForTab(selectedTab)
        }

        fun createForTab(selectedTab: Int): MyReadingFragment {
            val fragment = MyReadingFragment()
            val args = Bundle()
            args.putInt("tabSection", selectedTab)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageFragment(position: Int): Fragment? = (pagerAdapter as? MyReadingPagerAdapter)?.getCachedFragment(position)

    override fun getInitialPage(): Int = selectedTabIndex

    fun setInitialPage(position: Int) {
        selectedTabIndex = position
    }

    override fun setTopBarVisible(visible: Boolean) {
        this.setAppBarScrollable(visible)
    }

    override fun getTitleText(): String = titleOverride ?: getSubtitleText()

    override fun getSubtitleText(): String = UiHelper.getString(R.string.my_reading)

    override fun initViews() {
        // A missing arguments bundle or key gives tab 0.
        setInitialPage((arguments?.getInt("tabSection"))?:0)
        tabTitle.set(MyReadingPagerAdapter.activeTabs()[getInitialPage()])
        addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                // The right button shows only while the pager is idle and hides during drags and
                // settling.
                setRightButtonVisible(state == ViewPager.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
                setInitialPage(position)
                tabTitle.set(MyReadingPagerAdapter.activeTabs()[getInitialPage()])
            }
        })
    }

    override fun setTabBarVisible(visible: Boolean) {
        this.setPageSwipeEnabled(visible)
    }

    override fun initData() {
        pagerAdapter = MyReadingPagerAdapter(childFragmentManager)
        // The tab height comes from the tab_height dimension in pixels, cut to an Int.
        setTabHeight(UiHelper.getResourceDimension(R.dimen.tab_height).toInt())
        setTabIndicatorFullWidth(false)
        setTabMode(0)
    }

    override fun setLeftButton(button: Pair<String, View.OnClickListener?>?) {
        setTextLeftButton((button?.first).orEmpty(), listener = button?.second)
    }

    override fun setRightButton(button: Pair<String, View.OnClickListener?>?) {
        setTextRightButton((button?.first).orEmpty(), listener = button?.second)
    }

    fun canCurrentPageGoBack(): Boolean {
        // False when the page is not cached, is not BackNavigable, or reports that it cannot go
        // back.
        val fragment = getPageFragment(getInitialPage()) as? BackNavigable
        return fragment != null && fragment.canGoBack()
    }
}
