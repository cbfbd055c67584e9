/*
 * Hosts a tabbed pager for a writing area. A lazily chosen tab list supplies page fragments to
 * WritingTabAdapter. The current tab's type decides whether the header icon shows and what a tap
 * on it does. Web-based tabs build their page URL through the fragment's buildUrl, using the read
 * mode captured when the list was made. Setup happens in onBindingCreated, which also registers
 * with EventBus; onDestroyView unregisters, and outside session-restore and swipe-back signals are
 * passed on to the current page or to the pager.
 */
package app.writing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.TabPagerBinding8
import app.binding.adapters.LifecycleAware
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.tabs.WritingTab
import app.tabs.WritingTabAdapter
import app.ui.util.EventBus
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.readModeName
import app.utils.ErrorReporter
import app.utils.FeatureFlags
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.webview.BooleanCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.mynovel.MyNovelFragment
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorFragment
import com.dorvoza.readawrite.ui.webview.WebViewFragment
import ui.main.store.SessionCallback
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class WritingMainFragment : BaseBindingFragment<TabPagerBinding8>(), BooleanCallback, LifecycleAware, SessionCallback {

    /**
     * This list is resolved on first use, which happens in onBindingCreated. Only the chosen list
     * of fullTabs or basicTabs is ever built, because the other lazy value is never read.
     */
    private val tabs: List<WritingTab> by lazy {
        buildTabs()
    }

    private val fullTabs: List<WritingTab> by lazy {
        buildFullTabs()
    }

    private val basicTabs: List<WritingTab> by lazy {
        buildBasicTabs()
    }

    private fun buildTabs(): List<WritingTab> {
        // A true flag gives the four-tab basic list, and false gives the five-tab full list.
        return if (FeatureFlags.isVersionSupported()) {
            basicTabs
        } else {
            fullTabs
        }
    }

    private fun buildFullTabs(): List<WritingTab> {
        // The read mode is read once here, so every tab in the list keeps the mode that held when
        // the tabs were first resolved.
        val readMode = readModeName()
        return listOf(
            MyNovelTab(),
            AnalyticsAndSalesTab(this, readMode),
            MyAuthorTab(),
            PayoutTab(this, readMode),
            DonateTab(this, readMode)
        )
    }

    private fun buildBasicTabs(): List<WritingTab> {
        val readMode = readModeName()
        return listOf(
            MyNovelOnlyTab(),
            AnalyticsTab(this, readMode),
            SalesReportTab(this, readMode),
            PayoutReportTab(this, readMode)
        )
    }

    /**
     * The query is joined in fixed order; values are not URL-encoded. For example, action
     * "donation" with readMode "x" gives
     * "...?action=donation&app_platform=AND&app_ver=2.760.plus&read_mode=x&outdex=1&notab=1".
     */
    private fun buildUrl(action: String, readMode: String): String {
        val baseUrl = "https://www.storyhub.example/?"
        val params = listOf(
            "action=$action",
            "app_platform=AND",
            "app_ver=2.760.plus",
            "read_mode=$readMode",
            "outdex=1",
            "notab=1"
        )
        return baseUrl + params.joinToString(separator = "&")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_writing_main
    }

    /**
     * Pager swiping follows the flag. A null binding, meaning there is no view, makes this do
     * nothing.
     */
    override fun onResult(isAllowSwipeBackEvent: Boolean) {
        binding?.pager?.setPagingEnabled(isAllowSwipeBackEvent)
    }

    override fun onBindingCreated(binding: TabPagerBinding8, savedInstanceState: Bundle?) {
        // Only the top margin is set, to the status-bar height; the insets and padding passed in
        // are not used.
        binding.root.setInsetsListener { v, insets, padding ->
            val marginLayoutParams = v.layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.setMargins(0, UiHelper.getStatusBarHeight(context),0,0)
        }
        binding.setTabModel(this)
        // This runs on the view's lifecycle scope, so the login check is dropped if the view is
        // destroyed first. When logged in, the icon shows and fragmentContainer is hidden; when
        // logged out, the reverse. onPageSelected may later reset the icon by tab type alone.
        viewLifecycleOwner.lifecycleScope.launch {
            val isLogin = ManagerLocator.getUserManager().isLoggedIn()
            if (isLogin) {
                binding.fragmentContainer.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
            } else {
                binding.iconImage.visibility = View.GONE
                binding.fragmentContainer.visibility = View.VISIBLE
            }
        }
        // The tap is routed by the current page's tab type, not by whatever last made the icon
        // visible.
        binding.iconImage.setOnClickListener { view ->
            onActionClick(binding, view)
        }
        binding.tabLayout.layoutParams = binding.tabLayout.layoutParams.apply {
            // Tab height comes from a dimension resource rounded to whole pixels; for example,
            // 47.6 becomes 48.
            height = UiHelper.getResourceDimension(R.dimen.design_default_base_tab_height).roundToInt()
        }
        binding.pager.apply {
            // A limit equal to the tab count keeps every page's fragment alive off screen. This
            // lets the find methods and onSessionRestored reach pages other than the visible one.
            offscreenPageLimit = tabs.size
            adapter = WritingTabAdapter(childFragmentManager, tabs)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // The icon shows only on MY_NOVEL and MY_AUTHOR pages, the two types
                    // onActionClick acts on; every other type hides it.
                    binding.iconImage.visibility = when (tabs[position].type) {
                        WritingTabType.MY_NOVEL, WritingTabType.MY_AUTHOR -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        binding.tabLayout.setupWithViewPager(binding.pager)
        // This is registered on each view creation and unregistered in onDestroyView, so the two
        // calls stay paired per view.
        EventBus.register(this)
    }

    override fun onRowClicked() {
        // Needs an attached activity, because requireActivity throws otherwise.
        UiHelper.showLoginSheet(requireActivity(), "my writing")
    }

    override fun onSessionRestored() {
        // Without a view there is no pager to read the current page from.
        if (view == null) return
        binding?.let {
            val index = it.pager.currentItem
            // Takes the child fragment at the same index as the current page; for example, page 2
            // takes fragments[2]. A missing manager or a shorter list gives null, and then nothing
            // is forwarded.
            val fragment = getChildFragmentManagerOrNull()?.fragments?.getOrNull(index)
            // Only pages that also implement SessionCallback are told.
            if (fragment is SessionCallback) {
                fragment.onSessionRestored()
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in onBindingCreated.
        EventBus.unregister(this)
        super.onDestroyView()
    }

    private fun onActionClick(binding: TabPagerBinding8, view: View) {
        // Any type other than MY_NOVEL or MY_AUTHOR reaches the report branch. Since the icon is
        // shown only on those two tab types, that branch covers taps arriving while another tab is
        // current.
        when (tabs[binding.pager.currentItem].type) {
            WritingTabType.MY_NOVEL -> findNovelFragment()?.showLoading()
            WritingTabType.MY_AUTHOR -> findAuthorFragment()?.openCreateAuthor()
            else -> ErrorReporter.getInstance().report()
        }
    }

    private fun findNovelFragment(): MyNovelFragment? {
        // Returns the first MyNovelFragment among the child fragments, or null when there is none
        // or the fragment manager is unavailable.
        return getChildFragmentManagerOrNull()?.fragments?.firstOrNull {
            it is MyNovelFragment
        } as? MyNovelFragment
    }

    private fun findAuthorFragment(): MyAuthorFragment? {
        return getChildFragmentManagerOrNull()?.fragments?.firstOrNull {
            it is MyAuthorFragment
        } as? MyAuthorFragment
    }

    /**
     * The native MY_NOVEL page of the full list; each call creates a fresh fragment with a null
     * argument.
     */
    class MyNovelTab : WritingTab {
        override val type: WritingTabType = WritingTabType.MY_NOVEL
        override val title: String
            get() = UiHelper.getString(R.string.my_novels)

        override fun createFragment(): Fragment {
            return MyNovelFragment.newInstance(null)
        }
    }

    /**
     * Nested classes may call the outer class's private buildUrl, so web tabs take the host
     * fragment as a parameter for that call. readMode is the value captured when the list was
     * built.
     */
    class AnalyticsAndSalesTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        override val type: WritingTabType = WritingTabType.ANALYTICS_AND_SALES_REPORT
        override val title: String
            get() = UiHelper.getString(R.string.analytics_and_sales_report)

        override fun createFragment(): Fragment {
            // readMode is never null here: readModeName() always names a mode.
            val url = fragment.buildUrl("article_analytic", readMode!!)
            // Each createFragment call builds the URL again and returns a new WebViewFragment from
            // newLoginInstance.
            return WebViewFragment.newLoginInstance(url)
        }
    }

    class MyAuthorTab : WritingTab {
        override val type: WritingTabType = WritingTabType.MY_AUTHOR
        override val title: String
            get() = UiHelper.getString(R.string.my_author)

        override fun createFragment(): Fragment {
            return MyAuthorFragment.newInstance()
        }
    }

    class PayoutTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        /**
         * Shares PAYOUT with PayoutReportTab, so both behave the same for icon visibility and
         * taps.
         */
        override val type: WritingTabType = WritingTabType.PAYOUT
        override val title: String
            get() = UiHelper.getString(R.string.payout_status)

        override fun createFragment(): Fragment {
            val url = fragment.buildUrl("agreement_of_payment", readMode!!)
            return WebViewFragment.newLoginInstance(url)
        }
    }

    class DonateTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        override val type: WritingTabType = WritingTabType.DONATE
        override val title: String
            get() = UiHelper.getString(R.string.donate_and_support)

        override fun createFragment(): Fragment {
            // Uses the same URL scheme as the other web tabs, with the donation action.
            val url = fragment.buildUrl("donation", readMode!!)
            return WebViewFragment.newLoginInstance(url)
        }
    }

    /**
     * Same type, title and page as MyNovelTab; this is the copy used in the basic list.
     */
    class MyNovelOnlyTab : WritingTab {
        override val type: WritingTabType = WritingTabType.MY_NOVEL
        override val title: String
            get() = UiHelper.getString(R.string.my_novels)

        override fun createFragment(): Fragment {
            return MyNovelFragment.newInstance(null)
        }
    }

    class AnalyticsTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        /**
         * ANALYTICS uses the same article_analytic action as the full list's
         * ANALYTICS_AND_SALES_REPORT tab.
         */
        override val type: WritingTabType = WritingTabType.ANALYTICS
        override val title: String
            get() = UiHelper.getString(R.string.analytics)

        override fun createFragment(): Fragment {
            val url = fragment.buildUrl("article_analytic", readMode!!)
            return WebViewFragment.newLoginInstance(url)
        }
    }

    class SalesReportTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        override val type: WritingTabType = WritingTabType.SALES_REPORT
        override val title: String
            get() = UiHelper.getString(R.string.report_sale_tab)

        override fun createFragment(): Fragment {
            // SALES_REPORT exists only in the basic list and has its own sale_reports action.
            val url = fragment.buildUrl("sale_reports", readMode!!)
            return WebViewFragment.newLoginInstance(url)
        }
    }

    class PayoutReportTab(private val fragment: WritingMainFragment, private val readMode: String?) : WritingTab {
        /**
         * Reuses PAYOUT like PayoutTab, but with its own title and action.
         */
        override val type: WritingTabType = WritingTabType.PAYOUT
        override val title: String
            get() = UiHelper.getString(R.string.payout_report_tab)

        override fun createFragment(): Fragment {
            val url = fragment.buildUrl("main_payment_report", readMode!!)
            return WebViewFragment.newLoginInstance(url)
        }
    }

    companion object {
        fun newInstance(): WritingMainFragment {
            // The arguments are an empty Bundle, and nothing in this class reads them.
            val args = Bundle()
            return WritingMainFragment().apply {
                arguments = args
            }
        }
    }
}
