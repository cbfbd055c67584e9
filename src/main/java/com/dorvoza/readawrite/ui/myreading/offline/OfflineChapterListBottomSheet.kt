/*
 * Shows one article's offline chapters in a draggable bottom sheet that shares an
 * OfflineTabViewModel with its parent fragment. Arguments from newInstance identify the article.
 * bindView sets the title and list and asks the view model to load chapters, and onViewCreated
 * streams chapterList into the adapter while the view is started. Tapping a row checks the
 * chapter's access state before opening the reader. The kebab opens a second sheet offering
 * re-download and delete, and delete must be confirmed in a dialog.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListWithTitleBinding
import app.binding.adapters.ResourceUtils
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.RevokeCase
import app.cover.OfflineChapterListAdapter
import app.cover.titleWithSpeciesIcon
import app.reader.offlinedevice.showBlockReason
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.showDialogForFragment
import app.utils.NoticeType
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.AccessState
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import kotlinx.coroutines.launch
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener

class OfflineChapterListBottomSheet : BaseBindingBottomSheet<ListWithTitleBinding>() {

    companion object {
        private const val ARG_ARTICLE_GUID = "arg_article_guid"
        private const val ARG_ARTICLE_NAME = "arg_article_name"
        private const val ARG_ARTICLE_SPECIES = "arg_article_species"

        /**
         * The keys written here are read back by the lazy properties below, so the three must stay
         * in step.
         */
        fun newInstance(
            articleGuid: String,
            articleName: String,
            articleSpecies: String,
        ): OfflineChapterListBottomSheet = OfflineChapterListBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_ARTICLE_GUID, articleGuid)
                putString(ARG_ARTICLE_NAME, articleName)
                putString(ARG_ARTICLE_SPECIES, articleSpecies)
            }
        }
    }

    override val layoutResId: Int = R.layout.bottomsheet_offline_chapter_list

    override val isDraggable: Boolean = true

    private val sheetHeightRatio: Float = 0.6f

    /**
     * Recomputed on every read, for example a 2000 px screen gives 1200 px.
     */
    override val fixedHeight: Int?
        get() = (UiHelper.getScreenHeightPx(requireContext()) * sheetHeightRatio).toInt()

    /**
     * Resolved on first access, and a missing key becomes an empty string; requireArguments throws
     * if the sheet was created without arguments.
     */
    private val articleGuid: String by lazy { requireArguments().getString(ARG_ARTICLE_GUID) ?: "" }
    private val articleName: String by lazy { requireArguments().getString(ARG_ARTICLE_NAME) ?: "" }
    private val articleSpecies: String by lazy { requireArguments().getString(ARG_ARTICLE_SPECIES) ?: "" }

    /**
     * Kept only so onDestroyView can detach the adapter before dropping the reference.
     */
    private var binding: ListWithTitleBinding? = null

    /**
     * Scoped to the parent fragment so the sheet and parent see the same chapter list and
     * selection; requireParentFragment throws if the sheet is not hosted by a fragment.
     */
    private val viewModel by viewModels<OfflineTabViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Built once per fragment instance, so it outlives each view and is detached in onDestroyView.
     */
    private val adapter = OfflineChapterListAdapter(
        onRowClick = { item -> openReader(item) },
        onKebabClick = { item -> showChapterActionSheet(item) },
    )

    override fun bindView(
        binding: ListWithTitleBinding,
        savedInstanceState: Bundle?,
    ) {
        val b = binding ?: return
        this.binding = b

        // The emptyText view serves as the sheet's title, combining the article name with its
        // species icon.
        b.emptyText.text = titleWithSpeciesIcon(articleName, articleSpecies)

        b.recyclerView.apply {
            layoutManager = LinearLayoutManager(b.root.context)
            adapter = this@OfflineChapterListBottomSheet.adapter
        }

        // Runs on every view binding, so a recreated view reloads the list.
        viewModel.loadChapterList(articleGuid)
    }

    override fun onDestroyView() {
        // Selection is cleared before teardown so the shared view model does not keep this sheet's
        // selection after it closes.
        viewModel.clearSelection()
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Stored on the fragment and never reset, so it becomes true after the first non-empty list
     * and stays true.
     */
    private var hasChapters = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, re-delivering the current
            // list to the adapter.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chapterList.collect { chapters ->
                    if (chapters.isNotEmpty()) hasChapters = true
                    adapter.setChapters(chapters)
                    // Only auto-dismiss if we WERE showing chapters and now have none.
                    // Prevents immediate dismiss on initial open when list hasn't loaded yet.
                    if (hasChapters && chapters.isEmpty()) dismiss()
                }
            }
        }
    }

    private fun showChapterActionSheet(item: OfflineChapterListItem) {
        val destructiveColor = ResourceUtils.resolveAttrColor(R.attr.st_port_red_salmon)
        val items = buildList {
            // Re-download is offered only for chapters in neither revoked state; delete is offered
            // in every case.
            if (item.state != OfflineChapterState.REVOKED &&
                item.state != OfflineChapterState.NOT_ON_DEVICE_REVOKED
            ) {
                add(
                    ListBottomSheetItemType.Choice(
                        OfflineChapterAction.ReDownloadChapter(item.chapterGuid),
                        null,
                        title = getString(R.string.offline_action_redownload),
                    )
                )
            }
            add(
                ListBottomSheetItemType.Choice(
                    OfflineChapterAction.DeleteChapter(
                        chapterGuid = item.chapterGuid,
                        title = item.title,
                    ),
                    null,
                    title = getString(R.string.offline_action_delete),
                )
            )
        }

        // Shown on the child fragment manager so the action sheet belongs to this sheet, and the
        // chosen action is routed to handleAction.
        ListBottomSheetDialog
            .newInstance(
                items = items,
                listener = object : ChapterActionListener<OfflineChapterAction> {
                    override fun onChoiceSelected(choice: OfflineChapterAction) {
                        handleAction(choice)
                    }
                },
            )
            .show(childFragmentManager, "offline_chapter_action")
    }

    /**
     * Delete waits for a confirmation dialog, while re-download starts at once.
     */
    private fun handleAction(action: OfflineChapterAction) {
        when (action) {
            is OfflineChapterAction.DeleteChapter -> confirmDelete(action)
            is OfflineChapterAction.ReDownloadChapter -> viewModel.redownloadChapter(action.chapterGuid)
        }
    }

    /**
     * The message is the chapter title, or a fallback string when the title is blank; only
     * ConfirmedChoice deletes, and any other choice does nothing.
     */
    private fun confirmDelete(action: OfflineChapterAction.DeleteChapter) {
        showDialogForFragment(
            dialogName = "offline_delete_chapter",
            viewModel = ButtonData(
                getString(R.string.offline_delete_chapter_title),
                action.title.ifBlank { getString(R.string.offline_delete_chapter_message_fallback) },
                getString(R.string.ok),
                getString(R.string.cancel_button),
                NoticeType.WARNING,
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                    if (choice is DialogChoice.ConfirmedChoice) {
                        viewModel.deleteChapter(action.chapterGuid)
                    }
                }
            },
        )
    }

    private fun openReader(item: OfflineChapterListItem) {
        // Blocked states go through the offline device handler instead of opening the reader.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null state skips the check below and opens the reader directly.
            val state = viewModel.getArticleStatus(item.chapterGuid)
            // For example, a coin-locked chapter while offline shows the block reason, but the
            // same chapter while online goes straight to the reader.
            if (state != null && !state.canUnlockWithCoin()) {
                // The callback passed with the block reason starts a re-download of this chapter.
                this@OfflineChapterListBottomSheet.showBlockReason(state) {
                    viewModel.redownloadChapter(item.chapterGuid)
                }
                return@launch
            }

            // If the fragment has lost its activity, nothing opens.
            activity?.let { NewChapterReaderActivity.startReader(it, item.chapterGuid) }
        }
    }

    /** Coin-locked chapters open without the device handler while the device is online. */
    private fun AccessState.canUnlockWithCoin(): Boolean {
        // True only when all three hold: the state is Revoked, the reason is COIN_LOCKED, and the
        // device has an internet connection.
        return this is AccessState.Revoked &&
                this.reason == RevokeCase.COIN_LOCKED &&
                NetworkUtils.isInternetConnected()
    }
}
