/*
 * Shows a table of contents in a bottom sheet, splitting chapters into fixed-size ranges with one
 * ViewPager2 tab per range. The initial data read from the arguments sets the range size, the tab
 * count and the starting tab. Tab pages report back through the ChapterListener callbacks. A
 * report either jumps straight to the tab for a chapter position or starts a search of the lower
 * tabs for the current chapter guid. That search loads each range from the reader's chapter cache,
 * or fetches it through the dialog's view model and caches it. The shared pendingPageScroll flag
 * stops automatic scrolling once a scroll is scheduled or the user drags. Closing and chapter
 * picks go to the parent TOCHost.
 */
package app.article.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.binding.TabPagerBinding6
import app.model3.ItemPagerAdapter
import app.ui.util.FragmentHelper
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ArticleListHelper
import app.utils.UiHelper
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

class TOCDialog : BaseBindingBottomSheet<TabPagerBinding6>(), ChapterListener {

    companion object {
        /**
         * Stores the data under "argInitialData", the key that initialData reads.
         */
        fun newInstance(initialData: TOCDialogInitialData): TOCDialog = TOCDialog().apply {
            arguments = Bundle().apply {
                putParcelable("argInitialData", initialData)
            }
        }
    }

    override val layoutResId: Int = R.layout.toc_dialog

    private var binding: TabPagerBinding6? = null

    /**
     * Throws if the dialog was not built through newInstance, because of the non-null assertion.
     */
    private val initialData: TOCDialogInitialData by lazy {
        arguments?.getParcelable<TOCDialogInitialData>("argInitialData")!!
    }

    /**
     * Rounds up twice, then scales by 100. For example, a currentPage of 250 gives ceil(250/20) =
     * 13, then ceil(13/100) = 1, so 100 chapters per tab. A currentPage of 2500 gives 125, then 2,
     * so 200.
     */
    private val chaptersPerPage: Int by lazy {
        divideRoundUp(divideRoundUp(initialData.currentPage, 20), 100) * 100
    }

    /**
     * The factory passes arguments as defaults, so the SavedStateHandle given to
     * TOCDialogViewModel already holds "argInitialData".
     */
    private val tocViewModel: TOCDialogViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this@TOCDialog, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = TOCDialogViewModel(handle) as T
        }
    }
    private val readerChapterViewModel: NewChapterReaderViewModel by activityViewModels()
    /**
     * Null when the parent fragment is not a TOCHost; notifications are then silently dropped.
     */
    private val tocHost: TOCHost? get() = parentFragment as? TOCHost

    private lateinit var adapterViewPager: ItemPagerAdapter
    /**
     * The index of the tab chosen in setupPager. The lower-tab search and applyPendingScroll only
     * act while the pager still shows this tab.
     */
    private var currentPage: Int = 0
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Set by a user drag or by a scheduled scroll. Once it is true, onPageChanged and the
     * lower-tab search return early.
     */
    private var pendingPageScroll = false

    /**
     * The adapter must be attached before setupPager, which fills it with pages.
     */
    override fun bindView(binding: TabPagerBinding6, savedInstanceState: Bundle?) {
        this.binding = binding
        adapterViewPager = ItemPagerAdapter(this@TOCDialog, lifecycle)
        binding?.mPager?.adapter = adapterViewPager

        setPageCountText(initialData.currentPage)
        setTitle(initialData.articleName)
        setupPager()

        // The right icon, title and badge close the dialog and notify the host; the left icon only
        // dismisses.
        binding?.mIconRight?.setOnClickListener { closeAndNotify() }
        binding?.mTitleText?.setOnClickListener { closeAndNotify() }
        binding?.mIconLeft?.setOnClickListener { dismissDialog() }
        binding?.mBadgeText?.setOnClickListener { closeAndNotify() }

        activity?.let { FragmentHelper.lockOrientation(it) }
    }

    /**
     * Unregisters the callback that onViewCreated registered on the pager.
     */
    override fun onDestroyView() {
        pageChangeCallback?.let { callback ->
            binding?.mPager?.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null

        // Paired with the orientation lock taken in onBindingCreated.
        activity?.let { FragmentHelper.unlockOrientation(it) }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on bindView having stored the binding; without it, no tabs or listeners are set
        // up.
        val binding = binding ?: return
        TabLayoutMediator(binding.mTabLayout, binding.mPager) { tab: TabLayout.Tab, position: Int ->
            configureTabLabel(tab, position)
        }.attach()

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // A swipe by the user cancels any pending automatic scroll
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pendingPageScroll = true
                }
            }
        }
        binding.mPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // Bind event to show/retry chapter on demand
        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                notifyTabFragment(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                notifyTabFragment(tab)
            }
        })
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun setupPager() {
        // For example, a currentPage of 250 with 100 per tab gives 3 tabs. A totalPages of 180
        // gives ceil(1.8) - 1 = 1, which is clamped to 0..2, so tab 1 starts selected.
        val pageCount = divideRoundUp(initialData.currentPage, chaptersPerPage)
        currentPage = (divideRoundUp(initialData.totalPages, chaptersPerPage) - 1)
            .coerceIn(0, (pageCount - 1).coerceAtLeast(0))
        val pages = mutableListOf<TocDialogItem>()
        val isMultiPage = pageCount > 1
        // Passes showContent or hideContent depending on isMultiPage, so a single tab hides the
        // strip and disables swiping.
        ArticleListHelper.orElse(ArticleListHelper.runIf(isMultiPage, ::showContent), ::hideContent)
        // With 100 per tab, the ranges are 0..99, 100..199 and 200..299. nextTab is 101 for tab 0,
        // 201 for tab 1 and null for the last tab.
        for (i in 0 until pageCount) {
            val startChapter = chaptersPerPage * i
            val endChapter = chaptersPerPage * (i + 1) - 1
            pages.add(
                TocDialogItem(
                    initialData = initialData,
                    startRange = startChapter,
                    endRange = endChapter,
                    nextTab = if ((i + 1) < pageCount) chaptersPerPage * (i + 1) + 1 else null
                )
            )
        }
        // Keeps every tab page alive instead of only the neighbours.
        binding?.mPager?.offscreenPageLimit = pages.size
        adapterViewPager.setItems(pages)
        setPagerCurrentItem(currentPage)
    }

    private fun showContent() {
        binding?.mTabLayout?.visibility = View.VISIBLE
        binding?.mDivider?.visibility = View.VISIBLE
        binding?.mPager?.isUserInputEnabled = true
    }

    private fun hideContent() {
        binding?.mTabLayout?.visibility = View.GONE
        binding?.mDivider?.visibility = View.GONE
        binding?.mPager?.isUserInputEnabled = false
    }

    /**
     * Loads the chapters of a particular range.
     * If cached data is available, it is returned instead.
     *
     * @return the chapters of the range, or `null` if they could not be loaded
     */
    private suspend fun loadRangeChapters(startRange: Int, endRange: Int): List<ArticleChapter>? {
        // First: Try to use cache if it's possible
        readerChapterViewModel.getCachedChapterList(
            articleGuid = initialData.articleGuid,
            page = startRange,
            pageSize = endRange,
            sortOrder = null,
            isReversed = initialData.isDownloadable
        )?.let { cached ->
            return cached.second
        }

        // Second: Make a request to chapter for the data
        tocViewModel.fetchChapterRange(start = startRange, end = endRange)?.let { chapters ->
            readerChapterViewModel.putChapterCache(
                articleGuid = initialData.articleGuid,
                page = startRange,
                pageSize = endRange,
                sortOrder = null,
                isReversed = initialData.isDownloadable,
                totalCount = chapters.first,
                chapters = chapters.second
            )
            // The fetched pair's first value is cached as the total count; only the chapter list
            // is returned.
            return chapters.second
        }

        // Null means neither the cache nor the fetch gave chapters; the lower-tab search then
        // moves on to the next tab.
        return null
    }

    /**
     * The host is told before the dialog dismisses itself.
     */
    private fun closeAndNotify() {
        notifyParentDismissed()
        dismissDialog()
    }

    private fun notifyParentDismissed() {
        tocHost?.onDismissRequested()
    }

    private fun setPagerCurrentItem(item: Int, smoothScroll: Boolean = true) {
        // Negative indexes are ignored.
        if (item >= 0) {
            binding?.mPager?.setCurrentItem(item, smoothScroll)
        }
    }

    /**
     * Posting defers the jump until the pager has run its already queued work.
     */
    private fun scrollToPage(targetPage: Int) {
        binding?.mPager?.let { pager ->
            pager.post {
                applyPendingScroll(
                    pager = pager,
                    tocDialog = this,
                    targetPage = targetPage
                )
            }
        }
    }

    private fun applyPendingScroll(pager: ViewPager2, tocDialog: TOCDialog, targetPage: Int) {
        // Gives up if the pager has moved away from the starting tab, for example because of a
        // swipe.
        if (pager.currentItem != tocDialog.currentPage) {
            return
        } else {
            if (targetPage != pager.currentItem) {
                // The flag is set before the jump, so the page reports it triggers are ignored.
                tocDialog.pendingPageScroll = true
                tocDialog.setPagerCurrentItem(targetPage, smoothScroll = false)
            }
        }
    }

    /**
     * Walks downward from the tab before the starting one. For example, with currentPage 2 it
     * checks 100..199, then 0..99, and scrolls to the first range holding the current chapter
     * guid.
     */
    private fun searchLowerTabsForCurrentChapter() {
        val currentChapterGuid = initialData.currentChapterGuid
        // Uses the view lifecycle scope, so the search is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            for (lowerPage in (currentPage - 1) downTo 0) {

                // Re-checked before every range load, because a drag or a scheduled scroll may
                // have happened during the previous suspension.
                if (!pendingPageScroll) {
                    val currentPageBinding = binding?.mPager ?: return@launch

                    if (currentPageBinding.currentItem != currentPage) {
                        return@launch
                    }

                    // Getting range of chapters in each lower tabs
                    val startChapter = chaptersPerPage * lowerPage
                    val endChapter = ((lowerPage + 1) * chaptersPerPage) - 1

                    // A range that fails to load is skipped, and the search continues with the
                    // next lower tab.
                    loadRangeChapters(startChapter, endChapter)?.let { chapters ->
                        if (chapters.any { it.chapterGuid == currentChapterGuid }) {
                            scrollToPage(lowerPage)
                            return@launch
                        }
                    }

                } else {
                    return@launch
                }

            }
        }
    }

    private fun setTitle(title: String) {
        binding?.mTitleText?.text = title
    }

    private fun setPageCountText(count: Int) {
        binding?.mBadgeText?.text = UiHelper.getString2(R.string.Text_ChapterND, count)
    }

    private fun configureTabLabel(tab: TabLayout.Tab, position: Int) {
        // Labels each tab with its first chapter number, one-based: 1, 101, 201 for 100 per tab.
        tab.text = (position * chaptersPerPage + 1).toString()
    }

    private fun notifyTabFragment(tab: TabLayout.Tab?) {
        if (tab != null) {
            // Finds the tab's page fragment by the "f" plus position tag. Both selecting and
            // reselecting a tab ask it to retry.
            val fragment = this@TOCDialog.getChildFragmentManagerOrNull()?.findFragmentByTag("f${tab.position}")
            if (fragment is RetryListener) {
                fragment.onRetry()
            }
        }
    }

    /**
     * Ceiling division: floorDiv plus one when the remainder is nonzero. For example, 250 and 20
     * give 12 + 1 = 13, while -5 and 20 give -1 + 1 = 0.
     */
    private fun divideRoundUp(dividend: Int, divisor: Int): Int {
        val quotient = dividend.floorDiv(divisor)
        val remainder = abs(dividend.rem(divisor).sign)
        return quotient + remainder
    }

    override fun onChapterSelected(chapter: ArticleChapter) {
        tocHost?.onChapterSelected(chapter)
        dismissDialog()
    }

    /**
     * Moves the pager forward by one tab.
     */
    override fun onLoadStart() {
        binding?.mPager?.let { pager ->
            setPagerCurrentItem(pager.currentItem + 1)
        }
    }

    override fun onPageChanged(position: Int, isSelected: Boolean) {
        if (pendingPageScroll) {
            return
        }

        // Maps a chapter position to its tab; for example, 150 with 100 per tab gives tab 1.
        val targetTab = position / chaptersPerPage

        if (isSelected) {
            pendingPageScroll = true
            scrollToPage(targetTab)
        } else if (targetTab == currentPage) {
            // Look for the current chapter in the tabs before the current one
            searchLowerTabsForCurrentChapter()
        }
    }

}
