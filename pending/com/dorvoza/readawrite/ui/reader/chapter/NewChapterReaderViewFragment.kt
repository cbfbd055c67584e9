package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.services.ChangeChapterMode
import android.os.Parcelable
import android.os.Bundle
import android.os.Build
import android.content.Intent
import app.braberio.create.ChapterActionListener
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.business.articles.ArticleDownloadManager
import com.dorvoza.readawrite.business.users.isArticleVisited
import com.dorvoza.readawrite.business.users.markArticleVisited
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.UiController
import com.dorvoza.readawrite.ui.comment.CommentOptions
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.binding.ReaderPageBinding
import di.Injection
import dialogs.ActionDialog
import donate.DonateView
import app.donate.DonatorReaderArticle
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import app.binding.adapters.ActiveProvider
import app.braberio.offline.OfflineReadEvents
import helpers.DebugLogger
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.WebViewWarmUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import listitems.LoadingItem
import media.AudioHelper
import network.NetworkMonitor
import popup.ReaderPopup
import app.reader.tts.TextToSpeechBaseFragment
import readerbase.ReaderOverlayFragment
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import readercore.ChapterScrollHelper
import app.reader.chapter.HeaderSnapHelper
import app.reader.chapter.ItemListViewModel
import readercore.ReaderItemHelper
import app.reader.chapter.RotateAnimatorHelper
import app.items.RichTextItem
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel
import reader.chapter.presenter.ChapterReaderPresenter
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import readerutils.handleOfflineReadResult
import readerutils.showReaderHelp
import app.article.view.TOCHost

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
    ChapterActionListener,
    ReaderSettingListener,
    DonateView,
    ActionCallback {

    private var pillAnimator: ObjectAnimator? = null

    private var windowInsets: Insets? = null

    private var uiController: UiController? = null
    private var ttsScope: CoroutineScope? = null
    private var textToSpeech: TextToSpeech? = null
    private var ttsReady: kotlinx.coroutines.CompletableDeferred<Int>? = null
    private var savedPosition: Int = 0
    private var isTtsPlaying = false
    private var isTtsPaused = false
    private var audioHelper: AudioHelper? = null
    private var pendingScrollPosition: Int? = null

    /** Article guid passed to the reader; falls back to the current chapter's article when empty. */
    private var articleGuid: String? = null

    private var scrollRatio: Float? = null
    private var binding: ReaderPageBinding? = null
    private var layoutJobCount: Int = 0
    private lateinit var presenter: ChapterReaderPresenter
    private var isChapterLoaded = false
    private var downloadJob: Job? = null
    private var chapterItemAdapter: ChapterItemAdapter? = null
    private var readerItemHelper: ReaderItemHelper? = null
    private var isFullScreen = false
    private var contentAdapter: ChapterReaderViewModel? = null
    private var isOfflineReading = false
    private var itemListViewModel: ItemListViewModel? = null
    private var offlineStateFlow: StateFlow<Boolean>? = null
    private var chapterInterface: DonatorReaderArticle? = null
    private var menuViewModel: ChapterReaderMenuViewModel? = null

    private var readerCoreView: ReaderView? = null

    /** Content waiting to be bound until the reader view exists. */
    private var pendingChapterContent: String? = null

    private var brabeRioController: Job? = null
    private var isReaderReady = false
    private var readerInitialPage: Int = 0
    private var isMenuShown = false

    private var dragOffsetY: Float = 0f
    private var dragStartY: Float = 0f
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var isSoundLoaded = false
    private var isSoundPlaying = false
    private var alertDialog: AlertDialog? = null
    private var readerPopup: ReaderPopup? = null
    private var isDialogShown = false
    private var dialog: Dialog? = null
    private var isTtsEnabled = false

    private val commentOptions = CommentOptions()
    private val shareHelper = ShareHelper()
    private val chapterScrollHelper = ChapterScrollHelper()

    private val userManager = Injection.provideUserManager()

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter

    private val loadingItem = LoadingItem(false, null)

    private val headerSnapHelper by lazy { HeaderSnapHelper() }

    private var isFirstLoad = true

    private val animatorHelper = RotateAnimatorHelper()
    private val donatorReaderView: DonatorReaderView = DonatorReaderViewImpl()
    private val menuViewModelPropertyInstance by lazy {
        createCallback()
    }

    /**
     * This view model is scoped to the activity, so it is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    val chapterViewModel: NewChapterReaderViewModel by activityViewModels {
        ChapterViewModelFactory(requireActivity(), arguments)
    }

    /**
     * The channel is conflated, so a burst of signals collapses into one pending signal.
     */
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
                // The listener fires once per layout pass, and the counter is decremented on every
                // call. Only the call that sees a count of 1, the last pending pass, applies the
                // saved fraction, removes this listener and clears the loading state. Earlier
                // passes would scroll against a height that is not final yet.
                if (layoutJobCount == 1) {
                    scrollRatio?.let { callScrollToFraction(it) }
                    contentAdapter?.contentItem?.contentView?.removeOnLayoutChangeListener(this)
                    readerCoreView?.setLoading(false)
                    // The ratio is cleared so that a later layout change cannot reapply a stale
                    // position.
                    scrollRatio = null
                }
                // The counter is decremented after the check, so a count of 1 becomes 0 once the
                // restore has run. Calls that arrive while the count is already 0 or below only
                // push it further negative and never restore.
                layoutJobCount = layoutJobCount - 1
            }
        }

    private val isOverlayShown = MutableStateFlow(false)

    private val layoutManagerCallback =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun b(fm: FragmentManager, f: Fragment, context: Context) {
                super.b(fm, f, context)
                if (f is ReaderOverlayFragment) {
                    isOverlayShown.value = true
                }
            }

            override fun e(fm: FragmentManager, f: Fragment) {
                super.e(fm, f)
                if (f is ReaderOverlayFragment) {
                    isOverlayShown.value = false
                }
            }
        }

    private val readerCallback = ReaderCallback()

    private fun recordArticleVisit() {
        if (readerMode !is ReaderModeType.ReaderChapter) {
            return
        }
        // An empty passed guid counts as absent, and the current chapter's article is used
        // instead. The visit is only marked when it is not already recorded, and only in chapter
        // mode.
        val guid = articleGuid?.takeIf { it.isNotEmpty() }
            ?: chapterViewModel.currentChapter?.articleGuid
        if (guid != null) {
            if (!userManager.isArticleVisited(guid)) {
                userManager.markArticleVisited(guid)
            }
        }
    }

    private fun logScrollPosition(message: String) {
        binding?.readerRecyclerView?.layoutManager?.let { layoutManager ->
            val position = getRichTextPosition()
            if (position != null) {
                // Returns without logging when no view is laid out at that adapter position.
                val view = layoutManager.R(position) ?: return
                val y = view.y
                val parentHeight = view.height
                val actualY = y.absoluteValue
                // The logged percent is the absolute offset divided by the view height. For
                // example, a y of -300 with a height of 1200 gives 0.25. A zero height gives NaN
                // or Infinity, because this is floating-point division.
                logScrollDebug("$message y:$y parentHeight:$parentHeight actualY:$actualY percent:${actualY / parentHeight}")
            }
        }
    }

    private fun openReaderHelp() {
        showReaderHelp()
    }

    private fun setTouchInterceptor(view: RecyclerView) {
        // The listener always returns false, so touches are never consumed and still reach the
        // RecyclerView's own handling.
        view.setOnTouchListener(::ignoreTouch)
    }

    private fun logScrollDebug(message: String) {
        DebugLogger.log("testScrollPosition", "fragment:${System.currentTimeMillis()} $message")
    }

    private fun subscribeOfflineReadEvents() {
        // Events are only handled while the view is at least resumed. Collection pauses when it
        // drops below that state and restarts on the next resume.
        OfflineReadEvents.events.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED,
        ).onEach { event ->
            handleOfflineReadResult(event.result) {
                // The acknowledgement is launched in the view lifecycle scope, so it is dropped if
                // the view is destroyed before it runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    event.acknowledge()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun ignoreTouch(view: View, event: MotionEvent): Boolean = false

    private fun subscribeOfflineReadingPill() {
        // The pill state is tracked only while the view is at least started. isOfflineReading is
        // updated before the pill is redrawn, so the redraw sees the new value.
        chapterViewModel.offlineReadingFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        ).onEach { offline ->
            isOfflineReading = offline
            updateOfflineReadingPill()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun reloadChapter() {
        // The reset order is: move to the top, clear the reader, adapter and presenter state, and
        // drop the saved reading position. Only then is the chapter loaded, so the new content
        // does not start from the old scroll position.
        scrollToPosition(0, 0)
        clearReaderState()
        contentAdapter?.clearContent()
        presenter.clearChapter()
        chapterViewModel.updateReadingPosition(null)
        loadChapter()
    }

    private fun observeOfflineState(): StateFlow<Boolean> {
        // The flow is built lazily on first use and then cached, so every caller shares one
        // network monitor subscription tied to the view lifecycle scope. Until the monitor emits,
        // the initial value comes from a direct connectivity check.
        var flow = offlineStateFlow
        if (flow == null) {
            val applicationContext = requireContext().applicationContext
            val statusFlow = NetworkMonitor(applicationContext).observe()
            flow = statusFlow
                .map { status -> !status.isConnected }
                .stateIn(
                    viewLifecycleOwner.lifecycleScope,
                    SharingStarted.Companion.c(),
                    !NetworkUtils.isInternetConnected(),
                )
            offlineStateFlow = flow
        }
        return flow
    }

    private fun findRichTextItemIndex(): Int {
        // Returns the index of the first RichTextItem, or -1 when there is no adapter or no such
        // item.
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

    @SuppressLint("ClickableViewAccessibility")
    private fun createReaderViewWhenWarmUpReady() {
        // Any earlier pending creation is cancelled so that only one reader view is built per
        // request, even if this is called again before the warm-up finishes.
        brabeRioController?.cancel()
        brabeRioController = lifecycleScope.launch {
            WebViewWarmUp.awaitReady()
            // Creation waits for both the web view warm-up and the resumed state. The context
            // check covers a fragment that was detached while suspended, where
            // requireReaderActivity would throw.
            withResumed {
                if (context != null) {
                    readerCoreView = ReaderView(
                        requireReaderActivity(),
                        chapterViewModel.readerSettings,
                        this@NewChapterReaderViewFragment,
                        readerInitialPage,
                        readerMode is ReaderModeType.ReaderChapter,
                        readerMode !is ReaderModeType.ReaderChapter,
                    )
                    onReaderViewCreated()
                    // Content that arrived before the view existed is bound exactly once. It is
                    // cleared first so the same content is not bound a second time.
                    val content = pendingChapterContent
                    if (content != null) {
                        pendingChapterContent = null
                        contentAdapter?.bindReaderView(readerCoreView, content, chapterViewModel.readerContentConfig)
                    }
                }
            }
        }
    }

    private fun unloadSound() {
        val soundId = this.soundId
        // A sound id of 0 means nothing is loaded, so unload is skipped. The flags are reset
        // either way.
        if (soundId != 0) {
            soundPool?.unload(soundId)
        }
        this.soundId = 0
        isSoundLoaded = false
        isSoundPlaying = false
    }

    private fun refreshRichTextItem() {
        val index = findRichTextItemIndex()
        // The refresh is skipped when no rich text item exists.
        if (index > -1) {
            chapterItemAdapter?.s(index)
        }
    }

    private fun refreshPresenter() {
        presenter.refresh()
    }

    private fun subscribeDownloadTask() {
        // The previous progress collection is cancelled first. When no task exists for the current
        // article, nothing new is collected and the old job stays cancelled.
        downloadJob?.cancel()
        val task = ArticleDownloadManager.getInstance().findTask(chapterViewModel.currentArticleGuid) ?: return
        // The job runs in the view lifecycle scope, so collection stops when the view is
        // destroyed.
        downloadJob = viewLifecycleOwner.lifecycleScope.launch {
            collectDownloadProgress(task)
        }
    }

    private fun hideOfflineNotice() {
        // This hides the same controls as the notice above, but with a different status string.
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
        // Insets whose largest side is zero or negative are ignored. The previously stored insets
        // stay in effect, and the padding is not recomputed.
        if (maxOf(insets.left, insets.top, insets.right, insets.bottom) <= 0) {
            return
        }
        windowInsets = insets
        updateContentPadding()
        updateHeaderPadding()
    }

    private fun showOfflineNotice(dialog: ActionDialog) {
        // Every offline control is hidden and only the status text changes. The dialog argument is
        // not used here.
        binding?.let {
            it.offlineIcon.visibility = View.GONE
            it.offlineProgress.visibility = View.GONE
            it.offlineRetryButton.visibility = View.GONE
            it.offlineCloseButton.visibility = View.GONE
            it.offlineStatusText.text = UiHelper.getString(2131953710)
        }
    }

    companion object ArgumentsFactory {
        fun createArguments(intent: Intent?): NewChapterReaderViewFragment {
            val bundle = Bundle()
            val fragment = NewChapterReaderViewFragment()
            val chapterGuid = intent?.getStringExtra("chapterGuid")
            bundle.putString("articleGuid", intent?.getStringExtra("articleGuid"))
            bundle.putBoolean("isFromArticleDetail", intent?.getBooleanExtra("isFromArticleDetail", false) ?: false)
            // On API 33 and above the typed getParcelableExtra overload is used; older releases
            // fall back to the untyped call plus a safe cast, so a missing or wrong-typed extra
            // becomes ReaderModeType.ReaderChapter.
            bundle.putParcelable("readerModeType", (if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra("readerModeType", ReaderModeType::class.java) else intent?.getParcelableExtra<Parcelable>("readerModeType") as? ReaderModeType) ?: ReaderModeType.ReaderChapter)
            bundle.putBoolean("isShouldCheckLatestReading", intent?.getBooleanExtra("isShouldCheckLatestReading", false) ?: false)
            bundle.putBoolean("isDeepLink", intent?.getBooleanExtra("isDeepLink", false) ?: false)
            bundle.putBoolean("showArticleBlocked", intent?.getBooleanExtra("showArticleBlocked", false) ?: false)
            bundle.putBoolean("isCollab", intent?.getBooleanExtra("isCollab", false) ?: false)
            // When the intent has no sessionKey, or there is no intent, the current time in
            // milliseconds becomes the key, so each such launch gets a fresh value.
            bundle.putLong("sessionKey", intent?.getLongExtra("sessionKey", System.currentTimeMillis()) ?: System.currentTimeMillis())
            // A missing chapterGuid is passed on as an empty string, not null, so GoToGuid always
            // receives a non-null value.
            bundle.putParcelable("changeChapterMode", ChangeChapterMode.GoToGuid(chapterGuid ?: ""))

            fragment.arguments = bundle
            return fragment
        }
    }
}
