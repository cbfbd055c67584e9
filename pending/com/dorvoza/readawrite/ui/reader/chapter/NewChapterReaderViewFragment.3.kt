package com.dorvoza.readawrite.ui.reader.chapter

import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import app.reader.chapter.AutoScrollController
import com.dorvoza.readawrite.ui.reader.chapter.ReaderContent
import callback.ActionCallback
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.ui.FragmentCallback
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.utils.ShareHelper
import app.binding.ReaderPageBinding
import delegate.ReaderContentDelegate
import detail.ArticleDetailPageItemListener
import extensions.hide
import extensions.show
import holder.ChapterContentController
import holder.ChapterContentHolder
import holder.ChapterContentHolderImpl
import host.DonateView
import app.article.view.TOCHost
import items.ChapterContentAdapter
import items.ChapterFooterAdapter
import items.ChapterHeaderAdapter
import app.reader.chapter.ChapterItemAdapter
import com.dorvoza.readawrite.business.users.UserManager
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.braberio.create.ChapterActionListener
import mvp.ChatMessagePresenter
import app.binding.adapters.ActiveProvider
import app.cyritec.ui.ReaderSettingListener
import settings.ReaderSettingsGroup
import app.article.list2.ShareThumbnailLoader
import util.getDeviceType
import util.safeScope

class NewChapterReaderViewFragment : ReaderContent(), UserManager, ActiveProvider, ArticleDetailPageItemListener, TOCHost, ChapterActionListener, ReaderSettingListener, DonateView, ActionCallback, FragmentCallback {

    companion object {
        const val ALLOWED_MOVEMENT = 1
    }

    private var binding: ReaderPageBinding? = null
    private val commentState = NewCommentView()
    private lateinit var presenter: ChatMessagePresenter
    private var articleGuid: String? = null
    private var chapterGuid: String? = null
    private var bookmarkState: AutoScrollController? = null
    private var autoPlayEnabled: Boolean = false
    private var chapterListener: ReaderContentDelegate? = null
    private var backgroundViewModel: ReaderSettingsGroup? = null
    private var adapter: ChapterContentAdapter? = null
    private var adapter2: ChapterItemAdapter? = null
    private var shouldScrollToIndex: Boolean = false
    private var scrollRatio: Float? = null
    private var chapterLoaded: Boolean = false
    private var offlineLayoutCount: Int = 0

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter
    private var isInitialized: Boolean = false
    private var isDeepLink: Boolean = false

    private var soundPool: SoundPool? = null
    private var soundId: Int = 0

    private var skipNextTap: Boolean = false
    private var scrollOffset: Int = 0
    private var footerAdapter: ChapterFooterAdapter? = null
    private var contentController: ChapterContentController? = null
    private var readerView: ReaderView? = null
    private var isShouldCheckLatestReading: Boolean = false
    private var hasShownGuide: Boolean = false
    private val shareHelper = ShareHelper()
    private val headerAdapter = ChapterHeaderAdapter()
    private val chapterContentHolder: ChapterContentHolder? = ChapterContentHolderImpl()

    private fun resetPinchState() {
        binding?.rvContent?.let { rvContent ->
            if (shouldShowGuide(rvContent)) {
                backgroundViewModel?.isExpanded?.set(false)
            }
        }
    }

    private fun hideMenuBar() {
        binding?.readerHideableLayout?.let { readerHideableUI ->
            hide(readerHideableUI)
        }
    }

    private fun resetReaderControls() {
        // While text to speech is running the controls are left untouched.
        if (chapterViewModel.isTextToSpeechActive.get()) {
            return
        }
        backgroundViewModel?.isPanelVisible?.set(false)
        binding?.floatingMenuLayout?.let { hide(it) }
        updateBottomBarVisibility()
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.previewLayout?.let { show(it) }
            binding?.previewDivider?.let { show(it) }
        } else {
            binding?.previewLayout?.let { hide(it) }
            binding?.previewDivider?.let { hide(it) }
        }
        // Preview mode swaps the normal bottom bar for the preview bar; other modes leave both
        // bars as updateBottomBarVisibility set them.
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.bottomBarStub?.root?.visibility = View.GONE
            binding?.previewBottomView?.visibility = View.VISIBLE
        }
        if (backgroundViewModel?.isExpanded?.get() == true) {
            setStatusBarVisible()
        }
        setFullscreen(false)
    }

    private fun setupTouchListener(recyclerView: RecyclerView) {
        val handler = Handler()
        var x = 0F
        var y = 0F
        recyclerView.setOnTouchListener { touchedView, event ->
            val xDiff = if (x > 0) abs(x - event.x) else null
            val yDiff = if (y > 0) abs(y - event.y) else null
            presenter.onUserInteraction()

            when (event.action) {
                // Each ACTION_DOWN posts a new delayed callback; only ACTION_UP or a large
                // ACTION_MOVE clears them, so a press that ends another way can still fire the
                // paragraph long press.
                MotionEvent.ACTION_DOWN -> {
                    x = event.x
                    y = event.y
                    // Holding a finger on a paragraph for 1.5 s selects it
                    handler.postDelayed(
                        {
                            // The lookup uses the ACTION_DOWN coordinates captured by the lambda,
                            // not where the finger is 1.5 s later; if no row is there, nothing is
                            // selected.
                            val childViewUnder = (touchedView as RecyclerView).findChildViewUnder(event.x, event.y)
                            if (childViewUnder != null) {
                                val position = (touchedView as? RecyclerView)?.getChildAdapterPosition(childViewUnder)
                                // A missing adapter position falls back to paragraph 0.
                                presenter.onParagraphLongPress(position ?: 0, true)
                            }
                        },
                        1500
                    )
                }

                MotionEvent.ACTION_UP -> {
                    x = 0F
                    y = 0F
                    handler.removeCallbacksAndMessages(null)

                    val childViewUnder = (touchedView as RecyclerView).findChildViewUnder(event.x, event.y)
                    when {
                        // One tap is swallowed after skipNextTap is set, and the flag is cleared
                        // so only that single tap is ignored.
                        skipNextTap -> {
                            skipNextTap = false
                        }

                        // A tap counts only when the finger moved at most ALLOWED_MOVEMENT (1 px)
                        // on both axes; a 2 px drift on either axis is treated as a drag and
                        // leaves the menu alone.
                        xDiff != null && yDiff != null && xDiff <= ALLOWED_MOVEMENT && yDiff <= ALLOWED_MOVEMENT -> {
                            // With content present, tapping on a row does not toggle the menu;
                            // only empty space, or an empty list, does.
                            if (adapter2?.getItems()?.isEmpty() == true || childViewUnder == null) {
                                toggleReaderMenu()
                            }
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Here movement within 1 px on either axis is enough to stay a click, so a
                    // purely vertical scroll with no horizontal drift keeps the long-press timer
                    // alive.
                    if (xDiff != null && yDiff != null && (xDiff <= ALLOWED_MOVEMENT || yDiff <= ALLOWED_MOVEMENT)) {
                        return@setOnTouchListener touchedView.performClick()
                    } else {
                        // A real drag cancels the pending long press so scrolling never selects a
                        // paragraph.
                        handler.removeCallbacksAndMessages(null)
                        if (hasNonPreviewItems(recyclerView)) {
                            hideReadingBar()
                            binding?.scrollBar?.visibility = View.GONE
                        } else {
                            scrollToCurrentPosition()
                            binding?.scrollBar?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Every event reports as handled, so the RecyclerView only scrolls through its own
            // handling that performClick does not block.
            touchedView.performClick()
        }
    }

    private fun highlightCurrentParagraphTts() {
        if (chapterViewModel.isTextToSpeechActive.get()) {
            getTextToSpeechService()?.getCurrentParagraphIndex()?.let { id ->
                lifecycleScope.launch {
                    withResumed {
                        // The TTS highlight reads the speaking paragraph and waits until the
                        // fragment is resumed, so it is not applied to a paused view.
                        readerView?.highlightParagraph(id, 1000, true)
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                // With no stored paragraph index nothing is highlighted.
                val currentPos = chapterViewModel.currentParagraphIndex ?: return@launch
                withResumed {
                    readerView?.highlightParagraph(currentPos, 1000, false)
                }
            }
        }
    }

    private fun initData(savedInstanceState: Bundle?) {
        setLoading(true)
        // Without a mode argument the fragment falls back to a normal chapter, which also makes
        // the presenter's isWorks false.
        readerMode = arguments?.getParcelable("readerModeType") ?: ReaderModeType.ReaderChapter
        val isLinkBlocked = arguments?.getBoolean("showArticleBlocked", false) ?: false
        val isCollab = arguments?.getBoolean("isCollab", false) ?: false
        autoPlayEnabled = arguments?.getBoolean("isFromArticleDetail", false) ?: false

        var layoutPosition: Int? = null
        var recentReading: RecentReading? = null

        // A restored state wins over the arguments; after restore, isDeepLink keeps its default
        // false because only the arguments carry it.
        if (savedInstanceState != null) {
            articleGuid = savedInstanceState.getString("articleGuid", "")
            offlineLayoutCount = savedInstanceState.getInt("webviewContentHeight")
            // A restored position defaults to 0 and is always passed on, while a fresh start
            // passes none.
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

        // The presenter must exist before anything below touches it, since it is lateinit and the
        // touch listener also calls it.
        presenter = ChatMessagePresenter(
            shareHelper = ShareThumbnailLoader(context),
            adapter = this@NewChapterReaderViewFragment,
            articleId = articleGuid,
            readerNavigator = requireActivity(),
            isWorks = readerMode !is ReaderModeType.ReaderChapter,
            isShouldCheckLatestReading = isShouldCheckLatestReading,
            contentBlockHelper = chapterViewModel,
            isCollaborator = isCollab,
            fragmentScope = safeScope(viewLifecycleOwner.lifecycleScope)
        )

        chapterViewModel.deviceType.value = getDeviceType(requireActivity())
        presenter.setRecentReading(recentReading)
        binding?.setPresenter(presenter)
        binding?.setViewModel(chapterViewModel)
        layoutPosition?.let {
            presenter.setReadingPosition(it)
        }

        getDeviceDragProvider(context, presenter, this)
        // isInitialized is set before start so work triggered by start sees the fragment as ready.
        isInitialized = true
        presenter.start()

        // Without a context the content holder is never set up; its row and adapter lambdas read
        // the current binding and adapter lazily.
        context?.let {
            chapterContentHolder?.setup(
                it,
                this,
                binding?.readerHideableLayout,
                { binding?.rvContent },
                { adapter2 }
            )
        }
        // Premium changes are collected only while the lifecycle is at least started and stop with
        // the view.
        presenter.getViewModel().isPremiumUser.flowWithLifecycle(lifecycle).onEach { isPremiumUser ->
            readerHolder?.updatePremiumUser(isPremiumUser)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
