/*
 * Shows one chapter of an article in the reader screen and answers the many view and listener
 * interfaces that the reader's presenter, view models and dialogs call back into, mostly by
 * forwarding to the presenter, the shared activity view model, the comment helpers or the
 * auto-scroll controller. onCreateView inflates the binding, installs touch handling and
 * observers, and starts building the web-based ReaderView; onViewCreated then creates the
 * presenter and content model in initData. Chapter content reaches setDecryptionKey from the view
 * model's content state: text goes to the reader view, lite and manga content to the list, and
 * chat content into rows shown one tap at a time.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.ui.util.getChildFragmentManagerOrNull
import com.dorvoza.readawrite.services.ChangeChapterMode
import android.os.Parcelable
import android.os.Bundle
import android.os.Build
import android.content.Intent
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.reader.detail.IdCardDialogDefaults
import app.items.ImageDownloadItem
import span.SpanHandleCallback
import app.ui.util.ContextUtils
import android.graphics.Point
import com.bumptech.glide.Glide
import android.widget.SeekBar
import androidx.databinding.ObservableInt
import android.text.Spanned
import androidx.databinding.ObservableField
import app.comment.ui.StickerItem
import app.comment.write.CommentEditorViewModel
import com.dorvoza.readawrite.ui.comment.CommentTextView
import app.comment.ui2.CommentSectionViewModel
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentListener
import app.state.DonateItemRow
import app.state.DonateGroupItem
import app.donate4.DonateEventGroup
import androidx.appcompat.app.AppCompatActivity
import app.utils.showParagraphDialog
import app.reader.comment.CommentDialogListener
import app.utils.ParagraphDialogData
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.chatnovel.social2.SocialCommentFragment
import app.ui.util.setFadeAnimations
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadQueueManager as ArticleDownloadManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.business.users.isArticleVisited
import com.dorvoza.readawrite.business.users.markArticleVisited
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.binding.ReaderPageBinding
import app.donate.DonatorReaderArticle
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import app.binding.adapters.ActiveProvider
import app.chatnovel.offline.OfflineReadEvents
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.WebViewProviderWarmUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import app.networkstatus.NetworkConnectivityObserver
import app.networkstatus.NetworkState
import app.reader.tts.TextToSpeechBaseFragment
import com.dorvoza.readawrite.ui.OverlayGuideFragment
import com.dorvoza.readawrite.ui.OverlayGuideType
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.HeaderSnapHelper
import app.reader.chapter.ItemListViewModel
import app.reader.chapter.RotateAnimatorHelper
import app.items.RichTextItem
import reader.chapter.ChapterReaderMenuViewModel
import app.utils.mapState
import app.reader.chapter.OfflineReaderUiPolicy
import reader.chapter.ChapterReaderViewModel
import reader.chapter.presenter.ChapterReaderPresenter
import app.coin.ui.ReaderSettingListener
import app.coin.ui.ReloadListener
import app.reader.offlinedevice.showBlockReason
import app.article.view.TOCHost
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.services.PlaybackState
import com.dorvoza.readawrite.services.TtsSpeechState
import com.dorvoza.readawrite.ui.ActionTagHandler
import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.Logger2 as AppLog
import app.utils.orZero
import app.utils.releaseAsync
import app.utils.ImageSaver
import app.model3.TapToRetryItem
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import app.api.ServiceLocator
import org.json.JSONArray
import reader.chapter.presenter.ChapterListView
import app.reader.chapter.ReaderPageItem
import app.reader.chapter.AutoScrollController
import com.dorvoza.readawrite.ui.reader.chapter.ReaderContent
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.ui.FragmentCallback
import com.dorvoza.readawrite.ui.comment.NewCommentView
import app.ui.util.hide
import app.ui.util.show
import holder.ChapterContentHolder
import holder.ChapterContentHolderImpl
import kotlin.math.abs
import app.article.list2.ShareThumbnailLoader
import util.getDeviceType
import app.utils.CoroutineScopes
import app.callback.ItemClickListener
import android.animation.ValueAnimator
import androidx.fragment.app.DialogFragment
import reader.chapter.presenter.ChapterReaderView
import app.reader.chapter.ParagraphPositionData
import app.chatnovel.reader.ChatNovelArticleItem
import app.chatnovel.message.ChatNovelContent
import app.chatnovel.reader.toChatNovelItems
import com.dorvoza.readawrite.business.users.fromLevel
import com.dorvoza.readawrite.business.users.containsArticle
import com.dorvoza.readawrite.business.users.removeArticle
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.ScreenHost
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import app.utils.ButtonData
import app.utils.DateFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.showDialogForFragment
import app.ui.util.fragmentManagerOrNull
import java.util.Date
import app.model3.ListItem2
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import app.items.ArticleHeaderItem
import app.items.ArticleItemListener
import app.reader.detail.isMangaMode
import app.article.list2.MachineTranslateBottomSheet
import app.binding.adapters.ItemRecyclerAdapter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import app.article.list2.CommentItemViewModel
import common.MessageDialogData
import app.utils.NoticeType
import app.utils.showMessageDialog
import app.binding.RecyclerBinding2
import app.items.ChapterItem
import app.ui.list.LabeledItem
import app.state.DonorChartItem
import app.donate.DonateMenuAction
import app.ui.list.ListDialog
import listdialog.toListItems
import app.reader.detail.ReaderMode
import app.spacing.ItemSpacingDecoration
import android.view.Gravity
import androidx.fragment.app.viewModels
import com.dorvoza.readawrite.ui.DismissCallback
import app.chatnovel.reader.ChapterChatNovelState
import app.chatnovel.reader.ChatNovelStateEnd
import app.chatnovel.reader.ChatNovelStateError
import app.chatnovel.reader.ChatNovelStateLoading
import app.chatnovel.reader.ChatNovelStateNone
import app.chatnovel.reader.ChatNovelViewModelTag
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener as ClickHandler
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.BaseActivity
import com.dorvoza.readawrite.ui.CachedMessage
import com.dorvoza.readawrite.ui.ChatLetterDialogFragment
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.ShareAction
import app.ui.listdialog.ConfigurableDialogFragment
import reader.endofchapter.EndOfLastChapterBottomSheetDialogFragment
import app.ui.util.childFragmentManagerOrNull
import app.utils.ArticleListHelper
import app.model3.ListItem
import app.callback3.ManagerLocator
import app.reader.chapter.AutoPlaySpeedModel
import app.reader.chapter.createDefault
import app.items.SpacerItem
import viewadapters.BackgroundAdapter
import app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel
import com.dorvoza.readawrite.ui.MessageCache
import com.dorvoza.readawrite.ui.ScrollableView
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterDialog
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterItem
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterType
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType
import com.dorvoza.readawrite.ui.reader.buychapter.NeedPinCodeType
import app.utils.showDialogForFragmentWithCallback
import app.binding.adapters.ResourceUtils
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.isFragmentFlagEnabled
import kotlinx.coroutines.delay
import popup.ReaderPopupMenu
import popup.buildPopupItems
import android.app.Activity
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import com.dorvoza.readawrite.ui.user.edit.EditUserVerifyIdCardActivity
import app.comment.ui2.CommentView
import app.donate3.DonateDialog
import app.ui.util.FragmentHelper
import app.ui.util.commitTransaction
import kotlinx.coroutines.withContext
import app.coin.ui.DonateDialogCallback
import app.ui.mockvoice.showTtsErrorDialog
import app.dialog.popup.ListPopupDialog
import readeritem.ScrollTargetItem
import app.reader.chapter.showPreventTtsDialog
import app.reader.chapter.PreventRecordingTtsDialogHelper
import app.article.view.TOCDialog
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.Logger2
import app.utils.SortOrder
import app.utils.ToastHelper
import app.utils.awaitInitStatus
import app.utils.showDialogWithDuration
import app.utils.hideLoadingDialog
import android.content.res.Configuration
import android.net.Uri
import chapterend.ChapterEndItem
import chatcharacter.ChatCharacterFragment
import app.reader.chapter.ChatMessageItem
import chatitem.ChatUnreadItem
import chatreader.ShareChapterInfo
import chatreader.ShareMessageDialog
import chatreader.ShareMessageDialogListener
import chatreader.ShareMessageGroup
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderSettingDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderSettingPageType
import event.ChangeActivityWhileTtsRunningEvent
import extension.getLiteAppInfo
import androidx.core.view.doOnLayout
import flexiblepricing.FlexiblePricingDialogHelper
import flexiblepricing.PriceChangeListener
import app.reader.detail.ArticleLoadError
import app.coin.ui.ReaderSettingImportFragment
import app.coin.ui.FontImportDialogFragment
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import app.binding.adapters.BindingViewHolder
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewParagraphResponse
import com.dorvoza.readawrite.utils.Language
import app.binding.CartoonImageItemBinding
import app.binding.FrameBaseBinding2
import app.reader.chapter.DonateItemAdapter
import event.ChapterResumeEvent
import event.LineSpaceEvent
import app.ui.util.EventBus as EventBusHelper
import app.ui.util.handlePermissionGrantResults
import ext.internetConnectionFlow
import app.utils.setInsetsListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import org.greenrobot.eventbus.Subscribe
import app.reader.chapter.ItemTouchCallback
import app.reader.detail.isWebViewMode
import android.view.WindowManager
import app.callback.ActionCallbacks
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import app.chatnovel.reader.ChatNovelReaderItemBase
import collaboration.UserItem2
import collaboration.buildListItems
import app.donate2.DonateView
import app.event.MenuToggleEvent
import app.reader.chapter.ChapterTitleModel
import app.reader.content.loadsAtOnce
import app.articles.usecase.GetContent
import app.ui.listdialog.BottomSheetDialog
import app.reader.tts.TtsEvent
import app.reader.tts.ArticleItem
import app.reader.tts.TtsAction
import java.util.concurrent.atomic.AtomicBoolean
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.callback3.ResultCallback
import com.dorvoza.readawrite.business.users.LoginState
import app.donate3.awaitDonateItem
import app.donate4.DonateItemRowGroup
import app.ui.util.getContextOrAppContext
import app.utils.showViewModelDialog
import app.winkprofile.WinkProfileBottomSheet
import app.chatnovel.reader.ChatNovelItemViewModel
import app.chatnovel.reader.ChatLetterHolder
import app.items.ChapterReaderContentLiteModeAdapterItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import collaboration.AuthorFollowItem
import app.article.list2.ShareMenuState
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel

/**
 * Fragment that displays the chapter reader.
 */
class NewChapterReaderViewFragment :
    TextToSpeechBaseFragment(),
    ChapterReaderContract,
    ActiveProvider,
    CommentListView,
    ReloadListener,
    TOCHost,
    ReaderSettingListener,
    DonateView,
    ActionCallback,
    ChapterListView,
    ChapterCallbacks,
    ChatMessageView,
    TtsView,
    AutoScrollView,
    MessageView,
    TtsListener,
    FontSizeListener,
    ActionTagHandler,
    ArticleDetailPageItemListener,
    FragmentCallback,
    ChapterReaderView,
    ItemClickListener,
    ReaderActionHandler,
    ShareListener,
    CommentActionHandler,
    ReaderEventListener,
    ScreenHost,
    ClickHandler<Parcelable>,
    ChapterContentView,
    ShareView,
    PopupMenuView,
    ScrollableView,
    ChatReaderView,
    ItemClickHandler,
    ChatMessageActionListener,
    ReaderActionListener,
    DonateItemClickListener,
    CommentReportHandler,
    ArticleItem,
    ActionCallbacks {

    private var pillAnimator: ObjectAnimator? = null

    /**
     * Holds the system-bar insets; getToolbarOffset adds its bottom value and takes zero while
     * this is null.
     */
    private var windowInsets: Insets? = null

    private var ttsScope: CoroutineScope? = null
    /**
     * The engine built by awaitTextToSpeech. shutdownTextToSpeech nulls it before releasing it, so
     * a later call builds a fresh one instead of returning a released engine.
     */
    private var textToSpeech: TextToSpeech? = null
    private var ttsReady: kotlinx.coroutines.CompletableDeferred<Int>? = null
    private var savedPosition: Int = 0
    private var isTtsPlaying = false
    private var isTtsPaused = false
    private var pendingScrollPosition: Int? = null

    /** Article guid passed to the reader; falls back to the current chapter's article when empty. */
    private var articleGuid: String? = null

    /**
     * Fraction of the current paragraph row's height that lies above the list's top. It is
     * captured before a layout change and reapplied through scrollToFraction afterwards. Null
     * means nothing is waiting to be restored, and clearReaderState drops it.
     */
    private var scrollRatio: Float? = null
    /**
     * Set in onCreateView. Every access goes through safe calls, so work that runs while no
     * binding exists does nothing rather than failing.
     */
    private var binding: ReaderPageBinding? = null
    private var layoutJobCount: Int = 0
    /**
     * Assigned only in initData, which onViewCreated calls. As a lateinit, any read before that
     * throws UninitializedPropertyAccessException, so callbacks installed in onCreateView depend
     * on firing later.
     */
    private lateinit var presenter: ChapterReaderPresenter
    private var isChapterLoaded = false
    private var downloadJob: Job? = null
    private var chapterItemAdapter: ChapterItemAdapter? = null
    private var isFullScreen = false
    /**
     * The chapter's content model, built once by setUpContentAdapter. Its items list is shared
     * with the ChapterItemAdapter in adapter, and many view calls do nothing while this is still
     * null.
     */
    private var contentAdapter: ChapterReaderViewModel? = null
    /**
     * Mirrors chapterViewModel.offlineReadingFlow while the view is started.
     * updateOfflineReadingPill shows the status text from it, and initData hands its value at that
     * moment, not a flow, to the menu model.
     */
    private var isOfflineReading = false
    private var itemListViewModel: ItemListViewModel? = null
    /**
     * Cached result of observeOfflineState, tied to the view lifecycle scope. onDestroyView clears
     * it so the next view builds a flow in its own scope.
     */
    private var offlineStateFlow: StateFlow<Boolean>? = null
    private var chapterInterface: DonatorReaderArticle? = null
    private var menuViewModel: ChapterReaderMenuViewModel? = null

    /**
     * Reader view built by createReaderViewWhenWarmUpReady. clearReaderView drops it, together
     * with readerView, when the view is destroyed.
     */
    private var readerCoreView: ReaderView? = null

    /** Content waiting to be bound until the reader view exists. */
    private var pendingChapterContent: String? = null

    /**
     * Job that creates the reader view. While it is still active, setDecryptionKey parks chapter
     * text in pendingChapterContent instead of binding it, and the job binds that text itself once
     * the view exists. Each creation request cancels and replaces it, and clearReaderView cancels
     * it.
     */
    private var chatNovelController: Job? = null
    private var isReaderReady = false
    private var readerInitialPage: Int = 0
    private var isMenuShown = false

    private var dragOffsetY: Float = 0f
    private var dragStartY: Float = 0f
    /**
     * First and last visible list rows, written by ChapterScrollListener on each scroll while it
     * is attached. scrollToOfflineReadingPill scrolls back to the first one after a font size
     * change, so it stays 0 until the list has scrolled.
     */
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0
    /**
     * Pool for the reader sound setting. soundId 0 means no sample is loaded, isSoundLoaded turns
     * true in onSoundLoaded, and releaseSoundPool resets all of these fields together.
     */
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var isSoundLoaded = false
    private var isSoundPlaying = false
    private var alertDialog: AlertDialog? = null
    private var isDialogShown = false
    /**
     * The share-messages dialog from showShareMessageDialog. While it shows it blocks a second
     * one, and the save and share paths capture the first row of its rcv_msg_list recycler.
     */
    private var dialog: Dialog? = null
    private var isTtsEnabled = false

    /**
     * Gets its activity through setupActivity in onCreateView. shareArticle and showShareDialog go
     * through it, and onChoiceSelected forwards the chosen share type to it.
     */
    private val shareHelper = ShareHelper()

    private val userManager = ServiceLocator.getUserManager()

    /**
     * Read from the readerModeType argument in initData, with ReaderChapter as the default.
     * Several paths act only in ReaderChapter, such as the loading message helper and the scroll
     * update after chat items are laid out, and a few only in PreviewChapter.
     */
    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter


    private val headerSnapHelper by lazy { HeaderSnapHelper() }

    /**
     * True until enterFullscreen clears it; isFirstLoadPending reports it.
     */
    private var isFirstLoad = true

    private val animatorHelper = RotateAnimatorHelper()
    /**
     * Receives the recent donators through showDonators.
     */
    private val donatorReaderView: DonatorReaderView = DonatorReaderViewImpl()

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance. The factory
     * with this fragment's arguments only matters for whichever fragment creates the model first;
     * later lookups return the existing one.
     */
    val chapterViewModel: NewChapterReaderViewModel by activityViewModels {
        ChapterViewModelFactory(requireActivity(), arguments)
    }

    private val apiObservable = Channel<Unit>(Channel.CONFLATED)

    private var useWebView = true

    // Restores the saved scroll percent once the last pending layout pass has finished.
    private val layoutListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                val percent = scrollRatio
                val jobCount = layoutJobCount
                logScrollDebug("percent:$percent jobCount:$jobCount")
                if (layoutJobCount == 1) {
                    scrollRatio?.let { scrollToFraction(it) }
                    contentAdapter?.getReaderText()?.readerView?.removeOnLayoutChangeListener(this)
                    chapterViewModel.readerSettings.isLoading.set(false)
                    scrollRatio = null
                }
                layoutJobCount = layoutJobCount - 1
            }
        }

    private val isOverlayShown = MutableStateFlow(false)

    private val layoutManagerCallback =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                super.onFragmentAttached(fm, f, context)
                if (f is OverlayGuideFragment) {
                    isOverlayShown.value = true
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                if (f is OverlayGuideFragment) {
                    isOverlayShown.value = false
                }
            }
        }


    private fun recordArticleVisit() {
        if (readerMode !is ReaderModeType.ReaderChapter) {
            return
        }
        val guid = articleGuid?.takeIf { it.isNotEmpty() }
            ?: chapterViewModel.currentChapter?.articleGuid
        if (guid != null) {
            if (!userManager.isArticleVisited(guid)) {
                userManager.markArticleVisited(guid)
            }
        }
    }

    /**
     * Logs the y of the first RichTextItem row, its height and the fraction of it scrolled past.
     * Nothing is logged when no such row exists or it is not laid out.
     */
    private fun logScrollPosition(message: String) {
        binding?.chapterRecycler?.layoutManager?.let { layoutManager ->
            val position = findRichTextItemIndex().takeIf { it >= 0 }
            if (position != null) {
                val view = layoutManager.findViewByPosition(position) ?: return
                val y = view.y
                val parentHeight = view.height
                val actualY = y.absoluteValue
                logScrollDebug("$message y:$y parentHeight:$parentHeight actualY:$actualY percent:${actualY / parentHeight}")
            }
        }
    }

    private fun openReaderHelp() {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        OverlayGuideFragment.show(manager, if (presenter.isChatNovelWithFlag()) OverlayGuideType.CHAT_SOUND else OverlayGuideType.COMMENT_IN_PARAGRAPH)
    }

    private fun setTouchInterceptor(view: RecyclerView) {
        view.setOnTouchListener(::ignoreTouch)
    }

    /**
     * Prefixes the current time in milliseconds so that log lines from separate calls can be
     * ordered.
     */
    private fun logScrollDebug(message: String) {
        AppLog.logTagged("testScrollPosition", "fragment:${System.currentTimeMillis()} $message")
    }

    /**
     * Collected only while the view is resumed. Each event shows its block reason, and the action
     * handed to that dialog reports the failed offline chapter in the view scope.
     */
    private fun subscribeOfflineReadEvents() {
        OfflineReadEvents.events.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED,
        ).onEach { event ->
            showBlockReason(event.reason) {
                viewLifecycleOwner.lifecycleScope.launch {
                    reportOfflineChapterFailure(event)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun ignoreTouch(view: View, event: MotionEvent): Boolean = false

    /**
     * Collected while the view is started; each value updates the offline status pill.
     */
    private fun subscribeOfflineReadingPill() {
        chapterViewModel.offlineReadingFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        ).onEach { offline ->
            isOfflineReading = offline
            updateOfflineReadingPill()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Scrolls to the top and drops the saved positions before the presenter and view model forget
     * the chapter. The navigation that follows therefore loads the current guid afresh from its
     * start. Nothing loads when that guid is null.
     */
    override fun reloadChapter() {
        scrollToPosition(0, 0)
        clearReaderState()
        contentAdapter?.clear2()
        presenter.clearChapter()
        chapterViewModel.updateReadingPosition(null)
        navigateToChapter(chapterViewModel.currentChapterGuid)
    }

    /**
     * Built once per view and true while the connectivity observer reports anything but Connected.
     * SharingStarted.Lazily starts observing with the first collector. Until the first report, the
     * value is the negation of NetworkUtils.isInternetConnected.
     */
    private fun observeOfflineState(): StateFlow<Boolean> {
        var flow = offlineStateFlow
        if (flow == null) {
            val applicationContext = requireContext().applicationContext
            val statusFlow = NetworkConnectivityObserver(applicationContext).observe()
            flow = statusFlow
                .map { status -> status != NetworkState.Connected }
                .stateIn(
                    viewLifecycleOwner.lifecycleScope,
                    SharingStarted.Lazily,
                    !NetworkUtils.isInternetConnected(),
                )
            offlineStateFlow = flow
        }
        return flow
    }

    /**
     * Linear scan for the first RichTextItem in chapterItemAdapter. Returns -1 when there is none
     * or no adapter.
     */
    private fun findRichTextItemIndex(): Int {
        val items = chapterItemAdapter?.items ?: return -1
        var index = 0
        for (item in items) {
            if (item is RichTextItem) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Waits, in order, for the web view provider warm-up, for chapter info that carries an article
     * guid, and for the resumed state, then builds the reader view with that info. A new call
     * cancels an earlier job. Without a context at that point no view is built and any parked text
     * stays parked.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createReaderViewWhenWarmUpReady() {
        chatNovelController?.cancel()
        chatNovelController = lifecycleScope.launch {
            WebViewProviderWarmUp.awaitReady()
            // The reader view keeps the chapter's info (article, publisher, comment settings) that it
            // is built with, so it waits for the chapter to be loaded.
            chapterViewModel.readerChapterInfoFlow.first { it.articleGuid != null }
            withResumed {
                if (context != null) {
                    readerCoreView = ReaderView(
                        requireActivity(),
                        chapterViewModel.readerChapterInfo,
                        this@NewChapterReaderViewFragment,
                        readerInitialPage,
                        readerMode is ReaderModeType.ReaderChapter,
                        readerMode !is ReaderModeType.ReaderChapter,
                    )
                    readerCoreView?.let { onReaderViewAttached(it) }
                    val content = pendingChapterContent
                    if (content != null) {
                        pendingChapterContent = null
                        contentAdapter?.setReaderText(readerCoreView, content, chapterViewModel.novelMetadata?.offlineCacheKey)
                    }
                }
            }
        }
    }

    /**
     * Unloads the current sample, if any, and clears the loaded and playing flags. The pool and
     * soundResId stay.
     */
    private fun unloadSound() {
        val soundId = this.soundId
        if (soundId != 0) {
            soundPool?.unload(soundId)
        }
        this.soundId = 0
        isSoundLoaded = false
        isSoundPlaying = false
    }

    private fun refreshRichTextItem() {
        val index = findRichTextItemIndex()
        if (index > -1) {
            chapterItemAdapter?.notifyItemChanged(index)
        }
    }

    private fun refreshPresenter() {
        presenter.refresh()
    }

    /**
     * Cancels the previous watcher and watches the offline download task of the current article,
     * if one exists. Without a task no watcher runs.
     */
    private fun subscribeDownloadTask() {
        downloadJob?.cancel()
        val task = ArticleDownloadManager.getInstance().findTask(chapterViewModel.articleGuidFlow.value) ?: return
        downloadJob = viewLifecycleOwner.lifecycleScope.launch {
            collectDownloadProgress(task)
        }
    }

    /**
     * The progress view is shown while the task still has queued rows and hidden once the list is
     * empty.
     */
    private suspend fun collectDownloadProgress(task: Flow<List<OfflineDownloadQueueDbRecord>>) {
        task.collect { rows ->
            binding?.offlineProgress?.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Hides the offline icon, progress and both buttons and sets the status text.
     */
    private fun hideOfflineNotice() {
        binding?.let {
            it.offlineIcon.visibility = View.GONE
            it.offlineProgress.visibility = View.GONE
            it.offlineRetryButton.visibility = View.GONE
            it.offlineCloseButton.visibility = View.GONE
            it.offlineStatusText.text = UiHelper.getString(2131953709)
        }
    }

    private fun onInsetsApplied(
        view: View,
        insets: Insets,
        initialPadding: InitialPadding,
    ): Unit {
        if (maxOf(insets.left, insets.top, insets.right, insets.bottom) <= 0) {
            return
        }
        windowInsets = insets
        updateContentPadding()
        updateHeaderPadding()
    }

    private fun updateContentPadding() {
        // The side and bottom insets pad the list so content clears the system bars.
        binding?.chapterRecycler?.setPadding(windowInsets?.left ?: 0, 0, windowInsets?.right ?: 0, windowInsets?.bottom ?: 0)
    }

    private fun updateHeaderPadding() {
        val statusBarHeight = UiHelper.getStatusBarHeight(context)
        val paddingPx = UiHelper.getResourceDimension(R.dimen.space2x).toInt()
        val actionBarHeight = UiHelper.getActionBarHeight(context)
        // The status bar height is the top padding, so the action bar is drawn under it but its
        // content sits below it.
        binding?.toolbarInclude?.actionBar?.setPadding(
            paddingPx + (windowInsets?.left ?: 0),
            statusBarHeight,
            paddingPx + (windowInsets?.right ?: 0),
            0
        )
        binding?.toolbarInclude?.actionBar?.layoutParams?.height = statusBarHeight + actionBarHeight
    }

    /**
     * The status text is visible exactly while isOfflineReading is true.
     */
    private fun updateOfflineReadingPill() {
        binding?.offlineStatusText?.visibility = if (isOfflineReading) View.VISIBLE else View.GONE
    }

    /**
     * Hides the same four views as hideOfflineNotice and differs from it only in the status text
     * it sets.
     */
    private fun showOfflineNotice(dialog: ChapterChatNovelState) {
        binding?.let {
            it.offlineIcon.visibility = View.GONE
            it.offlineProgress.visibility = View.GONE
            it.offlineRetryButton.visibility = View.GONE
            it.offlineCloseButton.visibility = View.GONE
            it.offlineStatusText.text = UiHelper.getString(2131953710)
        }
    }
    /**
     * Row adapter for the list. It is built in setUpContentAdapter over contentAdapter's items and
     * reused for chat rows; prepareChatList puts it back on the recycler when another adapter was
     * set.
     */
    private var adapter: ChapterItemAdapter? = null
    private val loadingState: TapToRetryItem = TapToRetryItem(false, null)
    /**
     * The ReaderView reported through onReaderViewAttached. The JavaScript bridge calls in
     * observeViewModel and the highlight calls go through it and do nothing while it is null.
     */
    private var readerView: ReaderView? = null

    /**
     * Init-status deferred of the current TextToSpeech. A non-null value makes awaitTextToSpeech
     * wait on it instead of building a second engine, and shutdownTextToSpeech clears it.
     */
    private var chapterIndexState: CompletableDeferred<Int>? = null
    private var jobCount = 0
    /**
     * updateBottomBarVisibility shows the bottom layout only when this is set and the category
     * container is visible.
     */
    private var isBottomBarEnabled: Boolean = false

    /**
     * Built on the first getScrollListener call, and setupRecyclerView adds it once per view. Each
     * scroll event recomputes the offset inside the current paragraph row and sends it to the view
     * model.
     */
    private val lazyPresenterHolder: Lazy<RecyclerView.OnScrollListener> =
        lazy {
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateScrollPosition()
                }
            }
        }

    private var animator: ObjectAnimator? = null
    private var isContentShown = false
    private var soundResId: Int? = null
    private var isSoundPending = false
    private var isScrollLocked = false

    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val delta = bottom - oldBottom
            if (view != null && delta != 0) {
                if (jobCount > 0) {
                    --jobCount
                }
                if (jobCount <= 0) {
                    jobCount = 0
                    // The saved fraction is reapplied once the last pending change has been laid
                    // out, so the reader stays at the same place in the text.
                    this.logScrollDebug("======== fontSizeChanged")
                    scrollRatio?.let { scrollToFraction(it) }
                    scrollRatio = null
                    view.removeOnLayoutChangeListener(this.layoutChangeListener)
                }
            }
        }
    /**
     * Exposed through getVisibilityFlow so the audio screen can mark itself shown.
     */
    private val bottomSheetVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var chapterGuid: String? = null
    /**
     * Last top offset handed to scrollToPosition. It is also the running total that
     * handleKeyScroll adds to and subtracts from, so key scrolling continues from the last
     * programmatic offset.
     */
    private var scrollOffset: Int = 0
    /**
     * Restored from the saved web view content height. onSaveInstanceState writes that key only in
     * web view mode, so in other modes getInt's default of 0 comes back.
     */
    private var offlineLayoutCount: Int = 0

    /**
     * Posting to the main looper runs the scroll after the current message, even with a 0 ms
     * delay, so rows submitted just before are laid out first. The offset is negated for
     * scrollToPositionWithOffset: 300 puts the row's top 300 px above the list's top, and -300
     * puts it 300 px below. If the binding or a LinearLayoutManager is gone when the post runs,
     * nothing happens.
     */
    private fun scrollAfterDelay(
        position: Int,
        offset: Int,
        delayMillis: Long,
    ) {
        Handler(Looper.getMainLooper()).postDelayed({
            val layoutManager =
                this.binding?.chapterRecycler?.layoutManager as? LinearLayoutManager ?: return@postDelayed
            layoutManager.scrollToPositionWithOffset(position, offset * -1)
        }, delayMillis)
    }

    private fun increaseFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView?.increaseFontSize()
        updateFontSizeControls()
    }

    private fun decreaseFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView?.decreaseFontSize()
        updateFontSizeControls()
    }

    private fun resetFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView?.resetFontSize()
    }

    /**
     * Truncates a dimension resource to pixels and subtracts getTopInset; getScrollTargetOffset
     * adds the toolbar offset to the result.
     */
    private fun computeBodyWidth(): Int {
        val displayDp = ResourceUtils.getDimension(2131166877)
        return displayDp.toInt() - this.getTopInset()
    }

    /**
     * statusLayout wraps the loading and error layouts. Each of the three state methods shows
     * either contentLayout alone or statusLayout with exactly one of its two children, and all of
     * them do nothing without a binding.
     */
    private fun showContentLayout() {
        val mBinding = this.binding ?: return
        mBinding.statusLayout.visibility = View.GONE
        mBinding.contentLayout.visibility = View.VISIBLE
        mBinding.loadingLayout.visibility = View.GONE
        mBinding.errorLayout.visibility = View.GONE
    }

    private fun showErrorLayout() {
        val mBinding = this.binding ?: return
        mBinding.statusLayout.visibility = View.VISIBLE
        mBinding.contentLayout.visibility = View.GONE
        mBinding.loadingLayout.visibility = View.GONE
        mBinding.errorLayout.visibility = View.VISIBLE
    }

    private fun showLoadingLayout() {
        val mBinding = this.binding ?: return
        mBinding.statusLayout.visibility = View.VISIBLE
        mBinding.contentLayout.visibility = View.GONE
        mBinding.loadingLayout.visibility = View.VISIBLE
        mBinding.errorLayout.visibility = View.GONE
    }

    // The chapter reader view as the presenter drives it: its loading, error and menu states are
    // the layouts and the menu bar above.
    override fun showChapterLoading() = showLoadingLayout()

    override fun hideChapterLoading() = showContentLayout()

    override fun showContentError() = showErrorLayout()

    override fun showMenu() = showReaderMenu()

    override fun hideMenu() = hideMenuBar()

    override fun refreshPage() = refreshContent()

    override fun clearSelection() = cancelMessageSelection()

    /**
     * Index of the first ReaderPageItem row in adapter, or -1 when there is none or no adapter.
     * scrollToPosition in manga mode and applyMenuOption use it.
     */
    private fun findChapterHeaderIndex(): Int {
        val mapped = adapter?.getItems() ?: return -1
        var index: Int = 0
        for (contentItem in mapped) {
            if (contentItem is ReaderPageItem) {
                return index
            }
            ++index
        }
        return -1
    }

    /**
     * Visible only when isBottomBarEnabled is set and the category container is currently VISIBLE.
     * A missing binding counts as not visible.
     */
    private fun updateBottomBarVisibility() {
        val categoryContainer = binding?.categoryContainer
        val visible = if (categoryContainer != null) (categoryContainer.visibility == View.VISIBLE) else false
        val bottomLayout = binding?.bottomLayout
        val visibility = if (isBottomBarEnabled && visible) View.VISIBLE else View.GONE
        bottomLayout?.visibility = visibility
    }

    // Draws the first child of the list into a bitmap
    private fun captureFirstItemBitmap(recyclerView: RecyclerView): Bitmap? {
        // The hard cast throws when the list uses another layout manager. getChildAt(0) is the
        // first attached child, which can be partly scrolled off, and the bitmap holds that whole
        // row.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val firstView = lm.getChildAt(0) ?: return null
        val bitmap =
            Bitmap.createBitmap(
                firstView.width,
                firstView.height,
                Bitmap.Config.ARGB_8888,
            )
        firstView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Fields are cleared before the pool is released, so a load callback that arrives late fails
     * onSoundLoaded's soundPool != source check. NonCancellable in the launch context replaces
     * lifecycleScope's job as the parent, so the release on the IO dispatcher still runs if the
     * fragment is torn down first.
     */
    private fun releaseSoundPool() {
        val pool = soundPool
        soundPool = null
        pool?.setOnLoadCompleteListener(null)
        soundId = 0
        isSoundLoaded = false
        isSoundPending = false
        soundResId = null
        pool?.let { releasingPool ->
            lifecycleScope.launch(Dispatchers.IO + NonCancellable) {
                releasingPool.release()
            }
        }
    }

    /**
     * A dimension resource truncated to pixels; computeBodyWidth subtracts it and getToolbarOffset
     * adds it.
     */
    private fun getTopInset(): Int =
        ResourceUtils.getDimension(2131165429).toInt()

    /**
     * The fields and the presenter's reference are cleared before the engine is released, so
     * awaitTextToSpeech builds a new engine next time. Nothing happens when no engine exists.
     */
    private fun shutdownTextToSpeech() {
        val ttsInstance = textToSpeech ?: return
        this.textToSpeech = null
        this.chapterIndexState = null
        presenter.setTextToSpeech(null)
        ttsInstance.releaseAsync()
    }

    /**
     * getTopInset plus the bottom system inset, which counts as zero while windowInsets is null.
     */
    private fun getToolbarOffset(): Int {
        val topInset = this.getTopInset()
        val bottomInset = windowInsets?.bottom.orZero()
        return topInset + bottomInset
    }

    private fun beginFontSizeChange() {
        this.logScrollDebug("fontSizeChanged jobCount:$jobCount percent:$scrollRatio")
        val percentage = getVisibleScrollRatio() ?: return
        val count = jobCount + 1
        jobCount = count
        if (count != 1) return

        scrollRatio = percentage
        val view = contentAdapter?.getReaderText()?.readerView
        view?.addOnLayoutChangeListener(this.layoutChangeListener)
    }

    /**
     * The height scrollToCurrentPosition animates the bottom menu layout to. The top inset is
     * subtracted in computeBodyWidth and added in getToolbarOffset, so it cancels out, leaving the
     * first dimension plus the bottom inset.
     */
    private fun getScrollTargetOffset(): Int {
        return computeBodyWidth() + this.getToolbarOffset()
    }

    /**
     * Reuses the existing pool. Otherwise it builds one limited to a single stream with media
     * usage, registers the load listener and stores it. The listener passes along the pool it was
     * created for, so onSoundLoaded can ignore callbacks from a pool that has since been replaced
     * or released.
     */
    private fun getOrCreateSoundPool(): SoundPool =
        soundPool ?: SoundPool
            .Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            ).build()
            .also { pool ->
                val currentPool = pool
                pool.setOnLoadCompleteListener { pend_sp, currentId, status ->
                    onSoundLoaded(currentPool, pend_sp, currentId, status)
                }
                soundPool = pool
            }

    /**
     * Reads the current paragraph row (row 1 when no index is known) and reports how far its top
     * sits above the list top, together with its height. Example: top -250 and height 1000 give
     * (250, 1000). A row whose top is at or below the list top gives 0, and a row that is not laid
     * out gives (0, 0).
     */
    private fun updateScrollPosition() {
        val layoutManager = this.binding?.chapterRecycler?.layoutManager as? LinearLayoutManager

        val itemView = layoutManager?.findViewByPosition(getCurrentParagraphIndex() ?: 1)
        val startOffset =
            itemView
                ?.top
                ?.let {
                    if (it <= 0) -it.toFloat() else 0f
                }
                ?: 0f
        val viewHeight = itemView?.height?.toFloat() ?: 0f
        chapterViewModel.onScrollPositionChanged(startOffset, viewHeight)
    }

    /**
     * The two guards drop callbacks from a pool that is no longer current and from a sample
     * replaced by a newer load. A non-zero status is a failed load; the resource id is then
     * cleared so the next request loads it again. On success the sample plays only if a request
     * asked for it during the load, and stopTts is the call that plays soundId.
     */
    private fun onSoundLoaded(
        source: SoundPool,
        completed: SoundPool,
        loadedId: Int,
        status: Int,
    ) {
        if (soundPool != source) return
        if (loadedId != soundId) return

        if (status != 0) {
            AppLog.d("chatClickSound", "load failed resId:$soundResId status:$status")
            soundResId = null
            this.unloadSound()
            return
        }

        isSoundLoaded = true
        if (playWhenLoaded) {
            playWhenLoaded = false
            this.stopTts()
        }
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener = lazyPresenterHolder.value

    /**
     * Needs the share dialog to be showing its message list. It captures that list's first row and
     * saves it as a PNG, and returns true only when a saved URI came back; that result decides
     * whether the caller dismisses the dialog.
     */
    private fun trySaveScreenshot(): Boolean {
        val dialog = this.dialog ?: return false

        val recyclerView = dialog.findViewById<CustomScrollbarRecyclerView>(R.id.rcv_msg_list) ?: return false

        val bitmap = this.captureFirstItemBitmap(recyclerView) ?: return false
        val savedUri = with(ImageSaver) { bitmap.saveBitmap(mimeType = "image/png", quality = 90) }

        return savedUri != null
    }

    /**
     * Same capture as trySaveScreenshot, after which the saved image goes to
     * AppPreferences.shareImage. Any missing piece stops it silently.
     */
    private fun shareScreenshot() {
        val dialog = dialog ?: return
        val recyclerView = dialog.findViewById<CustomScrollbarRecyclerView>(R.id.rcv_msg_list) ?: return

        val bitmap = this.captureFirstItemBitmap(recyclerView) ?: return
        val savedUri = with(ImageSaver) { bitmap.saveBitmap(mimeType = "image/png", quality = 90) } ?: return
        AppPreferences.shareImage(this, savedUri)
    }

    private fun openWebView(url: String) {
        val context = context ?: return
        WebViewActivity.openInApp(context, url)
    }

    /**
     * Bridges the view model's one-off events to the reader's JavaScript and to the list. The
     * observers are tied to the view lifecycle, so events are delivered only while the view
     * exists, and calls through readerView do nothing until the reader view is attached. The
     * boolean passed to the scripts is true for every mode except ReaderChapter.
     */
    private fun observeViewModel() {
        val viewModel = chapterViewModel
        viewModel.requestPageIdsEvent.observe(viewLifecycleOwner) { paragraphId ->
            this.readerView?.runJavascript(
                "getParagraphIdList('$paragraphId', ${readerMode !is ReaderModeType.ReaderChapter})",
            )
        }
        // The scroll value handed to the script is how far the current paragraph row's top lies
        // above the list top: a row whose top is at -400 gives 400. Nothing is sent while that row
        // is not laid out.
        viewModel.findStartParagraphEvent.observe(viewLifecycleOwner) {
            val rv = this.binding?.chapterRecycler ?: return@observe
            val param = rv.layoutManager as LinearLayoutManager
            val firstView = param.findViewByPosition(getCurrentParagraphIndex() ?: 1) ?: return@observe
            val scrollY = -firstView.top
            this.readerView?.runJavascript(
                "getFirstVisibleParagraphId($scrollY, ${readerMode !is ReaderModeType.ReaderChapter})",
            )
        }
        // The paragraph id list is sent as a JSON array string inside the script call, followed by
        // the last id and the paragraph value.
        viewModel.paragraphDataEvent.observe(viewLifecycleOwner) { (ids, lastId, paragraph) ->
            val paragraphIds = JSONArray(ids).toString()
            this.readerView?.runJavascript("getParDataByIdList('$paragraphIds', '$lastId', $paragraph)")
        }
        viewModel.highlightAreaEvent.observe(viewLifecycleOwner) {
            this.readerView?.runJavascript(
                "setAutoScrollHighlightPosition(${it.top}, ${it.left}, ${it.width}, ${it.height})",
            )
        }
        viewModel.paragraphRefreshEvent.observe(viewLifecycleOwner) {
            updateScrollPosition()
        }
        // The event's position is converted with toInt, and both values go to the auto-scroll
        // controller through setScrollPosition.
        viewModel.scrollPositionEvent.observe(viewLifecycleOwner) { (position, offset) ->
            setScrollPosition(position.toInt(), offset)
        }
        // Resets the auto-scroll highlight state, then stops any fling or smooth scroll in
        // progress on the list.
        viewModel.stopScrollEvent.observe(viewLifecycleOwner) {
            this.resetHighlightState()
            this.binding?.chapterRecycler?.stopScroll()
        }
        viewModel.toastEvent.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.primaryActionEvent().observe(viewLifecycleOwner) { presenter.onPrimaryAction() }
        viewModel.secondaryActionEvent().observe(viewLifecycleOwner) { presenter.onSecondaryAction() }
    }

    /**
     * Inverse of getVisibleScrollRatio. Example: a fraction of 0.4 on a row now 1200 px tall gives
     * an offset of 480, and scrollToPosition negates it so the row's top lands 480 px above the
     * list top. Does nothing without a binding, a paragraph index or a laid-out row, and the
     * scroll itself also needs a host activity that is not paused.
     */
    private fun scrollToFraction(fraction: Float) {
        val binding = binding ?: return
        val recyclerView = binding.chapterRecycler ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val rawPositionIndex = getCurrentParagraphIndex() ?: return
        val viewY = layoutManager.findViewByPosition(rawPositionIndex) ?: return
        val offsetY: Int = (viewY.height * fraction).roundToInt()

        this.scrollToPosition(rawPositionIndex, offsetY, 0L, false)
    }

    private fun handleUiEvent(event: PlaybackState) {
        when (event) {
            is PlaybackState.FlagState -> presenter.onPlaybackFlag(event.value)
            is PlaybackState.ValueState -> chapterViewModel.onPlaybackValue(event.value)
        }
    }

    /**
     * Animates the bottom menu layout to the height from getScrollTargetOffset.
     */
    private fun scrollToCurrentPosition() {
        this.animateHeight(this.getScrollTargetOffset())
    }

    private fun releasePlaybackHelper() {
        contentAdapter?.notifyCurrentMode()
    }

    /**
     * Sets bottomMenuLayout's height on the next frame and runs the callback right after the new
     * params are assigned. A layout already at that height is left alone, and the callback then
     * does not run.
     */
    private fun animateHeight(height: Int, callback: (() -> Unit)? = null) {
        binding?.bottomMenuLayout?.let { layout ->
            if (layout.layoutParams.height == height) return
            layout.post {
                layout.layoutParams = layout.layoutParams?.also {
                    it.height = height
                    callback?.invoke()
                }
            }
        }
    }

    private fun handleServiceEvent(event: TtsSpeechState) {
        when (event) {
            TtsSpeechState.Idle -> {
                this.readerView?.clearHighlight()
            }

            is TtsSpeechState.Progress ->
                this.readerView?.highlightAndScrollByIndex(event.paragraphIndex, null, true)

            is TtsSpeechState.Stopped -> {
                this.releaseTtsResources()
            }

            // Once the service is gone, the highlight state is reset.
            TtsSpeechState.Destroyed -> {
                this.resetHighlightState()
            }

            else -> Unit
        }
    }

    private fun scrollWithCallback(afterScroll: () -> Unit) {
        this.animateHeight(-2, afterScroll)
    }
    /**
     * Comment-section helper that many view-interface members forward to; initCommentDelegate
     * attaches its context, view and fragment.
     */
    private val commentState = NewCommentView()
    /**
     * A getter rather than a stored copy: autoScrollController is declared further down, and
     * reading it at call time avoids picking up a field that is not yet initialised during
     * construction.
     */
    private val bookmarkState: AutoScrollController get() = autoScrollController
    private var autoPlayEnabled: Boolean = false
    private var backgroundViewModel: ChapterReaderMenuViewModel? = null
    private var adapter2: ChapterItemAdapter? = null
    private var shouldScrollToIndex: Boolean = false
    private var chapterLoaded: Boolean = false
    private var isInitialized: Boolean = false
    private var isDeepLink: Boolean = false

    private var skipNextTap: Boolean = false
    private var isShouldCheckLatestReading: Boolean = false
    private var hasShownGuide: Boolean = false
    /**
     * Set up in initData with lazy access to the list and the chat adapter. It is kept informed of
     * the premium flag and released in onDestroyView.
     */
    private val chapterContentHolder: ChapterContentHolder? = ChapterContentHolderImpl()

    private fun shouldShowGuide(view: RecyclerView): Boolean {
        // The guide is wanted until the chapter is loaded.
        if (chapterViewModel.currentChapter == null) return true
        val layout = view.layoutManager as LinearLayoutManager
        val firstVisible = layout.findLastVisibleItemPosition()
        // The guide shows while the first visible row is above the first article item: the chat
        // article item in chat mode, the article header otherwise.
        return if (presenter.isChatNovelWithFlag()) {
            if (adapter2?.items.isNullOrEmpty()) return true
            val itemIndex = adapter2?.items?.indexOfFirst { it is ChatNovelArticleItem } ?: -1
            itemIndex != -1 && firstVisible < itemIndex
        } else {
            if (adapter?.items.isNullOrEmpty()) return false
            val itemIndex = adapter?.items?.indexOfFirst { it is ArticleHeaderItem } ?: -1
            itemIndex != -1 && firstVisible < itemIndex
        }
    }

    private fun resetPinchState() {
        binding?.chapterRecycler?.let { rvContent ->
            if (shouldShowGuide(rvContent)) {
                backgroundViewModel?.isMenuVisible?.set(false)
            }
        }
    }

    /**
     * Hides the hideable reader layout; finishPreview and consumePendingEvent show the same layout
     * again.
     */
    private fun hideMenuBar() {
        binding?.readerHideableLayout?.let { readerHideableUI ->
            readerHideableUI.hide()
        }
    }

    private fun finishPreview() {
        binding?.readerHideableLayout?.show()
    }

    /** A queued request to show the reader menu, handled once the content is ready. */
    private fun consumePendingEvent() {
        binding?.readerHideableLayout?.show()
    }

    /**
     * A new flow on each read that is true while the content state is Success. onCreate's event
     * pipeline waits for its first true value before showing the menu.
     */
    private val contentReadyFlow
        get() = chapterViewModel.chapterReaderContentStateFlow.map { it is ContentState.Success }

    private fun preloadTextToSpeech() {
        lifecycleScope.launch { awaitTextToSpeech() }
    }

    private fun setStatusBarVisible(visible: Boolean) {
        activity?.window?.let { window ->
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (visible) windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            else windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * False for an empty or missing chat list. Otherwise true when its last row is not a chat
     * reader item, or is the chat article item.
     */
    private fun hasNonPreviewItems(view: RecyclerView): Boolean {
        if (adapter2?.items.isNullOrEmpty()) return false
        val item = adapter2?.items?.lastOrNull()
        return item !is ChatNovelReaderItemBase || item is ChatNovelArticleItem
    }

    private fun resetReaderControls() {
        if (chapterViewModel.isTextToSpeechActive.get()) {
            return
        }
        backgroundViewModel?.isMenuTocEnabled?.set(false)
        binding?.floatingMenuLayout?.hide()
        updateBottomBarVisibility()
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.previewLayout?.show()
            binding?.previewDivider?.show()
        } else {
            binding?.previewLayout?.hide()
            binding?.previewDivider?.hide()
        }
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.bottomBarStub?.root?.visibility = View.GONE
            binding?.previewBottomView?.visibility = View.VISIBLE
        }
        if (backgroundViewModel?.isMenuVisible?.get() == true) {
            setStatusBarVisible(true)
        }
        setFullscreen(false)
    }

    /**
     * Every touch event first tells the presenter about the interaction. x and y hold the last
     * down position, with 0 meaning no down was recorded, so the diffs stay null until a down
     * arrives. A down exactly at coordinate 0 also leaves that axis null, and such a touch never
     * counts as a tap.
     */
    private fun setupTouchListener(recyclerView: RecyclerView) {
        // Handler() without a looper argument binds to the calling thread's looper, the main
        // thread here. The long-press runnable therefore runs on the main thread, and
        // removeCallbacksAndMessages(null) on up or drag cancels it.
        val handler = Handler()
        var x = 0F
        var y = 0F
        recyclerView.setOnTouchListener { touchedView, event ->
            val xDiff = if (x > 0) abs(x - event.x) else null
            val yDiff = if (y > 0) abs(y - event.y) else null
            presenter.onUserInteraction()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = event.x
                    y = event.y
                    // Holding a finger on a paragraph for 1.5 s selects it
                    handler.postDelayed(
                        {
                            val childViewUnder = (touchedView as RecyclerView).findChildViewUnder(event.x, event.y)
                            if (childViewUnder != null) {
                                val position = (touchedView as? RecyclerView)?.getChildAdapterPosition(childViewUnder)
                                // A row under the finger is reported as a paragraph long press; a
                                // null adapter position is sent as 0.
                                presenter.onParagraphLongPress(position ?: 0, true)
                            }
                        },
                        1500
                    )
                }

                MotionEvent.ACTION_UP -> {
                    x = 0F
                    y = 0F
                    // Lifting the finger cancels the pending long press, whether or not it has
                    // already fired.
                    handler.removeCallbacksAndMessages(null)

                    val childViewUnder = (touchedView as RecyclerView).findChildViewUnder(event.x, event.y)
                    // The branches run in order. A flagged tap is swallowed once. Next, a tap
                    // within ALLOWED_MOVEMENT on both axes reveals the next chat message; because
                    // && short-circuits, showNextChatMessage and its side effect run only for such
                    // taps. When no message is left, the same tap toggles the menu if the chat
                    // list is empty or the tap missed every row.
                    when {
                        skipNextTap -> {
                            skipNextTap = false
                        }

                        // In a chat chapter a tap shows the next message.
                        xDiff != null && yDiff != null && xDiff <= ALLOWED_MOVEMENT && yDiff <= ALLOWED_MOVEMENT && showNextChatMessage() -> {}

                        xDiff != null && yDiff != null && xDiff <= ALLOWED_MOVEMENT && yDiff <= ALLOWED_MOVEMENT -> {
                            if (adapter2?.getItems()?.isEmpty() == true || childViewUnder == null) {
                                onReaderTapped()
                            }
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Movement within 1 px on both axes still counts as a click; anything more
                    // is a drag.
                    if (xDiff != null && yDiff != null && xDiff <= ALLOWED_MOVEMENT && yDiff <= ALLOWED_MOVEMENT) {
                        return@setOnTouchListener touchedView.performClick()
                    } else {
                        handler.removeCallbacksAndMessages(null)
                        // A drag over a chat list that ends in non-preview rows hides the menu and
                        // scrollbar. Otherwise the bottom menu is animated to its target height
                        // and the scrollbar is shown.
                        if (hasNonPreviewItems(recyclerView)) {
                            hideMenuBar()
                            binding?.scrollBar?.visibility = View.GONE
                        } else {
                            scrollToCurrentPosition()
                            binding?.scrollBar?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The listener returns performClick's result, and a true return keeps the event from
            // RecyclerView's own touch handling.
            touchedView.performClick()
        }
    }

    /**
     * With text-to-speech active, the service's paragraph is highlighted; otherwise the view
     * model's saved paragraph is. Both wait for the resumed state and do nothing while readerView
     * is null. The last argument is true only in the speech case.
     */
    private fun highlightCurrentParagraphTts() {
        if (chapterViewModel.isTextToSpeechActive.get()) {
            boundService?.getCurrentParagraphIndex()?.let { id ->
                lifecycleScope.launch {
                    withResumed {
                        readerView?.highlightAndScrollByIndex(id, 1000, true)
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                val currentPos = chapterViewModel.currentParagraphIndex ?: return@launch
                withResumed {
                    readerView?.highlightAndScrollByIndex(currentPos, 1000, false)
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, after onCreateView has set up the binding and observers. Saved
     * state wins over arguments for the article guid and the latest-reading check, while
     * isDeepLink is read only from arguments. The reading position and recent reading come only
     * from saved state.
     */
    private fun initData(savedInstanceState: Bundle?) {
        onLoadingChanged(true)
        // A missing value means ReaderChapter.
        readerMode = arguments?.getParcelable("readerModeType") ?: ReaderModeType.ReaderChapter
        val isLinkBlocked = arguments?.getBoolean("showArticleBlocked", false) ?: false
        val isCollab = arguments?.getBoolean("isCollab", false) ?: false
        autoPlayEnabled = arguments?.getBoolean("isFromArticleDetail", false) ?: false

        var layoutPosition: Int? = null
        var recentReading: RecentReading? = null

        if (savedInstanceState != null) {
            articleGuid = savedInstanceState.getString("articleGuid", "")
            offlineLayoutCount = savedInstanceState.getInt("webviewContentHeight")
            layoutPosition = savedInstanceState.getInt("readingPosition", 0)
            recentReading = savedInstanceState.getParcelable("recentReading")
            isShouldCheckLatestReading = savedInstanceState.getBoolean("isShouldCheckLatestReading", false)
        } else {
            arguments?.let {
                articleGuid = it.getString("articleGuid", "")
                isShouldCheckLatestReading = it.getBoolean("isShouldCheckLatestReading", false)
                isDeepLink = it.getBoolean("isDeepLink", false)
            }
        }

        chapterViewModel.showArticleBlocked.value = isLinkBlocked
        chapterViewModel.isDeepLink.value = isDeepLink

        // The presenter's coroutines run in the view lifecycle scope wrapped with an error
        // handler, so they stop with the view. The activity acts as its navigator.
        presenter = ChapterReaderPresenter(
            shareHelper = ShareThumbnailLoader(context),
            adapter = this@NewChapterReaderViewFragment,
            articleId = articleGuid.orEmpty(),
            readerNavigator = requireActivity(),
            isWorks = readerMode !is ReaderModeType.ReaderChapter,
            isShouldCheckLatestReading = isShouldCheckLatestReading,
            contentBlockHelper = chapterViewModel,
            isCollaborator = isCollab,
            fragmentScope = CoroutineScopes.withErrorHandler(viewLifecycleOwner.lifecycleScope)
        )

        // The device type is computed from the activity each time the view is set up.
        chapterViewModel.deviceType.value = getDeviceType(requireActivity())
        presenter.setRecentReading(recentReading)
        binding?.setReaderFontModel(presenter.view())
        binding?.setReaderBookmarkModel(chapterViewModel)
        // The menu bars' model (their icons, title, and the contents button's enabled state).
        menuViewModel = ChapterReaderMenuViewModel(
            scope = viewLifecycleOwner.lifecycleScope,
            chapterInfoFlow = chapterViewModel.chapterInfoFlow,
            effectiveContentTypeFlow = chapterViewModel.contentTypeFlow,
            articleGuidFlow = chapterViewModel.articleGuidFlow,
            chapterContentStateFlow = chapterViewModel.chapterReaderContentStateFlow,
            isBookmarkFlow = chapterViewModel.isChapterMarkedFlow,
            chapterTitleText = chapterViewModel.chapterTitleFlow,
            isOfflineMode = isOfflineReading,
            isLocked = readerMode is ReaderModeType.PreviewChapter,
            isNetworkOfflineFlow = observeOfflineState(),
            offlineReaderUiPolicyFlow = chapterViewModel.offlineReadingFlow.mapState { OfflineReaderUiPolicy(it, readerMode) },
        )
        // The menu model reads the shared view model's flows. isOfflineMode gets a one-off
        // snapshot of isOfflineReading, while the network offline state comes from
        // observeOfflineState's flow.
        binding?.setReaderPageModel(menuViewModel)
        // Only a restored reading position is pushed to the presenter; on a fresh start
        // layoutPosition stays null.
        layoutPosition?.let {
            presenter.setReadingPosition(it)
        }

        isInitialized = true
        // start comes before setUpContentAdapter, which builds the content model whose mode
        // depends on presenter.isCartoon.
        presenter.start()
        setUpContentAdapter()

        // Skipped without a context. The list and the chat adapter are passed as lambdas so the
        // holder reads their current values later.
        context?.let {
            chapterContentHolder?.setup(
                it,
                this,
                binding?.readerHideableLayout,
                { binding?.chapterRecycler },
                { adapter2 }
            )
        }
        // Gated by the fragment's lifecycle but launched in the view scope, so collection ends
        // with the view.
        presenter.getViewModel().isPremiumUser.flowWithLifecycle(lifecycle).onEach { isPremiumUser ->
            chapterContentHolder?.updatePremiumUser(isPremiumUser)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    private lateinit var mode: String
    private var readerFlag: Boolean = false

    private var fontScale: Float = 0f

    private var currentPageIndex: Int = 0
    private var playWhenLoaded: Boolean = false

    private var dialog2: Dialog? = null

    private val lazyReaderViewModel: Lazy<NewChapterReaderViewModel> = activityViewModels()

    private val animatorController = RotateAnimatorHelper()

    /**
     * Whether the last visible row has reached the first header item of the shown list.
     */
    private fun RecyclerView.hasReachedAdItem(): Boolean {

        // Until the content is prepared the ad position is never reported, whatever the scroll
        // state.
        if (!chapterViewModel.isContentPrepared) return false

        return if (presenter.isChatNovelWithFlag()) {
            val itemList = adapter2?.getItems() ?: return false
            if (itemList.isEmpty()) return false

            val titleEndIndex = (this.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val articleHeaderIndex =
                itemList.indexOfFirst { it is ChatNovelArticleItem }

            articleHeaderIndex != -1 && titleEndIndex >= articleHeaderIndex
        } else {
            val itemList = this@NewChapterReaderViewFragment.adapter?.getItems() ?: return false
            if (itemList.isEmpty()) return false

            val titleEndIndex = (this.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val articleHeaderIndex =
                itemList
                    .indexOfFirst {
                        it is ArticleHeaderItem
                    }

            articleHeaderIndex != -1 && titleEndIndex >= articleHeaderIndex
        }
    }

    /**
     * Manga modes scroll through the header page row rather than to a row index; see
     * scrollToPosition.
     */
    private fun canScrollToTarget(): Boolean =
        chapterViewModel.readerMode.isMangaMode()

    private fun saveChapterProgress() {
        val it = (activity as? RawActivity) ?: return
        if (it.isPausedState()) return

        presenter.saveReadingProgress(
            chapterViewModel.currentChapter?.articleGuid ?: articleGuid.orEmpty(),
            autoPlayEnabled
        )
    }

    /**
     * Loads or plays the chosen sound resource. For a new resource, or when none is loaded yet, it
     * gets the pool (built on demand), unloads the old sample and starts a fresh load whose
     * completion plays it when autoPlay is set. The same resource already loaded plays at once
     * through stopTts; if it is still loading, the call only asks for it to play when loaded.
     * Example: picking resource A twice in quick succession loads A once and plays it when the
     * load finishes.
     */
    private fun applyReadingPosition(resId: Int, autoPlay: Boolean) {
        val ctx = context ?: return
        // Enables playback in stopTts; resetSoundId turns it off again.
        isSoundEnabled = true
        val existingResId = soundResId
        if (existingResId == null || existingResId != resId || soundId == 0) {
            val pool = getOrCreateSoundPool()
            unloadSound()

            soundResId = resId
            playWhenLoaded = autoPlay
            soundId = pool.load(ctx, resId, 1)
        } else if (autoPlay) {
            if (isSoundLoaded) {
                stopTts()
            } else {
                playWhenLoaded = true
            }
        }
    }

    private fun updateUserChapterState() {
        if (readerMode !is ReaderModeType.ReaderChapter) return

        val currentArticleGuid =
            articleGuid?.takeIf { it.isNotEmpty() } ?: chapterViewModel.currentChapter?.articleGuid

        if (null != currentArticleGuid && userManager.containsArticle(currentArticleGuid)) {
            userManager.removeArticle(currentArticleGuid)
        }
    }

    override fun openPublisherPage(data: PublisherPageActivity.InitialData) {
        context?.apply {
            PublisherPageActivity.start(this, data)
        }
    }

    /**
     * True only while a bound speech service reports speaking, and false without a service.
     */
    override fun isTtsActive(): Boolean {
        return boundService?.isSpeaking ?: false
    }

    override fun showTalkContent(talkContent: String) {
        contentAdapter?.setArticleContent(talkContent)
    }

    /**
     * Acts only in auto-scroll mode: highlights the paragraph, moves the speech service to it and
     * records its position with the auto-scroll controller.
     */
    override fun showParagraphMenu(
        paragraphIndex: Int,
        width: Int,
        height: Int,
        dimension: Int
    ) {
        if (!chapterViewModel.isAutoScrollMode.get()
        ) return

        readerView?.highlightByIndex(paragraphIndex)
        boundService?.seekToParagraph(paragraphIndex)

        onParagraphPosition(
            1000,
            ParagraphPositionData(
                width,
                height,
                dimension
            )
        )
    }

    /**
     * Waits for the resumed state before showing. The listener has no action for either choice.
     */
    override fun showAlertFeatureAutoPlayDialog() {
        lifecycleScope.launch {
            withResumed {
                showDialogForFragment(
                    viewModel = ButtonData(
                        title = getString(2131952025),
                        subtitle = getString(2131952026),
                        message = getString(2131951650)
                    ),
                    callBack = object : DialogChoiceListener {
                        override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        }
                    }
                )
            }
        }
    }

    /**
     * Resets the auto-scroll controller, the same call releaseTtsResources makes.
     */
    fun resetHighlightState() {
        bookmarkState.reset()
    }

    override fun openUrl(url: String) {
        commentState.openUrl(
            url
        )
    }

    /**
     * Sends play to the media controller's transport controls; nothing happens while no media
     * controller exists.
     */
    override fun hideLoadingIndicator() {
        mediaController?.transportControls?.play()
    }

    /**
     * Dismisses the dialog found under the commentDialogTag tag in the parent fragment manager,
     * but only when it is a DialogFragment.
     */
    override fun refreshChapter() {
        val manager = fragmentManagerOrNull
        val fragment = manager?.findFragmentByTag("commentDialogTag")

        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    override fun isFeatureEnabled(): Boolean =
        chapterViewModel.isAutoScrollMode.get()

    /**
     * Turns off sound playback and unloads the sample, keeping the pool for a later choice.
     */
    fun resetSoundId() {
        this.soundResId = null
        isSoundEnabled = false
        unloadSound()
    }

    /**
     * Rebuilds the paragraph's (comment count, emoji count) pair: an existing count is copied with
     * the new number, a missing one is created, and the emoji half is kept. Example: parId 7
     * holding a count of 3, updated to 5, becomes ParagraphCommentCount(7, 5) with the same emoji
     * entry.
     */
    override fun updateCommentCount(parId: Int, commentCount: Int) {
        val (currentCommentCount: ParagraphCommentCount?, emojiCountParagraph: EmojiCountParagraph?) =
            chapterViewModel.chapterOptionMap?.get(parId) ?: (null to null)
        val newCommentCount = currentCommentCount?.copy(commentCount = commentCount)
            ?: ParagraphCommentCount(parId = parId, commentCount = commentCount)

        val newMap =
            chapterViewModel.chapterOptionMap?.toMutableMap()
        newMap?.set(
            parId,
            newCommentCount to emojiCountParagraph
        )

        // A new map is assigned rather than the old one mutated. When the view model holds no map,
        // newMap is null and the update is dropped.
        chapterViewModel.chapterOptionMap = newMap
    }

    override fun onDismissRequested() {
        presenter.onShare()
    }

    /**
     * Shows the upcoming-release panel with the formatted release time; its button asks the
     * presenter to refresh. Ends the loading indicator.
     */
    override fun setLastReadTime(releaseDateTime: Date) {
        binding?.upcomingLayout?.root?.visibility = View.VISIBLE
        binding?.upcomingLayout?.upcomingButton?.setOnClickListener { view -> onViewClicked(this, view) }
        binding?.upcomingLayout?.releaseDateText?.text =
            UiHelper.getFormattedString(2131952192, DateFormatter.formatDateTime(releaseDateTime))
        onLoadingChanged(false)
    }

    /**
     * Manga modes scroll at once, and everything else waits 200 ms. In list mode a paragraph
     * number is first matched to the row whose ArticleItemListener position equals it, so
     * paragraph 12 sitting at row 15 scrolls to row 15. With no match, and in other modes, the
     * number is used as the row index.
     */
    override fun updateScrollState(position: Int, isSmoothScroll: Boolean) {
        logScrollPosition("go:$position")

        if (canScrollToTarget()) {
            scrollToPosition(position, 0, 0L, isSmoothScroll)
            return
        }

        val contentAdapter = contentAdapter
        if (contentAdapter == null) {
            logScrollPosition("vm null go to position:$position")
            scrollToPosition(
                position, 0, 200L, isSmoothScroll
            )
            return
        }

        if (contentAdapter.getCurrentMode() == ChapterReaderViewModel.MODE_LIST) {
            logScrollPosition(
                "lite mode"
            )
            val index = contentAdapter.items.indexOfFirst { item ->
                item is ArticleItemListener && item.position == position
            }

            if (index != -1) {
                logScrollPosition(
                    "1.go to position:$index"
                )
                scrollToPosition(
                    index, 0, 200L, isSmoothScroll
                )
                return
            }
            logScrollPosition(
                "2.go to position:$position"
            )
            scrollToPosition(
                position, 0, 200L, isSmoothScroll
            )
        } else {
            logScrollPosition(
                "3.go to position:$position"
            )
            scrollToPosition(
                position, 0, 200L, isSmoothScroll
            )
        }
    }

    /**
     * Answers with UiHelper's tablet-layout check for the current context.
     */
    override fun hasNextChapter(): Boolean = UiHelper.isTabletUi(context)

    override fun setCommentCount(newCount: Int) {
        commentState.setCommentCount(newCount)
    }

    /**
     * Opens the machine translation sheet in the child fragment manager without a tag.
     */
    override fun onClick() {
        MachineTranslateBottomSheet()
            .show(
                childFragmentManager,
                null
            )
    }

    /**
     * Not dismissible; the presenter receives the confirmed or dismissed choice.
     */
    override fun showDialogNeedCheckIdCard(message: String?) {
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = IdCardDialogDefaults.buildNeedCheckIdCardDialog(this, message),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> presenter.onIdCardCheckConfirmed()
                        DialogChoice.DismissedChoice -> presenter.onIdCardCheckDismissed()
                    }
                }
            }
        )
    }

    override fun setReplies(items: List<ListItem2>) {
        commentState.setReplies(items)
    }

    /**
     * Returns one of two sentinels: -1 when the layout manager, content model or title row is
     * missing, and -10 when no row can be found. When the first fully visible row is at or past
     * the article header, the header decides: its own position if it is an ArticleItemListener,
     * otherwise header index minus title index. Otherwise the first visible row (or the last one,
     * when there is no first) decides the same way, but the fallback subtracts the title index
     * from the fully visible row: title at 2 and fully visible row 5 give 3.
     */
    override fun getCurrentChapterIndex(): Int {
        val layoutManager =
            binding?.chapterRecycler?.layoutManager as? LinearLayoutManager ?: return -1
        val visibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != -1 } ?: return -10

        val contentAdapter = contentAdapter ?: return -1

        val chapterStartIndex =
            contentAdapter.getTitleIndex().takeIf { it != -1 } ?: return -1

        val articleHeaderIndex = contentAdapter.items.indexOfFirst { it is ArticleHeaderItem }
        if (articleHeaderIndex != -1 && visibleItemIndex >= articleHeaderIndex) {
            val item = contentAdapter.items.getOrNull(articleHeaderIndex)
            return when {
                item == null -> -1
                item is ArticleItemListener -> {
                    logScrollPosition("1.set paragraph ${item.position}")
                    item.position
                }

                else -> {
                    val paragraphIndex = articleHeaderIndex - chapterStartIndex
                    logScrollPosition("2.set paragraph $paragraphIndex")
                    paragraphIndex
                }
            }
        } else {
            val firstVisibleItemsIndex = layoutManager.findFirstVisibleItemPosition()

            val lastVisibleIndex =
                if (firstVisibleItemsIndex == -1) {
                    layoutManager.findLastVisibleItemPosition().takeIf { it != -1 }
                } else firstVisibleItemsIndex

            return when {
                (lastVisibleIndex != null) -> {
                    logScrollPosition(
                        "last visible index: $lastVisibleIndex"
                    )
                    val item = contentAdapter.items.getOrNull(lastVisibleIndex)
                    when {
                        item is ArticleItemListener -> {
                            logScrollPosition("3.set paragraph ${item.position}")
                            item.position
                        }

                        else -> {
                            val chapterIndex = visibleItemIndex - chapterStartIndex
                            logScrollPosition("4.set paragraph $chapterIndex")
                            chapterIndex
                        }
                    }
                }

                else -> -10
            }
        }
    }

    override fun openArticleDetail(articleGuid: String) {
        commentState.openArticleDetail(articleGuid)
    }
    private var isLoaded = false
    private var isPendingRefresh = false

    private var pendingJob: Job? = null

    private var progressDialog: ListDialog? = null
    /**
     * Asks whether to continue the chapter from pageNumber. Confirming resumes the chapter, and
     * every outcome clears the presenter's dialog flag; when showDialogForFragment returns null,
     * the flag is cleared at once.
     */
    override fun showPageNumber(chapterGuid: String, pageNumber: Int) {
        val title = UiHelper.getString(R.string.popup_continue_chapter)
        val large_text = UiHelper.getFormattedString(R.string.popup_continue_chapter_message, pageNumber.toString())
        val small_text = UiHelper.getFormattedString(R.string.popup_continue_chapter_from, pageNumber.toString())
        val cancel_text = UiHelper.getString(R.string.dialog_cancel)

        // Show dialog with callback
        showDialogForFragment(
            viewModel = ButtonData(
                title = title,
                subtitle = large_text,
                message = small_text,
                footer = cancel_text,
                type = NoticeType.NORMAL_IMPORTANT
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            presenter.setDialogShowing(false)
                            presenter.resumeChapter(chapterGuid)
                        }
                        else -> presenter.setDialogShowing(false)
                    }
                }
            }
        ) ?: presenter.setDialogShowing(false)
    }

    /**
     * Size of the manga display's item list, or -1 when there is no manga display.
     */
    override fun getTotalPageCount(): Int {
        return contentAdapter?.getMangaDisplay()?.items?.get()?.size ?: -1
    }

    /**
     * Shown once resumed and not cancelable; the button only closes it.
     */
    override fun showErrorPublisherNotAllowTts() {
        lifecycleScope.launch {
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

    /**
     * Rebinds every row of adapter. onSettingChanged, the line space event and refreshLayout use
     * it after changes that affect all rows.
     */
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun openZoomImage(initialData: ZoomActivityInitialData) {
        commentState.openZoomImage(initialData)
    }

    /**
     * Covers every ReaderMode. Lite and web view modes compare the list position against the
     * section row, chat and unknown modes answer null, and both manga directions answer whether
     * the manga display is on its last page.
     */
    override fun isPreviousChapterVisibleInMode(): Boolean? {
        return when (chapterViewModel.readerMode) {
            ReaderMode.LITE_MODE -> isPreviousChapterVisible()
            ReaderMode.UNKNOW, ReaderMode.CHAT_MODE -> null
            ReaderMode.WEB_VIEW_MODE -> isPreviousChapterVisible()
            ReaderMode.MANGA_L_TO_R_MODE -> isChapterLocked()
            ReaderMode.MANGA_R_TO_L_MODE -> isChapterPurchased()
        }
    }

    /**
     * True when the section row index comes before the last visible row. Null without a
     * LinearLayoutManager, without a visible row or without the content model.
     */
    private fun isPreviousChapterVisible(): Boolean? {
        val layoutManager = binding?.chapterRecycler?.layoutManager ?: return null
        if (layoutManager is LinearLayoutManager) {
            val top = layoutManager.findLastVisibleItemPosition()
            if (top == -1) return null
            contentAdapter?.let { return it.findSectionIndex() < top }
        }
        return null
    }

    private fun isChapterLocked(): Boolean? = contentAdapter?.getMangaDisplay()?.isLastPage

    private fun isChapterPurchased(): Boolean? = contentAdapter?.getMangaDisplay()?.isLastPage

    /**
     * True only when the manga display reports its last page; null counts as false.
     */
    override fun isPurchased(): Boolean = isChapterPurchased() == true

    override fun isBookmarked(): Boolean? = chapterViewModel.isChapterMarkedFlow.value

    override fun setPageControllerEnabled(enabled: Boolean) {
        autoScrollController.setEnabled(enabled)
    }

    override fun showInfoDialog(title: String, description: String, button: String) {
        commentState.showInfoDialog(title, description, button)
    }

    override fun onReloadClicked() {
        reloadChapter()
    }

    /**
     * Title and button use fixed strings and the body formats the action text. handleActionTag
     * shows it when an action tag cannot be opened.
     */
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
     * Updates one row in the content model; with refresh set it also rebuilds the items and
     * notifies the list.
     */
    override fun onChapterItemUpdated(item: ChapterItem, refresh: Boolean) {
        contentAdapter?.updateItem(item)
        if (refresh) {
            contentAdapter?.refreshItems()
            contentAdapter?.notifyChanged()
        }
    }

    /**
     * Refreshes the popup from showPopup while it is still held; nothing happens when none is
     * open.
     */
    override fun updateMenuList(menuList: List<LabeledItem<DonateMenuAction>>) {
        progressDialog?.submitItems(toListItems(menuList, presenter))
    }

    override fun showPickCommentDialog(
        commemtPageType: CommentPageType,
        articleGuid: String,
        pickCommentItems: List<CommentItemViewModel>,
        pickComment: CommentItemViewModel
    ) {
        commentState.showPickCommentDialog(commemtPageType, articleGuid, pickCommentItems, pickComment)
    }

    /**
     * A four-column grid with 4 dp spacing inside a plain AlertDialog. The dialog is not kept, so
     * the fragment cannot dismiss it later.
     */
    override fun showItemGridDialog(rowViewModel: ItemListViewModel) {
        val dialogBinding = DataBindingUtil.inflate<RecyclerBinding2>(
            LayoutInflater.from(requireActivity()), 2131558601, null, false
        )
        val itemAdapter = ItemRecyclerAdapter(presenter)
        val manager = GridLayoutManager(requireActivity(), 4)
        val spacing = UiHelper.dpToPx(4.0f, requireActivity()).roundToInt()
        dialogBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        dialogBinding.recyclerView.layoutManager = manager
        dialogBinding.recyclerView.adapter = itemAdapter
        itemAdapter.setItems(ArrayList(rowViewModel.getItems()))
        AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
    }

    override fun onCommentStateChanged(enabled: Boolean, articleGuid: String, commentGuid: String?) {
        commentState.refresh()
    }

    /**
     * Opens the tag in the activity and falls back to the action error dialog when that fails.
     */
    override fun handleActionTag(actionTag: String) {
        UiHelper.openActionTag(requireActivity(), actionTag) { showActionErrorDialog(actionTag) }
    }

    override fun onDonateItemClicked(item: DonateItem?) {
        if (item == null) {
            return
        }
        showDonateItem2(item)
    }

    override fun onStatusMessage(message: String?) {}

    /**
     * Called by createReaderViewWhenWarmUpReady when the reader view is created. Keeps the view in
     * readerView and reattaches its scroll listener.
     */
    override fun onReaderViewAttached(readerView: ReaderView) {
        this.readerView = readerView
        refreshScrollListener()
    }

    /**
     * Removing before adding keeps the reader's scroll listener registered only once, even when
     * the reader is attached again.
     */
    private fun refreshScrollListener() {
        readerView?.run {
            val listener = getScrollListenerToCancelTimerCommentInParagraph()
            if (listener != null) {
                binding?.chapterRecycler?.removeOnScrollListener(listener)
                binding?.chapterRecycler?.addOnScrollListener(listener)
            }
        }
    }

    fun onParagraphPosition(position: Int, paragraphPositionData: ParagraphPositionData) {
        bookmarkState.onParagraphChanged(position, paragraphPositionData)
    }

    // For scroll to top/bottom with keyboard
    fun handleKeyScroll(keyCode: Int):Boolean {
        val recyclerView = binding?.chapterRecycler?.layoutManager as? LinearLayoutManager

        val scrollStep = (UiHelper.getScreenHeight(context) * 0.2).toInt()

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                scrollOffset+=scrollStep
                recyclerView?.scrollToPositionWithOffset(
                    0,
                    scrollOffset* -1
                )
                true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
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

    /**
     * Once resumed, looks up the sheet that showChapterInfo shows under groupMemberDialog;
     * runCatching swallows any failure from dismiss.
     */
    override fun dismissGroupMemberDialog() {
        lifecycleScope.launch {
            withResumed {
                val dialog = fragmentManagerOrNull?.findFragmentByTag("groupMemberDialog") as? DialogFragment
                runCatching {
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun loadCommentImage(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentState.loadCommentImage(imageView, viewModel)
    }

    override fun showReportCommentDialog(reportPageType: ReportPageType.Comment) {
        commentState.showReportCommentDialog(reportPageType)
    }

    private var loadingDialogHelper: CachedMessage? = null
    private var bottomSheetDialog: ConfigurableDialogFragment? = null
    private var paragraduesFirst = false
    private var readerPrepared = false

    private val scrollListener = ChapterScrollListener()


    /**
     * Applies a change reported by the settings sheet. Font and font size changes go to the web
     * reader in web view mode and to the presenter in chat mode. Other modes rebind the rows, and
     * a font size change also scrolls back to the first row the scroll listener recorded.
     */
    override fun onSettingChanged(readerSettingType: ReaderSettingType) {
        when (readerSettingType) {
            is ReaderSettingType.Font ->{
                val readerMode = chapterViewModel.readerMode
                when (readerMode){
                    ReaderMode.WEB_VIEW_MODE->{
                        readerView?.updateFontAndZoom()
                    }
                    ReaderMode.CHAT_MODE -> {
                        presenter.applyFontSettings()
                    }
                    else->{
                        refreshAdapter()
                    }
                }

            }
            is ReaderSettingType.Background -> {
                presenter.applySettingBackground(readerSettingType.popup)
            }
            is ReaderSettingType.Sound->{
                // A null raw resource turns sound off; otherwise the resource is loaded and played
                // through scrollToIndex.
                val readNumber = readerSettingType.popup.rawResId
                if(readNumber==null){
                    resetSoundId()
                }else{
                    scrollToIndex(readNumber)
                }

            }
            is ReaderSettingType.CartoonType -> {
                // After the form is rebuilt, the menu request goes through the event channel once
                // resumed, so it appears only when the content is ready.
                presenter.setupForm()
                lifecycleScope.launch {
                    withResumed {
                        showReaderMenu()
                    }
                }
            }
            ReaderSettingType.FontSize->{
                val readerMode = chapterViewModel.readerMode
                when (readerMode){
                    ReaderMode.WEB_VIEW_MODE->{
                        readerView?.updateTextZoom()
                    }
                    ReaderMode.CHAT_MODE -> {
                        presenter.applyFontSettings()
                    }
                    else->{
                        releasePlaybackHelper()
                        scrollToOfflineReadingPill()
                    }
                }

            }

            is ReaderSettingType.Theme->{
                presenter.markChapterLoaded()
            }
            is ReaderSettingType.CommentInParagraph->{
                // The form comes first, then the reading position, then the new comment setting.
                presenter.setupForm()
                presenter.loadReadingPosition()
                presenter.showCommentSetting(readerSettingType.type)
            }
            is ReaderSettingType.HideStickerInComment->{
                // The content items are handed to the comment state as replies before the list is
                // notified.
                presenter.forwardBottomToDelegate()

                setReplies(contentAdapter?.items?: emptyList())
                contentAdapter?.notifyCurrentMode()
            }

            else->{
                refreshContent()
            }
        }
    }


    /**
     * Marks the content as prepared when the page stops scrolling. In auto-scroll mode it also
     * hides the menu and runs hideProgress.
     */
    override fun onPageScrollEnd() {
        chapterViewModel.isContentPrepared = true
        if (chapterViewModel.isAutoScrollMode.get()) {
            setReadingProgressVisible(false)
            hideProgress()
        }
    }

    override fun selectSticker(selectedSticker: Sticker) {
        commentState.selectSticker(selectedSticker)
    }


    /**
     * Starts the unlock flow; nothing happens without an activity.
     */
    override fun resetScroll() {
        unlockChapter(activity ?: return)
    }

    override fun getChapterPager() = contentAdapter

    override fun showChatLetter(chatLetter: ChatLetter, yourNameWithVersion: YourNameWithVersion) {
        showLetterDialog(chatLetter, yourNameWithVersion)
    }

    /**
     * Shown in the child fragment manager under letterDialog, or not at all when that manager is
     * unavailable. The one-argument showChatLetter passes a null senderName.
     */
    private fun showLetterDialog(
        chatLetter: ChatLetter,
        senderName: YourNameWithVersion?
    ) {
        ChatLetterDialogFragment.newInstance(chatLetter, senderName)
            .show(
                childFragmentManagerOrNull ?: return,
                "letterDialog"
            )
    }

    /**
     * The cast throws when the chosen Parcelable is not a share type.
     */
    override fun onChoiceSelected(data: Parcelable) {
        shareHelper.handleChoice(data as ShareAction.Builder.ShareType)
    }


    override fun scrollToTop() {
        val recyclerView = binding?.chapterRecycler?:return
        val layout = recyclerView.layoutManager?:return
        val item0 = layout.findViewByPosition(0)
        val item1 = layout.findViewByPosition(1)
        val y0 = item0?.y
        val y1 = item1?.y
        val playerY = readerView?.y
        logScrollDebug(
            "Y view0:$y0 view1:$y1 reader:$playerY"
        )
    }


    /**
     * Turns off auto scroll and the settings loading flag, and stops the loading message only when
     * resumed. It then rebinds the reader's spoiler clicks and attaches the list to the
     * auto-scroll controller again.
     */
    override fun onPauseCleanup() {
        chapterViewModel.isAutoScrollMode.set(false)
        chapterViewModel.readerSettings.isLoading.set(false)
        if(isResumed){
            loadingDialogHelper?.stop()
        }


        readerView?.rebindClickShowSpoilers()
        binding?.chapterRecycler?.let { attachRecyclerView(it) }
    }

    /**
     * Fraction of the current paragraph row scrolled above the list top. Null when that row is
     * missing or its top is not above the list. Example: y -300 on a row 1200 px tall gives 0.25,
     * and y 0 gives null.
     */
    fun getVisibleScrollRatio(): Float? {
        val rv = binding?.chapterRecycler ?: return null
        val layout = rv.layoutManager ?: return null
        val idx = getCurrentParagraphIndex() ?: return null
        val itemView = layout.findViewByPosition(idx) ?: return null
        val y = itemView.y
        if (!(y < 0f)) return null
        val offset = abs(y)
        val height = itemView.height
        return offset / height
    }

    fun recordParagraphPosition(paragraphPositionData: ParagraphPositionData) {
        bookmarkState.onParagraphLaidOut(paragraphPositionData)
    }

    override fun getPageItems(): List<ListItem2> {
        return contentAdapter?.buildFooterItems() ?: emptyList()
    }

    /**
     * Acts only on the last chapter, when nextChapterGuid is null or empty. A publisher id that
     * does not parse as Int, or a missing child fragment manager, skips the new end-of-book sheet.
     */
    override fun loadChapter(articleChapter: ArticleChapter) {
        val chapter = articleChapter ?: return
        if(!chapter.nextChapterGuid.isNullOrEmpty()){
            return
        }


        val childFragmentManager = childFragmentManagerOrNull
        val dialog = childFragmentManager?.findFragmentByTag("endOfLastChapterDialog") as? EndOfLastChapterBottomSheetDialogFragment

        if (dialog != null && !dialog.isAdded) {
            dialog.show(
                childFragmentManagerOrNull ?: return,
                "endOfLastChapterDialog"
            )
        }

        val publisherId = chapter.getUserIdPublisher()?.toIntOrNull() ?: return
        EndOfLastChapterBottomSheetDialogFragment.newInstance(
            articleName = chapter.getArticleName().orEmpty(),
            articleGuid = chapter.getArticleGuid().orEmpty(),
            imageUrl = chapter.getUsingImageUrl().orEmpty(),
            unPromotedCoverTypeValue = chapter.getUnpromotedCoverImage().type,
            publisherName = chapter.getPublisherName().orEmpty(),
            publisherId = publisherId,
            publisherImageUrl = chapter.getPublisherThumbnailPath().orEmpty()
        ).show(
            childFragmentManagerOrNull ?: return,
            "endOfLastChapterDialog"
        )
    }

    /**
     * Builds the chapter menu. Auto scroll appears only while its button is visible and is marked
     * selected when already on; text-to-speech appears only when enabled. listOfNotNull drops the
     * absent choices, so the sheet can be empty.
     */
    override fun reloadArticle() {
        val autoScrollChoice = ListBottomSheetItemType.Choice(FeatureWinkReader.AUTO_SCROLL, null, FeatureWinkReader.AUTO_SCROLL.getTitle(), selected = chapterViewModel.isAutoScrollMode.get()).takeIf {
            chapterViewModel.isAutoScrollButtonVisible.value == true
        }
        val ttsChoice = ListBottomSheetItemType.Choice(FeatureWinkReader.TEXT_TO_SPEECH, null, FeatureWinkReader.TEXT_TO_SPEECH.getTitle()).takeIf {
            chapterViewModel.isTtsEnabled()
        }

        val listBottomSheetItemTypes = listOfNotNull(autoScrollChoice, ttsChoice)

        ListBottomSheetDialog.newInstance(
            UiHelper.getString(R.string.menu_chapter),
            listBottomSheetItemTypes,
            listener = object : ClickHandler<FeatureWinkReader> {
                override fun onChoiceSelected(choice: FeatureWinkReader) {
                    when(choice){
                        FeatureWinkReader.AUTO_SCROLL -> {
                            // A reader script error blocks auto scroll, and the error dialog opens
                            // instead of the presenter's choice.
                            if(readerView?.hasScriptError() ==true){
                                onChapterChanged()
                                return
                            }

                            presenter.onDialogChoice()
                        }
                        FeatureWinkReader.TEXT_TO_SPEECH -> {
                            presenter.startTextToSpeech()
                        }
                    }
                }
            },
        ).show(childFragmentManager,"")
    }

    override fun reloadArticleNoop() {
    }

    /**
     * Maps the chat state to a layout: loading shows content, a chat-novel state shows the offline
     * notice, none hides it, error shows the error layout and end shows the loading layout. A null
     * state does nothing.
     */
    override fun showItemTag(type: ChatNovelViewModelTag?) {
        when (val tag = type ?: return) {
            ChatNovelStateLoading -> showContentLayout()
            is ChapterChatNovelState -> showOfflineNotice(tag)
            ChatNovelStateNone -> hideOfflineNotice()
            ChatNovelStateError -> showErrorLayout()
            ChatNovelStateEnd -> showLoadingLayout()
        }
    }

    /**
     * Scrolls to the first article, header or spacer row and hides the menu; the chat list is
     * searched when idle and the content items otherwise. Nothing happens when the host is not a
     * live BaseActivity or no such row exists. scrollAfterDelay turns the -300 into +300, so that
     * row's top lands 300 px below the list top.
     */
    override fun applyMenuOption(data: ChapterLoadState) {
        val hostActivity = activity as? BaseActivity ?: return
        if(hostActivity.isDestroying()) return
        var listBottomSheetTypes = if (data == ChapterLoadState.Idle) {
            adapter2?.getItems()?.indexOfFirst { it is ChatNovelArticleItem || it is ArticleHeaderItem || it is SpacerItem }
        } else {

            contentAdapter?.items?.indexOfFirst { it is ChatNovelArticleItem || it is ArticleHeaderItem  || it is SpacerItem}
        }
        if (listBottomSheetTypes == -1) listBottomSheetTypes = null

        if(listBottomSheetTypes !=null){
            // An HTTP failure also hands its status code to the manga page row.
            if (data is ChapterLoadState.HttpFailure) {
                val index = findChapterHeaderIndex()
                if (index > -1) {
                    val item = adapter?.getItems()?.getOrNull(index)
                    val headerItem = item as? ReaderPageItem
                    headerItem?.onPageChanged(data.statusCode)
                }
            }


            scrollAfterDelay(listBottomSheetTypes, -300, 0L)
            hideMenuBar()
        }

    }

    override fun onRetry() {
        presenter.updateUserAndModel(showToast = false)
        // A purchase completed: the chapter is fetched again, now readable.
        navigateToChapter(chapterViewModel.currentChapterGuid)
    }

    /**
     * Runs only once readerView exists. Reports the list to the auto-scroll controller with the
     * current paragraph index (1 when none) in the dy slot. It removes scrollListener before
     * adding it again so it is never registered twice, then feeds screen metrics to the view
     * model.
     */
    override fun hideProgress() {
        if (readerView != null) {
            hideLoadingDialog()
            binding?.chapterRecycler?.let { view ->
                val index = getCurrentParagraphIndex()
                onRecyclerScrolled(view, index ?: 1, false)
                view.removeOnScrollListener(scrollListener)
                view.addOnScrollListener(scrollListener)
            }
            val hostActivity = activity ?: return
            val density = UiHelper.getDensityScale(hostActivity)
            val currentContext = context ?: return
            // Screen height in dp: 2400 px at density 3.0 gives 800, so the scroll distance set
            // below becomes 600 dp.
            val screenHeightDp = UiHelper.getScreenHeight(currentContext) / density
            chapterViewModel.setDensity(density)
            // three quarters of the screen height, in dp
            chapterViewModel.setScrollDistanceDp(screenHeightDp * 3 / 4)
            chapterViewModel.setDisplayValue(UiHelper.getDisplayMode(context))
            loadingDialogHelper?.start()
        }
    }

    /**
     * Turns the seek bar progress into a speed and wraps it in a default speed model for the
     * presenter.
     */
    private fun setPlaySpeed(progress: Int) {
        presenter.setAutoPlaySpeed(createDefault(SpeedSettingsModel.progressToSpeed(progress)))
    }

    /**
     * The sheet applies the speed on each progress change and once more on dismissal, from its
     * final progress. -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. bottomSheetDialog
     * holds the sheet until it is dismissed.
     */
    override fun setTocItems(
        choices: List<AutoPlaySpeedModel>,
        selectedModel: AutoPlaySpeedModel
    ) {
        val builder = SpeedSettingsModel(choices, selectedModel.ratio){
            setPlaySpeed(it.toInt())
        }
        val dialog = ConfigurableDialogFragment.Builder()
            .layout(builder, R.layout.dialog_speed_rate)
            .gravity(Gravity.BOTTOM)
            .size(-1, -2)
            .dismissCallback(object : DismissCallback {
                override fun onDismiss() {
                    presenter.setAutoPlaySpeed(createDefault(SpeedSettingsModel.progressToSpeed(builder.speedProgress.get())))
                    bottomSheetDialog = null
                }
            })
            .build()
        bottomSheetDialog = dialog
        dialog?.show(childFragmentManager,"")


    }
    /**
     * Channel() is a rendezvous channel, so showReaderMenu's trySend succeeds only while a
     * receiver is waiting. onCreate's pipeline receives only while the fragment is resumed, so
     * requests made outside that state are dropped.
     */
    private val eventChannel: Channel<Unit> = Channel()


    private var cachedMessage: MessageCache? = null


    private var isContentLoaded = false

    override fun handleLinkClick(position: Int, donateItemRow: DonateItemRow?, publisherId: String) {
        val item = donateItemRow?.donatedItem ?: return
        showDonateItem2(item)
    }

    /**
     * Scrolls back to the top: through the auto-scroll controller in auto-scroll mode, and by a
     * smooth scroll to row 0 otherwise.
     */
    override fun hideKeyboard() {
        if (chapterViewModel.isAutoScrollMode.get()) {
            autoScrollController.scrollToTop()
        } else binding?.chapterRecycler?.smoothScrollToPosition(0)
    }

    /**
     * Resumes the speech service when the page becomes ready in auto-scroll mode.
     */
    override fun onPageReady() {
        if (chapterViewModel.isAutoScrollMode.get()) {
            boundService?.resumeSpeaking()
        }
    }

    /** share Article **/
    override fun shareArticle(shareData: ShareAction.Builder.ShareData) {
        if (isAdded) {
            val builder = ShareAction.Builder()
                .setTitle(getString(2131953833))
                .setSubject(shareData.name)
                .setText(shareHelper.buildShareText(shareData))
            showShareDialog(builder, getChildFragmentManagerOrNull(this) ?: return)
        }
    }

    override fun showTutorial() {
        backgroundViewModel = null
    }

    /**
     * The popup is kept in progressDialog so updateMenuList can refresh it and hideProgress2 can
     * dismiss it.
     */
    override fun showPopup(view: View, menuList: List<LabeledItem<DonateMenuAction>>) {
        val context: Context = context ?: return
        progressDialog = ReaderPopupMenu(context, buildPopupItems(menuList, presenter), presenter).also { it.show(view) }
    }

    /**
     * Opens the share-image fragment at most once: skipped after the fragment manager has saved
     * its state, or while one is already added under its tag. The scroll position sent is the last
     * visible row when that row is the final item, and otherwise the first fully visible row; with
     * another layout manager it is 0.
     */
    override fun setPageRange(itemCount: Int, messagePosition: Int) {
        val manager = fragmentManagerOrNull
        if ((manager == null || !manager.isStateSaved) &&
            fragmentManagerOrNull?.findFragmentByTag("BrabeRioShareImageFragment") == null
        ) {
            val pos = when (val layoutManager = binding?.chapterRecycler?.layoutManager) {
                is LinearLayoutManager -> {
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
            val intent = Intent().apply {
                putExtra("positionMessage", messagePosition)
                putExtra("positionScroll", pos)
                putExtra("chapterGuid", chapterViewModel.currentChapter?.articleName ?: "")
                putExtra("chapterName", chapterViewModel.currentChapter?.chapterTitle ?: "")
                putExtra("authorName", chapterViewModel.currentChapter?.authorName ?: "")
                putExtra("backgroundUrl", backgroundViewModel?.coverImageUrlState?.value ?: "")
                putExtra("isShowImageBackground", backgroundViewModel?.isChatAndUseBackground?.value ?: false)
            }
            // The 100 ms delay and the resumed check come before the fragment is added over the
            // activity's frame view and put on the back stack.
            lifecycleScope.launch {
                delay(100)
                withResumed {
                    fragmentManagerOrNull?.beginTransaction()?.add(
                        (activity as? NewChapterReaderActivity)?.binding?.frameView?.id!!,
                        ChapterFragment.newInstance(intent),
                        "BrabeRioShareImageFragment"
                    )?.addToBackStack("BrabeRioShareImageFragment")?.commit()
                }
                delay(100)
            }
        }
    }

    // A chapter tapped in the table of contents becomes the one read.
    override fun onChapterSelected(chapter: ArticleChapter) {
        chapterViewModel.changeChapter(ChangeChapterMode.GoToGuid(chapter.chapterGuid))
    }

    override fun hasMore(): Boolean = isFragmentFlagEnabled()

    override fun showCommentMenu(view: View, viewModel: CommentItemViewModel, userId: String) {
        commentState.showCommentMenu(view, viewModel, userId)
    }

    /**
     * Attaches the list to the auto-scroll controller; onPauseCleanup calls this for the current
     * list.
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        bookmarkState.attach(recyclerView)
    }

    override fun showFeedback(failureDescription: String, callback: DialogResultListener) {
        val type = ButtonConfig(ResourceUtils.getString(2131952757), failureDescription, ResourceUtils.getString(2131951685))
        showDialogForFragmentWithCallback(isCanDismiss = false, viewModel = type, callback = callback)
    }

    /** ChapterReaderView's night mode: the reader's theme is night or dark. */
    override val isNightMode: Boolean
        get() = ResourceUtils.isNightMode()

    /**
     * True when adapter's rows include at least one chat message and the last row is the typing
     * indicator.
     */
    override fun isNightModeEnabled(): Boolean {
        return if (chatItems().isNotEmpty() && chatMessages().isNotEmpty()) chatItems().last() is ChatNovelReaderTypingMessageViewModel else false
    }

    /**
     * Shows the not-found panel and makes its title refresh the presenter. The caption is replaced
     * only when a message is given.
     */
    override fun showNotFountArticle(message: String?) {
        binding?.textImage?.root?.visibility = View.VISIBLE
        binding?.textImage?.titleView?.setOnClickListener { view: View? -> this.onPageLoadRequest(view) }
        message?.let { binding?.textImage?.captionView?.text = it }
        onLoadingChanged(false)
    }

    /**
     * Signals the error to the view model at once, then shows a non-dismissible one-button dialog
     * once resumed.
     */
    override fun onChapterChanged() {
        chapterViewModel.errorEvent.value = Unit
        lifecycleScope.launch {
            withResumed {
                showDialogForFragmentWithCallback(
                    isCanDismiss = false,
                    viewModel = ButtonConfig(
                        subtext = ResourceUtils.getString(2131951847),
                        link = ResourceUtils.getString(2131951685)
                    ),
                    callback = NoOpDialogActionListener()
                )
            }
        }
    }

    fun releaseTtsResources() {
        bookmarkState.reset()
    }

    /**
     * Once resumed, opens the PIN step for buying a chapter under needPassCodeDialog.
     */
    override fun showBuyChapterDialog(transactionId: String, initData: BuyChapterData) {
        lifecycleScope.launch {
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

    /**
     * Returns the y of the row at position, truncated, or null when that row is not laid out.
     */
    override fun getChapterPrice(position: Int): Int? {
        return binding?.chapterRecycler?.layoutManager?.findViewByPosition(position)?.y?.toInt()
    }

    /**
     * Queued through eventChannel; the menu shows only when the pipeline in onCreate receives the
     * request.
     */
    override fun showReaderMenu() {
        eventChannel.trySend(Unit)
    }

    override fun showChatLetter(chatLetter: ChatLetter) {
        showLetterDialog(chatLetter, null)
    }

    override fun scrollToBottom() {
        cachedMessage?.clear()
    }
    private val autoScrollController: AutoScrollController = AutoScrollController()
    private var isSoundEnabled: Boolean = false
    val seeAllCommentDialog: SeeAllCommentDialog?
        get() = commentState.currentSeeAllDialog()

    /**
     * Keeps the screen on or releases it through FragmentHelper; setBookmarkVisible does the same.
     */
    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        activity?.let { if (keepScreenOn) FragmentHelper.keepScreenOn(it) else FragmentHelper.releaseScreenOn(it) }
    }

    override fun setBookmarkVisible(bookmarkVisible: Boolean) {
        if (bookmarkVisible) {
            activity?.let { FragmentHelper.keepScreenOn(it) }
        } else {
            activity?.let { FragmentHelper.releaseScreenOn(it) }
        }
    }

    /**
     * Skipped for chat chapters. Otherwise refreshes the content model when it is idle and logs
     * the comment rows' source text.
     */
    override fun setBookmarkVisible2(visible: Boolean) {
        if (presenter.isChatNovelWithFlag()) return
        contentAdapter?.refreshIfIdle()

        val items = contentAdapter?.items

        val comments = items?.filterIsInstance<CommentItemViewModel>()
        Logger2.logDebug("comment", "${comments?.map { it.sourceText }}")
    }

    override fun getChapterItems(): List<ListItem2> {
        return contentAdapter?.getPreviewItems() ?: ArrayList()
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun isReadingMode(): Boolean {
        return chapterViewModel.isAutoScrollMode.get()
    }

    override fun showError(message: String) {
        ToastHelper.showToast(message)
    }

    /**
     * The error text goes into the header item's description before the notice row is shown.
     */
    override fun showErrorMessage(errorDescription: String) {
        contentAdapter?.getHeaderItem()?.description?.set(errorDescription)
        contentAdapter?.showNotice()
        onLoadingChanged(false)
    }

    fun initCommentDelegate(
        context: Context?,
        view: CommentView?,
        fragment: Fragment?
    ) {
        commentState.attachView(context, view, fragment)
    }

    override fun showMessage(message: String) {
        commentState.showMessage(message)
    }

    /**
     * Loads the chosen sound without playing it.
     */
    override fun showSoundMenuPopup(soundType: SoundMenuListPopup) {
        soundType.rawResId?.let { applyReadingPosition(it, false) }
    }

    /**
     * One engine per deferred: a caller arriving during or after creation waits on the existing
     * deferred, getting the engine on SUCCESS and null otherwise.
     */
    override suspend fun awaitTextToSpeech(): TextToSpeech? {
        chapterIndexState?.let { deferred ->
            return if (deferred.awaitInitStatus() == TextToSpeech.SUCCESS) {
                textToSpeech
            } else {
                null
            }
        }

        // The deferred and the fields are stored before awaiting, so a concurrent caller takes the
        // branch above instead of building another engine. The constructor runs on the main
        // thread, and its init listener completes the deferred. A failed status shuts the engine
        // down and clears the fields, so the next call tries again.
        val ctx = context ?: return null
        val deferred = CompletableDeferred<Int>()
        chapterIndexState = deferred

        // The init listener reports the engine status through the deferred
        val initializedTts = withContext(Dispatchers.Main) {
            TextToSpeech(ctx) { status -> deferred.complete(status) }
        }

        presenter.setTextToSpeech(initializedTts)
        textToSpeech = initializedTts

        val initStatus = deferred.awaitInitStatus()
        if (initStatus != TextToSpeech.SUCCESS) {
            shutdownTextToSpeech()
            return null
        }

        return initializedTts
    }

    /**
     * Returns the speech service's playback index when there is one, otherwise the view model's
     * selected position, and otherwise -1.
     */
    override fun getScreenWidth(): Int {
        val item = boundService?.getPlaybackIndex()
        if (item != null) {
            return item
        }

        return chapterViewModel.selectedPosition ?: return -1
    }

    /**
     * In auto-scroll mode this toggles auto scroll and stops there. Otherwise the hideable layout
     * is shown when the background model reports reader settings as disabled, and hidden in every
     * other case, a null model included.
     */
    override fun startTts() {
        if (chapterViewModel.isAutoScrollMode.get()) {
            chapterViewModel.toggleAutoScroll()
            return
        }
        if (backgroundViewModel?.isReaderSettingEnabled?.get() == false) {
            finishPreview()
        } else {
            hideMenuBar()
        }
    }

    /**
     * Opens the not-enough-coin sheet with the URL and balance; nothing happens without a child
     * fragment manager.
     */
    fun openUrlInBrowser(url: String, balanceAmount: String) {
        getChildFragmentManagerOrNull(this)?.apply {
            BuyChapterDialog.newInstance(
                BuyChapterStateType.NotEnoughCoin(
                    url,
                    balanceAmount
                )
            )
                .show(this, "NotEnoughCoinDialog")
        }
    }

    /**
     * A confirmation goes to the presenter. A failure shows a toast unless its message is null or
     * contains cancel or forceDismiss.
     */
    override fun showDonateScreen(donateInitData: DonateInitData) {
        UiHelper.showDonateDialog(
            childFragmentManager,
            donateInitData,
            object : DonateDialogCallback {
                override fun onDonateConfirmed(
                    item: DonateItem,
                    pin: String?,
                    isAnonymous: Boolean,
                    message: String?,
                    donateDialog: DonateDialog?
                ) {
                    presenter.processDonation(item, pin, message, isAnonymous, donateDialog)
                }

                override fun onDonateItemSelected(item: DonateItem) {
                    this@NewChapterReaderViewFragment.showDonateItem2(item)
                }

                override fun onFailure(code: Int, message: String?, error: Throwable?) {
                    if (message == null || message.contains("cancel") || message.contains("forceDismiss")) {
                        return
                    }
                    ToastHelper.showToast(message)
                }
            }
        )
    }

    override fun showMenu(
        anchor: View,
        menuList: List<ListPopupDialog.ListItem<SortOrder>>
    ) {
        commentState.showMenu(anchor, menuList)
    }

    /**
     * Sends pause to the media controller's transport controls; nothing happens while no
     * controller exists.
     */
    override fun pauseAutoScroll() {
        mediaController?.transportControls?.pause()
    }

    fun resetRecyclerState() {
        autoScrollController.scrollToTop()
    }

    override fun openPublisherPage(refNumber: Int) {
        commentState.openPublisherPage(refNumber)
    }

    override fun showToast2(url: String?) {
        this.openWebView(url ?: return)
    }

    override fun showReportSuccessMessage() {
        commentState.showMessage(UiHelper.getString(R.string.submit_abuse_report_success_message))
    }

    override fun resumeAutoScroll() {
        mediaController?.transportControls?.play()
    }

    /**
     * Returns the first visible row position, or 0 without a LinearLayoutManager; onPageSelected
     * stores it in fontSizeObservable.
     */
    override fun getFontSize(): Int {
        return (binding?.chapterRecycler?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        binding?.loadingProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onParagraphIdsLoaded(parIdList: List<String>, chapterGuid: String) {
        chapterViewModel.onPageIdsLoaded(parIdList, chapterGuid)
    }

    /**
     * A null guid changes nothing.
     */
    override fun navigateToChapter(chapterGuid: String?) {
        chapterViewModel.changeChapter(ChangeChapterMode.GoToGuid(chapterGuid ?: return))
    }

    /**
     * Shows one of two messages for a timed duration, depending on the new state.
     */
    override fun setAutoScroll(isAutoScroll: Boolean) {
        val toastMessage = UiHelper.getString(
            if (isAutoScroll) 2131951733
            else 2131953650
        )
        this.showDialogWithDuration(toastMessage)
    }

    fun onRecyclerScrolled(recyclerView: RecyclerView, dy: Int, isScrolledDown: Boolean) {

        autoScrollController.setRecyclerView(recyclerView, dy, isScrolledDown)

    }

    fun attachActivity(activity: Activity) {
        shareHelper.attachActivity(activity)
    }

    /**
     * Plays the loaded sample once, at full volume on both channels, priority 1, no loop and
     * normal rate, and only while sound is enabled. onSoundLoaded and applyReadingPosition call it
     * to play the chosen sound.
     */
    override fun stopTts() {
        if(isSoundEnabled) soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * launchWhenStarted waits until the fragment is at least started before showing the dialog.
     */
    override fun showErrorTSSDialog() {
        lifecycleScope.launchWhenStarted {
            showTtsErrorDialog(context)
        }
    }

    override fun showDialog() {
        showPreventTtsDialog()
    }

    /**
     * Opens ID card verification with a forced user info update; nothing happens without a
     * context.
     */
    override fun hideDialog() {
        context?.let {
            EditUserVerifyIdCardActivity.start(it, forceUpdateUserInfo = true)
        }
    }

    /**
     * The loading message shows while the chapter is loading, the settings are loading or the
     * presenter is refreshing, and is hidden otherwise.
     */
    override fun onAction() {
        if (chapterViewModel.isChapterLoading.value || chapterViewModel.readerSettings.isLoading.get() || presenter.isRefreshing()) {
            loadingDialogHelper?.show()
        } else {
            loadingDialogHelper?.hide()
        }
    }

    /**
     * Replaces the activity's frame view content with the social comment fragment, with fade
     * animations and a back stack entry. Nothing happens when the host is not a
     * NewChapterReaderActivity. The cover flag passed is the inverse of isShowAllCover.
     */
    override fun showChatNovelMessage(model: ChatNovelSocialMessageModel, isMessageSelected: Boolean) {
        commitTransaction {
            replaceChatFragment(this@NewChapterReaderViewFragment, model, isMessageSelected, it)
        }
    }

    private fun replaceChatFragment(fragment: NewChapterReaderViewFragment, model: ChatNovelSocialMessageModel, isChatView: Boolean, transaction: FragmentTransaction) {
        (fragment.activity as? NewChapterReaderActivity)?.binding?.frameView?.let {
            transaction.setFadeAnimations().addToBackStack(null).replace(it.id, SocialCommentFragment.newInstance(model.model, false, !model.isShowAllCover))
        }
    }

    /**
     * Built with isCanDismiss false; the callback receives the result.
     */
    fun showConfirmDialog(message: String, callback: DialogResultListener) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                UiHelper.getString(2131952757),
                message,
                UiHelper.getString(2131951685),
            ),
            callback = callback
        )
    }

    override fun showDonators(donatorDataList: MutableList<DonatorRecentData>, type: String) {
        donatorReaderView.showRecentDonators(donatorDataList, type)
    }

    override fun showShareLinkFail(message: String) {
        commentState.showError(message)
    }

    /**
     * The refresh view and the view model's auto-scroll enabled state both follow the refreshing
     * flag.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.refreshView?.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        chapterViewModel.setAutoScrollEnabledState(isRefreshing)
    }

    override fun onError(failureDescription: String) {
        contentAdapter?.showError(failureDescription)
        onLoadingChanged(false)
    }

    /**
     * Confirm and cancel both report to the presenter in the same way.
     */
    override fun showDialogPossibleThroughOk(message: String?) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(subtext = message, link = UiHelper.getString(R.string.ok)),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> {
                            presenter.onDialogResult()
                        }
                        DialogResult.CancelledResult -> {
                            presenter.onDialogResult()
                        }
                    }
                }
            }
        )
    }

    /**
     * Counterpart of hideProgress: showProgress drops the keep-screen-on window flag, then
     * scrollListener is detached and the loading message hidden.
     */
    override fun onRetryClicked() {
        showProgress()
        binding?.chapterRecycler?.removeOnScrollListener(scrollListener)
        loadingDialogHelper?.hide()
    }

    override fun showTableOfContents(data: TOCDialogInitialData) {
        val tocDialog = TOCDialog.newInstance(data)
        val manager = getChildFragmentManagerOrNull(this) ?: return
        tocDialog.show(manager, "")
    }

    /**
     * First ScrollTargetItem row in adapter, or null when there is none.
     */
    override fun getScrollTargetPosition(): Int? {
        return adapter?.getItems()?.indexOfFirst { it is ScrollTargetItem }?.takeIf { it >= 0 }
    }

    /**
     * The offset arrives in dp and is converted to pixels; the scroll waits 100 ms.
     */
    override fun scrollToScrollTarget(offset: Int) {
        val position = getScrollTargetPosition()
        if (position != null) {
            scrollToPosition(position, UiHelper.convertDpToPx(offset.toFloat(), context).toInt(), 100L, false)
        }
    }

    /**
     * Resets the presenter's chapter, clears the loaded flags and any pending text, and hides the
     * empty state view.
     */
    override fun onChapterReset() {
        presenter.resetChapter()
        clearChapterState()
        binding?.emptyStateView?.visibility = View.GONE
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        commentState.showWriteCommentDialog(commentDialogType, type)
    }

    /**
     * The chat article row and the cover both receive the new shortcut setting.
     */
    override fun updateShortcutSetting(setting: ShortcutSetting?) {
        (getChapterItems().firstOrNull { it is ChatNovelArticleItem } as? ChatNovelArticleItem)
            ?.setUser(setting)
        contentAdapter?.setCoverUser(setting)
    }
    private var currentPurchaseItemBarcodeShown: String? = null
    private var isTextToSpeechPlaying: Boolean = false
    private var zoomScale: Float = 0f

    // Set when the last shown items had no end or unread marker to scroll to
    private var shouldScrollToEnd: Boolean = false

    /**
     * Clears the item's selection, marks a donation as pending in the presenter and opens the
     * confirmation. Nothing happens without an activity.
     */
    override fun onDonateItemClick(donateItem: DonateItem) {
        donateItem.selected = false
        if (activity == null) {
            return
        }
        presenter.setPendingDonate(true)
        UiHelper.showDonateConfirm(requireActivity(), donateItem)
    }

    override fun getSelectedMessages(): List<ChatMessageItem> {
        return chapterViewModel?.getSelectedMessages() ?: ArrayList()
    }

    /**
     * Confirms the selection in the view model, then leaves the presenter's selection mode.
     */
    override fun confirmMessageSelection() {
        chapterViewModel?.confirmSelection()
        setMessageSelectionMode(false)
    }

    /**
     * Returns true at once, while the back action runs later, once resumed: it pops the child back
     * stack when that has entries and finishes the activity otherwise.
     */
    override fun isActive(): Boolean {
        lifecycleScope.launch {
            lifecycle.withResumed {
                if (childFragmentManager.backStackEntryCount == 0) {
                    finishActivity()
                } else {
                    childFragmentManager.popBackStack()
                }
            }
        }
        return true
    }

    override fun onBackPressed() {
        isActive()
    }

    /**
     * True only when a LinearLayoutManager reports row 0 as the first visible row.
     */
    override fun isScrolledToTop(): Boolean {
        val manager = binding?.chapterRecycler?.layoutManager as? LinearLayoutManager
        return manager != null && manager.findFirstVisibleItemPosition() == 0
    }

    override fun cancelMessageSelection() {
        chapterViewModel?.cancelSelection()
        setMessageSelectionMode(false)
    }

    /**
     * Once resumed and after 100 ms, adds the character fragment to the activity's container.
     * Nothing happens when the activity's fragment manager has already saved its state.
     */
    override fun showCharacterInfo(
        character: ChatNovelCharacterModel,
        isEditMode: Boolean,
        showFullDetail: Boolean,
        yourName: YourNameWithVersion?
    ) {
        val manager = activity?.supportFragmentManager
        if (manager == null || !manager.isStateSaved) {
            lifecycleScope.launch {
                delay(100L)
                withResumed {
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.add(
                            2131363850,
                            ChatCharacterFragment.newInstance(
                                listOf(character), character.id, isEditMode,
                                showFullDetail
                            ),
                            "ChatCharacter"
                        )
                        ?.addToBackStack("ChatCharacter")
                        ?.commit()
                }
                delay(100L)
            }
        }
    }

    /**
     * Makes sure adapter is on the list, then submits only the ListItem2 entries. The automatic
     * scroll, to the last marker or to the end when there is none, happens only for a fresh list
     * that is not being restored, and only when the previous call found no marker.
     */
    override fun showChatItems(items: List<ListItem>, isAppend: Boolean, isRestoring: Boolean) {
        prepareChatList()
        adapter?.submitItems(items.filterIsInstance<ListItem2>())
        // Position of the last chapter end or unread marker, -1 when there is none
        val markerIndex = items.indexOfLast { it is ChapterEndItem || it is ChatUnreadItem }
        if (!isRestoring && shouldScrollToEnd && !isAppend) {
            binding?.chapterRecycler?.scrollToPosition(if (markerIndex != -1) markerIndex else items.lastIndex)
        }
        // A marker clears the flag and, in ReaderChapter mode, updates the scroll position after
        // the next layout; no marker sets the flag, so the next fresh list scrolls. Example: the
        // first list without a marker does not scroll, since the flag starts false, but the next
        // one does.
        if (markerIndex != -1) {
            shouldScrollToEnd = false
            if (readerMode is ReaderModeType.ReaderChapter) {
                binding?.chapterRecycler?.doOnLayout { onChatItemsLaidOut() }
            }
        } else {
            shouldScrollToEnd = true
        }
    }

    override fun showReaderSettings(initialData: NewChapterReaderSettingInitialData) {
        // The settings sheet hands its changes to its parent fragment (onSettingChanged): this reader.
        val manager = childFragmentManagerOrNull
        if (manager != null) {
            if (UiHelper.isTablet()) {
                FontImportDialogFragment.newInstance(initialData).show(manager, "")
            } else {
                ReaderSettingImportFragment.newInstance(initialData).show(manager, "")
            }
        }
    }

    /**
     * Prices at or below zero show nothing. The selected price is not passed on;
     * presenter.buyChapter receives the chapter.
     */
    fun showFlexiblePricing(chapter: ArticleChapter) {
        if (chapter.bahtPrice <= 0.0) {
            return
        }
        if (activity != null) {
            with(FlexiblePricingDialogHelper) {
                showFlexiblePricingDialog(
                    chapter.articleName,
                    chapter.chapterTitle,
                    chapter.flexiblePricingDescription,
                    chapter.bahtPrice,
                    callback = object : PriceChangeListener {
                        override fun onPriceSelected(price: Double) = presenter.buyChapter(chapter)
                    }
                )
            }
        }
    }

    /**
     * Only one share dialog can show at a time. Save and share first request storage permission:
     * when it is already granted the action runs here, and otherwise onRequestPermissionsResult
     * picks it up by the same request codes.
     */
    override fun showShareMessageDialog(
        messageAutoSelectedList: List<ListItem>,
        messageList: List<ChatMessageItem>,
        autoSelectedCount: Int
    ) {
        if (dialog?.isShowing == true) {
            return
        }
        val articleName = chapterViewModel.currentChapter?.articleName ?: ""
        val chapterTitle = chapterViewModel.currentChapter?.chapterTitle ?: ""
        val authorName = chapterViewModel.currentChapter?.authorName ?: ""
        val backgroundColor = backgroundViewModel?.getBackgroundColor()?.value ?: ""
        val isNightMode = this.isNightMode
        val chapterInfo = ShareChapterInfo(articleName, chapterTitle, authorName, isNightMode, backgroundColor)
        val list = ArrayList<ShareMessageGroup>()
        list.add(ShareMessageGroup(chapterInfo, messageAutoSelectedList))
        dialog = ShareMessageDialog.show(this, list, object : ShareMessageDialogListener {
            override fun onSaveClick() {
                if (AppPreferences.requestWriteStoragePermission(this@NewChapterReaderViewFragment, 854)) {
                    dialog?.dismiss()
                    val message = UiHelper.getString(if (isSaveToGalleryMode()) 2131953707 else 2131953703)
                    showMessage(message)
                }
            }

            // Edit shows every message for choosing, with the auto-selected ones marked, puts the
            // count in the title and closes the dialog.
            override fun onEditClick() {
                showMessageSelection(messageList, messageAutoSelectedList)
                updateSelectedMessageCount(messageList.size, autoSelectedCount)
                dialog?.dismiss()
            }

            override fun onShareClick() {
                if (AppPreferences.requestWriteStoragePermission(this@NewChapterReaderViewFragment, 347)) {
                    dialog?.dismiss()
                    shareMessageImage()
                }
            }
        })
    }

    override fun showReportParagraphDialog(reportPageType: ReportPageType.CommentParagraph) {
        commentState.showReportParagraphDialog(reportPageType)
    }

    /**
     * Runs once resumed. Content that is too long only gets a message. Otherwise, when the lite
     * app is installed and reports both a deep link and a name, a dialog offers to open it, and
     * confirming starts an ACTION_VIEW intent for the deep link; in every other case a message is
     * shown.
     */
    override fun showAlertForceLiteModeWinkDialog(reason: ArticleLoadError) {
        lifecycleScope.launch {
            withResumed {
                val context = context
                if (context != null) {
                    if (reason == ArticleLoadError.CONTENT_TOO_LONG) {
                        showMessage(UiHelper.getString(2131952027))
                    } else {
                        val appInfo = getLiteAppInfo(context)
                        val deepLink = appInfo.deepLink?.takeIf { appInfo.isInstalled }
                        val appName = appInfo.appName
                        if (deepLink != null && appName != null) {
                            showDialogForFragment(
                                viewModel = ButtonData(
                                    title = getString(2131952757),
                                    subtitle = getString(2131952029, appName),
                                    message = getString(2131952030),
                                    footer = getString(2131951650)
                                ),
                                callBack = { _, choice ->
                                    if (choice == DialogChoice.ConfirmedChoice) {
                                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
                                    }
                                }
                            )
                        } else {
                            showMessage(UiHelper.getString(2131952028))
                        }
                    }
                }
            }
        }
    }

    override fun showZoomScreen(initialData: ZoomActivityInitialData) {
        context?.let {
            ZoomActivity.start(it, initialData)
        }
    }

    /**
     * Shows either a message dialog or a message through the comment state.
     */
    override fun showError(message: String, isDialog: Boolean) {
        if (isDialog) {
            showMessageDialog(message, null)
        } else {
            showMessage(message)
        }
    }

    /**
     * EventBus delivers this between the register call in onCreateView and the unregister call in
     * onDestroyView; it stops playback.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onChangeActivityWhileTtsRunning(event: ChangeActivityWhileTtsRunningEvent) {
        stopPlayback()
    }

    // Lifecycle
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        chapterViewModel?.setLandscape(UiHelper.isLandscape(context))
        refreshLayout()
        refreshContent()
    }
    private var donatorAdapter: DonateItemAdapter? = null
    private var internetConnectedFlow: StateFlow<Boolean>? = null

    val viewModel: NewChapterReaderViewModel get() = chapterViewModel

    private var isViewCreated = false
    private var shouldSaveOnStop = false
    private var isScrolledToEnd = false
    private var isMenuVisible = false

    /**
     * Registered on the parent fragment manager with recursive set. Any dialog fragment resumed
     * there, or under the fragments it holds (this fragment's own children included), hides the
     * menu bar.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment) hideMenuBar()
        }
    }

    /**
     * Everything here uses the fragment lifecycle, not the view lifecycle, because it is set up
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Queued events are handled only while resumed and once the content is ready.
        eventChannel.receiveAsFlow().flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.RESUMED,
                )
                .onEach {
                    // Suspends this event until the content state first becomes Success.
                    contentReadyFlow.first { it }
                }
                .onEach {
                    consumePendingEvent()
                }
                .launchIn(lifecycleScope)

        // Whenever the speech service becomes bound in speech mode, it is told the chapter and the
        // paragraph: the view model's speech paragraph when it has one, and the presenter's
        // current paragraph otherwise.
        serviceBoundState.onEach { isOnTtsMode ->
            if (isOnTtsMode) {
                boundService?.let {service ->
                    service.updateReadingPosition(
                            viewModel.chapterId(),
                            viewModel.ttsParagraphIndex() ?: presenter.currentParagraphIndex(),
                    )
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Order matters here. The binding exists before initViews starts building the reader view,
     * touch handling and observers follow, and the reconnect watcher comes last.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val pageBinding = DataBindingUtil.inflate<ReaderPageBinding>(inflater, R.layout.new_fragment_reader_view, container, false)
        pageBinding.setLifecycleOwner(viewLifecycleOwner)
        binding = pageBinding
        // The content layout's bottom margin is its initial bottom padding plus the bottom inset.
        binding?.contentLayout?.setInsetsListener(fun(view, insets, initialPadding) {
            view.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = (initialPadding.bottom + insets.bottom)
            }
        })
        initViews()

        // Dragging is allowed only in selection mode. Swiping is never allowed in selection mode;
        // otherwise it is blocked in error mode while dialog2 shows, and in other modes while the
        // reader's popup shows.
        binding?.chapterRecycler?.touchHandler = object : ItemTouchCallback {
            override fun canDrag(): Boolean {
                return presenter.isSelectionMode()
            }

            override fun canSwipe(): Boolean {
                val isErrorState = contentAdapter?.isErrorMode() == true

                if (presenter.isSelectionMode()) return false

                val canRedo = if (isErrorState)
                    dialog2?.isShowing != true
                else
                    readerView?.isPopupShowing() != true

                return canRedo
            }

            // A selected text row selects its paragraph unless it is already selected; a selected
            // cartoon image goes to the presenter with its root view.
            override fun onItemSelected(viewHolder: RecyclerView.ViewHolder?) {
                hideMenuBar()
                val binding = (viewHolder as? BindingViewHolder)?.binding ?: return
                if (binding is FrameBaseBinding2) {
                    binding.itemModel?.let {item ->
                        val readerSettingViewModel = contentAdapter
                        if (!item.selected.get()) {
                            readerSettingViewModel?.selectParagraph(
                                    item.position,
                                    readerSettingViewModel.items,
                            )
                        }
                    }
                }
                if (binding is CartoonImageItemBinding) {
                    val item = binding.adapterHelper ?: return
                    presenter.onImageItemSelected(item, binding.root)
                }
            }

            override fun onClearView() {
                hideMenuBar()
            }
        }

        // The loading state item backs the settings model binding; showConfirm and the loading
        // message helper write its fields.
        binding?.readerSettingsModel = loadingState
        EventBusHelper.register(this)
        setupRecyclerView()
        setupBottomBar()
        setupObservers()
        activity?.let { setupActivity(it) }
        bindViewModel()
        // drop(1) skips the value present at subscription, and the filters keep only later changes
        // to connected while a binding exists. Each reconnection reloads the chapter, refreshes
        // the content and hides the prevent-TTS dialog.
        internetConnectionFlow()
                // The first value is the state at the start, not a transition.
                .drop(1)
                .filter { it }
                .filter { binding != null }
                .onEach {
                    lifecycleScope.launch { presenter.reloadChapter() }
                    refreshContent()
                    PreventRecordingTtsDialogHelper.hide(this)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        return binding?.root!!
    }

    /**
     * Clears the cached flows so a new view builds them in its own scope, then stops EventBus
     * delivery, detaches the presenter, empties the lists, cancels reader creation and frees the
     * sound pool and speech engine. Speech survives only a configuration change while it is
     * active; otherwise playback stops and the view model records that nothing is retained.
     */
    override fun onDestroyView() {
        internetConnectedFlow = null
        offlineStateFlow = null
        fragmentManagerOrNull?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        EventBusHelper.unregister(this)
        presenter.detachView()
        contentAdapter?.items?.clear()
        donatorAdapter?.items?.clear()
        clearReaderView()
        releaseResources()
        if (viewModel.ttsActive().get() && activity != null && activity!!.isChangingConfigurations) {
            viewModel.setTtsRetained(true)
        } else {
            stopPlayback()
            viewModel.setTtsRetained(false)
        }
        if (presenter.isSelectionMode()) {
            presenter.exitSelectionMode()
        }

        chapterContentHolder?.release()
        chapterGuid = null
        super.onDestroyView()
    }

    /**
     * A line spacing change rebinds the rows in lite mode, updates the web reader's line height in
     * web view mode, and refreshes the content otherwise.
     */
    @Subscribe
    fun onLineSpaceChangedEvent(event: LineSpaceEvent) {
        when (viewModel.readerMode) {
            ReaderMode.LITE_MODE -> {
                refreshAdapter()
            }
            ReaderMode.WEB_VIEW_MODE -> {
                readerView?.updateLineHeight2()
            }
            else -> {
                refreshContent()
            }
        }
    }

    /**
     * Saves the recent reading unless a latest-reading check is pending and leaves selection mode.
     * Playback stops unless background play is allowed or the activity is only changing its
     * configuration.
     */
    override fun onPause() {
        super.onPause()
        if (!presenter.isShouldCheckLatestReading()) presenter.saveRecentReading()
        if (presenter.isSelectionMode()) presenter.exitSelectionMode()
        if (!viewModel.keepPlayingInBackground().get()) {
            if (activity != null && !activity!!.isChangingConfigurations) {
                stopPlayback()
            }
        }
        loadingDialogHelper?.pause()
    }

    /**
     * An empty result and a denied one go to the superclass, and a granted result runs the action
     * tied to its request code. Nothing happens without an activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            activity?.handlePermissionGrantResults(permissions, grantResults)?.let {result ->
                if (!result.isGranted) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
                // Code 347 shares the chosen messages as an image; code 854 saves that image.
                if (requestCode == 347) {
                    shareScreenshot()
                }
                if (requestCode == 854 && trySaveScreenshot()) {
                    dialog?.dismiss()
                    showMessage(UiHelper.getString(if (isSaveToGalleryMode()) 2131953707 else 2131953703))
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Highlights the speech or saved paragraph again and resumes the loading message helper.
     */
    override fun onResume() {
        super.onResume()
        resumeReaderState()
        loadingDialogHelper?.resume()
    }

    /**
     * initData reads these values back under the same literal keys, so changing a constant's text
     * breaks restoring. The content height is written only in web view mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BUNDLE_ARTICLE_GUID, articleGuid)
        if (viewModel.readerMode.isWebViewMode()) {
            outState.putInt(
                    BUNDLE_WEBVIEW_CONTENT_HEIGHT, if (readerView == null) 0 else readerView!!.getContentHeight())
        }
        outState.putInt(BUNDLE_READING_POSITION, presenter.readingPosition())
        outState.putBoolean(BUNDLE_IS_SHOULD_CHECK_LATEST_READING, presenter.isShouldCheckLatestReading())
        outState.putParcelable(BUNDLE_RECENT_READING, presenter.recentReading())
        super.onSaveInstanceState(outState)
    }

    /**
     * Restarts speech when it is enabled and was active, in the chapter's language or in the
     * default one. The cast fails when the view model's chapter value is not an ArticleChapter.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isTtsEnabled() && viewModel.ttsActive().get()) {
            val articleChapter = viewModel.chapter().value as ArticleChapter?
            val language = articleChapter?.language ?: Language.getDefault()
            startTts(language)
        }
    }

    override fun onStop() {
        super.onStop()
        if (shouldSaveOnStop) {
            presenter.saveOnStop()
        }
    }

    /**
     * Ignored until the view has been created; a resume request resumes reading.
     */
    @Subscribe
    fun onUserResumeChapterReaderEvent(event: ChapterResumeEvent) {
        if (!isViewCreated) return
        if (event.shouldResume) {
            presenter.resumeReading()
        }
    }

    private fun initViews() {
        createReaderViewWhenWarmUpReady()
    }

    /**
     * Installs the touch handling and the lazily built scroll listener on the chapter list.
     */
    private fun setupRecyclerView() {
        binding?.chapterRecycler?.let {
            setupTouchListener(it)
            it.addOnScrollListener(getScrollListener())
        }
    }

    private fun setupBottomBar() {
        updateBottomBarVisibility()
    }

    private fun setupObservers() {
        observeViewModel()
        subscribeOfflineReadEvents()
        subscribeOfflineReadingPill()
        subscribeDownloadTask()
        subscribeChapterContent()
    }

    /**
     * The session's content: a loaded chapter goes to the reader's view; a chapter that the reader
     * has not bought opens its purchase sheet, with the chapter's price.
     */
    private fun subscribeChapterContent() {
        // Collected only while the view is resumed. Each state is skipped while there is no
        // current chapter, and states other than Success and a retryable Failure are ignored.
        chapterViewModel.chapterReaderContentStateFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED,
        ).onEach { state ->
            val chapter = chapterViewModel.currentChapter ?: return@onEach
            if (state is ContentState.Success) {
                setDecryptionKey(
                    GetContent.DecryptionKeyData("", "", userManager.userId.orEmpty(), chapter.articleGuid.orEmpty(), chapter.chapterGuid)
                )
            } else if (state is ContentState.Failure && state.isRetryable) {
                showBuyChapter(chapter)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only one purchase sheet can be open at a time, found by BUY_CHAPTER_TAG; it offers this
     * single chapter at its price.
     */
    private fun showBuyChapter(chapter: ArticleChapter) {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        if (manager.findFragmentByTag(BUY_CHAPTER_TAG) != null) return
        val articleGuid = chapter.articleGuid.orEmpty()
        val articleName = chapter.articleName.orEmpty()
        val item = BuyChapterItem(
            articleGuid,
            articleName,
            chapter.chapterGuid,
            chapter.bahtPrice,
            chapter.chapterTitle.orEmpty(),
            chapter.chapterSubtitle.orEmpty(),
        )
        BuyChapterDialog.newInstance(
            BuyChapterStateType.BuyChapter(BuyChapterData(articleGuid, articleName, BuyChapterType.BuySingleChapter(item)))
        ).show(manager, BUY_CHAPTER_TAG)
    }

    private fun setupActivity(activity: Activity) {
        attachActivity(activity)
    }

    private fun bindViewModel() {
        binding?.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Cancelling the creation job first keeps it from building a reader view after the references
     * are dropped.
     */
    private fun clearReaderView() {
        chatNovelController?.cancel()
        readerCoreView = null
        readerView = null
    }

    private fun releaseResources() {
        releaseSoundPool()
        shutdownTextToSpeech()
    }

    private fun resumeReaderState() {
        highlightCurrentParagraphTts()
    }

    /**
     * Starts the web view provider warm-up that createReaderViewWhenWarmUpReady waits on, then
     * runs initData. The loading message helper exists only in ReaderChapter mode and starts
     * paused when the fragment is not yet resumed; onResume resumes it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebViewProviderWarmUp.warmUp(requireContext(), lifecycleScope)
        initData(savedInstanceState)
        isViewCreated = true
        // Unregister first so the callbacks are never registered twice.
        fragmentManagerOrNull?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        fragmentManagerOrNull?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        if (readerMode is ReaderModeType.ReaderChapter) {
            loadingDialogHelper = CachedMessage(
                    scope = lifecycleScope,
                    onNotifyStart = { loadingState.progressVisible.set(true) },
                    onNotifyEnd = { loadingState.progressVisible.set(false) },
            )
            if (!isResumed) loadingDialogHelper?.pause()
        }
    }

    /**
     * Starts the main screen; this fragment's activity stays open.
     */
    override fun openMainPage() {
        startActivity(Intent(context, NewMainActivity::class.java))
    }

    override fun setOverlayVisible(visible: Boolean) {
        binding?.overlayView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun refreshContent() {
        contentAdapter?.notifyChanged()
    }

    override fun onParagraphsLoaded(parData: ReaderViewParagraphResponse?, chapterGuid: String, index: Int) {
        viewModel.onParagraphDataLoaded(parData?.data, chapterGuid, index)
    }
    private var isPrepared: Boolean = false

    private var isPaused: Boolean = false

    /**
     * The reader's script hook runs once resumed, and only while speech is playing; the speech
     * controls state is updated in every case.
     */
    override fun onTtsScriptReady() {
        if (isTtsActive()) {
            lifecycleScope.launch {
                withResumed {
                    readerView?.onTtsScriptReady()
                }
            }
        }
        updateTtsControls()
    }

    /**
     * Routes content by type. Text goes to the reader view, or waits in pendingChapterContent
     * while the creation job is still running. Any other content updates the lite-mode list, and
     * chat content also builds the chat rows.
     */
    override fun setDecryptionKey(key: GetContent.DecryptionKeyData) {
        // A chat chapter's messages belong to it alone (the chat branch below makes them again).
        chatMessageItems = emptyList()
        val chapterVm = chapterViewModel
        val journey = chapterVm.readerMode
        val mtlEnabled = presenter.isMtlEnabled()
        if (chapterVm.isTextContent()) {
            // While the job is still running the content is kept for later instead of being shown
            if (mtlEnabled && readerMode is ReaderModeType.ReaderChapter) {
                val chapterText = chapterViewModel.novelHtml ?: ""
                val chapterBottomBarBinding = chatNovelController
                // While the reader view is still being created, the text waits for it.
                if (chapterBottomBarBinding != null && chapterBottomBarBinding.isActive) pendingChapterContent =
                    chapterText else contentAdapter?.setReaderText(
                    readerView,
                    chapterText,
                    chapterViewModel.novelMetadata?.offlineCacheKey
                )
            } else {
                val chapterText = chapterViewModel.novelHtml ?: ""
                val chapterBottomBarBinding = chatNovelController
                if (chapterBottomBarBinding != null && chapterBottomBarBinding.isActive) pendingChapterContent =
                    chapterText else contentAdapter?.setReaderText(
                    readerView,
                    chapterText,
                    chapterViewModel.novelMetadata?.offlineCacheKey
                )
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                // compareAndSet lets only the first callback through, so for modes that do not
                // load at once presenter.onContentLoaded runs once, however often the update
                // reports progress.
                val loaded = AtomicBoolean(false)
                contentAdapter?.updateLiteModeContent(
                    presenter.getChapterNumber(),
                    key,
                    chapterViewModel.chapterOptionMap,
                    {
                        onLoadingChanged(false)
                        if (!journey.loadsAtOnce() && loaded.compareAndSet(false, true)) {
                            presenter.onContentLoaded()
                        }
                    },
                    { })

                // Modes that load at once end loading and report the content as loaded right after
                // the update call instead.
                if (journey.loadsAtOnce()) {
                    onFirstLoadOrNull()
                    presenter.onContentLoaded()
                }
                (chapterViewModel.currentReaderContent as? ReaderContent.Chat)?.let { showChatContent(it.content) }
            }
        }
    }

    /**
     * Adds the keep-screen-on window flag; showProgress clears it again.
     */
    override fun dismissDialog3() {
        activity?.apply {
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

    }

    override fun showProgress() {
        activity?.apply {
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    override fun refresh() {
        commentState.refresh()
    }

    /**
     * Forwards the scroll position and its maximum to the auto-scroll controller.
     */
    fun setScrollPosition(scrollY: Int, maxScroll: Int) {
        bookmarkState.onPageScrolled(scrollY, maxScroll)
    }

    fun setPaginationEnabled(enabled: Boolean) {
        bookmarkState.setEnabled(enabled)
    }

    /**
     * True only while the reader's auto scroll mode is on.
     */
    override fun isAutoScrolling(): Boolean =
        chapterViewModel.isAutoScrollMode.get()

    /**
     * True when the chat list's last row is also among the chapter items and the chapter items end
     * in a non-chat row or the chat article row. False for an empty or missing chat list.
     */
    override fun isSoundMenuOpen(): Boolean {
        val lastFromList = (adapter2?.items ?: return false).lastOrNull() ?: return false
        return if (getChapterItems().isNotEmpty() && !adapter2?.items.isNullOrEmpty() &&
            lastFromList in getChapterItems() &&
            getChapterItems().last().let { it !is ChatNovelReaderItemBase || it is ChatNovelArticleItem }
        ) {
            true
        } else {
            false
        }
    }

    override fun openUrl2(url: String) {
        val context = context ?: return
        WebViewActivity.openInApp(context, url, true)
    }

    /**
     * Visible shows the hideable layout and hidden hides it.
     */
    override fun setReadingProgressVisible(visible: Boolean) {
        if (visible) {
            finishPreview()
        } else {
            hideMenuBar()
        }
    }

    /**
     * Shows the loading indicator and empties the content model.
     */
    override fun resetReader() {
        onLoadingChanged(true)
        contentAdapter?.clear2()
    }

    /**
     * Only a dismiss event acts, and it stops playback.
     */
    override fun onReaderEvent(event: TtsEvent) {
        when (event) {
            TtsEvent.Dismiss -> stopPlayback()
            else -> Unit
        }
    }

    @Subscribe
    fun toggleMenuBar(event: MenuToggleEvent) {
        onReaderTapped()
    }

    /**
     * Keeps the paragraph's comment count and replaces its emoji list, creating the emoji entry
     * when it is missing. Example: key 4 holding (count, null) becomes (count,
     * EmojiCountParagraph(4, emojiList)). When the view model holds no map, the chain yields null
     * and null is written back.
     */
    override fun onEmojisUpdated(chapterIndex: Int, emojiList: List<EmojiCount>) {
        val emojiCountParagraph = chapterViewModel
            .chapterOptionMap?.get(chapterIndex).run {
                this ?: Pair(null, null)
            }

        val pair = emojiCountParagraph.run {
            copy(second = second?.copy(emojiList = emojiList)
                ?: EmojiCountParagraph(chapterIndex, emojiList))
        }

        chapterViewModel
            .chapterOptionMap?.let {
                it.toMutableMap().apply {
                    put(chapterIndex, pair)
                }
            }.apply {
                chapterViewModel.chapterOptionMap = this

            }
    }

    /**
     * Lists the publisher, collaborators and frame users in a sheet 330 dp wide, titled with the
     * count of user rows. It is shown under groupMemberDialog so dismissGroupMemberDialog can find
     * it. Nothing happens without the content model or a fragment manager.
     */
    override fun showChapterInfo(chapterInfo: ArticleChapter) {
        contentAdapter?.let { adapter ->
            val publisherGroup = buildListItems(
                chapterInfo.userIdPublisher.orEmpty(),
                chapterInfo.publisherThumbnailEdition,
                chapterInfo.authorName.orEmpty(),
                adapter.getFlagState(),
                chapterInfo.collaboratorList ?: emptyList(),
                adapter.getFrameUsers() + chapterViewModel.userList.orEmpty()
            )

            val itemSize = publisherGroup.filterIsInstance<UserItem2>().size

            BottomSheetDialog.Builder().setItems(
                publisherGroup, R.layout.view_group_member_item,
                presenter,
            )
                .setSize(UiHelper.dpToPx(330f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTitle("${UiHelper.getString(R.string.share_group_title)} ${UiHelper.getQuantityString(
                    R.string.article_share_group_list_title, itemSize
                )}")
                .setDismissible().build()
                .show(fragmentManagerOrNull ?: return, "groupMemberDialog")
        }
    }

    /** The chat novel's end-of-chapter card opens the article detail like the detail page item. */
    override fun openArticle() = goToArticleDetail()

    /**
     * A reader opened from article detail resumes reading instead of opening the detail again.
     * Otherwise the detail opens with the chapter's small cover and this activity finishes.
     * runCatching is inline, so the return inside it leaves this method, and it swallows any
     * failure from the launch.
     */
    override fun goToArticleDetail() {
        if (autoPlayEnabled) {
            lifecycleScope.launch {
                lifecycle.withResumed {
                    onChapterShown()
                }
            }
        } else {
            runCatching {
                val act = activity ?: return
                val chapterArticleGuid =
                    chapterViewModel.currentChapter?.articleGuid ?: articleGuid ?: ""
                val chapterCoverPublicUrl =
                    chapterViewModel.currentChapter?.getCoverImageUrlSmall(
                        ManagerLocator.getSettingManager().isShowAllCoverEnabled
                    ) ?: ""

                ArticleDetailActivity.Launcher.start(
                    act,
                    chapterArticleGuid,
                    imageUrl = chapterCoverPublicUrl
                )
                activity?.finish()
            }
        }
    }

    override fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        shareChapter: Boolean,
        isAutoplay: Boolean
    ) {
        commentState.openChapterReader(articleGuid, chapterGuid, shareChapter, isAutoplay)
    }

    override fun updateTitle(model: ChapterTitleModel) {
        binding?.titleText?.text = model.title
    }

    /**
     * A null article records the position on its own, and a non-null one records it as that
     * article's position; the hideable layout is shown afterwards.
     */
    override fun onSelectionChanged(
        startIndex: Int,
        endIndex: Int,
        itemIndex: Int,
        article: Int?
    ) {
        val detailPosition = ParagraphPositionData(startIndex, endIndex, itemIndex)
        if (article == null) {
            recordParagraphPosition(detailPosition)
        } else {
            onParagraphPosition(article, detailPosition)
        }

        finishPreview()
    }

    /**
     * Shares with the current article guid and share URL, each empty when unknown.
     */
    fun showShareDialog(builder: ShareAction.Builder, childFragmentManager: FragmentManager) {
        shareHelper.showShareDialog(
            chapterViewModel.articleGuidFlow.value.orEmpty(),
            chapterViewModel.shareContentFlow.value?.url.orEmpty(),
            builder,
            childFragmentManager
        )
    }

    override fun isFirstLoadPending(): Boolean = isFirstLoad

    private var isFullscreenMode = false

    private fun setFullscreen(fullscreen: Boolean) {
        isFullscreenMode = fullscreen
    }

    override fun isFullscreen(): Boolean = isFullscreenMode

    override fun animateToPage(from: DonorChartItem, to: DonorChartItem, smooth: Boolean) {
        contentAdapter?.animatePage(from, to, smooth)
    }
    private var chapterState: ItemListViewModel? = null

    override fun showWinkDialog() {
        lifecycleScope.launch {
            withResumed {
                WinkProfileBottomSheet().show(childFragmentManager, "wink")
            }
        }
    }

    /**
     * Runs once started and needs a logged-in user, an activity, a current chapter with an article
     * guid, and a publisher id that parses as Int; any missing piece stops it. A failure shows its
     * message unless it contains cancel or forceDismiss, and a success goes to the presenter.
     */
    override fun showDonateConfirm(item: DonateItemRowGroup) {
        lifecycleScope.launchWhenStarted {
            val user = ManagerLocator.getUserManager().getCurrentUser() ?: return@launchWhenStarted
            activity ?: return@launchWhenStarted

            val chapterInfo = chapterViewModel.currentChapter ?: return@launchWhenStarted

            val artId = chapterInfo.articleGuid ?: return@launchWhenStarted

            val initData = DonateInitData(
                articleGuid = artId,
                articleName = chapterInfo.articleName ?: "",
                chapterGuid = chapterInfo.chapterGuid,
                chapterName = chapterInfo.chapterTitle,
                userIdPublisher = chapterInfo.userIdPublisher.toIntOrNull() ?: return@launchWhenStarted
            )

            val result = awaitDonateItem(
                initData,
                item.donateItem,
                user,
                childFragmentManager
            )

            if (result.isFailure) {
                val (_, msg) = result.failure!!
                if (!msg.contains("cancel") && !msg.contains("forceDismiss")) {
                    ToastHelper.show(msg)
                }
            } else {
                presenter.onDonateItemSelected(result.success!!)
            }
        }
    }

    /**
     * Hides the loading message.
     */
    override fun navigateBack() {
        loadingDialogHelper?.hide()
    }

    /**
     * Opens the publisher page of the current chapter when its publisher id parses as Int and a
     * context exists.
     */
    override fun saveReadingPosition() {
        val chapterInfo = chapterViewModel.currentChapter ?: return
        chapterInfo.userIdPublisher.toIntOrNull()?.let { pubId ->
            context?.let { PublisherPageActivity.start(it, pubId) }
        }
    }
    /**
     * An open see-all comments dialog takes the comment directly. Otherwise the list scrolls to
     * the row with the same parent key, thread key and text, offset by the action bar height. The
     * offset is negative here, so after scrollAfterDelay negates it the row's top sits one action
     * bar height below the list top; 50 dp is used when the theme attribute is missing.
     */
    override fun addComment(item: CommentItemViewModel) {
        if (childFragmentManager.findFragmentByTag("seeAllCommentDialog") != null) {
            seeAllCommentDialog?.addComment(item)
            return
        }
        val index = contentAdapter?.items?.indexOfFirst {
            it is CommentItemViewModel &&
                    it.parentKey == item.parentKey &&
                    it.threadKey == item.threadKey &&
                    it.sourceText == item.sourceText
        } ?: -1
        if (index == -1) return
        val tv = TypedValue()
        val activity = this.activity
        val theme = activity?.theme
        val actionBarHeight = if (activity != null && theme != null && theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            UiHelper.dpToPx(50f, getContextOrAppContext())
        }
        scrollToPosition(index, -actionBarHeight.toInt())
    }
    /**
     * The activity-scoped ItemListViewModel outlives this fragment's view. It keeps the chat rows
     * as donationItems and the chapter rows as chapterItems, and getSettingItems reads them back.
     */
    override fun updateSettingItems(messageList: List<ChatNovelReaderItemBase>, messageAutoSelectedList: List<ListItem2>) {
        chapterState = activity?.let { ViewModelProvider(it).get(ItemListViewModel::class.java) }
        chapterState?.donationItems = messageList
        chapterState?.chapterItems = messageAutoSelectedList
    }

    override fun getSettingItems(): List<ChatNovelReaderItemBase> = chapterState?.donationItems.orEmpty()

    override fun updateChapterList(
        chapterItems: List<ListItem2>,
        chatNovelItems: List<ChatNovelReaderItemBase>,
        currentChapterIndex: Int
    ) = updateSettingItems(chatNovelItems, chapterItems)

    /**
     * A logged-out user gets the login sheet and, on success, goes through the same flow again.
     * For a logged-in user, a chapter with flexible pricing and a positive price opens the pricing
     * dialog, and any other chapter starts loading through the presenter.
     */
    fun unlockChapter(activity: FragmentActivity) {
        if (userManager.getLoginState() != LoginState.LOGGED_IN) {
            UiHelper.showLoginSheet(activity, "MEB_COIN", object : ResultCallback<String> {
                override fun onSuccess(value: String) {
                    unlockChapter(activity ?: return)
                }
                override fun onFailure(code: Int, message: String, error: Throwable) {
                }
            })
        } else {
            val currentChapter = chapterViewModel.currentChapter
            if (currentChapter?.isFlexiblePricingEnable == true && currentChapter.bahtPrice > 0.0) {
                showFlexiblePricing(currentChapter)
            } else {
                presenter.startChapterLoad(activity, chapterViewModel.currentChapter!!)
            }
        }
    }
    /**
     * Writes the message and shown state to the loading state item, toggles the confirm view and
     * ends the loading indicator.
     */
    override fun showConfirm(show: Boolean, message: String?) {
        loadingState.message.set(message)
        loadingState.enabledField.set(show)
        binding?.confirmView?.apply { visibility = if (show) View.VISIBLE else View.GONE }
        onLoadingChanged(false)
    }
    /**
     * Scrolls only when the host is a RawActivity that is not paused; any other host gets no
     * scroll, because the null result of the safe call is not false. The offset is stored in
     * scrollOffset. In manga modes the scroll goes to the header page row, which is told the
     * requested page: page 7 becomes a scroll to the ReaderPageItem row and onPageChanged(7).
     */
    override fun scrollToPosition(
        position: Int,
        paddingTop: Int,
        delay: Long,
        hideMenuBar: Boolean
    ) {
        if ((activity as? RawActivity)?.isPausedState() == false) {
            logScrollDebug("scrollToPosition:$position offset:$paddingTop delay:$delay hideMenuBar:$hideMenuBar")
            scrollOffset = paddingTop
            var target = position
            // Scroll to the chapter header item and let it show the requested position
            if (canScrollToTarget()) {
                target = findChapterHeaderIndex()
                (adapter?.getItems()?.getOrNull(target) as? ReaderPageItem)?.onPageChanged(position)
            }
            scrollAfterDelay(target, paddingTop, delay)
            if (hideMenuBar) {
                hideMenuBar()
            }
        }
    }
    /**
     * Dismisses and forgets the popup from showPopup.
     */
    override fun hideProgress2() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Loads and plays the sound resource.
     */
    fun scrollToIndex(index: Int) {
        applyReadingPosition(index, true)
    }

    /**
     * Confirming tells the presenter the reader is hidden, animates the bottom menu and shows the
     * empty view; dismissing does nothing.
     */
    override fun finishView() {
        showViewModelDialog(ButtonData(
            title = UiHelper.getString3(R.string.exit_reader),
            subtitle = UiHelper.getString3(R.string.chapter_reader_back_description),
            message = UiHelper.getString3(R.string.dialog_label_ok),
            footer = UiHelper.getString3(R.string.dialog_label_cancel)
        ), object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> {
                        presenter.onReaderHidden()
                        scrollToCurrentPosition()
                        binding?.emptyView?.visibility = View.VISIBLE
                    }
                    DialogChoice.DismissedChoice -> Unit
                }
            }
        })
    }
    override fun showUserList(frameUsers: List<ShortcutSetting>) {
        contentAdapter?.setFrameUsers(frameUsers)
    }


    // --- ChapterReaderContract members no version of this fragment carried. enterFullscreen,
    // showPurchaseOptions and showAlertDialog come from ChapterFragment's version of this screen,
    // adapted to this fragment's views. ---

    override fun enterFullscreen() {
        isFirstLoad = false
        hideMenuBar()
        showLoadingLayout()
        clearReaderState()
    }

    /** Drops the saved and pending reading positions, so the next load starts from the top. */
    private fun clearReaderState() {
        scrollRatio = null
        pendingScrollPosition = null
        savedPosition = 0
        isChapterLoaded = false
    }

    override fun showPurchaseOptions(
        pageCount: ParagraphDialogData,
        questionId: Int,
        answerId: Int,
        callback: CommentDialogListener
    ) {
        // The paragraph's dialog opens at the given point, with its comment button and count.
        activity.showParagraphDialog(pageCount, questionId, answerId, true, true, callback)
    }

    /**
     * A null listener is replaced by one that ignores the choice.
     */
    override fun showAlertDialog(message: String, choiceListener: DialogChoiceListener?) {
        showDialogForFragment(
            viewModel = ButtonData(
                title = getString(R.string.donate_gift_coin_title),
                subtitle = getString(R.string.donate_gift_coin_message, message),
                message = getString(R.string.donate_gift_coin_yes_text),
                footer = getString(R.string.general_no)
            ),
            callBack = choiceListener ?: DialogChoiceListener { _, _ -> }
        )
    }

    override fun setTitle(title: String) {
        activity?.title = title
    }

    /**
     * Only an AppCompatActivity with a support action bar shows the up button.
     */
    override fun showBackButton() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun selectTocItem(autoPlaySpeedModel: AutoPlaySpeedModel?) {
        // The chosen speed goes to the presenter, as the speed dialog's dismissal does.
        presenter.setAutoPlaySpeed(autoPlaySpeedModel)
    }

    override fun isTtsSupported(): Boolean {
        // Supported when an engine on the device answers the voice-data check.
        val packageManager = context?.packageManager ?: return false
        return Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).resolveActivity(packageManager) != null
    }

    override fun showToast3(message: String) {
        ToastHelper.showToast(message)
    }

    override fun showMessage3(message: String) {
        showMessage(message)
    }

    override fun closeMenu() = hideMenuBar()

    override fun showLoadingIndicator() = showLoadingLayout()

    override fun refreshLayout() = refreshAdapter()

    override fun clearPagePosition() = clearReaderState()

    override fun showZoom(url: String, title: String) {
        openZoomImage(ZoomActivityInitialData(url, true))
    }

    /**
     * Goes through loadChapter, which acts only for the last chapter.
     */
    override fun showEndOfBook() {
        chapterViewModel.currentChapter?.let { loadChapter(it) }
    }

    override fun showCharacterProfile(
        characterModel: ChatNovelCharacterModel?,
        isEditable: Boolean,
        showEmptyState: Boolean,
        yourName: YourNameWithVersion?
    ) {
        characterModel?.let { showCharacterInfo(it, isEditable, showEmptyState, yourName) }
    }

    // The chat list of a chat novel (adapter2).
    override fun clearItems() {
        adapter2?.reset()
    }

    /**
     * Null input does nothing. Null rows are dropped and the rest appended into a new list, and
     * the list jumps to its last row only when it already stood at the bottom and this is not a
     * load-more page.
     */
    override fun appendItems(items: List<ListItem2?>?, isLoadingMore: Boolean, isAtBottom: Boolean) {
        val chatAdapter = adapter2 ?: return
        val added = items?.filterNotNull() ?: return
        chatAdapter.setItems(chatAdapter.getItems() + added)
        // The list follows new messages only when it already stood at the bottom.
        if (isAtBottom && !isLoadingMore) {
            binding?.chapterRecycler?.scrollToPosition(chatAdapter.itemCount - 1)
        }
    }

    override fun showError2(error: String?) {
        error?.let { ToastHelper.showToast(it) }
    }

    // IdCardDialogView
    override fun showMessage2(title: String) = showMessage(title)

    // ReaderViewCallback (ReaderView holds the fragment as its callback)
    override fun getCurrentParagraphIndex(): Int? =
        boundService?.getCurrentParagraphIndex() ?: presenter.currentParagraphIndex()

    override fun onErrorMessage(message: String) = showError(message)

    override fun onReaderLoaded() = showContentLayout()

    // ReloadListener (CoinDialog calls its parent fragment)
    override fun onReload() = reloadChapter()

    // DonateView (BuyChapterDialog calls its parent fragment)
    override fun showDonateItem(donateItem: DonateItem) = showDonateItem2(donateItem)

    override fun showError6(error: String) = showError(error)

    override fun showDonateItem2(donateAmount: DonateItem) {
        // The chosen item waits in the presenter until the donation is confirmed.
        presenter.onDonateItemSelected(donateAmount)
    }

    /**
     * The chapter's comment section, built on first use for the chapter open then, with this
     * fragment as its list view (the way the other comment hosts build theirs).
     */
    private val commentPresenter: CommentPresenterImpl by lazy {
        val chapter = chapterViewModel.currentChapter
        CommentPresenterImpl(
            pageType = CommentPageType.ChapterPage(
                articleGuid = chapter?.articleGuid.orEmpty(),
                chapterGuid = chapter?.chapterGuid.orEmpty(),
                chapterTitle = chapter?.chapterTitle.orEmpty(),
                publisherId = chapter?.userIdPublisher.orEmpty(),
                initialAllowComment = chapter?.isAllowComment ?: false,
                initialAllowAnonymousComment = chapter?.isAllowAnonymousComment ?: false,
                initialAllowSticker = chapter?.isAllowCommentSticker ?: false
            ),
            view = this,
            listener = commentEvents,
            scope = viewLifecycleOwner.lifecycleScope
        ).also {
            // The comment views (the editor, the comment sheet) show over this fragment, with the section as their host.
            initCommentDelegate(context, it, this)
        }
    }

    /** What the comment section reports back: failures as messages, loaded replies and changed comments to the list. */
    private val commentEvents = object : CommentListener {
        // Shows the comment key through showError.
        override fun onCommentAction(action: Int, commentKey: String) = showError(commentKey)

        override fun onRepliesLoaded(replies: List<ListItem2>, isReply: Boolean, comment: CommentItemViewModel?, action: Int) {
            setReplies(replies)
            // The reader's list takes the section's rows anew (the loaded comments; a chat novel's list stays as it is).
            setBookmarkVisible2(true)
        }

        override fun onCommentChanged(replies: CommentItemViewModel, isReplies: Boolean) = addComment(replies)
    }

    // --- CommentView (through ChapterReaderView): the chapter's comment section is a
    // CommentPresenterImpl with this fragment as its list view; these members forward to it. ---
    override fun getCommentItems(): List<ListItem2> =
        // The chapter's list shows the section: it loads the chapter's comments (once), as the other comment hosts start theirs.
        commentPresenter.also { it.start() }.viewModel.buildItems()

    override fun showLoading() = commentPresenter.showLoading()

    override fun hideLoading() = commentPresenter.hideLoading()

    override fun showEmpty2() = commentPresenter.showEmpty2()

    override val isLoading: Boolean
        get() = commentPresenter.isLoading

    override val replies: List<ListItem2>?
        get() = commentPresenter.replies

    override fun showContent() = commentPresenter.showContent()

    override val state: CommentSectionViewModel
        get() = commentPresenter.state

    override val commentCount2: Int
        get() = commentPresenter.commentCount2

    override val commentOwner: CommentPresenterImpl?
        get() = commentPresenter.commentOwner

    override fun clearList() = commentPresenter.clearList()

    override fun setCount(count: Int) = commentPresenter.setCount(count)

    override fun showSortMenu(anchor: View) = commentPresenter.showSortMenu(anchor)

    override fun setCallback(callback: (SortOrder) -> Unit) = commentPresenter.setCallback(callback)

    override fun onSortSelected(sortOption: SortOrder) = commentPresenter.onSortSelected(sortOption)

    override fun showCommentDialog(item: CommentEditorViewModel) = commentPresenter.showCommentDialog(item)

    override fun addRecentSticker(selectedSticker: Sticker) = commentPresenter.addRecentSticker(selectedSticker)

    override fun onImageOrStickerSelected(type: WriteCommentBoxViewModel.ImageOrStickerType) = commentPresenter.onImageOrStickerSelected(type)

    override fun onStickerPicked(sticker: StickerItem?) = commentPresenter.onStickerPicked(sticker)

    override fun onClose() = commentPresenter.onClose()

    override fun onItemClicked(pos: Int) = commentPresenter.onItemClicked(pos)

    override fun onReplyClicked(viewModel: CommentItemViewModel) = commentPresenter.onReplyClicked(viewModel)

    override fun onEditClicked(viewModel: CommentItemViewModel) = commentPresenter.onEditClicked(viewModel)

    override fun onDeleteClicked(viewModel: CommentItemViewModel) = commentPresenter.onDeleteClicked(viewModel)

    override fun bindSpannedText(viewModelSpan: CommentItemViewModel, textView: CommentTextView): ObservableField<Spanned> = commentPresenter.bindSpannedText(viewModelSpan, textView)

    override fun onReportClicked(viewModel: CommentItemViewModel) = commentPresenter.onReportClicked(viewModel)

    override fun onLikeClicked(viewModel: CommentItemViewModel) = commentPresenter.onLikeClicked(viewModel)

    override fun onUnlikeClicked(viewModel: CommentItemViewModel) = commentPresenter.onUnlikeClicked(viewModel)

    override fun onShareClicked(viewModel: CommentItemViewModel) = commentPresenter.onShareClicked(viewModel)

    override fun loadAvatar(view: ImageView, viewModel: CommentItemViewModel) = commentPresenter.loadAvatar(view, viewModel)

    override fun onProfileClicked(viewModel: CommentItemViewModel) = commentPresenter.onProfileClicked(viewModel)

    override fun onMenuClicked(anchor: View, viewModel: CommentItemViewModel) = commentPresenter.onMenuClicked(anchor, viewModel)

    override fun onBlockClicked(viewModel: CommentItemViewModel) = commentPresenter.onBlockClicked(viewModel)

    override fun onPinClicked(viewModel: CommentItemViewModel) = commentPresenter.onPinClicked(viewModel)

    override fun onHideClicked(viewModel: CommentItemViewModel) = commentPresenter.onHideClicked(viewModel)

    override fun onQuoteClicked(viewModel: CommentItemViewModel) = commentPresenter.onQuoteClicked(viewModel)

    override fun onExpandClicked(viewModel: CommentItemViewModel) = commentPresenter.onExpandClicked(viewModel)

    override fun onValueChanged(text: String) = commentPresenter.onValueChanged(text)

    // --- ChapterReaderView's own members and those of its other supertypes (ChapterReaderPresenter
    // and ChapterReaderViewModel hold the fragment as one). ---
    override fun onRefresh() = presenter.refresh()

    // Bound layouts follow these: the page position and count as the reader reports pages, the
    // font size and line spacing as the settings stand when a page is shown.
    override val fontSizeObservable = ObservableInt()
    override val lineSpacingObservable = ObservableInt()
    override val progressObservable = ObservableInt()
    override val pageCountObservable = ObservableInt()
    override val titleTextRes = ObservableInt()
    override val menuTitleTextRes = ObservableInt()
    override val bookmarkTextRes = ObservableInt()
    override val bookmarkTextStyle = ObservableInt()

    /**
     * The page count is the list adapter's item count, and the font size field gets the first
     * visible row from getFontSize.
     */
    override fun onPageSelected(page: Int) {
        pageCountObservable.set(binding?.chapterRecycler?.adapter?.itemCount ?: 0)
        progressObservable.set(page)
        fontSizeObservable.set(getFontSize())
    }

    override suspend fun initTextToSpeech(): TextToSpeech? = awaitTextToSpeech()

    override fun showToast(message: String) = ToastHelper.showToast(message)

    override fun showError() = commentPresenter.showError()

    // The reader shown and hidden: reading resumes, or the presenter records where it stopped.
    override fun onShow() = presenter.resumeReading()

    override fun onHide() = presenter.onReaderHidden()

    override fun onReaderShown() = presenter.resumeReading()

    override fun onReaderHidden() = presenter.onReaderHidden()

    // An empty chapter shows the error layout in place of the content.
    override fun showEmpty() = showErrorLayout()

    override fun hideEmpty() = showContentLayout()

    override val isLoggedIn: Boolean
        get() = ManagerLocator.getUserManager().isLoggedInLegacy()

    override fun onShare() = presenter.onShare()

    override fun onRetry2() = reloadChapter()

    override fun onResume2() = resumeAutoScroll()

    override fun onPause2() = pauseAutoScroll()

    // ReaderControlListener
    override fun onReaderTapped() {
        // A tap shows the menu when it is hidden and hides it when it is shown.
        if (isMenuVisible) hideMenuBar() else showReaderMenu()
        isMenuVisible = !isMenuVisible
    }

    override fun onFontSettingsClicked() = presenter.applyFontSettings()

    /**
     * A new listener on each call; dragging pauses auto scroll and releasing resumes it.
     */
    override fun getSeekBarListener(): SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Dragging the bar moves the reader to that item; changes made in code are not followed.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) binding?.chapterRecycler?.scrollToPosition(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = pauseAutoScroll()

        override fun onStopTrackingTouch(seekBar: SeekBar?) = resumeAutoScroll()
    }

    // CachedItem.CachedItemListener (the spanned text of the rows)
    override fun onLinkClicked(url: String?) {
        url?.let { presenter.openLink(it) }
    }

    override fun onShowMessage(message: String) = showMessage(message)

    override fun onPositionChanged(position: Int) {
        binding?.chapterRecycler?.scrollToPosition(position)
    }

    /**
     * Builds the chapter's content list (ChapterReaderViewModel) and its row adapter, as
     * ChapterFragment's version of this screen does in setView: links of the styled text seek in the
     * list, open through the presenter, show a footnote, or go to the browser.
     */
    private fun setUpContentAdapter() {
        // Returns without a context or when already built. The content model's mode depends on
        // presenter.isCartoon, so this must run after the presenter is created.
        val context = context ?: return
        if (contentAdapter != null) return
        val metrics = resources.displayMetrics
        val content = ChapterReaderViewModel(
            UiHelper.isTabletUi(context),
            this,
            // A text chapter shows in the reader's web view (the list's content row); a cartoon's
            // pages and the lite mode's paragraphs make the list mode.
            if (presenter.isCartoon()) ChapterReaderViewModel.MODE_LIST else ChapterReaderViewModel.MODE_INTRO,
            presenter.isChatNovelWithFlag(),
            readerMode,
            Glide.with(this),
            Point(metrics.widthPixels, metrics.heightPixels),
            object : SpanHandleCallback {
                override fun onSeek(chapter: Int) {
                    val recyclerView = binding?.chapterRecycler ?: return
                    // A seek past the end lands on the last reachable position.
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // Example: with 10 rows, a seek to 25 goes to row 9; with no rows it goes to
                    // 0.
                    recyclerView.scrollToPosition(minOf(chapter, maxOf(itemCount - 1, 0)))
                }

                override fun onLink(url: String?) {
                    if (url != null) presenter.openLink(url)
                }

                override fun onAnchor(message: String) = showMessage(message)

                override fun onUrl(url: String?) {
                    url?.let { ContextUtils.openUrl(context, it) }
                }
            },
            chapterViewModel,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
        contentAdapter = content
        adapter = ChapterItemAdapter(
            content.items,
            this,
            requireActivity(),
            this,
            UiHelper.getScreenWidthPx(context).toInt(),
            viewLifecycleOwner
        ).apply {
            // PREVENT keeps the list from restoring a saved scroll position onto a partly loaded
            // list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }
        binding?.chapterRecycler?.adapter = adapter
        // Each change of the content's items reaches the list.
        content.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Any property change, whatever its id, submits a copy of all items.
                adapter?.setItems(content.items.toList(), true)
            }
        })
    }

    // --- Further members of ChapterReaderContract and ChapterReaderView. ---
    override fun showLoginPrompt() {
        val activity = activity ?: return
        // After a successful login the chapter loads again, now for the logged-in user.
        UiHelper.showLoginSheet(activity, "MEB_COIN", object : ResultCallback<String> {
            override fun onSuccess(value: String) = reloadChapter()

            override fun onFailure(code: Int, message: String, error: Throwable) {
            }
        })
    }

    override fun setChapterTitle(title: String, isPurchased: Boolean) = setTitle(title)

    override fun showUserProfile(initialData: ShortcutSetting) {
        contentAdapter?.setCoverUser(initialData)
    }

    override fun showEmptyState() = showErrorLayout()

    override fun showLikeSuccess() = commentState.showLikeSuccess()

    override fun openArticle(isOffline: Boolean, articleGuid: String, chapterGuid: String?) =
        commentState.openArticle(isOffline, articleGuid, chapterGuid)

    /**
     * Looks up the item by equality in the chat or content adapter and checks that it lies between
     * the first and last visible rows, inclusive. False when the item is absent or there is no
     * LinearLayoutManager.
     */
    override fun isItemVisible(item: ListItem2): Boolean {
        // Chat chapters list their items in the chat adapter.
        val items = (if (presenter.isChatNovelWithFlag()) adapter2 else adapter)?.getItems() ?: return false
        val position = items.indexOf(item).takeIf { it >= 0 } ?: return false
        val layoutManager = binding?.chapterRecycler?.layoutManager as? LinearLayoutManager ?: return false
        return position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
    }

    override fun onItemClick(item: ImageDownloadItem, v: View) = presenter.onImageItemSelected(item, v)

    override fun selectItem(item: DonateItem) = showDonateItem2(item)

    // The neighbouring chapters, as the text-to-speech service's skip buttons change them.
    override fun onPreviousChapter() {
        // Nothing happens without a current chapter or a previous guid; the guid travels with that
        // chapter's content type.
        val chapter = chapterViewModel.currentChapter ?: return
        val previousGuid = chapter.previousChapterGuid ?: return
        chapterViewModel.changeChapter(ChangeChapterMode.Previous(previousGuid, chapter.previousChapterContentType))
    }

    override fun onNextChapter() {
        // Nothing happens without a current chapter or a next guid; the guid travels with that
        // chapter's content type.
        val chapter = chapterViewModel.currentChapter ?: return
        val nextGuid = chapter.nextChapterGuid ?: return
        chapterViewModel.changeChapter(ChangeChapterMode.Next(nextGuid, chapter.nextChapterContentType))
    }

    // IdCardDialogView: the single-button notice while the ID card check is pending.
    override fun showDialogWaitingResultCheckIdCard(message: String?) {
        showDialogForFragmentWithCallback(viewModel = IdCardDialogDefaults.buildWaitingResultDialog(this, message))
    }

    // ReaderControlListener: dismissing the controls hides the menu bar.
    override fun onDismiss4() = hideMenuBar()

    // The donation event row at the head of the content list; a changed adapter redraws the list.
    override fun updateItem(item: DonateEventGroup, adapterChanged: Boolean) {
        contentAdapter?.setHeaderItem(item)
        if (adapterChanged) refreshAdapter()
    }


    override fun onItemClick(item: ChatNovelItemViewModel) {}

    override fun onItemClick(item: DonateItemRowGroup) {}

    override fun initState(view: DonateGroupItem) {}

    override fun showChapterSelector(errorCode: ArticleLoadError) = showErrorLayout()

    override fun showDonateDialog(item: DonateGroupItem) {}

    override fun dismissDialog4() = dismissDialog3()

    override fun setInputEnabled(enabled: Boolean) {}

    override fun showMessages(options: List<LabeledItem<DonateMenuAction?>?>?) {}

    override fun dismissDialog() = dismissDialog3()

    override fun onSpeedChangeRequested() {}

    override fun showChapterDetail(item: ChapterReaderContentLiteModeAdapterItem?, i: Int, f: Int, isReplaceBackWard: Boolean) {}

    override fun setPremium(toStoreWithOpenMode: Boolean?) {}

    override fun updateChapterIds(chapterIds: ArrayList<Int>, showMessage: Boolean) {}

    override fun dismiss() = dismissDialog3()

    override fun onLetterChanged(letter: ChatLetterHolder?) {}

    override fun updateBookmark() {
        // Selected only for a definite true; null counts as not bookmarked.
        binding?.bookmarkImage?.isSelected = isBookmarked() == true
    }

    override fun onSelect() {}

    override fun onEdit() {}

    override fun onDismiss3() = hideMenuBar()

    override fun showAuthorInfo(type: AuthorInfoType) {}

    override fun buildInitialData(
        userIdPublisher: String,
        authorGuid: String?,
        collaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>?,
        item: AuthorFollowItem
    ): PublisherPageActivity.InitialData? = null

    override fun loadAuthorInfo(type: AuthorInfoType, callback: ShareMenuState) {}

    override fun loadItem(item: AuthorFollowItem) {}

    override fun choiceDonateItem(item: DonateItem, label: String, message: String, flag: Boolean, dialog: DonateDialog) =
        presenter.onDonateItemSelected(item)

    /** The chapter's donate button: the donate sheet for the chapter open now, to its publisher. */
    override fun createViewModel() {
        val chapter = chapterViewModel.currentChapter ?: return
        showDonateScreen(
            DonateInitData(
                articleGuid = chapter.articleGuid ?: return,
                articleName = chapter.articleName ?: "",
                chapterGuid = chapter.chapterGuid,
                chapterName = chapter.chapterTitle,
                userIdPublisher = chapter.userIdPublisher.toIntOrNull() ?: return
            )
        )
    }

    override fun onConfirm2() {}

    override fun onClose2() = dismissDialog3()

    override fun onItemBound(item: ChatNovelReaderItemBase?) {}

    override fun onItemUnbound(item: ChatNovelReaderItemBase?) {}

    override fun onScrollToEnd() {}

    override fun onLoadMore() {}

    override fun onDismiss2() {}

    override fun onVoiceSelected(model: ChatNovelVoiceMessageModel) {}

    override fun onTextClicked(text: String?) {}

    override fun onConfirm() {}

    override fun onCancel() {}

    override fun onClose3() {}

    override fun onDismiss() {}

    override fun onLinkClick(item: DonateEventGroup) {}

    override fun onFirstLoad() {}

    /** The top bar's more button (its binding hands the button): the reader's menu of reading aids. */
    override fun onViewAttached(view: View) = reloadArticle()

    /** The reader menu's listen choice: the text-to-speech audio screen over the reader. */
    override fun showTextToSpeechAudio() = ShowTextToSpeechAction(this).invoke()

    fun getBinding(): ReaderPageBinding? = binding

    /** Set while the audio screen is shown over the reader. */
    fun getVisibilityFlow(): MutableStateFlow<Boolean> = bottomSheetVisible

    /** Starts and binds the text-to-speech service with an engine for [language]. */
    fun startSpeech(language: Language) = startTts(language)

    /** The audio screen's end of reading unbinds the reader from the service too. */
    override fun onTtsAction(action: TtsAction) {
        if (action == TtsAction.Ended) stopPlayback()
    }

    /** The top bar's contents button: the article's table of contents at the chapter being read. */
    override fun onTableOfContentsClicked() {
        val chapter = chapterViewModel.currentChapter ?: return
        showTableOfContents(
            TOCDialogInitialData(
                chapter.articleGuid.orEmpty(), chapter.articleCoverUrl.orEmpty(), chapter.articleName.orEmpty(), false,
                chapter.chapterGuid.orEmpty(), false, chapter.userIdPublisher.orEmpty(), chapter.chapterCount,
                // The dialog makes its pages from the chapter count and opens the page of the chapter read.
                chapter.chapterCount, presenter.getChapterNumber(), false,
            )
        )
    }

    /** The top bar's settings button: the reader settings for the chapter's kind of content. */
    override fun onReaderSettingsClicked() {
        // Chat content is checked before cartoon, so chat wins when both hold; anything else uses
        // the novel settings.
        val type = when {
            chapterViewModel.isChatContent() -> ReaderSettingDialogType.CHAT
            presenter.isCartoon() -> ReaderSettingDialogType.MANGA
            else -> ReaderSettingDialogType.NOVEL
        }
        showReaderSettings(
            NewChapterReaderSettingInitialData(
                ReaderSettingPageType.CHAPTER_READER, type, false, chapterViewModel.isAllowComment(), presenter.isMtlEnabled(),
            )
        )
    }


    private fun updateFontSizeControls() = presenter.applyFontSettings()

    /**
     * Returns to the first visible row recorded by ChapterScrollListener, which stays 0 until that
     * listener has seen a scroll.
     */
    private fun scrollToOfflineReadingPill() {
        binding?.chapterRecycler?.scrollToPosition(firstVisiblePosition)
    }

    private fun clearChapterState() {
        // Clears the loaded flags and any text waiting for the reader view.
        isChapterLoaded = false
        isContentLoaded = false
        pendingChapterContent = null
    }

    private fun setMessageSelectionMode(enabled: Boolean) {
        // Only leaving selection acts here; entering is not handled.
        if (!enabled && presenter.isSelectionMode()) presenter.exitSelectionMode()
    }

    private fun prepareChatList() {
        val recycler = binding?.chapterRecycler ?: return
        // Compares by identity and sets the adapter only when another one is on the list, since
        // setting an adapter rebinds every row.
        if (recycler.adapter !== adapter) recycler.adapter = adapter
    }

    private fun onChatItemsLaidOut() = updateScrollPosition()

    // A chat chapter's messages in order; each tap shows one more.
    private var chatMessageItems: List<ChatNovelReaderItemBase> = emptyList()
    private var shownChatMessageCount = 0

    /** Makes the rows of the chat chapter's messages and shows the first. */
    private fun showChatContent(content: ChatNovelContent) {
        // Builds the chat rows with the user's chat font settings, or their fallbacks, and the
        // chapter's thumbnail editions, then shows only the first message.
        val chapter = chapterViewModel.currentChapter
        val user = userManager.user
        chatMessageItems = content.messageList.toChatNovelItems(
            user?.fontSizeChat2 ?: fromLevel(-1),
            user?.fontTypeChat2 ?: 5,
            false,
            false,
            content.characterList.map { it.name },
            chapterViewModel.yourNameFlow.value,
            chapter?.articleContentThumbnailEdition ?: 0,
            chapter?.chapterContentThumbnailEdition ?: 0,
            chapterViewModel.chatMetadata?.offlineCacheKey,
        )
        // minOf keeps the count at 0 for an empty message list, so no rows are shown.
        shownChatMessageCount = minOf(1, chatMessageItems.size)
        showChatItems(chatMessageItems.take(shownChatMessageCount), false, false)
    }

    /** Shows the chat chapter's next message; false when every message is shown. */
    private fun showNextChatMessage(): Boolean {
        // Example: with 5 messages and 2 shown, the third is added and the list redrawn as an
        // append, so showChatItems does not auto scroll, and row 2 is scrolled into view.
        if (shownChatMessageCount >= chatMessageItems.size) return false
        shownChatMessageCount++
        showChatItems(chatMessageItems.take(shownChatMessageCount), true, false)
        binding?.chapterRecycler?.scrollToPosition(shownChatMessageCount - 1)
        return true
    }

    /**
     * Android 10 (API 29) and later get the saved-to-gallery message.
     */
    private fun isSaveToGalleryMode(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private fun onPageLoadRequest(view: View?) = presenter.refresh()

    private fun onViewClicked(fragment: Fragment, view: View) = presenter.refresh()

    private fun onFirstLoadOrNull() = onLoadingChanged(false)

    private fun onChapterShown() = presenter.resumeReading()

    private fun updateTtsControls() = chapterViewModel.ttsActive().set(isTtsActive())


    private fun chatItems(): List<ListItem2> = adapter?.getItems().orEmpty()

    private fun chatMessages(): List<ChatMessageItem> = chatItems().filterIsInstance<ChatMessageItem>()

    /** Keeps the first and last visible rows of the chapter list. */
    private inner class ChapterScrollListener : RecyclerView.OnScrollListener() {
        // Added by hideProgress and removed by onRetryClicked.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            firstVisiblePosition = manager.findFirstVisibleItemPosition()
            lastVisiblePosition = manager.findLastVisibleItemPosition()
        }
    }


    /** Lists the chapter's messages for choosing, with the ones picked for the image already chosen. */
    private fun showMessageSelection(messageList: List<ChatMessageItem>, selectedItems: List<ListItem>) {
        // Marks each message selected when it equals an entry of the chosen list, then shows all
        // messages.
        messageList.forEach { it.setSelected(it in selectedItems) }
        adapter?.submitItems(messageList)
    }

    private fun updateSelectedMessageCount(totalCount: Int, selectedCount: Int) {
        // Example: 3 of 10 chosen shows 3/10.
        binding?.titleText?.text = "$selectedCount/$totalCount"
    }

    /** Shares the chosen messages as drawn on screen. */
    private fun shareMessageImage() {
        // Captures only the first attached row of the list, saves it as a temporary file and
        // offers it through the share chooser, granting the receiver read permission.
        val activity = activity ?: return
        val bitmap = binding?.chapterRecycler?.let { captureFirstItemBitmap(it) } ?: return
        val uri = AppPreferences.saveBitmapToTmp(android.graphics.drawable.BitmapDrawable(resources, bitmap), "", activity) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    companion object ArgumentsFactory {
        private const val BUY_CHAPTER_TAG = "buyChapterDialog"

        /**
         * Copies the launch intent's extras into arguments, with false defaults for the flags and
         * the current time as the session key fallback. On API 33 and later the typed
         * getParcelableExtra overload reads the mode; earlier it is read untyped and cast, and
         * anything else becomes ReaderChapter. The chapter to open is stored as a GoToGuid change
         * mode.
         */
        fun createArguments(intent: Intent?): NewChapterReaderViewFragment {
            val bundle = Bundle()
            val fragment = NewChapterReaderViewFragment()
            val chapterGuid = intent?.getStringExtra("chapterGuid")
            bundle.putString("articleGuid", intent?.getStringExtra("articleGuid"))
            bundle.putBoolean("isFromArticleDetail", intent?.getBooleanExtra("isFromArticleDetail", false) ?: false)
            bundle.putParcelable("readerModeType", (if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra("readerModeType", ReaderModeType::class.java) else intent?.getParcelableExtra<Parcelable>("readerModeType") as? ReaderModeType) ?: ReaderModeType.ReaderChapter)
            bundle.putBoolean("isShouldCheckLatestReading", intent?.getBooleanExtra("isShouldCheckLatestReading", false) ?: false)
            bundle.putBoolean("isDeepLink", intent?.getBooleanExtra("isDeepLink", false) ?: false)
            bundle.putBoolean("showArticleBlocked", intent?.getBooleanExtra("showArticleBlocked", false) ?: false)
            bundle.putBoolean("isCollab", intent?.getBooleanExtra("isCollab", false) ?: false)
            bundle.putLong("sessionKey", intent?.getLongExtra("sessionKey", System.currentTimeMillis()) ?: System.currentTimeMillis())
            bundle.putParcelable("changeChapterMode", ChangeChapterMode.GoToGuid(chapterGuid ?: ""))

            fragment.arguments = bundle
            return fragment
        }
        /**
         * Movement, in pixels on each axis, that the touch listener still treats as a tap: a 1 px
         * wobble is a tap and 2 px is a drag.
         */
        const val ALLOWED_MOVEMENT = 1

        // Applies the animated height to the view and reports it to the observer.
        private fun applyAnimatedHeight(
            target: View,
            animationObserver: ((Int) -> Unit)?,
            valueAnimator: ValueAnimator
        ) {
            val newValue = valueAnimator.getAnimatedValue()
            val i = if (newValue is Int) {
                newValue
            } else {
                null
            }
            val params = target.getLayoutParams().height
            if (i == null || i != params) {
                target.getLayoutParams().height = i ?: 0
                target.requestLayout()
                animationObserver?.invoke(i ?: 0)
            }
        }
        /**
         * These keys match the literal strings initData reads on restore.
         */
        private const val BUNDLE_ARTICLE_GUID = "articleGuid"
        private const val BUNDLE_WEBVIEW_CONTENT_HEIGHT = "webviewContentHeight"
        private const val BUNDLE_READING_POSITION = "readingPosition"
        private const val BUNDLE_IS_SHOULD_CHECK_LATEST_READING = "isShouldCheckLatestReading"
        private const val BUNDLE_RECENT_READING = "recentReading"
    }
}
