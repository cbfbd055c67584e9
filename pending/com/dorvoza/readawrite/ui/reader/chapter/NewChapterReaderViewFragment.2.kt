package com.dorvoza.readawrite.ui.reader.chapter

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autoscroll.AutoScrollView
import app.reader.tts.TextToSpeechBaseFragment
import callbacks.ChapterCallbacks
import chat.ChatMessageView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.services.PlaybackState
import com.dorvoza.readawrite.services.TtsSpeechState
import com.dorvoza.readawrite.ui.ActionTagHandler
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import com.dorvoza.readawrite.utils.AppPreferences
import databinding.FragmentChapterReaderBinding
import app.utils.Logger2 as AppLog
import extensions.getDimension
import extensions.orZero
import app.utils.releaseAsync
import extensions.saveAsImage
import fontsize.FontSizeListener
import fragmentext.requireContextCompat
import app.model3.TapToRetryItem
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.api.ServiceLocator
import message.MessageView
import org.json.JSONArray
import reader.chapter.presenter.ChapterReaderPresenter
import readeradapter.ReaderAdapter
import app.reader.chapter.ChapterItemAdapter
import reader.chapter.presenter.ChapterListView
import app.reader.chapter.ReaderPageItem
import readerlist.ReaderStyleHelper
import tts.TtsListener
import tts.TtsView

/**
 * Fragment that shows the content of a chapter in the reader.
 */
@Suppress("TooManyFunctions", "LargeClass")
class NewChapterReaderViewFragment :
    TextToSpeechBaseFragment(),
    ChapterListView,
    ChapterCallbacks,
    ChatMessageView,
    TtsView,
    AutoScrollView,
    MessageView,
    TtsListener,
    FontSizeListener,
    ActionTagHandler {

    private lateinit var presenter: ChapterReaderPresenter

    private var windowInsets: Insets? = null

    private val userManager: UserManager = ServiceLocator.userManager()
    private var adapter: ChapterItemAdapter? = null
    private var contentAdapter: ReaderAdapter? = null
    private val loadingState: TapToRetryItem = TapToRetryItem(false, null)
    private var readerView: ReaderView? = null

    private var dialog: AlertDialog? = null

    /**
     * The style helper is built on first use and then reused.
     */
    private val bridgeLazy: Lazy<ReaderStyleHelper> =
        lazy {
            createBridgeState()
        }
    private var chapterIndexState: CompletableDeferred<Int>? = null
    private var jobCount = 0
    private var scrollRatio: Float? = null
    private var isBottomBarEnabled: Boolean = false

    // binding
    private var binding: FragmentChapterReaderBinding? = null
    private var isFirstLoad = true

    /**
     * The scroll listener is created lazily, so the same instance is returned each time and can be
     * added and removed as a pair.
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
    private var textToSpeech: TextToSpeech? = null
    private var soundPool: SoundPool? = null
    private var soundId = 0
    private var soundResId: Int? = null
    private var isSoundLoaded = false
    private var isSoundPending = false
    private var isScrollLocked = false

    /**
     * Font-size changes can trigger several layout passes, so each change adds to jobCount and
     * each height change consumes one. Only when the count reaches zero does the listener restore
     * the position, clear scrollRatio and detach itself, which gives one restore per burst of
     * changes.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val delta = bottom - oldBottom
            if (view != null && delta != 0) {
                if (jobCount > 0) {
                    --jobCount
                }
                if (jobCount <= 0) {
                    jobCount = 0
                    // A negative delta means the reader view got shorter. The scroll to the top is
                    // posted three times, at 500, 1500 and 2500 ms, so that it still applies after
                    // later layout passes have settled.
                    if (delta < 0) {
                        scrollAfterDelay(0, 0, 500)
                        this.logMessage("======== fontSizeChanged")
                        scrollAfterDelay(0, 0, 1500)
                        scrollAfterDelay(0, 0, 2500)
                    }
                    scrollRatio = null
                    view.removeOnLayoutChangeListener(this.layoutChangeListener)
                }
            }
        }
    private val bottomSheetVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var chapterGuid: String? = null
    private var isChapterLoaded: Boolean = false
    private var scrollOffset: Int = 0
    private var isReaderReady: Boolean = false
    private var offlineLayoutCount: Int = 0

    private fun scrollAfterDelay(
        position: Int,
        offset: Int,
        delayMillis: Long,
    ) {
        // The handler runs after the delay, when the view may already be gone. For that reason the
        // binding is read again inside the runnable and the call does nothing if it is null.
        Handler(Looper.getMainLooper()).postDelayed({
            val layoutManager =
                this.binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return@postDelayed
            // scrollToPositionWithOffset takes the offset from the top edge, so the positive
            // offset is negated. For example, an offset of 120 scrolls the item 120 px above the
            // top.
            layoutManager.scrollToPositionWithOffset(position, offset * -1)
        }, delayMillis)
    }

    private fun increaseFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView()?.increaseFontSize()
        updateFontSizeControls()
    }

    private fun decreaseFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView()?.decreaseFontSize()
        updateFontSizeControls()
    }

    /**
     * Unlike increase and decrease, a reset does not refresh the font size controls.
     */
    private fun resetFontSize() {
        this.beginFontSizeChange()
        chapterViewModel.onFontSizeChanged()
        contentAdapter?.readerViewHolder()?.readerView()?.resetFontSize()
    }

    private fun computeBodyWidth(): Int {
        // The body width is a dimension resource minus the top inset dimension, truncated to whole
        // pixels.
        val displayDp = getDimension(requireContextCompat(this), 2131166877)
        return displayDp.toInt() - this.getTopInset()
    }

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

    /**
     * Returns the position of the first ReaderPageItem in the adapter. It returns -1 when there is
     * no adapter or no such item.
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

    private fun updateBottomBarVisibility() {
        val categoryContainer = binding?.categoryContainer
        // The bottom bar is shown only while it is enabled and the category container is visible.
        // If the binding is missing, the bar counts as hidden.
        val visible = if (categoryContainer != null) (categoryContainer.visibility == View.VISIBLE) else false
        val bottomLayout = binding?.bottomLayout
        val visibility = if (isBottomBarEnabled && visible) View.VISIBLE else View.GONE
        bottomLayout?.visibility = visibility
    }

    // Draws the first child of the list into a bitmap
    private fun captureFirstItemBitmap(recyclerView: RecyclerView): Bitmap? {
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

    private fun getStyleHelper(): ReaderStyleHelper = bridgeLazy.value

    /**
     * The fields are cleared before the async release. Because soundPool is already null, a
     * load-complete callback from the old pool fails the source check in onSoundLoaded. The
     * release runs on IO as NonCancellable so it still completes when lifecycleScope is cancelled.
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

    private fun getTopInset(): Int =
        getDimension(requireContextCompat(this), 2131165429).toInt()

    /**
     * The engine reference is cleared first and the presenter is detached before the engine is
     * released asynchronously. Calling this a second time returns early.
     */
    private fun shutdownTextToSpeech() {
        val ttsInstance = textToSpeech ?: return
        this.textToSpeech = null
        this.chapterIndexState = null
        presenter.setTextToSpeech(null)
        releaseAsync(ttsInstance)
    }

    /**
     * If no window insets have been received yet, the bottom inset counts as zero.
     */
    private fun getToolbarOffset(): Int {
        val topInset = this.getTopInset()
        val bottomInset = windowInsets?.bottom.orZero()
        return topInset + bottomInset
    }

    /**
     * Only the first change in a burst records scrollRatio and attaches the layout listener. Later
     * calls just raise jobCount, so the ratio saved from before the first change is kept. If no
     * visible ratio is available, nothing is counted or attached.
     */
    private fun beginFontSizeChange() {
        this.logMessage("fontSizeChanged jobCount:$jobCount percent:$scrollRatio")
        val percentage = getVisibleScrollRatio() ?: return
        val count = jobCount + 1
        jobCount = count
        if (count != 1) return

        scrollRatio = percentage
        val iw = contentAdapter?.readerViewHolder()
        val view = iw?.readerView()
        view?.addOnLayoutChangeListener(this.layoutChangeListener)
    }

    /**
     * The target offset is the body width plus the top and bottom insets.
     */
    private fun getScrollTargetOffset(): Int {
        return computeBodyWidth() + this.getToolbarOffset()
    }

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
                // The listener captures the pool it was created for. onSoundLoaded can then ignore
                // callbacks from a pool that has since been released or replaced.
                pool.setOnLoadCompleteListener { pend_sp, currentId, status ->
                    onSoundLoaded(currentPool, pend_sp, currentId, status)
                }
                soundPool = pool
            }

    private fun updateScrollPosition() {
        val layoutManager = this.binding?.recyclerView?.layoutManager as? LinearLayoutManager

        // If no current paragraph index is available, position 1 is used. startOffset is how far
        // the item has scrolled above the top edge, and it is never negative. For example, top =
        // -300 gives 300, and top = 40 gives 0.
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

    private fun onSoundLoaded(
        source: SoundPool,
        completed: SoundPool,
        loadedId: Int,
        status: Int,
    ) {
        // Callbacks are dropped when they come from a stale pool or refer to a sample other than
        // the latest soundId.
        if (soundPool != source) return
        if (loadedId != soundId) return

        // A status of 0 means success in SoundPool. On failure the resource id is dropped and the
        // sound is unloaded so nothing keeps waiting for it.
        if (status != 0) {
            AppLog.d("chatClickSound", "load failed resId:$soundResId status:$status")
            soundResId = null
            this.unloadSound()
            return
        }

        isSoundLoaded = true
        // A play request may arrive before loading has finished. In that case it is stored as
        // pending and acted on here, once the sample is ready.
        if (isSoundPending) {
            isSoundPending = false
            this.stopTts()
        }
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener = lazyPresenterHolder.value

    /**
     * Returns false when there is no dialog, no message list, nothing to capture, or when saving
     * fails.
     */
    private fun trySaveScreenshot(): Boolean {
        val dialog = this.dialog ?: return false

        val recyclerView = dialog.findViewById<CustomScrollbarRecyclerView>(R.id.rcv_msg_list) ?: return false

        val bitmap = this.captureFirstItemBitmap(recyclerView) ?: return false
        val savedUri = bitmap.saveAsImage(mimeType = "image/png", quality = 90)

        return savedUri != null
    }

    /**
     * The image is saved as PNG before sharing. If any step yields nothing, the share is skipped.
     */
    private fun shareScreenshot() {
        val dialog = dialog ?: return
        val recyclerView = dialog.findViewById<CustomScrollbarRecyclerView>(R.id.rcv_msg_list) ?: return

        val bitmap = this.captureFirstItemBitmap(recyclerView) ?: return
        val savedUri = bitmap.saveAsImage(mimeType = "image/png", quality = 90) ?: return
        AppPreferences.shareImage(this, savedUri)
    }

    private fun openWebView(url: String) {
        val context = context ?: return
        WebViewActivity.open(context, url)
    }

    private fun observeViewModel() {
        val viewModel = chapterViewModel
        viewModel.paragraphIdListEvent().observe(this) { paragraphId ->
            this.readerView?.evaluateJs(
                "getParagraphIdList('$paragraphId', ${getReaderMode() !is ReaderModeType.ReaderChapter})",
            )
        }
        viewModel.firstVisibleParagraphEvent().observe(this) {
            val rv = this.binding?.recyclerView ?: return@observe
            val param = rv.layoutManager as LinearLayoutManager
            // The scroll value sent to the script is the amount the current item has moved past
            // the top. For example, a top of -250 sends 250.
            val firstView = param.findViewByPosition(getCurrentParagraphIndex() ?: 1) ?: return@observe
            val scrollY = -firstView.top
            this.readerView?.evaluateJs(
                "getFirstVisibleParagraphId($scrollY, ${getReaderMode() !is ReaderModeType.ReaderChapter})",
            )
        }
        // The id list is serialized as a JSON array and placed inside single quotes in the script.
        // The paragraph value is inserted unquoted.
        viewModel.parDataEvent().observe(this) { (ids, lastId, paragraph) ->
            val paragraphIds = JSONArray(ids).toString()
            this.readerView?.evaluateJs("getParDataByIdList('$paragraphIds', '$lastId', $paragraph)")
        }
        viewModel.highlightPositionEvent().observe(this) {
            this.readerView?.evaluateJs(
                "setAutoScrollHighlightPosition(${it.paragraphIndex}, ${it.startOffset}, ${it.endOffset}, ${it.highlight})",
            )
        }
        viewModel.scrollPositionEvent().observe(this) {
            updateScrollPosition()
        }
        viewModel.scrollToEvent().observe(this) { (position, offset) ->
            setScrollPosition(position.toInt(), offset)
        }
        // A reset clears the highlight state before the list call.
        viewModel.resetEvent().observe(this) {
            this.resetHighlightState()
            this.binding?.recyclerView?.L1()
        }
        viewModel.messageEvent().observe(this) { showToast(it) }
        viewModel.primaryActionEvent().observe(this) { presenter.onPrimaryAction() }
        viewModel.secondaryActionEvent().observe(this) { presenter.onSecondaryAction() }
    }

    /**
     * The fraction is a share of the current item's height. For example, 0.25 of a 800 px item
     * gives an offset of 200.
     */
    private fun scrollToFraction(fraction: Float) {
        val binding = binding ?: return
        val recyclerView = binding.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val rawPositionIndex = getCurrentParagraphIndex() ?: return
        val viewY = layoutManager.findViewByPosition(rawPositionIndex) ?: return
        val offsetY: Int = (viewY.height * fraction).roundToInt()

        this.scrollToItem(rawPositionIndex, offsetY, 0L)
    }

    private fun handleUiEvent(event: PlaybackState) {
        when (event) {
            is PlaybackState.FlagState -> presenter.onPlaybackFlag(event.value)
            is PlaybackState.ValueState -> chapterViewModel.onPlaybackValue(event.value)
        }
    }

    private fun scrollToCurrentPosition() {
        this.animateHeight(this.getScrollTargetOffset())
    }

    private fun handleServiceEvent(event: TtsSpeechState) {
        when (event) {
            TtsSpeechState.FlagState -> {
                this.readerView?.clearTtsHighlight()
            }

            is TtsSpeechState.ValueState ->
                this.readerView?.setTtsHighlight(
                    event.start,
                    event.end,
                    event.animate,
                )

            is TtsSpeechState.Stopped -> {
                this.releaseTtsResources()
            }

            // After playback finishes, the highlight is cleared and a fixed range from 0 to 1000
            // is highlighted with animation.
            TtsSpeechState.Finished -> {
                this.resetHighlightState()
                this.readerView?.setTtsHighlight(0, 1000, true)
            }
        }
    }

    private fun scrollWithCallback(afterScroll: () -> Unit) {
        this.animateHeight(-2, afterScroll)
    }
}
