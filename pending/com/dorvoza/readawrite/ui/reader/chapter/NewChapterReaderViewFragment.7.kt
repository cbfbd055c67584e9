package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewadapters.BackgroundAdapter
import background.BackgroundViewModel
import app.braberio.create.BrabeRioActions
import app.braberio.create.BrabeRioView
import app.reader.tts.TextToSpeechBaseFragment
import chaptercontent.BookmarkState
import chaptercontent.ChapterContentAdapter
import chaptercontent.ChapterContentView
import app.braberio.reader.BrabeRioTypingItem
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.MessageCache
import com.dorvoza.readawrite.ui.ScrollableView
import com.dorvoza.readawrite.ui.comment.CommentMenuHandler
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterDialog
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType
import com.dorvoza.readawrite.ui.reader.buychapter.NeedPinCodeType
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.article.list2.CommentItemViewModel
import databinding.FragmentNewChapterReaderViewBinding
import dialogs.DialogActionListener
import dialogs.DialogData
import dialogs.ResourceUtils
import dialogs.showDialog
import donate.DonateItemViewModel
import donatedialog.DonateCallbackDialog
import donatedialog.DonateDialogType
import donation.DonationView
import feedback.FeedbackView
import fragmentutils.getChildFragmentManagerOrNull
import fragmentutils.getFragmentManagerOrNull
import app.ui.util.isFragmentFlagEnabled
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.PopupItem
import popup.ReaderPopupMenu
import popup.buildPopupItems
import popupmenu.PopupMenuView
import reader.chapter.presenter.ChapterReaderPresenter
import readermenu.ReaderMenu
import readermenu.ReaderMenuItem
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import sharing.ShareView
import kotlinx.coroutines.Job

class NewChapterReaderViewFragment :
    TextToSpeechBaseFragment(),
    ChapterContentView,
    DonationView,
    ReaderView,
    BrabeRioView,
    ShareView,
    PopupMenuView,
    BrabeRioActions,
    FeedbackView,
    ScrollableView {
    private val eventChannel: Channel<Unit> = Channel()

    /**
     * data-binding object
     */
    private var _binding: FragmentNewChapterReaderViewBinding? = null

    private lateinit var adapter: ChapterContentAdapter

    /** presenter/controller **/
    private lateinit var presenter: ChapterReaderPresenter

    private var cachedMessage: MessageCache? = null

    private lateinit var contentAdapter: BackgroundAdapter
    private val scrollListener = ScrollListener()

    private var readerMenu: ReaderMenu? = null

    private var backgroundViewModel: BackgroundViewModel? = null

    private var brabeRioController: Job? = null

    private var textToSpeech: TextToSpeech? = null

    private var isReaderReady = false

    private var isContentLoaded = false

    private var fontScale = 0f

    private var soundPool: SoundPool? = null

    private var dialog: AlertDialog? = null

    private var progressDialog: ReaderPopupMenu? = null

    private var articleGuid: String? = null

    private var currentPageIndex: Int = 0

    private val commentState = CommentMenuHandler()

    private val shareHelper = ShareHelper()

    private val bookmarkState = BookmarkState()

    override fun handleLinkClick(position: Int, viewModel: DonateItemViewModel, publisherId: String) {
        val guid = viewModel.data.guid ?: return
        val m = DonateCallbackDialog.create(position, guid, viewModel.title, "", DonateDialogType.TYPE_PURCHASE)
        // The dialog is dropped silently when there is no fragment manager, and also when the item
        // has no guid.
        m.show(getFragmentManagerOrNull(this) ?: return, "")
    }

    override fun hideKeyboard() {
        // During auto-scroll the reader takes its own scroll-to-top path instead of scrolling the
        // list directly.
        if (readerViewModel().autoScrollFlag.value) {
            scrollToTopDuringAutoScroll()
        } else _binding?.recyclerView?.F1(0)
    }

    override fun onPageReady() {
        // Speech resumes only while auto-scroll is on, so a page load does not restart reading the
        // user did not request.
        if (readerViewModel().autoScrollFlag.value) {
            ttsService?.resumeSpeaking()
        }
    }

    /** share Article **/
    override fun shareArticle(shareData: ShareAction.Builder.ShareData) {
        if (isAdded) {
            val builder = ShareAction.Builder()
                .setTitle(getString(2131953833))
                .setSubject(shareData.subject)
                .setText(buildShareText(shareData))
            // Nothing is shown when the child fragment manager is unavailable; the isAdded check
            // keeps getString from running on a detached fragment.
            showShareDialog(builder, getChildFragmentManagerOrNull(this) ?: return)
        }
    }

    override fun showTutorial() {
        backgroundViewModel = null
    }

    override fun showPopup(view: View, menuList: List<PopupItem<ReaderMenuItem>>) {
        val context: Context = context ?: return
        // The popup is kept in a field so it can be reached later; without a context nothing is
        // shown.
        progressDialog = ReaderPopupMenu(context, buildPopupItems(menuList, presenter), presenter).also { it.show(view) }
    }

    override fun setPageRange(itemCount: Int, messagePosition: Int) {
        val manager = getFragmentManagerOrNull(this)
        // Skips the transaction when state is already saved, which would make a commit throw, and
        // when a share fragment with this tag is already present, so repeated calls do not stack
        // copies.
        if ((manager == null || !manager.isStateSaved) &&
            getFragmentManagerOrNull(this)?.findFragmentByTag("BrabeRioShareImageFragment") == null
        ) {
            val pos = when (val layoutManager = _binding?.recyclerView?.layoutManager) {
                is LinearLayoutManager -> {
                    // When the last visible item is not the final item, the first visible position
                    // is sent; once the final item is in view, the last position is sent so the
                    // share screen shows the end.
                    if (itemCount - 1 != layoutManager.findLastVisibleItemPosition()) {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    } else {
                        layoutManager.findLastVisibleItemPosition()
                    }
                }
                else -> {
                    0
                }
            }
            // Missing chapter, author or background values are sent as empty strings and the
            // background flag as false, so the receiving fragment always finds every extra.
            val intent = Intent().apply {
                putExtra("positionMessage", messagePosition)
                putExtra("positionScroll", pos)
                putExtra("chapterGuid", readerViewModel().getCurrentChapter()?.articleName ?: "")
                putExtra("chapterName", readerViewModel().getCurrentChapter()?.chapterTitle ?: "")
                putExtra("authorName", readerViewModel().getCurrentChapter()?.authorName ?: "")
                putExtra("backgroundUrl", backgroundViewModel?.coverImageUrlFlow?.value ?: "")
                putExtra("isShowImageBackground", backgroundViewModel?.bookmarkEnabledFlow?.value ?: false)
            }
            // The transaction waits until the fragment is resumed, so a call made while paused is
            // deferred rather than committed against saved state.
            lifecycleScope.launch {
                delay(100)
                withResumed {
                    // The container id is forced non-null, so this throws if the host activity is
                    // not a NewChapterReaderActivity or its binding has no frame view.
                    getFragmentManagerOrNull(this@NewChapterReaderViewFragment)?.beginTransaction()?.c(
                        (activity as? NewChapterReaderActivity)?.binding?.frameView?.id!!,
                        ChapterFragment.newInstance(intent),
                        "BrabeRioShareImageFragment"
                    )?.addToBackStack("BrabeRioShareImageFragment")?.j()
                }
                delay(100)
            }
        }
    }

    override fun onChapterSelected(chapter: ArticleChapter) {
        presenter.loadChapter(chapter)
    }

    override fun hasMore(): Boolean = isFragmentFlagEnabled(this)

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        commentState.showCommentMenu(view, viewModel, userId)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        bookmarkState.attach(recyclerView)
    }

    override fun showFeedback(failureDescription: String, callback: DialogActionListener) {
        val type = DialogData(title = ResourceUtils.getString(2131952757), description = failureDescription, actionLabel = ResourceUtils.getString(2131951685))
        // Not cancelable, so the user must go through the callback to leave the dialog.
        showDialog(cancelable = false, dialogType = type, dialogActionListener = callback)
    }

    override fun isNightMode(): Boolean {
        // True only when both lists are non-empty and the last chat item is a typing indicator; an
        // empty list never reaches last(), which would throw.
        return if (chatItems().isNotEmpty() && chatMessages().isNotEmpty()) chatItems().last() is BrabeRioTypingItem else false
    }

    override fun showNotFoundArticle(message: String?) {
        _binding?.overlayStub?.root?.visibility = View.VISIBLE
        _binding?.overlayStub?.titleView?.setOnClickListener { view: View? -> this.onPageLoadRequest(view) }
        message?.let { _binding?.overlayStub?.captionView?.text = it }
        // Loading is turned off so the overlay is not hidden behind a spinner; the caption keeps
        // its previous text when message is null.
        setLoading(false)
    }

    override fun onChapterChanged() {
        // The error event is raised before the dialog, and the dialog waits for the resumed state
        // so it is not shown from the background.
        readerViewModel().getErrorEvent().value = Unit
        lifecycleScope.launch {
            withResumed {
                showDialog(
                    cancelable = false,
                    dialogType = DialogData(
                        description = ResourceUtils.getString(2131951847),
                        actionLabel = ResourceUtils.getString(2131951685)
                    ),
                    dialogActionListener = NoOpDialogActionListener()
                )
            }
        }
    }

    fun releaseTtsResources() {
        bookmarkState.stop()
    }

    override fun showBuyChapterDialog(transactionId: String, initData: BuyChapterData) {
        lifecycleScope.launch {
            // Shown only once resumed, so the pin code dialog is not committed after state is
            // saved; it is skipped when no child fragment manager exists.
            withResumed {
                val buyChapterDialog = BuyChapterDialog.newInstance(
                    BuyChapterStateType.NeedPinCode(
                        transactionId,
                        NeedPinCodeType.BuyChapter(initData, false)
                    )
                )
                getChildFragmentManagerOrNull(this@NewChapterReaderViewFragment)?.let {
                    buyChapterDialog.show(it, "needPassCodeDialog")
                }
            }
        }
    }

    override fun getChapterPrice(position: Int): Int? {
        return _binding?.recyclerView?.layoutManager?.R(position)?.y?.toInt()
    }

    override fun showReaderMenu() {
        // trySend does not suspend; if no receiver is waiting on this rendezvous channel the
        // request is dropped.
        eventChannel.trySend(Unit)
    }

    override fun showChatLetter(chatLetter: ChatLetter) {
        // Passes null for the second argument, so this path carries no extra data beyond the
        // letter.
        showChatLetter(chatLetter, null)
    }

    override fun scrollToBottom() {
        cachedMessage?.clear()
    }
}
