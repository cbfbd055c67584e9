/*
 * Hosts the store screen as tabs in a ViewPager. A boolean argument picks the page list: three
 * fan-fiction species pages, or the original and cartoon pages. The selected tab is saved on the
 * current user object and restored the next time the pager is built. onViewCreated builds the
 * pager and then calls viewModel.load, and onDestroyView undoes that through
 * viewModel.onDestroyView. The toolbar shows a profile image when the user is logged in and a
 * background image otherwise; this is refreshed on every resume. A restored session is passed on
 * to the page fragment currently shown.
 */
package com.dorvoza.readawrite.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.profile.ProfileActivity
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import app.binding.StoreActivityBinding
import app.binding.adapters.setImage
import app.callback3.ManagerLocator
import app.model3.ImageItem
import common.ArticleListener
import app.utils.setInsetsListener
import app.ui.util.setVisible
import ui.main.store.SessionCallback
import ui.main.store.StorePagerAdapter
import kotlinx.coroutines.launch

class NewStoreFragment : Fragment(), SessionCallback {
    companion object {
        /**
         * The flag goes into the fragment arguments so it survives recreation, and isFanFicMode
         * reads it back under the same key.
         */
        fun newInstance(isHomeFanFic: Boolean): NewStoreFragment {
            val fragment = NewStoreFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_home_fan_fic", isHomeFanFic)
            }
            return fragment
        }
    }

    private var binding: StoreActivityBinding? = null
    private var pagerAdapter: StorePagerAdapter? = null
    /**
     * Read once on first access; with no arguments it falls back to false.
     */
    val isFanFicMode: Boolean by lazy { arguments?.getBoolean("is_home_fan_fic") ?: false }

    val userManager: UserManager = ManagerLocator.getUserManager()
    val viewModel by viewModels<NewStoreViewModel>()
    /**
     * Empty until initAdapter runs, so the lookups below return null or -1 before then.
     */
    private var pageTypes: List<PageType> = emptyList()

    /**
     * Gives null outside fan-fiction mode, for a negative or out-of-range position, or for a
     * non-FANFIC page; in fan-fiction mode position 1 gives CHAT and position 2 gives FICTION.
     */
    private fun getFanficSpecies(position: Int): ArticleSpecies? {
        if (!isFanFicMode) return null
        if (position < 0) return null
        val pageType = pageTypes.getOrNull(position) ?: return null
        if (pageType !is PageType.FANFIC) return null
        return pageType.species
    }

    /**
     * Counterpart for the normal mode: only ORIGINAL or CARTOON is returned, so any other page
     * saves null.
     */
    private fun getOriginalOrCartoonType(position: Int): PageType? {
        if (isFanFicMode) return null
        if (position < 0) return null
        val pageType = pageTypes.getOrNull(position) ?: return null

        return when (pageType) {
            PageType.ORIGINAL,
            PageType.CARTOON -> pageType
            else -> null
        }
    }

    /**
     * Finds the first FANFIC page whose species equals the argument, or returns -1 when none
     * matches.
     */
    private fun indexOfFanficSpecies(species: ArticleSpecies?): Int {
        pageTypes.forEachIndexed { index, pageType ->
            if (pageType is PageType.FANFIC && pageType.species == species) return index
        }

        return -1
    }

    /**
     * Matches by equality against the current page list and returns -1 when the stored type is
     * absent.
     */
    private fun indexOfPageType(type: PageType?): Int {
        pageTypes.forEachIndexed { index, pageType -> if (type == pageType) return index }

        return -1
    }

    private fun openProfile() {
        activity?.let { ProfileActivity.start(it) }
    }

    /**
     * Uses ArticleListener when it reports it is available; otherwise it opens the search activity
     * with an "all" single-input request, if the fragment is attached.
     */
    private fun openSearch() {
        if (ArticleListener.isAvailable()) {
            ArticleListener.open(this)
        } else {
            activity?.let { act ->
                SearchNewActivity.startSingleInput(
                    act,
                    SingleInputIntentData("all", null)
                )
            }
        }
    }

    /**
     * pageTypes must be assigned first, because both the adapter and the index lookups below read
     * it.
     */
    private fun initAdapter() {
        pageTypes = if (isFanFicMode) {
            listOf(
                PageType.FANFIC(),
                PageType.FANFIC(ArticleSpecies.CHAT),
                PageType.FANFIC(ArticleSpecies.FICTION)
            )
        } else {
            listOf(
                PageType.ORIGINAL,
                PageType.CARTOON,
            )
        }

        pagerAdapter = StorePagerAdapter(childFragmentManager, pageTypes)
        // Restore the tab the user selected last time
        val selectedIndex = if (isFanFicMode) {
            indexOfFanficSpecies(userManager.user?.fanficSelectedSpecies2)
        } else {
            // The tab that onPageSelected saved last.
            indexOfPageType(userManager.user?.homePageType)
        }
        // A stored value that is missing from the current list gives -1, and this check rejects
        // it.
        val selectIndexLegal = selectedIndex >= 0 && selectedIndex < pageTypes.size

        binding?.viewPager?.apply {
            // Index 0 is already the pager's default page, so setCurrentItem is only needed for a
            // later tab. The adapter is attached first in both branches. For example, a stored
            // CARTOON gives index 1, and the pager opens on the second page.
            if (selectIndexLegal && selectedIndex > 0) {
                adapter = pagerAdapter
                setCurrentItem(selectedIndex)
            } else {
                adapter = pagerAdapter
            }
            // Keeps every page (two or three) alive offscreen, so switching tabs does not recreate
            // page fragments.
            offscreenPageLimit = pageTypes.size
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Saves the new tab on the user object; this is skipped when there is no user.
                override fun onPageSelected(position: Int) {
                    if (isFanFicMode) {
                        userManager.user?.fanficSelectedSpecies2 = getFanficSpecies(position)
                    } else {
                        userManager.user?.homePageType = getOriginalOrCartoonType(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // Runs after the adapter is attached, so the tabs are built from its pages.
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

        lifecycleScope.launch {
            loadImageProfile()
        }
        binding?.logoImage?.setOnClickListener { openSearch() }
        binding?.rightFrame?.setOnClickListener { openProfile() }
    }

    /**
     * Swaps visibility between the profile image and the background image based on login state;
     * callers launch it in lifecycleScope.
     */
    private suspend fun loadImageProfile() {
        if (userManager.isLoggedIn()) {
            binding?.apply {
                backgroundImage.setVisible(false)
                toolbarHolder.imageView.setVisible(true)
                setImage(
                    toolbarHolder.imageView,
                    ImageItem.createFromStringResource(64),
                    null,
                    null
                )
            }
        } else {
            binding?.apply {
                backgroundImage.setVisible(true)
                toolbarHolder.imageView.setVisible(false)
            }
        }
    }

    /**
     * Does nothing without a view or an adapter. If the binding is gone it uses page 0, and it
     * only passes the call on when that page implements SessionCallback.
     */
    override fun onSessionRestored() {
        if (view != null) {
            val adapter = pagerAdapter
            if (adapter != null) {
                val currentPosition = binding?.viewPager?.currentItem ?: 0
                val fragment = adapter.getFragmentAt(currentPosition)
                if (fragment is SessionCallback) {
                    fragment.onSessionRestored()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val storeBinding: StoreActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_new_store, container, false)
        // Sets the root's top margin to the top system inset so the content sits below it.
        storeBinding.root.setInsetsListener { view, insets, initialPadding ->
            (storeBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(0, insets.top, 0, 0)
        }
        binding = storeBinding
        // Ties the binding to the view's lifecycle so its observers stop when the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setStore(viewModel)
        return binding?.root
    }

    override fun onDestroyView() {
        // Unregisters the view model from the event bus, matching the registration made in load
        // from onViewCreated.
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs the login-dependent toolbar image check again on every resume.
        lifecycleScope.launch {
            loadImageProfile()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the pager before the view model starts its event bus and update work.
        initAdapter()
        viewModel.load()
    }
}
