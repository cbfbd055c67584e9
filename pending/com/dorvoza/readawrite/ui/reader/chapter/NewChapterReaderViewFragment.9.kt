package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.UiHelper
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.media.SoundPool
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.tts.TextToSpeechBaseFragment
import chapterend.ChapterEndItem
import chapterlistener.ChapterEventListener
import chaptercontent.ChapterBackgroundViewModel
import chaptercontent.ChapterContentViewModel
import reader.chapter.presenter.ChapterReaderPresenter
import charactersheet.ChatCharacterInfoFragment
import app.reader.chapter.ChatMessageItem
import chatitem.ChatUnreadItem
import chatmessage.ChatMessageActionListener
import chatreader.ChatReaderAdapter
import chatreader.ChatReaderBookmarkState
import chatreader.ChatReaderView
import chatreader.ShareChapterInfo
import chatreader.ShareMessageDialog
import chatreader.ShareMessageDialogListener
import chatreader.ShareMessageGroup
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.BackPressHandler
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.comment.CommentReportDelegate
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.utils.PermissionUtils
import com.dorvoza.readawrite.utils.ShareHelper
import commentreport.CommentReportHandler
import databinding.FragmentNewChapterReaderViewBinding
import donate.DonateItemClickListener
import event.ChangeActivityWhileTtsRunningEvent
import extension.findActivityFragmentManager
import extension.findSafeFragmentManager
import extension.getLiteAppInfo
import extension.runAfterLayout
import mellatec.MellaTecDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listadapter.ItemClickHandler
import app.model3.ListItem
import litemode.ForceLiteModeReason
import readeraction.ReaderActionListener
import readersetting.ReaderSettingBottomSheet
import readersetting.ReaderSettingDialog
import readersetting.ReaderSettingHost
import app.cyritec.ui.ReaderSettingListener
import util.AlertDialogContent

import util.showAlertDialog
import util.showErrorDialog

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(), ChatReaderView, ItemClickHandler,
    ChatMessageActionListener, ReaderSettingListener, ReaderActionListener, DonateItemClickListener,
    ReaderSettingHost, CommentReportHandler, BackPressHandler {

    private var isChapterLoaded: Boolean = false
    private var currentPurchaseItemBarcodeShown: String? = null
    private var binding: FragmentNewChapterReaderViewBinding? = null
    private lateinit var presenter: ChapterReaderPresenter
    private var adapter: ChatReaderAdapter? = null
    private var chapterViewModel: ChapterContentViewModel? = null
    private var chapterListener: ChapterEventListener? = null
    private var backgroundViewModel: ChapterBackgroundViewModel? = null
    private var isTextToSpeechPlaying: Boolean = false
    private var zoomScale: Float = 0f
    private var currentPageIndex = 0
    private var soundPool: SoundPool? = null
    private var dialog: AlertDialog? = null
    private var dialog2: Dialog? = null
    private val commentState = CommentReportDelegate()
    private val shareHelper = ShareHelper()
    private val bookmarkState = ChatReaderBookmarkState()
    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter

    // Set when the last shown items had no end or unread marker to scroll to
    private var shouldScrollToEnd: Boolean = false

    override fun onDonateItemClick(donateItem: DonateItem) {
        donateItem.setSelected(false)
        // The selection is cleared even when the fragment is detached, but the pending donate flag
        // is set only when an activity can open the item.
        if (activity == null) {
            return
        }
        // The pending donate flag is set before the donate item opens, so the presenter knows a
        // donation was started.
        presenter.setPendingDonate(true)
        UiHelper.showDonateConfirm(requireActivity(), donateItem)
    }

    override fun getSelectedMessages(): List<ChatMessageItem> {
        // Without a view model this returns an empty list rather than null.
        return chapterViewModel?.getSelectedMessages() ?: ArrayList()
    }

    override fun confirmMessageSelection() {
        chapterViewModel?.confirmSelection()
        setMessageSelectionMode(false)
    }

    override fun onBackPressed(): Boolean {
        // Pops child fragments or closes the reader only while resumed. A back press that arrives
        // in another state waits for resume instead of touching the fragment manager.
        lifecycleScope.launch {
            lifecycle.withResumed {
                if (childFragmentManager.backStackEntryCount == 0) {
                    closeReader()
                } else {
                    childFragmentManager.popBackStack()
                }
            }
        }
        // The press is always reported as handled, even though the pop or close happens later.
        return true
    }

    override fun isScrolledToTop(): Boolean {
        val manager = binding?.recyclerView?.layoutManager as? LinearLayoutManager
        // This is false when the list has no LinearLayoutManager yet.
        return manager != null && manager.h2() == 0
    }

    override fun cancelMessageSelection() {
        chapterViewModel?.cancelSelection()
        setMessageSelectionMode(false)
    }

    override fun showCharacterInfo(
        character: BrabeRioCharacterModel,
        isEditMode: Boolean,
        showFullDetail: Boolean,
        yourName: YourNameWithVersion?
    ) {
        val manager = findActivityFragmentManager()
        // The character sheet is added only when there is no manager or Y0() is false.
        if (manager == null || !manager.Y0()) {
            lifecycleScope.launch {
                // The short delay before the resumed check lets the current UI event finish before
                // the transaction is started.
                delay(100L)
                withResumed {
                    val chatStyle = getChapterReaderHost().getChatStyle()
                    // The manager is looked up again after the delay, because the one found
                    // earlier may no longer be attached.
                    findActivityFragmentManager()
                        ?.beginTransaction()
                        ?.add(
                            2131363850,
                            ChatCharacterInfoFragment.newInstance(
                                listOf(character), character.getCharacterId(), isEditMode,
                                showFullDetail, yourName, chatStyle?.styleId
                            ),
                            "ChatCharacter"
                        )
                        ?.addToBackStack("ChatCharacter")
                        ?.j()
                }
                delay(100L)
            }
        }
    }

    override fun showChatItems(items: List<ListItem>, isAppend: Boolean, isRestoring: Boolean) {
        // The list is prepared before items are submitted, so the adapter exists when submitItems
        // is called.
        prepareChatList()
        adapter?.submitItems(items)
        // Position of the last chapter end or unread marker, -1 when there is none
        val markerIndex = items.indexOfLast { it is ChapterEndItem || it is ChatUnreadItem }
        // Scroll only on a fresh, non-restored load, and only if the previous call found no
        // marker. Appends and restored state keep the user's position.
        if (!isRestoring && shouldScrollToEnd && !isAppend) {
            // Jump to the last chapter end or unread marker. With no marker, jump to the last
            // item; an empty list gives lastIndex -1.
            binding?.recyclerView?.w1(if (markerIndex != -1) markerIndex else items.lastIndex)
        }
        // A marker ends the pending scroll-to-end. A list without one sets it, so the next fresh
        // load scrolls.
        if (markerIndex != -1) {
            shouldScrollToEnd = false
            if (readerMode is ReaderModeType.ReaderChapter) {
                // Waits for the layout pass, so positions of the new items exist before
                // onChatItemsLaidOut runs. This runs only in chapter mode.
                binding?.recyclerView?.runAfterLayout { onChatItemsLaidOut() }
            }
        } else {
            shouldScrollToEnd = true
        }
    }

    override fun showReaderSetting(initialData: NewChapterReaderSettingInitialData) {
        val manager = findSafeFragmentManager()
        if (manager != null) {
            if (UiHelper.isTablet()) {
                ReaderSettingDialog.newInstance(initialData).show(manager, "")
            } else {
                ReaderSettingBottomSheet.newInstance(initialData).show(manager, "")
            }
        }
    }

    fun showFlexiblePricing(chapter: ArticleChapter) {
        // Chapters with no positive price never open the flexible price dialog.
        if (chapter.bahtPrice <= 0.0) {
            return
        }
        if (activity != null) {
            with(MellaTecDialog) {
                show(
                    chapter.articleName,
                    chapter.chapterTitle,
                    chapter.flexiblePricingDescription,
                    chapter.bahtPrice,
                    onConfirm = { presenter.buyChapter(chapter) }
                )
            }
        }
    }

    override fun showShareMessageDialog(
        messageAutoSelectedList: List<ListItem>,
        messageList: List<ChatMessageItem>,
        autoSelectedCount: Int
    ) {
        // This guard stops a second share dialog from opening over one already showing.
        if (dialog?.isShowing == true) {
            return
        }
        // Missing chapter data falls back to empty strings, so the dialog still opens with blank
        // header fields.
        val articleName = getChapterReaderHost().getCurrentChapter()?.articleName ?: ""
        val chapterTitle = getChapterReaderHost().getCurrentChapter()?.chapterTitle ?: ""
        val authorName = getChapterReaderHost().getCurrentChapter()?.authorName ?: ""
        val backgroundColor = backgroundViewModel?.getBackgroundColor()?.value ?: ""
        val isNightMode = backgroundViewModel?.isNightMode()?.value ?: false
        val chapterInfo = ShareChapterInfo(articleName, chapterTitle, authorName, isNightMode, backgroundColor)
        val list = ArrayList<ShareMessageGroup>()
        list.add(ShareMessageGroup(chapterInfo, messageAutoSelectedList))
        dialog = ShareMessageDialog.show(this, list, object : ShareMessageDialogListener {
            override fun onSaveClick() {
                // Saving dismisses the dialog and reports the result only when the permission is
                // already granted. Otherwise the dialog stays open.
                if (PermissionUtils.isPermissionGranted(this@NewChapterReaderViewFragment, 854)) {
                    dialog?.dismiss()
                    val message = UiHelper.getString(if (isSaveToGalleryMode()) 2131953707 else 2131953703)
                    showMessage(message)
                }
            }

            override fun onEditClick() {
                // Editing hands the full message list and the auto-selected items to selection
                // mode before the dialog closes. The count set is the full size plus the
                // auto-selected number.
                showMessageSelection(messageList, messageAutoSelectedList)
                updateSelectedMessageCount(messageList.size, autoSelectedCount)
                dialog?.dismiss()
            }

            override fun onShareClick() {
                // Sharing follows the same rule as saving: without the permission, nothing is
                // dismissed or shared.
                if (PermissionUtils.isPermissionGranted(this@NewChapterReaderViewFragment, 347)) {
                    dialog?.dismiss()
                    shareMessageImage()
                }
            }
        })
    }

    override fun reportComment(reportPageType: ReportPageType.CommentParagraph) {
        commentState.reportComment(reportPageType)
    }

    override fun showAlertForceLiteModeWinkDialog(reason: ForceLiteModeReason) {
        lifecycleScope.launch {
            withResumed {
                // The context is read inside the resumed block, because the fragment may have
                // detached while waiting.
                val context = context
                if (context != null) {
                    // Content that is too long gets only a message. Other reasons offer to open
                    // the lite app.
                    if (reason == ForceLiteModeReason.CONTENT_TOO_LONG) {
                        showMessageRes(2131952027)
                    } else {
                        val appInfo = getLiteAppInfo(context)
                        // The deep link is used only if the lite app is installed. Without both a
                        // link and an app name, a plain message is shown instead.
                        val deepLink = appInfo.deepLink?.takeIf { appInfo.isInstalled }
                        val appName = appInfo.appName
                        if (deepLink != null && appName != null) {
                            showAlertDialog(
                                content = AlertDialogContent(
                                    getString(2131952757),
                                    getString(2131952029, appName),
                                    getString(2131952030),
                                    getString(2131951650)
                                ),
                                listener = {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
                                }
                            )
                        } else {
                            showMessageRes(2131952028)
                        }
                    }
                }
            }
        }
    }

    override fun openZoom(initialData: ZoomActivityInitialData) {
        context?.let {
            ZoomActivity.start(it, initialData)
        }
    }

    override fun showError(message: String, isDialog: Boolean) {
        if (isDialog) {
            showErrorDialog(message)
        } else {
            showMessage(message)
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onChangeActivityWhileTtsRunning(event: ChangeActivityWhileTtsRunningEvent) {
        // Speech stops whenever another activity takes over while text-to-speech is running.
        stopTextToSpeech()
    }

    // Lifecycle
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape state is updated first, so the layout and item refresh use the new
        // orientation.
        chapterViewModel?.setLandscape(UiHelper.isLandscape(context))
        chapterViewModel?.refreshLayout()
        chapterViewModel?.refreshItems()
    }
}
