package com.dorvoza.readawrite.ui.reader.chapter

import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import android.media.SoundPool
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.braberio.create.ChapterActionListener
import app.reader.tts.TextToSpeechBaseFragment
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.ParagraphPositionData
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.article.list2.CommentItemViewModel
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import common.MessageDialogData
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.showMessageDialog
import app.utils.showSecondaryDialog
import app.binding.ReaderPageBinding
import app.binding.RecyclerBinding2
import donate.DonateMenuItem
import app.donate.DonatorReaderArticle
import donateview.DonateView
import extensions.findFragmentManager
import app.items.ChapterItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.list.LabeledItem
import app.ui.list.ListDialog
import listdialog.toListItems
import memberdialog.GroupMemberDialog
import reader.chapter.presenter.ChapterReaderPresenter
import app.reader.detail.ReaderMode
import app.reader.chapter.ItemListViewModel
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.spacing.ItemSpacingDecoration
import app.article.view.TOCHost
import kotlin.math.roundToInt

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(), ChapterReaderContract,
    ActiveProvider, CommentListView, ReloadListener, TOCHost, ChapterActionListener, ReaderSettingListener, DonateView, ActionCallback {
    private lateinit var presenter: ChapterReaderPresenter

    private val commentState: NewCommentView = NewCommentView()

    private var binding: ReaderPageBinding? = null
    private var isLoaded = false
    private var adapter: ChapterItemAdapter? = null
    private var contentAdapter: ChapterReaderViewModel? = null
    private var isPendingRefresh = false
    private var chapterListener: DonatorReaderArticle? = null

    private var backgroundViewModel: ChapterReaderMenuViewModel? = null

    private var chapterGuid: String? = null

    private var pendingJob: Job? = null

    private var soundPool: SoundPool? = null

    private var progressDialog: ListDialog? = null
    private var articleGuid: String?=null

    private val shareHelper= ShareHelper()

    private val bookmarkState = AutoScrollController()

    // For scroll to top/bottom with keyboard
    private var scrollOffset = 0
    /**
     * Offers to resume the chapter at pageNumber. Every outcome clears the presenter's
     * dialog-showing flag: confirm, any other choice, and also a null return from
     * showSecondaryDialog, where no dialog was shown and no callback will come.
     */
    override fun showPageNumber(chapterGuid: String, pageNumber: Int) {
        val title = UiHelper.getString(R.string.popup_continue_chapter)
        val large_text = UiHelper.getFormattedString(R.string.popup_continue_chapter_message, pageNumber.toString())
        val small_text = UiHelper.getFormattedString(R.string.popup_continue_chapter_from, pageNumber.toString())
        val cancel_text = UiHelper.getString(R.string.dialog_cancel)

        // Show dialog with callback
        showSecondaryDialog(
            dialogData = ButtonData(
                title = title,
                large_text = large_text,
                small_text = small_text,
                cancel_text = cancel_text,
                noticeType = NoticeType.NORMAL_IMPORTANT
            ),
            listener = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            // The flag is cleared before resumeChapter runs, so the presenter is
                            // not still marked as showing a dialog while it resumes.
                            presenter.setDialogShowing(false)
                            presenter.resumeChapter(chapterGuid)
                        }
                        else -> presenter.setDialogShowing(false)
                    }
                }
            }
        ) ?: presenter.setDialogShowing(false)
    }

    override fun getTotalPageCount(): Int {
        // Returns -1 when there is no content adapter or no page info yet, so callers must treat a
        // negative count as unknown rather than empty.
        return contentAdapter?.getPageInfo()?.getTotalPages() ?: -1
    }

    override fun showErrorPublisherNotAllowTts() {
        lifecycleScope.launch {
            // Waits until the fragment is resumed, so a TTS error raised while in the background
            // is shown on return instead of being run against a stopped fragment.
            withResumed {
                showMessageDialog(
                    cancelable = false,
                    data = MessageDialogData(
                        message = UiHelper.getString(2131953574),
                        buttonText = UiHelper.getString(2131951685)
                    ),
                    listener = object : DialogChoiceListener {
                        override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        }
                    }
                )
            }
        }
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        commentState.openZoomImage(initialData)
    }

    /**
     * Returns null for UNKNOW and CHAT_MODE, so callers get no answer in those modes. The manga
     * modes do not test visibility: left-to-right returns the locked state and right-to-left
     * returns the purchased state.
     */
    override fun isPreviousChapterVisibleInMode(): Boolean? {
        return when (chapterViewModel.getReaderMode()) {
            ReaderMode.LITE_MODE -> isPreviousChapterVisible()
            ReaderMode.UNKNOW, ReaderMode.CHAT_MODE -> null
            ReaderMode.WEB_VIEW_MODE -> isPreviousChapterVisible()
            ReaderMode.MANGA_L_TO_R_MODE -> isChapterLocked()
            ReaderMode.MANGA_R_TO_L_MODE -> isChapterPurchased()
        }
    }

    override fun setPageControllerEnabled(enabled: Boolean) {
        contentAdapter?.getPageController()?.setEnabled(enabled)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        commentState.showInfoDialog(title, description, button)
    }

    override fun onReloadClicked() {
        chapterViewModel.reloadChapter()
    }

    override fun showActionErrorDialog(action: String) {
        showMessageDialog(
            cancelable = false,
            data = MessageDialogData(
                UiHelper.getString(2131952757),
                UiHelper.getFormattedString(2131952731, action),
                UiHelper.getString(2131951685)
            ),
            listener = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                }
            }
        )
    }

    /**
     * The item is always updated in place. Only when refresh is true are the items rebuilt and a
     * content change announced.
     */
    override fun onChapterItemUpdated(item: ChapterItem, refresh: Boolean) {
        contentAdapter?.updateItem(item)
        if (refresh) {
            contentAdapter?.refreshItems()
            contentAdapter?.notifyContentChanged()
        }
    }

    override fun updateMenuList(menuList: List<LabeledItem<DonateMenuItem>>) {
        // No-op while no progress dialog exists, so menu updates arriving before it is created are
        // dropped.
        progressDialog?.submitItems(toListItems(menuList, presenter))
    }

    override fun showDalmeNex(
        commemtPageType: CommentPageType,
        articleGuid: String,
        dalmeNexItems: List<CommentItemViewModel>,
        dalmeNex: CommentItemViewModel
    ) {
        commentState.showDalmeNex(commemtPageType, articleGuid, dalmeNexItems, dalmeNex)
    }

    override fun showItemGridDialog(rowViewModel: ItemListViewModel) {
        val dialogBinding = DataBindingUtil.inflate<RecyclerBinding2>(
            LayoutInflater.from(requireHostActivity()), 2131558601, null, false
        )
        dialogBinding.setViewModel(rowViewModel)
        val itemAdapter = ItemRecyclerAdapter(presenter)
        // Four columns, with 4dp spacing converted to whole pixels. On a 2.0 density screen that
        // is 8px.
        val manager = GridLayoutManager(requireHostActivity(), 4)
        val spacing = UiHelper.dpToPx(4.0f, requireHostActivity()).roundToInt()
        dialogBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        dialogBinding.recyclerView.layoutManager = manager
        dialogBinding.recyclerView.adapter = itemAdapter
        // The items are passed as a new ArrayList, so the adapter does not hold the list object
        // returned by getItems().
        itemAdapter.setItems(ArrayList(rowViewModel.getItems()))
        AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
    }

    override fun onCommentStateChanged(enabled: Boolean, articleGuid: String, commentGuid: String?) {
        commentState.onCommentStateChanged(enabled, articleGuid, commentGuid)
    }

    override fun handleActionTag(actionTag: String) {
        UiHelper.openActionTag(requireHostActivity(), actionTag) { showActionErrorDialog(actionTag) }
    }

    override fun onDonateItemClicked(item: DonateItem?) {
        // A null item is ignored rather than opening an empty donate view.
        if (item == null) {
            return
        }
        showDonateItem2(item)
    }

    override fun onStatusMessage(message: String?) {}

    override fun onReaderViewReady(readerView: ReaderView) {
        refreshScrollListener()
    }

    fun onParagraphPosition(position: Int, paragraphPositionData: ParagraphPositionData) {
        bookmarkState.putParagraphPosition(position, paragraphPositionData)
    }

    // For scroll to top/bottom with keyboard
    fun handleKeyScroll(keyCode: Int):Boolean {
        // Returns false only for keys other than up and down. Those two keys are reported as
        // handled even when there is no binding or the layout manager is not linear, in which case
        // nothing scrolls.
        val recyclerView = binding?.recyclerView?.layoutManager as? LinearLayoutManager

        // Each key press moves by a fifth of the screen height. On a 2000px screen that is 400px.
        val scrollStep = (UiHelper.getScreenHeight(context) * 0.2).toInt()

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // scrollOffset is an accumulated total measured from item 0, not a per-press
                // delta. Each press re-anchors at position 0 with the negated total, so down makes
                // the offset more negative and pushes the content up. With a 400px step, two down
                // presses give an offset of -800.
                scrollOffset+=scrollStep
                recyclerView?.scrollToPositionWithOffset(
                    0,
                    scrollOffset* -1
                )
                true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up is not clamped, so scrollOffset can go below zero. The next down press must
                // first make up that amount before the content moves down again.
                scrollOffset-=scrollStep
                recyclerView?.scrollToPositionWithOffset(
                    0,
                    scrollOffset*-1
                )
                true
            }
            else -> false
        }
    }

    override fun dismissGroupMemberDialog() {
        lifecycleScope.launch {
            // The dialog is looked up by tag only once the fragment is resumed. Dismissal sits
            // inside runCatching, so any exception from dismiss, such as one thrown while state is
            // being saved, is swallowed.
            withResumed {
                val dialog = findFragmentManager()?.findFragmentByTag("groupMemberDialog") as? GroupMemberDialog
                runCatching {
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun showCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentState.showCommentImage(imageView, viewModel)
    }

    override fun openReportPage(reportPageType: ReportPageType.Comment) {
        commentState.openReportPage(reportPageType)
    }
}
