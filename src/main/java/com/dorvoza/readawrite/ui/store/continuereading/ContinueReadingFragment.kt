/*
 * Shows the continue-reading list in a swipe-to-refresh grid and opens the chapter reader when an
 * item is tapped. The fragment builds its view model from the page type stored in its arguments.
 * The view model's paging flow decides which of the list, retry layout, placeholder and progress
 * views is visible. Scrolling, swipe and retry taps call back into the view model. Resume and
 * pause report foreground state so the pager knows whether the screen is active, and item clicks
 * come back as single-shot events.
 */
package com.dorvoza.readawrite.ui.store.continuereading

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.adapters.ItemRecyclerAdapter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import app.callback3.ManagerLocator
import app.binding.SwipeRefreshBinding
import app.ui.util.RecyclerRetryHelper
import app.ui.util.setVisible
import app.model3.CoverSettingItem
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import storearticle.PromotedArticleItem
import app.utils.ArticleListHelper
import app.utils.UiHelper
import app.utils.setInsetsListener

class ContinueReadingFragment : BaseBindingFragment<SwipeRefreshBinding>() {
    companion object {
        /**
         * Stores the page type, which may be null, in the arguments bundle so it survives fragment
         * recreation; pageType reads it back under the same key.
         */
        fun newInstance(pageType: PageType?): ContinueReadingFragment {
            return ContinueReadingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PAGE_TYPE, pageType)
                }
            }
        }

        private const val EXTRA_PAGE_TYPE = "page_type"
    }

    /**
     * Read lazily on first use, which happens when the view model factory runs; it is null when
     * there are no arguments or no value under the key.
     */
    private val pageType: PageType? by lazy { arguments?.getParcelable<PageType>(EXTRA_PAGE_TYPE) }

    /**
     * Scoped to this fragment, so the factory runs once and the same view model, with its pager,
     * is kept across configuration changes.
     */
    private val viewModel: ContinueReadingViewModel by viewModels {
        ContinueReadingViewModel.ViewModelFactory(pageType, ManagerLocator.getSettingManager())
    }

    /**
     * Lazy so the view model exists before the adapter is built; the view model goes in as payload
     * and this fragment as lifecycle owner.
     */
    private val adapter by lazy {
        ItemRecyclerAdapter(
            payload = viewModel,
            lifecycleOwner = this,
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_store_home

    override fun onBindingCreated(binding: SwipeRefreshBinding, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView

        // Adds the bottom system inset to the padding the view started with, not its current
        // padding, so repeated inset passes do not keep growing it and the last rows can scroll
        // clear of the bottom bar.
        recyclerView.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + insets.bottom,
            )
        }

        recyclerView.adapter = adapter

        // Requests the next page from the view model
        RecyclerRetryHelper.attachLoadMore(recyclerView) { viewModel.loadMore() }

        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            // Span count depends on whether the device is a tablet
            spanCount = ArticleListHelper.orElse(ArticleListHelper.ifTrue(UiHelper.isTabletUi(requireContext()), 2), 1)
        }

        // The reload result arrives later through pagingFlow and updates the views, so the swipe
        // spinner is hidden at once instead of waiting for it.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.retryLayout.root.setOnClickListener { viewModel.onRetryClick() }

        // Every branch sets all four views' visibility, so no view keeps a stale visibility from
        // the previous state.
        viewModel.pagingFlow
            .flowWithLifecycle(lifecycle) // Collects only while started
            .onEach { state ->
                when (state) {
                    is ContinueReadingPagingSource.ViewState.Loaded -> {
                        adapter.submitItems(state.items)
                        binding.loadingProgress.root.setVisible(false)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(true)
                    }
                    is ContinueReadingPagingSource.ViewState.Refreshed -> {
                        // A refreshed list gets a trailing CoverSettingItem, so for example 3
                        // articles become 4 rows; the Loaded branch submits items unchanged.
                        val listData = state.items + CoverSettingItem()
                        adapter.submitItems(listData)
                        binding.loadingProgress.root.setVisible(false)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(true)
                    }
                    // The placeholder stands in for the list while the first load runs.
                    ContinueReadingPagingSource.ViewState.Loading -> {
                        binding.loadingProgress.root.setVisible(false)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(true)
                        binding.recyclerView.setVisible(false)
                    }
                    is ContinueReadingPagingSource.ViewState.ErrorWithItems -> {
                        // Keeps the items already shown and appends a small tap-to-retry row
                        // carrying the error message, so the list stays visible.
                        val listData = state.items + TapToRetryItem(true, state.message, TapToRetryType.SMALL_ITEM)
                        adapter.submitItems(listData)
                        binding.loadingProgress.root.setVisible(false)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(true)
                    }
                    is ContinueReadingPagingSource.ViewState.Error -> {
                        // With no items to show, the full-screen retry layout replaces the list;
                        // tapping it calls onRetryClick, which reloads the pager.
                        binding.loadingProgress.root.setVisible(false)
                        binding.retryLayout.root.setVisible(true)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(false)
                    }
                    ContinueReadingPagingSource.ViewState.Completed -> {
                        binding.loadingProgress.root.setVisible(true)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(false)
                    }
                    ContinueReadingPagingSource.ViewState.Empty -> {
                        binding.loadingProgress.root.setVisible(true)
                        binding.retryLayout.root.setVisible(false)
                        binding.placeholderView?.root?.setVisible(false)
                        binding.recyclerView.setVisible(false)
                    }
                }
            }
            .launchIn(
                lifecycleScope,
            )

        // Each click is delivered once to this observer, which opens the reader for that item.
        viewModel.itemEvents.observe(this) { openChapterReader(it) }
    }

    override fun onPause() {
        super.onPause()
        // Tells the pager, through the view model's foreground flow, that the screen is no longer
        // active.
        viewModel.setForeground(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setForeground(true)
    }

    private fun openChapterReader(item: PromotedArticleItem) {
        // Returns without opening anything once the fragment is no longer attached to an activity.
        val activity = activity ?: return
        // The item's current clicked state is passed on as showArticleBlocked.
        NewChapterReaderActivity.startReader(activity, item.chapterGuid, showArticleBlocked = item.isClickedState.value)
    }
}
