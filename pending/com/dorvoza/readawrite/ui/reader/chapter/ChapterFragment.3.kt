/*
 * Runs the chapter reader screen. It sizes the toolbar, header, footer and content areas from the
 * stored window insets, and routes WebView taps either to an image zoom screen or to
 * text-to-speech. It decides when to show the bottom bar and the overlay guides by comparing the
 * RecyclerView's last visible position with the index of a header item. A pull-up gesture in
 * onPullTouch grows the content container and fills a progress bar; a release at 100 asks the
 * presenter for the next chapter. The pull fields must be set by ACTION_DOWN before any MOVE or UP
 * event reads them.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.binding.adapters.ActiveProvider
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.media.SoundPool
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.view.TOCHost
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import chapter.ChatItemAdapter
import app.reader.chapter.RotateAnimatorHelper
import app.chatnovel.reader.ChatNovelArticleItem
import app.chatnovel.reader.ChatNovelReaderItemBase
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.OverlayGuideFragment
import com.dorvoza.readawrite.ui.OverlayGuideType
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import app.comment.ui2.CommentListView
import app.binding.ReaderPageBinding
import donate.DonateView
import app.ui.util.centerInParentWithTransition
import extensions.getChildFragmentManagerOrNull
import extensions.getContextOrAppContext
import app.ui.util.setFadeAnimations
import app.items.ArticleHeaderItem
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import listeners.ChapterActionListener
import app.coin.ui.ReaderSettingListener
import app.coin.ui.ReloadListener
import reader.chapter.presenter.ChapterReaderPresenter
import app.chatnovel.social2.SocialCommentFragment
import app.reader.tts.TextToSpeechBaseFragment
import utils.StringUtils
import app.utils.UiHelper
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel

class ChapterFragment : TextToSpeechBaseFragment(), ChapterReaderContract, ActiveProvider, CommentListView, ReloadListener, TOCHost, ChapterActionListener, ReaderSettingListener, DonateView, ActionCallback {
  private var objectAnimator: ObjectAnimator? = null

  /**
   * Read by both padding methods; while null, every inset counts as zero.
   */
  private var windowInsets: Insets? = null

  private var scrollOffset = 0

  private var binding: ReaderPageBinding? = null // Holds the reference to the data binding object for the layout.

  /**
   * Must be initialised before updateContentPadding, the guide checks or a completed pull use it,
   * or Kotlin throws UninitializedPropertyAccessException.
   */
  private lateinit var presenter: ChapterReaderPresenter

  /**
   * Used for regular chapters; adapter2 is used instead when presenter.isChatNovelWithFlag() is
   * true.
   */
  private var adapter: ChapterItemAdapter? = null

  private var adapter2: ChatItemAdapter? = null

  /**
   * Supplies findSectionIndex and mangaDisplay; when null, isPreviousChapterVisible and the two
   * lock checks return null.
   */
  private var contentAdapter: ChapterReaderViewModel? = null

  /**
   * Supplies the isMenuTocEnabled and isReaderSettingEnabled flags that updateBottomBar reads and
   * sets.
   */
  private var backgroundViewModel: ChapterReaderMenuViewModel? = null

  private var readerView: ReaderView? = null

  private var chapterGuid: String? = null

  private var offlineLayoutCount = 0

  private var isOfflineLayoutReady = false

  // Offset between the top view and the touch point when the pull gesture starts.
  private var dragOffsetY = 0f

  // Y position of the top view when the pull gesture starts.
  private var fontScale = 0f

  // Height of the pull container when the pull gesture starts.
  private var currentPageIndex = 0

  // Pull progress left after the gesture is released.
  private var currentIndex = 0

  private var soundPool: SoundPool? = null

  private var soundId = 0

  private var dialog: AlertDialog? = null

  // Set while a pull gesture is in progress.
  private var chapterLoaded = false

  /**
   * In PreviewChapter mode the bottom bar is never shown.
   */
  private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter

  private var isFirstLoad = true

  private val animatorController = RotateAnimatorHelper()

  /**
   * Only ever shows the bar: if the RecyclerView has not reached the ad item, force is false, or
   * the binding or RecyclerView is null, nothing changes. Showing it also enables the TOC menu,
   * and it passes true to centerInParentWithTransition only while the reader settings panel is not
   * open.
   */
  private fun updateBottomBar(force: Boolean = false) {
    val binding = binding
    val shouldShow = binding?.recyclerView?.let {
      (hasReachedAdItem(it) || force) && readerMode !is ReaderModeType.PreviewChapter
    } == true
    if (shouldShow) {
      backgroundViewModel?.isMenuTocEnabled?.set(true)
      val isSettingVisible = backgroundViewModel?.isReaderSettingEnabled?.get() == true

      binding?.bottomBar?.centerInParentWithTransition(!isSettingVisible, 200L)
    }
  }

  private fun updateContentPadding() {
    val binding = binding
    val spacer = binding?.spacerView
    val params = spacer?.layoutParams
    val spacerHeight = if (binding != null && spacer != null && params != null) {
      params.height
    } else {
      null
    }
    // A null height (binding, spacer or params missing) is not WRAP_CONTENT, so it takes this
    // branch; a wrap-content spacer always ends in animateToDefault.
    if (spacerHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
      if (presenter.isChatNovelWithFlag()) {
        scrollToCurrentPosition()
      } else {
        animateToDefault()
      }
    } else {
      animateToDefault()
    }
    binding?.readerViewStub?.root?.let { stub ->
      val bottomInset = windowInsets?.bottom ?: 0
      val rightInset = windowInsets?.right ?: 0
      // Side and bottom insets become padding, so stub content clears the system bars; the top
      // stays 0.
      stub.setPadding(windowInsets?.left ?: 0, 0, rightInset, bottomInset)
      val toolbarOffset = getToolbarOffset()
      stub.layoutParams.height = toolbarOffset
      this.binding?.footerView?.layoutParams?.height = toolbarOffset
      // For example, at density 2 with a 48 px bottom inset, the container becomes 240 + 48 = 288
      // px.
      this.binding?.contentContainer?.layoutParams?.height = UiHelper.dpToPx(120f).toInt() + bottomInset
    }
  }

  /**
   * Returns null whenever it cannot decide: no binding, RecyclerView or LinearLayoutManager, no
   * visible item (-1), or no contentAdapter. Otherwise it is true when the section index is before
   * the last visible position, e.g. section 3 with last visible 5 gives true; a null section index
   * counts as 0.
   */
  private fun isPreviousChapterVisible(): Boolean? {
    val binding = binding ?: return null
    val recyclerView = binding.recyclerView ?: return null
    val layoutManager = recyclerView.layoutManager ?: return null
    if (layoutManager is LinearLayoutManager) {
      val top = layoutManager.findLastVisibleItemPosition()
      if (top == -1) return null

      if (contentAdapter != null) {
        val firstIndex: Int = contentAdapter?.findSectionIndex() ?: 0
        return firstIndex < top
      }
    }
    return null
  }

  /**
   * The status bar height is used as top padding, so the action bar draws under it. The header
   * view gets the same total height as the action bar, so content starts below the toolbar.
   */
  private fun updateHeaderPadding() {
    val statusBarHeight = UiHelper.getStatusBarHeight(context)
    val paddingPx = UiHelper.getResourceDimension(R.dimen.space2x).toInt()
    val actionBarHeight = UiHelper.getActionBarHeight(context)

    val binding = binding
    binding?.toolbarBinding?.actionBar?.setPadding(
      paddingPx + (windowInsets?.left ?: 0),
      statusBarHeight,
      paddingPx + (windowInsets?.right ?: 0),
      0
    )

    binding?.toolbarBinding?.actionBar?.layoutParams?.height = statusBarHeight + actionBarHeight
    binding?.headerView?.layoutParams?.height = statusBarHeight + actionBarHeight
  }

  /**
   * Null when the view model or its mangaDisplay is absent.
   */
  private fun isChapterLocked(): Boolean? = contentAdapter?.mangaDisplay?.isLastPage

  private fun isChapterPurchased(): Boolean? = contentAdapter?.mangaDisplay?.isLastPage

  /**
   * Equal heights return at once, with no animation and no onUpdate call. Each frame's int value
   * goes to applyAnimatedHeight with the callback. A duration of 0, as the pull gesture uses,
   * still runs through the animator. The AnimatorSet exists to apply the accelerate-decelerate
   * interpolator.
   */
  private fun animateHeight(view: View, from: Int, to: Int, duration: Long = 400L, onUpdate: ((Int) -> Unit)? = null) {
    if (from == to) return

    val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
    animator.addUpdateListener {
      applyAnimatedHeight(view, onUpdate, it)
    }

    val set = AnimatorSet()
    set.interpolator = AccelerateDecelerateInterpolator()
    set.play(animator)
    set.start()
  }

  /**
   * Does nothing without an attached activity or window. The swipe behaviour lets a hidden status
   * bar be shown for a moment by a swipe.
   */
  private fun setStatusBarVisible(visible: Boolean) {
    activity?.window?.let { window ->
      val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
      windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      if (visible) windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
      else windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupWebViewTouch() {
    // These locals are captured by the listener, so they keep their values across all events of
    // one gesture.
    var isScrolled = false
    var downX = 0f
    var downY = 0f
    readerView?.setOnTouchWebView { view, motionEvent ->
      if (chapterViewModel.autoScrollingState.get()) {
        if (motionEvent.action == MotionEvent.ACTION_UP) startTts()
        return@setOnTouchWebView true
      }

      // Once the finger moves past the touch slop, the tap check is skipped until the finger lifts.
      if (motionEvent.action == MotionEvent.ACTION_DOWN) {
        downX = motionEvent.x
        downY = motionEvent.y
        isScrolled = false
      }
      if (motionEvent.action == MotionEvent.ACTION_MOVE) {
        // The platform touch slop sets how far a finger may drift before the touch stops counting
        // as a tap.
        val slop = ViewConfiguration.get(getContextOrAppContext(this@ChapterFragment)).scaledTouchSlop
        if (abs(motionEvent.x - downX) > slop || abs(motionEvent.y - downY) > slop) isScrolled = true
      }

      if (motionEvent.action == MotionEvent.ACTION_UP && !isScrolled) {
        if (view is WebView) {
          val hitResult = view.hitTestResult ?: return@setOnTouchWebView false
          val extra = hitResult.extra
          if (hitResult.type == WebView.HitTestResult.IMAGE_TYPE && extra != null) {
            // An image URL that contains any of the three companion markers does not open the zoom
            // screen.
            if (!extra.contains(REPLACE_STRING_HEADER)
              && !extra.contains(REPLACE_STRING_EMOJI)
              && !extra.contains(PATH_SECRET_RESOURCE)
            ) {
              // When there is no current chapter, copying is allowed and the image is treated as
              // uncensored.
              val canCopyContent = chapterViewModel.currentChapter?.isAllowCopyContent ?: true
              val articleAction = chapterViewModel.articleAction
              val isCensored = chapterViewModel.currentChapter?.isContentImageCensored == true
              showZoomScreen(
                ZoomActivityInitialData(
                  StringUtils.toImageUrl(extra),
                  canCopyContent,
                  isCensored,
                  articleAction?.parentId
                )
              )
            }
          }
        } else {
          // A tap on any view other than the WebView starts text-to-speech.
          startTts()
        }
      }

      if (motionEvent.action == MotionEvent.ACTION_UP) isScrolled = false

      // The result is false for the WebView or the donation view and true for any other view.
      !(view is WebView || view?.id == R.id.donationView)
    }
  }

  /**
   * False when adapter2 has no items. Otherwise it is true unless the last item is a
   * ChatNovelReaderItemBase that is not a ChatNovelArticleItem.
   */
  private fun hasNonPreviewItems(view: RecyclerView): Boolean {
    if (adapter2?.items.isNullOrEmpty()) return false

    val layout = view.layoutManager as LinearLayoutManager

    val item = adapter2?.items?.let { it.lastOrNull() }
    return item !is ChatNovelReaderItemBase || item is ChatNovelArticleItem
  }

  /**
   * True until readerParams has loaded. In both modes it is true while the last visible position
   * is before the first header item, e.g. article item at 7 and last visible 4 gives true. An
   * empty list gives true in chat-novel mode but false in regular mode.
   */
  private fun shouldShowGuide(view: RecyclerView): Boolean {
    if (!chapterViewModel.readerParams.isLoaded()) return true

    if (presenter.isChatNovelWithFlag()) {
      if (adapter2?.items.isNullOrEmpty()) return true

      val layout = view.layoutManager as LinearLayoutManager
      val firstVisible = layout.findLastVisibleItemPosition()

      val itemIndex = adapter2?.items?.indexOfFirst { it is ChatNovelArticleItem } ?: -1
      return itemIndex != -1 && firstVisible < itemIndex

    } else {
      if (this.adapter?.items.isNullOrEmpty()) return false

      val layout = view.layoutManager as LinearLayoutManager
      val firstVisible = layout.findLastVisibleItemPosition()

      val itemIndex = adapter?.items?.indexOfFirst { it is ArticleHeaderItem } ?: -1
      if (itemIndex != -1 && firstVisible < itemIndex) return true

      return false
    }
  }

  private fun showGuideIfNeeded() {
    val fragmentManager = childFragmentManager

    // The tag lookup stops a second guide from being stacked on top of one already showing.
    if (fragmentManager.findFragmentByTag("overlayGuide") == null) {
      // Regular chapters get the paragraph-comment guide and chat novels get the chat-sound guide;
      // a cartoon that is not a chat novel gets neither.
      if (!presenter.isChatNovelWithFlag() && !presenter.isCartoon()) {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        OverlayGuideFragment.show(manager, OverlayGuideType.COMMENT_IN_PARAGRAPH)
        return
      }

      if (presenter.isChatNovelWithFlag()) {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        OverlayGuideFragment.show(manager, OverlayGuideType.CHAT_SOUND)
      }
    }
  }

  companion object {
    /**
     * Substrings of image URLs that setupWebViewTouch leaves out of the zoom screen.
     */
    private const val REPLACE_STRING_HEADER = "file:///android_asset/web/comment_paragraph"

    private const val REPLACE_STRING_EMOJI = "emoji_icon.png"

    private const val PATH_SECRET_RESOURCE = "assets/chat/letter/cover"

    private fun onPageLoadRequest(fragment: ChapterFragment, view: View) {
      fragment.dismissDialog()
    }

    /**
     * Returns false during auto-scroll and true for every other handled event. The action is
     * masked, so pointer-index bits do not stop the DOWN, MOVE and UP branches from matching.
     */
    private fun onPullTouch(fragment: ChapterFragment, view: View, event: MotionEvent): Boolean {
      if (fragment.chapterViewModel.autoScrollingState.get()) return false

      when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          if (fragment.currentIndex > 0) return false

          val topY = fragment.binding?.topView?.y ?: 0f
          fragment.dragOffsetY = topY - event.rawY
          fragment.fontScale = topY
          fragment.currentPageIndex = view.height
          fragment.chapterLoaded = true
        }

        MotionEvent.ACTION_MOVE -> {
          val params = (fragment.binding?.contentContainer?.layoutParams) as ConstraintLayout.LayoutParams
          // The finger's upward travel since DOWN, clamped at 0. For example, top view at 400 and
          // DOWN at rawY 1000 give an offset of -600; a move to rawY 900 gives 400 - (900 - 600) =
          // 100 px.
          val pulled = max(0f, fragment.fontScale - (event.rawY + fragment.dragOffsetY)).toInt()
          // The full pull is 35% of the screen height, e.g. 700 px on a 2000 px screen.
          val maxPull = UiHelper.getScreenHeightPx(getContextOrAppContext(fragment)).toDouble() * 0.35
          // Computed from the container height before this event's resize, so the bar trails the
          // finger by one event. It is capped at 100.
          val percent = min(1.0, (params.height.toDouble() - fragment.currentPageIndex) / maxPull) * 100
          fragment.binding?.progressBar?.progress = percent.toInt()

          if (percent >= 100.0) {
            val startHeight = fragment.currentPageIndex
            // Once the bar is full, movement past maxPull is consumed without resizing the
            // container.
            if (startHeight + pulled > startHeight + maxPull) return true
          }
          fragment.binding?.contentContainer?.let { container ->
            fragment.animateHeight(
              container,
              params.height,
              max(fragment.currentPageIndex, fragment.currentPageIndex + pulled),
              0L
            )
          }
        }

        MotionEvent.ACTION_UP -> {
          val container = fragment.binding?.contentContainer
          val layoutParams = container?.layoutParams as ConstraintLayout.LayoutParams
          val containerHeight = layoutParams.height
          val progress = fragment.binding?.progressBar?.progress ?: 0
          fragment.binding?.contentContainer?.let { target ->
            fragment.animateHeight(
              target,
              layoutParams.height,
              fragment.currentPageIndex,
              onUpdate = { currentHeightPx ->
                if (progress < 100) {
                  val startHeight = fragment.currentPageIndex
                  // On a partial release, the leftover progress shrinks in step with the height.
                  // For example, start 300, released height 500, progress 40 and a frame at 400
                  // give (100 / 200 × 100) / 100 × 40 = 20.
                  fragment.currentIndex = (((currentHeightPx.toDouble() - startHeight) / ((containerHeight - startHeight).toDouble()) * 100.0) / 100.0 * progress).toInt()
                  if (fragment.currentIndex < 0) fragment.currentIndex = 0
                  fragment.binding?.progressBar?.progress = fragment.currentIndex
                }
                if (fragment.currentIndex == 0) {
                  fragment.chapterLoaded = false
                }
              }
            )
          }
          // A full pull advances at once, while the shrink animation is still running, and clears
          // the bar and the flag.
          if (progress >= 100) {
            fragment.presenter.goToNextOrEnd()
            fragment.resetPinchState()
            fragment.binding?.progressBar?.progress = 0
            fragment.chapterLoaded = false
          }
        }
      }

      return true
    }

    private fun setLayoutHeight(view: ConstraintLayout, height: Int, onApplied: (() -> Unit)?) {
      // The callback runs after the height is written but before the params are assigned back to
      // the view.
      view.layoutParams = view.layoutParams?.also {
        it.height = height
        onApplied?.invoke()
      }
    }

    /**
     * Changes the transaction only when the host is a NewChapterReaderActivity with a frame view.
     * It adds fade animations and a back stack entry, then passes that view's id and a new
     * SocialCommentFragment built with isDualScreen false to b. The transaction is not committed
     * here.
     */
    private fun replaceChatFragment(fragment: ChapterFragment, model: ChatNovelSocialMessageModel, isChatView: Boolean, transaction: FragmentTransaction) {
      (fragment.activity as? NewChapterReaderActivity)?.binding?.frameView?.let {
        transaction.setFadeAnimations().addToBackStack(null).b(it.id, SocialCommentFragment.createFragment(itemId = model.itemId, isDualScreen = false, isChatView = isChatView))
      }
    }
  }
}
