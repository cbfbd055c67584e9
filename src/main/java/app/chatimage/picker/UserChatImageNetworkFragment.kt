/*
 * Shows the user's chat images in a four-column grid inside a parent fragment, with non-image rows
 * spanning the full width. Two view models drive it: the activity-scoped image model supplies
 * items, load state and network calls, while the parent-scoped chat model emits position, dismiss,
 * cancel, retry, done and tag events that this fragment observes. Observers are registered once
 * per view in onCreateView, and binding and adapter are cleared in onDestroyView, so later
 * callbacks reach them through null-safe calls. Results of loads, retries and deletes are fed back
 * into the chat model or passed to the error reporter.
 */
package app.chatimage.picker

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
import com.dorvoza.readawrite.R
import app.binding.ContentListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.chatnovel.create.GridSpacingItemDecoration
import app.ui.util.RecyclerRetryHelper
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ErrorReporter
import app.utils.ObserverAdapter
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.showDialogForFragment
import kotlinx.coroutines.launch

class UserChatImageNetworkFragment : Fragment() {

    private val imageViewModel: UserChatImageViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment's store, so this instance is the one the parent and any other
     * fragment using the same owner also see.
     */
    private val chatViewModel: ChatImageViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val itemSpacing = UiHelper.dpToPx(2f).toInt()
    private val spanCount = 4
    private val includeEdgeSpacing = true

    private var binding: ContentListBinding? = null
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * Last vertical scroll offset seen by the scroll listener, kept only to tell scroll direction
     * between calls.
     */
    private var scrollOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<ContentListBinding>(R.layout.fragment_user_chat_image_network, container).apply {
            lifecycleOwner = viewLifecycleOwner
            contentListHeader = chatViewModel
            contentListModel = imageViewModel
        }

        val recyclerView = binding!!.recyclerView

        // The adapter gets the header model read back from the binding, which is chatViewModel as
        // set just above.
        adapter = ItemRecyclerAdapter(binding!!.contentListHeader, viewLifecycleOwner).also {
            recyclerView.adapter = it
        }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        // Image items take a single cell; every other row spans the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull yields null past the end of the list or once the adapter is cleared,
                // and null falls through to a full-width span. With four spans, four image items
                // share a row while any other item takes the whole row.
                val item = adapter?.items?.getOrNull(position)
                return if (item is ChatImageMenuItem || item is UserChatImageItem) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        // A retry on the list goes through loadNextPage, which only fetches when the model's
        // loadState.first is true.
        RecyclerRetryHelper.setOnRetry(recyclerView) { loadNextPage(binding!!) }

        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, itemSpacing, includeEdgeSpacing))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentOffset = recyclerView.computeVerticalScrollOffset()
                val threshold = UiHelper.getScreenShortSidePx(recyclerView.context)
                // Dismissal needs all three: moving down, offset at least one screen short side,
                // and position 4. With a 1080 px short side, going from 1000 to 1100 dismisses,
                // but going from 1100 back to 1000 does not.
                val isScrollingDown = currentOffset > scrollOffset
                if (isScrollingDown && currentOffset >= threshold && binding?.contentListHeader?.selectedPositionFlow?.value == 4) {
                    chatViewModel.dismiss()
                }
                scrollOffset = currentOffset
            }
        })

        // Bottom padding is 20 dp plus half of a quarter of the short side. At density 3 and a
        // 1080 px short side that is 60 + 135 = 195 px. With clipToPadding off, items can scroll
        // into that space.
        val padding = (UiHelper.dpToPx(20f, recyclerView.context) +
                UiHelper.getScreenShortSidePx(recyclerView.context) / 4.0f * 0.5f).toInt()

        binding!!.recyclerView.setPadding(0, 0, 0, padding)
        binding!!.recyclerView.clipToPadding = false

        handleObserve()
        return binding?.root
    }

    /**
     * Dropping both references stops the fragment from holding views past the view's lifetime, and
     * it also turns later null-safe calls into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    private fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    private fun handleObserve() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below that. Null positions are skipped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatViewModel.selectedPositionFlow.collect {
                    if (it != null) {
                        updateLayoutForState(it)
                    }
                }
            }
        }
        imageViewModel.items.observe(viewLifecycleOwner, ObserverAdapter { items ->
            adapter?.submitItems(items)
        })

        // A retry event from the chat model opens the delete confirmation dialog rather than
        // reloading.
        chatViewModel.retryEvent.observe(viewLifecycleOwner, ObserverAdapter {
            showWarningDeleteImageDialog()
        })

        chatViewModel.cancelEvent.observe(viewLifecycleOwner, ObserverAdapter {
            scrollToTop()
        })

        // The first load starts only when the count is exactly 1 and loadState.first is false. It
        // runs in the fragment's own lifecycleScope, and its results touch only the view models.
        chatViewModel.selectedCountLive.observe(viewLifecycleOwner, ObserverAdapter { position ->
            if (position == 1 && !imageViewModel.loadState.first) {
                lifecycleScope.launch {
                    // ApiFailure re-enables the done action, ChangeTab forwards the target
                    // position as the new selected count, and any other result is reported.
                    when (val result = imageViewModel.loadUserChatImage()) {
                        is ChatImageAction.ApiFailure -> chatViewModel.setDoneEnabled(true)
                        is ChatImageAction.ChangeTab -> chatViewModel.emitSelectedCount(result.toPosition)
                        else -> ErrorReporter.report()
                    }
                }
            }
        })

        // Restores the list to full size after a dismiss event.
        chatViewModel.dismissEvent.observe(viewLifecycleOwner, ObserverAdapter {
            val params = RelativeLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            binding?.recyclerView?.layoutParams = params
        })

        chatViewModel.doneEvent.observe(viewLifecycleOwner, ObserverAdapter {
            lifecycleScope.launch {
                // The done event goes through handleRetry, and its result is mapped the same way
                // as the first load.
                val result = imageViewModel.handleRetry()
                when (result) {
                    is ChatImageAction.ApiFailure -> chatViewModel.setDoneEnabled(true)
                    is ChatImageAction.ChangeTab -> chatViewModel.emitSelectedCount(result.toPosition)
                    else -> ErrorReporter.report()
                }
            }
        })

        // Pushes the updated tags to every image item currently in the adapter. It does nothing
        // when the adapter is gone.
        chatViewModel.tagsUpdatedEvent.observe(viewLifecycleOwner, ObserverAdapter { tags ->
            val items = adapter?.items?.filterIsInstance<UserChatImageItem>() ?: return@ObserverAdapter
            items.forEach { it.updateSelection(tags!!) }
        })
    }

    private fun loadNextPage(contentListBinding: ContentListBinding) {
        // The binding's model is the same activity-scoped imageViewModel, so this reads the same
        // load state used for the first load.
        val loadState = contentListBinding.contentListModel?.loadState
        if (loadState?.first == true) {
            lifecycleScope.launch {
                contentListBinding.contentListModel?.loadUserChatImage()
            }
        }
    }

    private fun showWarningDeleteImageDialog() {
        // The dialog message is the current selected-tags text from the chat model.
        showDialogForFragment(viewModel = ButtonData(
            title = UiHelper.getString(R.string.dialog_title_warning_with_warning_icon),
            subtitle = UiHelper.getString(R.string.dialog_content_delete_image_body_confirm),
            message = chatViewModel.selectedTagsText.value,
            footer = UiHelper.getString(R.string.dialog_content_delete_image_body_confirm_message),
            type = NoticeType.WARNING_IMPORTANT_WITH_BLACK_TITLE
        ), callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.DismissedChoice -> { }
                    DialogChoice.ConfirmedChoice -> {
                        lifecycleScope.launch {
                            // A null selection becomes an empty list before the delete call.
                            val selectedTags = chatViewModel.selectedTagsLive.value ?: emptyList()
                            val result = imageViewModel.callDeleteImage(selectedTags)
                            if (result.isFailure) {
                                // On failure, an API error shows its message, a store-type failure
                                // clears the selection, and an invalid token is reported. On
                                // success the selection is cleared.
                                when (val failure = result.failureOrNull()!!) {
                                    is ChatImageResult.ApiFailure -> chatViewModel.showMessage(failure.message)
                                    ChatImageResult.FailToSetStoreType -> chatViewModel.clearSelection()
                                    ChatImageResult.InvalidToken -> ErrorReporter.report()
                                }
                                return@launch
                            } else {
                                chatViewModel.clearSelection()
                                return@launch
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Position 3 expands the loading view, the empty view and the list to fill the parent, enables
     * nested scrolling and sets loading on. Position 4 shrinks them to 250 dp, disables nested
     * scrolling, turns loading off and clears the selection. Any other value changes nothing.
     */
    private fun updateLayoutForState(state: Int) {
        when (state) {
            3 -> {
                val params = RelativeLayout.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
                binding?.loadingLayout?.layoutParams = params
                binding?.emptyLayout?.layoutParams = params
                binding?.recyclerView?.layoutParams = params
                binding?.recyclerView?.isNestedScrollingEnabled = true
                chatViewModel.setLoading(true)
            }

            4 -> {
                val params = RelativeLayout.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    UiHelper.dpToPx(250f).toInt()
                )
                binding?.loadingLayout?.layoutParams = params
                binding?.emptyLayout?.layoutParams = params
                chatViewModel.setLoading(false)
                binding?.recyclerView?.layoutParams = params
                binding?.recyclerView?.isNestedScrollingEnabled = false
                chatViewModel.clearSelection()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so each instance starts with default state.
         */
        fun newInstance(): UserChatImageNetworkFragment {
            return UserChatImageNetworkFragment()
        }
    }
}
