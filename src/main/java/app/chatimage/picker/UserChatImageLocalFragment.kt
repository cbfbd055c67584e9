/*
 * Shows local chat images as a four-column grid inside a bottom sheet owned by the parent
 * fragment. The item list comes from an activity-scoped view model, while sheet state, selection
 * counts, loading and cancel or dismiss events go through the parent fragment's view model, which
 * is also bound to the layout and adapter. Sheet states arriving on selectedPositionFlow resize
 * the grid and switch nested scrolling. Scrolling down past one screen short side while collapsed
 * asks the shared model to dismiss. Recent items are loaded once per created view, and the
 * returned action decides the follow-up.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding5
import app.binding.adapters.ItemRecyclerAdapter
import app.chatnovel.create.GridSpacingItemDecoration
import app.ui.util.inflateFragmentBinding
import app.utils.ErrorReporter
import app.utils.UiHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 사용자 로컬 채팅 이미지 목록 탭
 * 부모 Fragment의 ViewModel로부터 상태 변화를 구독한다.
 */
class UserChatImageLocalFragment : Fragment() {

    /**
     * Assigned in onCreateView and read with safe calls, so callbacks that run without a view do
     * nothing.
     */
    private var binding: RecyclerBinding5? = null
    private val viewModel: UserChatImageViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested
     * in one when the model is first used.
     */
    private val sharedViewModel: ChatImageViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var adapter: ItemRecyclerAdapter? = null
    private val itemSpacing = UiHelper.dpToPx(2f).toInt()
    private val spanCount = 4
    private val includeEdge = true

    /**
     * Last vertical scroll offset, compared in onScrolled to tell a downward scroll from an upward
     * one.
     */
    private var scrollOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rv5: RecyclerBinding5 = inflateFragmentBinding(this, R.layout.fragment_user_chat_image_local, container)
        rv5.apply {
            binding = this
            this.itemViewModel = sharedViewModel
            this.lifecycleOwner = viewLifecycleOwner
        }

        // Relies on itemViewModel having just been set to sharedViewModel above, so the adapter
        // and layout share one model.
        adapter = ItemRecyclerAdapter(rv5.itemViewModel, viewLifecycleOwner).also {
            rv5.recyclerList.setHasFixedSize(true)
            rv5.recyclerList.isNestedScrollingEnabled = false
            rv5.recyclerList.adapter = it
        }

        val layoutManager = GridLayoutManager(rv5.recyclerList.context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull gives null for positions past the list end, so those fall to the
                // full-row branch.
                val listItem = adapter?.items?.getOrNull(position)
                // Menu and image cells each take one of the four columns; any other item spans
                // what layoutManager.spanCount returns.
                return if (listItem is ChatImageMenuItem || listItem is UserChatImageItem) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        rv5.recyclerList.layoutManager = layoutManager
        rv5.recyclerList.addItemDecoration(
            GridSpacingItemDecoration(spanCount, itemSpacing, includeEdge)
        )

        rv5.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with a short side of 1080 px, moving from offset 1000 to 1100 is
                // downward and reaches 1080, so the sheet is dismissed if the flow holds
                // STATE_COLLAPSED.
                val currentOffset = recyclerView.computeVerticalScrollOffset()
                if (scrollOffset < currentOffset) {
                    val minOffset = UiHelper.getScreenShortSidePx(rv5.recyclerList.context)
                    if (currentOffset >= minOffset) {
                        if (rv5.itemViewModel?.selectedPositionFlow?.value == BottomSheetBehavior.STATE_COLLAPSED) {
                            sharedViewModel.dismiss()
                        }
                    }
                }
                // Updated on every call, including upward scrolls, so the next comparison uses
                // this position.
                scrollOffset = currentOffset
            }
        })

        // Half of one column's share of the short side, e.g. 1080 / 4 * 0.5 = 135 px of bottom
        // padding.
        val bottomMargin = UiHelper.getScreenShortSidePx(rv5.recyclerList.context) / spanCount * 0.5
        rv5.recyclerList.setPadding(0, 0, 0, bottomMargin.toInt())
        // Lets items draw into the bottom padding so the last row can scroll clear of the sheet
        // edge.
        rv5.recyclerList.clipToPadding = false

        observeViewModel()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment's scope rather than the view's, so the load is not cancelled when the
        // view is destroyed.
        lifecycleScope.launch {
            viewModel.loadUserChatImageRecentlyLocal().also { action ->
                when (action) {
                    is ChatImageAction.ApiFailure -> {
                        sharedViewModel.setDoneEnabled(true)
                    }

                    is ChatImageAction.ChangeTab -> {
                        // Forwards the target tab position as the selected count.
                        sharedViewModel.emitSelectedCount(action.toPosition)
                    }

                    is ChatImageAction.RetryAction -> {
                        ErrorReporter.doNothing()
                    }

                    else -> ErrorReporter.doNothing()
                }
            }
        }
    }

    private fun observeViewModel() {
        // 부모 Fragment의 BottomSheet 상태 변화를 수용
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.selectedPositionFlow.collect(object : FlowCollector<Int?> {
                    override suspend fun emit(value: Int?) {
                        // Null states are skipped, leaving the current layout as is.
                        value?.let { it -> applySheetState(it) }
                    }
                })
            }
        }

        viewModel.recentItems.observe(viewLifecycleOwner, ErrorReporter.ObserverAdapter {
            adapter?.submitItems(it)
        })

        sharedViewModel.cancelEvent.observe(viewLifecycleOwner, ErrorReporter.ObserverAdapter {
            scrollToTop()
        })

        sharedViewModel.selectedCountLive.observe(viewLifecycleOwner, ErrorReporter.ObserverAdapter {
            // A count of zero means nothing is selected, so the shared selection is cleared.
            if (it == 0) {
                sharedViewModel.clearSelection()
            }
        })

        sharedViewModel.dismissEvent.observe(viewLifecycleOwner, ErrorReporter.ObserverAdapter {
            // On dismiss the list goes back to filling its parent, the same size used for the
            // expanded state.
            binding?.recyclerList?.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        })
    }

    private fun scrollToTop() {
        binding?.recyclerList?.scrollToPosition(0)
    }

    /**
     * Only the expanded and collapsed states change anything; any other state leaves the list as
     * it is.
     */
    private fun applySheetState(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                binding?.recyclerList?.isNestedScrollingEnabled = true
                binding?.recyclerList?.layoutParams = layoutParams
                sharedViewModel.setLoading(true)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // While collapsed, the list has a fixed 250 dp height and stops nested scrolling.
                val fixedHeightPx = UiHelper.dpToPx(250f).toInt()
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    fixedHeightPx
                )
                binding?.recyclerList?.layoutParams = layoutParams
                sharedViewModel.setLoading(false)
                binding?.recyclerList?.isNestedScrollingEnabled = false
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so a new instance needs no bundle setup.
         */
        fun newInstance() = UserChatImageLocalFragment()
    }
}
