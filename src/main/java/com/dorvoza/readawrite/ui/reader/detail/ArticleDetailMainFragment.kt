/*
 * Shows the pages for one article id, taken from the arguments, in a ViewPager2 fed by the cached
 * ArticlePageState's article LiveData and by pager data saved through the view model. On a fresh
 * start applySavedData runs at once with no saved data. After recreation the stored snapshot is
 * read once the fragment is started, and only then is the live observer attached. Page selection
 * updates currentIndex and the page state's theme, and an EmptyItem is posted once scrolling
 * settles. onSaveInstanceState writes the items and index back through the view model, and
 * removing the fragment drops its page state from the store cache.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewpager2.widget.ViewPager2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.getStoreCache
import app.utils.DeviceId
import app.utils.ObserverAdapter
import app.utils.ViewPagerStateRepository
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.collectHolders
import app.binding.ViewPagerBinding2
import app.article.list2.EmptyItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.reader.detail.ArticleDetailMainViewModel
import app.reader.detail.ArticleDetailPagerAdapter
import app.reader.detail.ArticleDetailViewModelFactory
import app.ui.util.dataStore
import app.ui.util.EventBus
import app.ui.util.isActivityGone
import app.ui.util.ViewPager2Reflector.scaleFlingVelocity

class ArticleDetailMainFragment : Fragment() {
    /**
     * Set in onCreateView; adapter and viewModel dereference it with !!, so neither may be touched
     * before that.
     */
    private var articleId: Long? = null
    private var binding: ViewPagerBinding2? = null
    var pageState: ArticlePageState? = null
        private set
    /**
     * Makes the pager jump to the restored index only on the first non-empty item list, so later
     * updates keep the user's current page.
     */
    private var initialPageSet = false
    private var currentIndex: Int = 0
    /**
     * Raised on each selection and cleared after the idle-state post, so a fling across pages
     * yields a single EmptyItem.
     */
    private var shouldNotifySelected = false
    private var isIdle: Boolean = true

    private val adapter: ArticleDetailPagerAdapter by lazy {
        ArticleDetailPagerAdapter(
            articleId = articleId!!,
            fragment = this,
            lifecycle = lifecycle,
        )
    }

    /**
     * False when currentIndex is out of range, when the item there is not an
     * ArticleDetailPageItem, or when its guid differs.
     */
    fun isCurrentArticle(articleGuid: String): Boolean = adapter.items.getOrNull(currentIndex)?.let { item ->
        (item as? ArticleDetailPageItem)?.article?.articleGuid == articleGuid
    } ?: false

    private val viewModel: ArticleDetailMainViewModel by viewModels {
        ArticleDetailViewModelFactory(
            articleDetailViewPagerRepository = ViewPagerStateRepository { DeviceId.getInstance().context.dataStore },
            articleId = articleId!!,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simple_view_pager2_no_toolbar, container, false)
        // The "articleGuid" key holds the Long written by newInstance.
        articleId = arguments?.getLong("articleGuid")
        pageState = getStoreCache().pageStates[articleId]

        binding?.pager?.apply {
            scaleFlingVelocity(5f)
            adapter = this@ArticleDetailMainFragment.adapter
            offscreenPageLimit = 1
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        isIdle = state == ViewPager2.SCROLL_STATE_IDLE
                        if (shouldNotifySelected && state == ViewPager2.SCROLL_STATE_IDLE) {
                            EventBus.post(EmptyItem())
                            shouldNotifySelected = false
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (this@ArticleDetailMainFragment.isActivityGone) {
                            return
                        }
                        currentIndex = position
                        pageState?.theme?.onParagraphSelected(position)
                        shouldNotifySelected = true
                    }
                },
            )

            // A null bundle means a fresh creation, so the live data is attached now; otherwise
            // restoration waits for the started state.
            if (savedInstanceState == null) {
                applySavedData(null)
            } else {
                observePreferenceChanges()
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a real removal clears the cache entry, so a configuration change can still find its
        // page state.
        if (isRemoving) {
            getStoreCache().pageStates.remove(articleId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only ArticleDetailPageItem entries are saved; other item types in the adapter are
        // dropped from the snapshot.
        val snapshot = adapter.items.filterIsInstance<ArticleDetailPageItem>()
        val allHolders = snapshot.collectHolders()
        val savedData =
            ArticleDetailViewPagerSavedData(
                items = allHolders.map { it.articleDetailData },
                currentIndex = currentIndex,
            )
        viewModel.save(articleId, savedData)
        super.onSaveInstanceState(outState)
    }

    // Restores the saved pager state once, as soon as the fragment is started.
    private fun observePreferenceChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withStarted {
                launch {
                    restoreSavedData()
                }
            }
        }
    }

    private suspend fun restoreSavedData() {
        // Takes a single stored value; when it is null, nothing is applied.
        viewModel.savedData.first()?.let { savedData ->
            applySavedData(savedData)
            viewModel.updateArticleId(articleId)
        }
    }

    private fun updateItems(
        pager: ViewPager2,
        list: List<Item>,
        currentIndex: Int,
    ) {
        // An empty list closes the hosting activity instead of showing an empty pager.
        if (list.isEmpty()) {
            activity?.finish()
            return
        }

        adapter.setItems(list)

        if (!initialPageSet) {
            pager.setCurrentItem(currentIndex, false)
            initialPageSet = true
        }
    }

    private fun applySavedData(savedData: ArticleDetailViewPagerSavedData?) {
        val pager = binding?.pager ?: return
        // Saved index wins, then the cached page position, then 0; with no saved data and a
        // position of 3, the pager opens on page 3.
        currentIndex = savedData?.currentIndex ?: (pageState?.position ?: 0)

        savedData?.items?.let { items ->
            val itemList =
                items.map {
                    ArticleDetailViewPagerInitialDataHolder(it)
                }
            updateItems(pager, itemList, currentIndex)
        }

        // Observed with viewLifecycleOwner as owner, so the observer ends with this view.
        pageState?.article?.observe(
            viewLifecycleOwner,
            ObserverAdapter {
                // currentIndex is read when the observer fires, but it only matters before
                // initialPageSet becomes true.
                updateItems(pager, it, currentIndex)
            },
        )
    }

    companion object {
        fun newInstance(articleId: Long) =
            ArticleDetailMainFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong("articleGuid", articleId)
                    }
            }
    }
}
