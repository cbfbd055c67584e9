/*
 * Shows a bottom sheet listing chapters from OfflineChapterPickerViewModel, forwarding row
 * toggles, retries and button taps to it and triggering a download. bindView wires the
 * RecyclerView, its paging scroll listener and the click listeners. onViewCreated collects uiState
 * and events while the view is at least STARTED. Each uiState is kept in `state` and re-rendered
 * in full by bindState, and the scroll listener reads that same field. An event shows a toast when
 * its count is positive and then always dismisses the sheet. onDestroyView clears `binding`, so a
 * late bindState call does nothing.
 */
package app.chapterpicker

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.ListPanelBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.model3.TapToRetryItem
import kotlinx.coroutines.launch
import app.binding.adapters.ResourceUtils
import app.utils.ToastHelper

class OfflineChapterPickerBottomSheet :
    BaseBindingBottomSheet<ListPanelBinding>() {

    override val layoutResId = R.layout.bottomsheet_offline_chapter_picker
    override val dimAmount = 0.6f
    /**
     * The sheet opens fully expanded rather than collapsed.
     */
    override val initialState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Kept only between bindView and onDestroyView, and nulled there so that bindState becomes a
     * no-op once the view is gone.
     */
    private var binding: ListPanelBinding? = null

    /**
     * Read on first use, so it needs the arguments set by newInstance; `!!` throws if the
     * "arg_picker" key is absent.
     */
    private val args by lazy {
        requireArguments().getParcelable<OfflineChapterPickerArgs>("arg_picker")!!
    }

    /**
     * The factory hands the parsed args to the view model when it is first created.
     */
    private val viewModel: OfflineChapterPickerViewModel by viewModels {
        OfflineChapterPickerViewModel.Factory(args)
    }

    /**
     * Created once per fragment instance and outlives each view, which is why onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = RowAdapter(
        onToggle = ::onQueryChanged,
        onRetryPage = ::onRetryClicked
    )

    /**
     * Bound to headerView in bindView; bindState later sets its enabled flag and message in place
     * instead of rebinding.
     */
    private val selectionState = TapToRetryItem(false, null)
    /**
     * Starts with defaults until the first uiState emission; both the scroll listener and
     * bindState read it.
     */
    private var state = ChapterPickerUiState()

    companion object {
        // Stores args under the same "arg_picker" key that `args` reads back.
        fun newInstance(args: OfflineChapterPickerArgs) = OfflineChapterPickerBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("arg_picker", args)
            }
        }
    }

    override fun bindView(binding: ListPanelBinding, bundle: Bundle?) {
        val b = binding ?: return

        this.binding = b

        b.recyclerView.apply {
            layoutManager = LinearLayoutManager(b.root.context)
            adapter = this@OfflineChapterPickerBottomSheet.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Ignores upward scrolls and the zero-delta callback, so only scrolling toward
                    // the end can trigger paging.
                    if (dy <= 0) return

                    val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val lastVisible = lm.findLastVisibleItemPosition()

                    // No request is made when there are no more pages, when one is in flight, or
                    // after a paging error; after an error, only the adapter's retry row
                    // (onRetryClicked) asks again.
                    if (!state.canLoadMore) return
                    if (state.isPaging) return
                    if (state.isPagingError) return

                    // Request the next page once the last visible row is within 5 of the end
                    if (lastVisible >= this@OfflineChapterPickerBottomSheet.adapter.itemCount - 5) {
                        // onScrolled fires many times per gesture, so repeated calls are held back
                        // only by the isPaging check above; for example, with 40 items, any last
                        // visible index of 35 or more qualifies.
                        viewModel.loadNextPage()
                    }
                }
            })
        }

        b.emptyText.setOnClickListener { onSelectClicked(it) }
        b.actionButton.setOnClickListener { onDownloadClicked(it) }

        b.headerView.setItem(selectionState)
        b.emptyLayout.setOnClickListener { onUnlockClicked(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them on return, so the latest uiState is re-rendered after coming back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                launch {
                    viewModel.uiState.collect {
                        updateState(it)
                    }
                }

                launch {
                    // Each emission shows the report toast only for a positive count but dismisses
                    // the sheet in every case, including zero.
                    viewModel.events.collect { count ->
                        if (count > 0)
                            ToastHelper.show(
                                getString(
                                    R.string.offline_view_download_report,
                                    count
                                )
                            )
                        dismiss()
                    }
                }
            }
        }
    }

    private fun onQueryChanged(query: String) {
        viewModel.toggleChapter(query)
    }

    private fun onRetryClicked() {
        viewModel.loadNextPage()
    }

    private fun onSelectClicked(view: View) {
        viewModel.toggleChip()
    }

    private fun onDownloadClicked(view: View) {
        viewModel.download()
    }

    private fun onUnlockClicked(view: View) {
        viewModel.retry()
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the retained adapter from keeping a reference to the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The text colour follows isSelected, so it must be called after isSelected is set, as
     * bindState does.
     */
    private fun applyChipColor(view: TextView) {
        view.setTextColor(
            if (view.isSelected)
                ResourceUtils.getThemeColor(R.attr.app_colorPrimary)
            else
                ResourceUtils.getThemeColor(R.attr.app_colorTextPrimary)
        )
    }

    private fun updateState(b: ChapterPickerUiState) {
        state = b
        bindState()
    }

    private fun bindState() {
        // Returns early when the view has been destroyed.
        val binding = binding ?: return

        val context = binding.root.context

        binding.headerText.text =
            getString(R.string.offline_view_title, state.title)

        binding.statusText.text =
            getString(R.string.offline_view_selected, state.selectedCount)

        binding.footerText.text =
            getString(R.string.offline_view_total, state.totalChapter)

        val progress = state.progress
        // The "nearly full" warning applies only while something remains; for example, progress
        // 0.92 with some remaining gives the error colour, while hasNoRemaining always takes the
        // accent colour first.
        val isNearlyFull = !state.hasNoRemaining && progress >= 0.9f

        val progressColor = when {
            state.hasNoRemaining -> ResourceUtils.getThemeColor(R.attr.app_colorAccent)
            isNearlyFull -> ResourceUtils.getThemeColor(R.attr.app_colorError)
            else -> ResourceUtils.getThemeColor(R.attr.app_colorProgress)
        }

        binding.errorText.text = if (state.hasNoRemaining) {
            getString(R.string.offline_view_remaining_none)
        } else {
            getString(R.string.offline_view_remaining, state.remaining)
        }

        // The remaining label is tinted only in the two warning cases and otherwise uses the
        // normal text colour.
        binding.errorText.setTextColor(
            if (state.hasNoRemaining || isNearlyFull) progressColor
            else ResourceUtils.getThemeColor(R.attr.app_colorTextPrimary)
        )

        binding.retryText.text =
            getString(
                R.string.offline_view_usage,
                state.used,
                state.quotaMax
            )

        // Converts the 0..1 fraction to a percentage and clamps it, so 1.07 becomes 100 and -0.1
        // becomes 0.
        binding.loadingBar.progress =
            (progress * 100).toInt().coerceIn(
                0,
                100
            )

        binding.loadingBar.progressTintList =
            ColorStateList.valueOf(progressColor)

        // emptyText serves as the select chip; it is hidden when paging is not possible.
        binding.emptyText.visibility =
            if (state.canPage) View.VISIBLE else View.GONE

        binding.emptyText.text =
            if (state.hasReachedTotal) {
                getString(
                    R.string.offline_view_select_max,
                    state.displayCount
                )
            } else {
                getString(
                    R.string.offline_view_select,
                    state.displayCount
                )
            }

        // isSelected marks the chip as applied and isEnabled blocks taps; a disabled chip is also
        // faded to 0.45 alpha.
        binding.emptyText.isSelected = state.chipApplied
        binding.emptyText.isEnabled = state.canApplyChip
        binding.emptyText.alpha =
            if (state.canApplyChip) 1f else 0.45f

        applyChipColor(binding.emptyText)

        // While loading or in error, the list, footer and divider are hidden, so only the progress
        // bar or the error layout shows.
        val showOverlay =
            state.isLoading || state.isError

        binding.footerLayout.visibility =
            if (showOverlay) View.GONE
            else View.VISIBLE

        binding.divider.visibility =
            if (showOverlay) View.GONE
            else View.VISIBLE

        binding.progressBar.apply {
            visibility =
                if (state.isLoading) View.VISIBLE
                else View.GONE
        }

        binding.emptyLayout.apply {
            visibility =
                if (state.isError) View.VISIBLE
                else View.GONE
        }

        // The header item is enabled only in error and falls back to the generic network error
        // text when errorMessage is null.
        selectionState.enabled.set(state.isError)
        selectionState.message.set(
            state.errorMessage
                ?: getString(R.string.network_error)
        )

        binding.recyclerView.visibility =
            if (showOverlay) View.GONE
            else View.VISIBLE
        // The paging and selection-full flags go to the adapter along with the rows, so it can
        // show its own paging and retry rows.
        adapter.updateRows(
            state.rows,
            state.isPaging,
            state.isPagingError,
            state.isSelectionFull
        )

        binding.actionButton.apply {
            isEnabled = state.canSelect

            // The first matching case wins: allDownloaded beats everything, zero or fewer selected
            // shows the cancel label, and otherwise the count is shown (for example, 3 selected
            // gives the download label with 3).
            setRawButtonText(
                when {
                    state.allDownloaded ->
                        getString(R.string.offline_view_button_downloaded)

                    state.selectedCount <= 0 ->
                        getString(R.string.offline_view_button_cancel)

                    else ->
                        getString(
                            R.string.offline_view_button_download,
                            state.selectedCount
                        )
                }
            )
        }
    }
}
