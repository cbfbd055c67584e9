/*
 * Shows the offline tab's downloaded stories as a list and drives it from OfflineTabViewModel's
 * uiState. The view model's uiState is collected while the view is started; each emission
 * refreshes the adapter, the loading spinner and a single message line. Resume and pause tell the
 * view model when the tab is visible, and resuming starts a sync. Row taps open a chapter sheet,
 * and a row's more button opens an action sheet whose delete choice passes through a confirmation
 * dialog first.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cover.OfflineTabRowUiModel
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import kotlinx.coroutines.launch

/**
 * The offline downloads tab: the downloaded stories of OfflineTabViewModel as rows; a row opens
 * its chapter list, which shares this fragment's view model.
 */
class OfflineTabFragment : Fragment() {

    companion object {
        fun newInstance(): OfflineTabFragment = OfflineTabFragment()
    }

    private val viewModel by viewModels<OfflineTabViewModel>()

    /**
     * The adapter is a field, so it outlives each view; onDestroyView detaches it from the list. A
     * selection toggle reaches the view model on every tap, but it changes nothing unless
     * selection mode is on.
     */
    private val adapter = OfflineChapterAdapter(
        onRowClick = { row -> showChapterList(row) },
        onKebabClick = { row -> showRowActions(row) },
        onToggleSelect = { row -> viewModel.toggleArticleSelection(row.articleGuid) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_offline_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.offlineList)
        val message = view.findViewById<TextView>(R.id.offlineMessage)
        val loading = view.findViewById<ProgressBar>(R.id.offlineLoading)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        // A tap retries only while the state shows an error; the login and empty messages ignore
        // taps.
        message.setOnClickListener { if (viewModel.uiState.value.isError) viewModel.retry() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and the
            // StateFlow replays its latest state at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    adapter.submitRows(state.rows, state.isManageMode, state.selectedArticleGuids)
                    loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // The order of the cases decides which message wins: loading hides the
                    // message, login beats error, and the empty text only shows without error.
                    // With isError true and no rows, the error text shows, falling back to the
                    // generic string when errorMessage is null.
                    val text = when {
                        state.isLoading -> null
                        state.isRequireLogin -> getString(R.string.offline_tab_login_required)
                        state.isError -> state.errorMessage ?: getString(R.string.offline_tab_error)
                        state.rows.isEmpty() -> getString(R.string.offline_tab_empty)
                        else -> null
                    }
                    message.text = text
                    message.visibility = if (text == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume calls onTabShown, which starts a refresh with a forced sync, so returning
        // to the tab reloads the rows.
        viewModel.onTabShown()
    }

    override fun onPause() {
        // The view model is told the tab is hidden before the fragment's own pause handling runs.
        viewModel.onTabHidden()
        super.onPause()
    }

    override fun onDestroyView() {
        // The list drops its adapter here because the adapter lives as long as the fragment, not
        // the view.
        view?.findViewById<RecyclerView>(R.id.offlineList)?.adapter = null
        super.onDestroyView()
    }

    private fun showChapterList(row: OfflineTabRowUiModel) {
        OfflineChapterListBottomSheet.newInstance(row.articleGuid, row.articleName, row.articleSpecies)
            .show(childFragmentManager, "offline_chapter_list")
    }

    /** A row's more button: its actions (OfflineRowAction), as the chapter sheet offers a chapter's. */
    private fun showRowActions(row: OfflineTabRowUiModel) {
        val items = listOf(
            ListBottomSheetItemType.Choice(OfflineRowAction.ReDownload(row.articleGuid), null, title = getString(R.string.offline_action_redownload)),
            ListBottomSheetItemType.Choice(OfflineRowAction.DeleteOffline(row.articleGuid, row.chapterCount), null, title = getString(R.string.offline_action_delete)),
        )
        ListBottomSheetDialog.newInstance(
            items = items,
            listener = object : ChapterActionListener<OfflineRowAction> {
                override fun onChoiceSelected(choice: OfflineRowAction) {
                    // Only re-download and delete are offered here, but every action type has a
                    // branch; delete is confirmed first, while re-download enqueues at once.
                    when (choice) {
                        is OfflineRowAction.DeleteOffline -> confirmDelete(row)
                        is OfflineRowAction.ReDownload -> viewModel.redownloadArticle(choice.articleGuid)
                        is OfflineRowAction.CancelDownload -> viewModel.cancelArticleDownload(choice.articleGuid)
                        is OfflineRowAction.DownloadMore -> showChapterList(row)
                    }
                }
            },
        ).show(childFragmentManager, "offline_row_action")
    }

    /** The article goes, with its chapters, once the user confirms. */
    private fun confirmDelete(row: OfflineTabRowUiModel) {
        showDialogForFragment(
            dialogName = "offline_delete_article",
            viewModel = ButtonData(
                getString(R.string.offline_delete_chapter_title),
                row.articleName,
                getString(R.string.ok),
                getString(R.string.cancel_button),
                NoticeType.WARNING,
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                    // Only a confirmed choice deletes; dismissing or cancelling leaves the article
                    // in place.
                    if (choice is DialogChoice.ConfirmedChoice) viewModel.deleteArticle(row.articleGuid)
                }
            },
        )
    }
}
