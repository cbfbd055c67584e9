/*
 * Shows the tag campaign list in a swipe-to-refresh RecyclerView driven by the activity-scoped
 * TagCampaignViewModel. onBindingCreated wires the layout manager, adapter, inset padding,
 * spacing, and listeners, then launches two collectors tied to the view lifecycle. One collector
 * turns each CampaignUiEvent into one of three layouts. The other turns article clicks into an
 * opened ArticleDetailActivity. Each show method sets every container's visibility and the refresh
 * state, so the latest event alone decides what is on screen.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.binding.adapters.LiveDataItemAdapter
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.store.articlecard.ArticleCoverItem
import app.binding.SwipeListBindingBase
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import app.spacing.OffsetItemDecoration
import app.utils.DeviceId
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.ui.util.setupRetry
import app.ui.util.show
import app.ui.util.hide

class TagCampaignFragment: BaseBindingFragment<SwipeListBindingBase>() {
    override fun getLayoutId(): Int = R.layout.fragment_tag_campaign

    /**
     * activityViewModels shares one instance with the host activity and any other fragment that
     * asks for it there.
     */
    private val viewModel by activityViewModels<TagCampaignViewModel>()
    /**
     * Lazy because viewLifecycleOwner exists only once the view is created; the adapter is first
     * touched when it is attached below.
     */
    private val adapter by lazy { LiveDataItemAdapter(viewModel, viewLifecycleOwner) }

    override fun onBindingCreated(binding: SwipeListBindingBase, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Only the bottom edge is padded, as initial plus inset, e.g. 16 + 48 = 64 px; the other
        // three sides are forced to 0.
        binding.recyclerView.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(0, 0, 0, initialPadding.bottom + insets.bottom)
        }

        // Falls back to DeviceId's context when the fragment has no context.
        val context = context ?: DeviceId.getInstance().context
        // Gives the offset in pixels for 10f, rounded to the nearest int.
        val minSpacing = UiHelper.dpToPx(10f, context).roundToInt()
        // Only article cover items get spacing around them
        val spacingItemDecoration = OffsetItemDecoration { position ->
            val item = adapter.items.getOrNull(position)

            val offsetInt = if (item is ArticleCoverItem) {
                minSpacing
            } else {
                0
            }

            // The same offset goes on all four sides, so two adjacent cover items are separated by
            // twice minSpacing.
            Rect(offsetInt, offsetInt, offsetInt, offsetInt)
        }
        binding.recyclerView.addItemDecoration(spacingItemDecoration)

        binding.recyclerView.setupRetry(onRetry = { viewModel.loadMore() })

        // Tapping the included content calls onPullRefresh, while the swipe gesture calls onRetry.
        binding.includedContent.root.setOnClickListener { viewModel.onPullRefresh() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.onRetry() }

        // Collection stops when the view's lifecycle scope is cancelled on view destruction.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.articles.collect {
                when (it) {
                    is CampaignUiEvent.ShowTapToRetry -> showTapToRetry(binding, it.tapToRetryViewModel)
                    CampaignUiEvent.Loading -> showLoading(binding)
                    is CampaignUiEvent.ShowItems -> showItems(binding, it.items)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.articleClicks.collect {
                // A null tracker skips this click. Selecting a paragraph scrolls the list to its
                // offset, and the action callback calls retry.
                val pageState = adapter.createSelectionTracker(it, object : ParagraphSelectListener {
                    override fun onParagraphSelected(offset: Int) {
                        binding.recyclerView.scrollToPosition(offset)
                    }
                }, object : ActionListener {
                    override fun onAction() {
                        viewModel.retry()
                    }
                }) ?: return@collect
                // Skips opening the detail screen when the fragment is detached from its activity.
                val activity = activity ?: return@collect
                ArticleDetailActivity.openArticle(activity, pageState)
            }
        }
    }

    /**
     * Only the bottom frame stays visible, showing the retry item bound to includedContent, whose
     * tap calls onPullRefresh; swipe refresh is disabled here.
     */
    private fun showTapToRetry(binding: SwipeListBindingBase, tapToRetryViewModel: TapToRetryItem) {
        binding.frameContainer.hide()
        binding.includedRetry.root.hide()
        binding.bottomFrame.show()
        binding.includedContent.setHeaderModel(tapToRetryViewModel)
        binding.recyclerView.hide()
        binding.swipeRefresh.hide()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Only the frame container stays visible; the list, bottom frame, and swipe refresh are hidden
     * and refresh is disabled.
     */
    private fun showLoading(binding: SwipeListBindingBase) {
        binding.frameContainer.show()
        binding.includedRetry.root.hide()
        binding.bottomFrame.hide()
        binding.recyclerView.hide()
        binding.swipeRefresh.hide()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * This is the only state that re-enables swipe refresh; setting isRefreshing to false stops a
     * running pull spinner once items arrive.
     */
    private fun showItems(binding: SwipeListBindingBase, items: List<ListItem2>) {
        binding.frameContainer.hide()
        binding.includedRetry.root.hide()
        binding.bottomFrame.hide()
        binding.recyclerView.show()
        binding.swipeRefresh.show()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = true

        // Items are submitted after the list is made visible.
        adapter.submitItems(items)
    }
}
