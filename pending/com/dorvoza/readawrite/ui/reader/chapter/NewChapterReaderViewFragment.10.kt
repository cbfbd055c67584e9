package com.dorvoza.readawrite.ui.reader.chapter

import androidx.core.view.WindowInsetsCompat
import adapter.ChapterContentAdapter
import android.app.Dialog
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ActiveProvider
import app.binding.adapters.BindingViewHolder
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.CachedMessage
import com.dorvoza.readawrite.ui.reader.chapter.CartoonReaderType
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewParagraphResponse
import com.dorvoza.readawrite.utils.Language
import app.comment.ui2.CommentListView
import app.binding.CartoonImageItemBinding
import app.binding.FrameBaseBinding2
import app.binding.ReaderPageBinding
import app.ui.listdialog.ConfigurableDialogFragment
import donate.DonateView
import donator.DonatorAdapter
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import event.ChapterResumeEvent
import event.LineSpaceEvent
import app.ui.util.EventBus as EventBusHelper
import ext.checkPermissionsResult
import ext.internetConnectionFlow
import ext.safeFragmentManager
import helper.ReaderViewRefresher
import app.utils.WebViewWarmUp
import helper.setInsetsListenerWithType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui.list.ListDialog
import app.model3.TapToRetryItem
import app.callback3.ManagerLocator
import org.greenrobot.eventbus.Subscribe
import reader.chapter.presenter.ChapterReaderPresenter
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.ItemListViewModel
import app.reader.chapter.ItemTouchCallback
import app.reader.chapter.PreventRecordingTtsDialogHelper
import app.reader.detail.ReaderMode
import app.reader.detail.isWebViewMode
import app.braberio.create.ChapterActionListener
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.article.view.TOCHost
import app.reader.tts.TextToSpeechBaseFragment
import tts.TtsManager

class NewChapterReaderViewFragment() :
    TextToSpeechBaseFragment(),
    ChapterReaderContract,
    ActiveProvider,
    CommentListView,
    ReaderSettingListener,
    TOCHost,
    ReloadListener,
    ChapterActionListener,
    DonateView,
    CartoonReaderType {

    private var binding: ReaderPageBinding? = null
    private var bottomSheetDialog: ConfigurableDialogFragment? = null

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter
    private lateinit var presenter: ChapterReaderPresenter
    private var fontScale = 0f
    private var articleGuid: String? = null
    private var chapterGuid: String? = null
    private val bookmarkState = AutoScrollController()
    private val loadingState = TapToRetryItem(
            false,
            null,
    )
    private val userManager = ManagerLocator.userManager()
    private var soundPool: SoundPool? = null

    private var contentAdapter: ChapterContentAdapter? = null
    private var donatorAdapter: DonatorAdapter? = null
    private var itemListViewModel: ItemListViewModel? = null
    private var listDialog: ListDialog? = null
    private var internetConnectedFlow: StateFlow<Boolean>? = null

    private val chapterContentHolder: DonatorReaderView? = DonatorReaderViewImpl()

    val viewModel: NewChapterReaderViewModel by viewModels()

    private var isViewCreated = false
    private var isChapterLoaded = false
    private var shouldSaveOnStop = false
    private var isSoundLoaded = false
    private var isScrolledToEnd = false
    private var loadingDialogHelper: CachedMessage? = null
    private var readerView: ReaderView? = null
    private var isMenuVisible = false
    private var dialog2: Dialog? = null

    /**
     * Capacity 1 with DROP_OLDEST keeps at most one pending event; a burst collapses into a single
     * call to consumePendingEvent, and sending never suspends.
     */
    private val eventChannel = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Opening any dialog fragment hides the reader menu so the two do not overlap.
            if (f is DialogFragment) hideReaderMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Queued events are handled only while resumed and once the content is ready.
        eventChannel.receiveAsFlow().flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.RESUMED,
                )
                .onEach {
                    // Waits until contentReadyFlow emits true, so an event that arrives before the
                    // content is ready is held back rather than dropped.
                    contentReadyFlow.first { it }
                }
                .onEach {
                    consumePendingEvent()
                }
                .launchIn(lifecycleScope)

        TtsManager.ttsModeFlow().onEach { isOnTtsMode ->
            if (isOnTtsMode) {
                TtsManager.currentService()?.let {service ->
                    service.updateReadingPosition(
                            viewModel.chapterId(),
                            viewModel.ttsParagraphIndex() ?: presenter.currentParagraphIndex(),
                    )
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val pageBinding = DataBindingUtil.inflate<ReaderPageBinding>(inflater, R.layout.reader_page, container, false)
        pageBinding.setLifecycleOwner(viewLifecycleOwner)
        binding = pageBinding
        // The bottom margin follows the inset, so the content stays above it. For example, an
        // initial bottom padding of 16 and an inset bottom of 48 give a margin of 64.
        binding?.contentLayout?.setInsetsListenerWithType(WindowInsetsCompat.Type.systemBars(), fun(view, insets, initialPadding) {
            view.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = (initialPadding.bottom + insets.bottom)
            }
        })
        initViews()

        binding?.recyclerView?.touchHandler = object : ItemTouchCallback {
            override fun canDrag(): Boolean {
                // Dragging is allowed only while selection mode is on.
                return viewModel.selectionMode().get()
            }

            override fun canSwipe(): Boolean {
                // The content can be swiped in two cases: when it shows the error state and
                // dialog2 is not showing, or when it shows content and no text selection is
                // active. Swiping is never allowed in selection mode.
                val isErrorState = contentAdapter?.viewState() == ChapterContentAdapter.errorViewState()

                if (viewModel.selectionMode().get()) return false

                val canRedo = if (isErrorState)
                    dialog2?.isShowing != true
                else
                    readerView?.isTextSelectionActive() != true

                return canRedo
            }

            override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
                hideReaderMenu()
                val binding = (viewHolder as? BindingViewHolder)?.binding ?: return
                if (binding is FrameBaseBinding2) {
                    binding.itemModel?.let {item ->
                        val readerSettingViewModel = contentAdapter
                        if (item.isSelectable().get()) {
                            readerSettingViewModel?.selectParagraph(
                                    item.position(),
                                    presenter.view().currentItems(),
                            )
                        }
                    }
                }
                if (binding is CartoonImageItemBinding) {
                    val item = binding.adapterHelper ?: return
                    presenter.onImageItemSelected(item, viewHolder.itemView)
                }
            }

            override fun onClearView() {
                hideReaderMenu()
            }
        }

        binding?.readerSettingsModel = loadingState
        EventBusHelper.register(this)
        setupRecyclerView()
        setupBottomBar()
        setupObservers()
        activity?.let { setupActivity(it) }
        bindViewModel()
        // Only transitions to connected trigger a reload, and only while a view binding exists.
        internetConnectionFlow()
                .filter { it }
                .filter { binding != null }
                .onEach {
                    // The chapter reload runs in its own coroutine so reloadContent and hiding the
                    // dialog do not wait for it.
                    lifecycleScope.launch { presenter.reloadChapter() }
                    reloadContent()
                    PreventRecordingTtsDialogHelper.hide(this)
                }.launchIn(lifecycleScope)
        // The binding is assigned above, so the non-null assertion holds here.
        return binding?.rootLayout!!
    }

    override fun onDestroyView() {
        internetConnectedFlow = null
        EventBusHelper.unregister(this)
        presenter.detachView()
        // The adapter items are cleared after the presenter is detached, so no further updates
        // reach the adapters.
        contentAdapter?.items()?.clear()
        donatorAdapter?.items()?.clear()
        clearReaderView()
        releaseResources()
        // During a configuration change with TTS active, playback is kept and flagged as retained
        // instead of released; on a real teardown it is always released and the flag cleared.
        if (viewModel.ttsActive().get() && activity != null && activity!!.isChangingConfigurations) {
            viewModel.setTtsRetained(true)
        } else {
            releaseTts()
            viewModel.setTtsRetained(false)
        }
        if (viewModel.selectionMode().get()) {
            presenter.exitSelectionMode()
        }

        chapterContentHolder?.release()
        // chapterGuid is reset with the view, so the next view creation does not reuse it.
        chapterGuid = null
        super.onDestroyView()
    }

    @Subscribe
    fun onLineSpaceChangedEvent(event: LineSpaceEvent) {
        // Line spacing is applied according to the reader mode; every mode other than lite and web
        // view goes through the shared refresher.
        when (viewModel.readerMode()) {
            ReaderMode.LITE_MODE -> {
                applyLiteModeLineSpace()
            }
            ReaderMode.WEB_VIEW_MODE -> {
                applyWebViewLineSpace()
            }
            else -> {
                ReaderViewRefresher.getInstance().refreshLineSpace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The recent reading is saved on pause only when no latest-reading check is pending.
        if (!presenter.isShouldCheckLatestReading()) presenter.saveRecentReading()
        if (viewModel.selectionMode().get()) viewModel.clearSelection()
        // When background playback is enabled, TTS keeps running after pause.
        if (!viewModel.keepPlayingInBackground().get()) {
            // A rotation or other configuration change does not stop TTS, because the same reading
            // is expected to continue in the recreated view.
            if (activity != null && !activity!!.isChangingConfigurations) {
                stopTtsIfNeeded()
            }
        }
        loadingDialogHelper?.pause()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array is passed to the superclass unchanged. Codes 347 and 854 are
        // handled only when every permission was granted.
        if (grantResults.isNotEmpty()) {
            activity?.checkPermissionsResult(permissions, grantResults)?.let {result ->
                if (!result.isAllGranted()) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
                // Code 347 preloads the engine; code 854 starts speech.
                if (requestCode == 347) {
                    preloadTextToSpeech()
                }
                if (requestCode == 854) {
                    startTextToSpeech()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeReaderState()
        loadingDialogHelper?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BUNDLE_ARTICLE_GUID, articleGuid)
        // The web view content height is saved only in web view mode; 0 is stored when there is no
        // reader view.
        if (viewModel.readerMode().isWebViewMode()) {
            outState.putInt(
                    BUNDLE_WEBVIEW_CONTENT_HEIGHT, if (readerView == null) 0 else readerView!!.getContentHeight())
        }
        outState.putInt(BUNDLE_READING_POSITION, presenter.readingPosition())
        outState.putBoolean(BUNDLE_IS_SHOULD_CHECK_LATEST_READING, presenter.isShouldCheckLatestReading())
        outState.putParcelable(BUNDLE_RECENT_READING, presenter.recentReading())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // TTS is prepared again only when it is enabled and was active, using the chapter's
        // language or the default if there is no chapter.
        if (viewModel.isTtsEnabled() && viewModel.ttsActive().get()) {
            val articleChapter = viewModel.chapter().value as ArticleChapter?
            val language = articleChapter?.language ?: Language.defaultLanguage()
            prepareTts(language, true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (shouldSaveOnStop) {
            presenter.saveOnStop()
        }
    }

    @Subscribe
    fun onUserResumeChapterReaderEvent(event: ChapterResumeEvent) {
        // Resume events received before onViewCreated are ignored.
        if (!isViewCreated) return
        if (event.shouldResume) {
            presenter.resumeReading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebViewWarmUp.prepare(context)
        restoreState(savedInstanceState)
        // The flag is set after restoreState, so events can only act once the state has been
        // restored.
        isViewCreated = true
        // Unregister first so the callbacks are never registered twice.
        safeFragmentManager()?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        // The true flag also delivers callbacks for child fragments, so any dialog fragment
        // resumed below this manager hides the reader menu.
        safeFragmentManager()?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        // The loading indicator is only wired up in chapter mode; in other modes
        // loadingDialogHelper stays null and the pause and resume calls skip it.
        if (readerMode is ReaderModeType.ReaderChapter) {
            loadingDialogHelper = CachedMessage(
                    scope = lifecycleScope,
                    onNotifyStart = { loadingState.isLoading = true },
                    onNotifyEnd = { loadingState.isLoading = false },
            )
            // The helper starts paused if the fragment is not yet resumed; onResume and onPause
            // then toggle it.
            if (!isResumed) loadingDialogHelper?.pause()
        }
    }

    override fun openMainPage() {
        startActivity(Intent(context, NewMainActivity::class.java))
    }

    override fun setOverlayVisible(visible: Boolean) {
        binding?.overlayView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun refreshContent() {
        contentAdapter?.notifyContentChanged()
    }

    override fun onParagraphDataLoaded(parData: ReaderViewParagraphResponse, chapterGuid: String, index: Int) {
        viewModel.setParagraphData(parData.data, chapterGuid, index)
    }

    companion object {
        private const val BUNDLE_ARTICLE_GUID = "articleGuid"
        private const val BUNDLE_WEBVIEW_CONTENT_HEIGHT = "webviewContentHeight"
        private const val BUNDLE_READING_POSITION = "readingPosition"
        private const val BUNDLE_IS_SHOULD_CHECK_LATEST_READING = "isShouldCheckLatestReading"
        private const val BUNDLE_RECENT_READING = "recentReading"
    }

}
