/*
 * Base fragment for a screen with a toolbar header, a tab strip and a ViewPager whose pages come
 * from pagerAdapter. onCreateView inflates the layout, calls initData and initViews, then attaches
 * pagerAdapter and applies the stored tab height, indicator width and mode, so subclasses must set
 * these by then. The header setters show or hide the left and right text and icons, and the title
 * and count texts are derived from which of them are visible. View access goes through binding,
 * and a restored session is passed on to the current page fragment.
 */
package app.spacing

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge
import app.binding.TabbedPagerBinding
import app.binding.adapters.ResourceUtils
import app.binding.adapters.ViewBindingAdapters
import app.ui.util.inflateFragmentBinding
import app.utils.UiHelper
import app.utils.setInsetsListener
import ui.main.store.SessionCallback
import ui.main.store.StorePageViewModel
import ui.main.store.storeViewModelsFrom

abstract class BaseTabbedFragment : Fragment(), SessionCallback {
    /**
     * Null before onCreateView and after onDestroyView; the safe calls make most setters do
     * nothing then.
     */
    private var binding: TabbedPagerBinding? = null

    protected var pagerAdapter: FragmentPagerAdapter? = null

    private var tabLayout: TabLayoutWithBadge? = null

    /**
     * 0 keeps the layout's own height; only positive values are applied in onCreateView.
     */
    private var tabHeight = 0

    private var tabIndicatorFullWidth = true
    private var tabMode = TabLayout.MODE_FIXED

    protected val viewModel: StorePageViewModel by storeViewModelsFrom()

    abstract fun getInitialPage(): Int
    abstract fun getTitleText(): String
    abstract fun getSubtitleText(): String

    /**
     * Called by onSessionRestored with the pager's current index; a null result skips forwarding.
     */
    abstract fun getPageFragment(position: Int): Fragment?

    /**
     * Get current Position of Viewpager
     *
     * @return Int
     */
    fun getCurrentPage(): Int {
        return binding?.viewPager?.currentItem ?: 0
    }

    /**
     * Set top tab height
     *
     * @param value
     */
    fun setTabHeight(value: Int) {
        // Read only in onCreateView, so a value set afterwards has no effect until the view is
        // recreated.
        tabHeight = value
    }

    /**
     * Add a listener to the Viewpager
     *
     * @param listener
     */
    fun addPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        // The listener is added to the current ViewPager only; a recreated view starts without it,
        // and without a view the call is ignored.
        binding?.viewPager?.addOnPageChangeListener(listener)
    }

    abstract fun initData()

    abstract fun initViews()

    /**
     * @param tabIndex
     * @param count
     */
    fun setTabBadge(tabIndex: Int, count: Int) {
        tabLayout?.setBadgeCount(tabIndex, count)
    }

    /**
     * Set Current Position of Viewpager
     *
     * @param index
     */
    fun setCurrentPage(index: Int) {
        binding?.viewPager?.currentItem = index
    }

    /**
     * set Visibility for Right Button
     *
     * @param visible
     */
    fun setRightButtonVisible(visible: Boolean) {
        // Passes visible to ViewBindingAdapters.setEnabledRecursive for the header container; its
        // visibility is not changed here.
        ViewBindingAdapters.setEnabledRecursive(binding?.headerContainer, visible)
    }

    /**
     * Enable/Disable PageSwipe
     *
     * @param enable
     */
    fun setPageSwipeEnabled(enable: Boolean) {
        binding?.viewPager?.setPagingEnabled(enable)
    }

    /**
     * Set app bar scrollable
     *
     * @param scrollable
     */
    fun setAppBarScrollable(scrollable: Boolean) {
        // Requires a created view: with binding null, the null layout params fail the non-null
        // cast and throw.
        val toolbarLayoutParams = binding?.toolbar?.layoutParams as AppBarLayout.LayoutParams
        // Scrollable: the toolbar scrolls away, reappears on any upward scroll and snaps fully in
        // or out. Otherwise it scrolls only until collapsed to its minimum height.
        val scrollFlags = if (scrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
        toolbarLayoutParams.setScrollFlags(scrollFlags)

        // Assigning the params back makes the view request a new layout, so the changed flags take
        // effect.
        binding?.toolbar?.layoutParams = toolbarLayoutParams
    }

    /**
     * Set visibility of Bottom Bar
     *
     * @param visible
     */
    fun setBottomBarVisible2(visible: Boolean) {
        binding?.bottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Stored like tabHeight and applied to the tab layout only in onCreateView, as is setTabMode.
     */
    fun setTabIndicatorFullWidth(value: Boolean) {
        tabIndicatorFullWidth = value
    }

    fun setTabMode(value: Int) {
        tabMode = value
    }

    /**
     * @param buttonName
     * @param drawable
     * @param listener
     */
    fun setTextLeftButton(buttonName: String, drawable: Drawable? = null, listener: View.OnClickListener? = null) {
        // An empty buttonName hides titleText and a null drawable hides backButton; passing an
        // empty name and no drawable hides both, so the header and actionText go GONE and
        // countText shows.
        binding?.titleText?.also { textView ->
            textView.text = buttonName

            if (buttonName.isNotEmpty()) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        binding?.backButton?.also { imageView ->
            imageView.setImageDrawable(drawable)

            if (imageView.drawable != null) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        binding?.header?.also { view ->
            view.setOnClickListener(listener)
        }

        // Must follow the child updates above, since header and title visibility are derived from
        // them.
        updateLeftButtonVisibility()
    }

    /**
     * @param buttonName
     * @param drawable
     * @param listener
     */
    fun setTextRightButton(buttonName: String, drawable: Drawable? = null, listener: View.OnClickListener? = null) {
        binding?.subtitleText?.also { textView ->
            textView.text = buttonName

            if (buttonName.isNotEmpty()) {
                textView.visibility = View.VISIBLE
                // Only a name equal to the localized general_today string gets the accent color;
                // any other text uses the theme attribute color.
                if (buttonName == UiHelper.getString3(R.string.general_today)) {
                    textView.setTextColor(UiHelper.getColor(R.color.material_accent_300))
                } else {
                    textView.setTextColor(ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off))
                }

            } else {
                textView.visibility = View.GONE
            }
        }

        binding?.searchButton?.also { imageView ->
            imageView.setImageDrawable(drawable)

            if (imageView.drawable != null) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        // The right listener goes on headerContainer, the same view setRightButtonVisible changes.
        binding?.headerContainer?.also { view ->
            view.setOnClickListener(listener)
        }

        updateRightButtonVisibility()
    }

    /**
     * Update Left Button visibility
     */
    private fun updateLeftButtonVisibility() {
        // The header stays visible while either titleText or backButton is visible, so an icon
        // alone keeps it.
        binding?.also { binding ->
            binding.header?.also { view ->
                if (binding.titleText?.visibility == View.VISIBLE) {
                    // Title text visible
                    view.visibility = View.VISIBLE
                } else if (binding.backButton?.visibility == View.VISIBLE) {
                    // Back button visible
                    view.visibility = View.VISIBLE
                } else {
                    // No child visible
                    view.visibility = View.GONE
                }
            }
        }

        updateTitleVisibility()
    }

    /**
     * Update Right Button visibility
     */
    private fun updateRightButtonVisibility() {
        binding?.also { binding ->
            binding.headerContainer?.also { view ->
                if (binding.subtitleText?.visibility == View.VISIBLE) {
                    // Subtitle text visible
                    view.visibility = View.VISIBLE
                } else if (binding.searchButton?.visibility == View.VISIBLE) {
                    // Search button visible
                    view.visibility = View.VISIBLE
                } else {
                    // No child visible
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Update Title visibility
     */
    private fun updateTitleVisibility() {
        // actionText and countText are shown one at a time: actionText whenever the left side
        // shows text or an icon, countText otherwise. actionText is refilled from getTitleText on
        // each call.
        binding?.actionText?.also { textView ->
            textView.text = getTitleText()

            if (binding?.titleText?.visibility == View.VISIBLE
                || binding?.backButton?.visibility == View.VISIBLE) {
                // Title text visible
                textView.visibility = View.VISIBLE
                binding?.countText?.visibility = View.GONE
            } else {
                // No child visible
                textView.visibility = View.GONE
                binding?.countText?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The insets listener sets the view's top margin to insets.top and the other margins to
        // zero, when its params are MarginLayoutParams.
        binding = inflateFragmentBinding<TabbedPagerBinding>(R.layout.fragment_base_tab_layout_with_title, container).apply {
            setInsetsListener(coordinator) { view, insets, _ ->
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, insets.top, 0, 0)
            }
        }

        // Both run before the pager is configured below, so this is the last point where
        // pagerAdapter and the tab settings still take effect.
        initData()
        initViews()

        // Posted so the subtitle is set after the current pass; binding is re-read inside because
        // the view may be destroyed by then.
        binding?.countText?.also { textView ->
            textView.post {
                binding?.countText?.text = getSubtitleText()
            }
        }

        binding?.viewPager?.also { viewPager ->
            viewPager.setAdapter(pagerAdapter)
            // A limit equal to the page count keeps every page alive once created; with no adapter
            // it is 0.
            viewPager.offscreenPageLimit = pagerAdapter?.count ?: 0
            viewPager.currentItem = getInitialPage()
        }

        tabLayout = binding?.tabLayout
        tabLayout?.apply {
            setupWithViewPager(binding?.viewPager)

            setListener(object : TabBadgeListener {
                override fun onTabTextWrapped() {
                    // Changes only the tab layout's mode, not the stored tabMode field.
                    this@apply.tabMode = TabLayout.MODE_SCROLLABLE
                }
            })

            if (tabHeight > 0) {
                layoutParams = layoutParams.apply {
                    height = tabHeight
                }
            }

            setTabIndicatorFullWidth(this@BaseTabbedFragment.tabIndicatorFullWidth)
            // The stored mode is applied last; a wrap reported later still switches to scrollable.
            this.tabMode = this@BaseTabbedFragment.tabMode
        }

        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the destroyed views be collected; binding-based setters
        // then do nothing, except setAppBarScrollable, which throws.
        tabLayout = null
        binding = null
    }

    override fun onSessionRestored() {
        if (view != null) {
            val fragment = binding?.viewPager?.currentItem?.let {
                getPageFragment(it)
            }
            if (fragment != null && fragment is SessionCallback) {
                (fragment as SessionCallback).onSessionRestored()
            }
        }
    }
}
