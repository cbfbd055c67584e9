package com.dorvoza.readawrite.ui.reader.chapter

import adapters.ItemClickListener
import android.animation.ValueAnimator
import android.app.Dialog
import android.media.SoundPool
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.chapter.AutoScrollController
import chapterreader.ChapterContentAdapter
import reader.chapter.presenter.ChapterReaderView
import chapterreader.BrabeRioContentAdapter
import app.reader.chapter.ParagraphPositionData
import app.reader.chapter.RotateAnimatorHelper
import app.braberio.reader.BrabeRioArticleItem
import com.dorvoza.readawrite.business.users.containsArticle
import com.dorvoza.readawrite.business.users.removeArticle
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.ScreenHost
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.ShareHelper
import comments.CommentActionHandler
import app.comment.ui2.CommentListener
import app.utils.ButtonData
import common.DateHelper
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.UiHelper
import common.showDialog
import databinding.FragmentNewChapterReaderViewBinding
import app.api.ServiceLocator
import fragments.findFragmentManager
import java.util.Date
import kotlinx.coroutines.launch
import listeners.ReaderEventListener
import app.model3.ListItem2
import app.prisarex.EmojiCountParagraph
import app.prisarex.PrisaRexCount
import paragraphs.ParagraphListener
import reader.chapter.presenter.ChapterReaderPresenter
import readeractions.ReaderActionHandler
import app.reader.tts.TextToSpeechBaseFragment
import app.items.ArticleHeaderItem
import app.items.ArticleItemListener
import readersettings.isPageMode
import sharing.ShareListener
import app.article.list2.MachineTranslateBottomSheet
import reader.chapter.ChapterReaderViewModel
import viewmodels.ReaderBackgroundViewModel

/**
 * Chapter reader screen. It implements the view, click, comment, paragraph, share and reader-event
 * callbacks, and routes each one to the presenter, the view models or the comment state.
 */
class NewChapterReaderViewFragment :
    TextToSpeechBaseFragment(),
    ChapterReaderView,
    ItemClickListener,
    ReaderActionHandler,
    CommentListener,
    ParagraphListener,
    ShareListener,
    CommentActionHandler,
    ReaderEventListener,
    ScreenHost {

    companion object {

        // Applies the animated height to the view and reports it to the observer.
        private fun applyAnimatedHeight(
            target: View,
            animationObserver: ((Int) -> Unit)?,
            valueAnimator: ValueAnimator
        ) {
            // A non-Int animated value is treated as null and written as height 0. That means a
            // mistyped animator collapses the view rather than leaving it at its old height.
            val newValue = valueAnimator.getAnimatedValue()
            val i = if (newValue is Int) {
                newValue
            } else {
                null
            }
            val params = target.getLayoutParams().height
            // The layout and observer are skipped only when the Int value already equals the
            // current height. A null value always triggers a relayout, even if the height is
            // already 0.
            if (i == null || i != params) {
                target.getLayoutParams().height = i ?: 0
                target.requestLayout()
                animationObserver?.invoke(i ?: 0)
            }
        }
    }

    private var binding: FragmentNewChapterReaderViewBinding? = null

    private lateinit var presenter: ChapterReaderPresenter

    private var adapter: ChapterContentAdapter? = null
    private var adapter2: BrabeRioContentAdapter? = null
    private var contentAdapter: ChapterReaderViewModel? = null
    private var backgroundViewModel: ReaderBackgroundViewModel? = null

    private var readerView: ReaderView? = null

    private var articleGuid: String? = null
    private lateinit var mode: String
    private var autoPlayEnabled: Boolean = false
    private var readerFlag: Boolean = false

    private var fontScale: Float = 0f

    private var currentPageIndex: Int = 0

    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var isSoundLoaded: Boolean = false
    private var playWhenLoaded: Boolean = false

    private var dialog2: Dialog? = null

    private val lazyReaderViewModel: Lazy<NewChapterReaderViewModel> = activityViewModels()

    private val commentState = NewCommentView()

    private val shareHelper = ShareHelper()
    private val bookmarkState = AutoScrollController()

    private val userManager = ServiceLocator.getUserManager()

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter
    private var soundResId: Int? = null

    private val animatorController = RotateAnimatorHelper()

    /**
     * Whether the last visible row has reached the first header item of the shown list.
     */
    private fun RecyclerView.hasReachedAdItem(): Boolean {

        // With inactive reader params the ad position is never reported, whatever the scroll
        // state.
        if (!chapterViewModel.getReaderParams().isActive()) return false

        // Chat novels and regular chapters keep separate adapters and header item types. The wrong
        // adapter must not be checked, or the header index would be meaningless.
        return if (presenter.isBrabeRioWithFlag()) {
            val itemList = adapter2?.getItems() ?: return false
            if (itemList.isEmpty()) return false

            val titleEndIndex = (this.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val articleHeaderIndex =
                itemList.indexOfFirst { it is BrabeRioArticleItem }

            // A missing header returns -1 from indexOfFirst. That must count as not reached,
            // otherwise any scroll position would be at least -1 and pass.
            articleHeaderIndex != -1 && titleEndIndex >= articleHeaderIndex
        } else {
            val itemList = adapter?.getItems() ?: return false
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

    private fun canScrollToTarget(): Boolean =
        isPageMode(chapterViewModel.getReaderType())

    private fun saveChapterProgress() {
        val it = (activity as? RawActivity) ?: return
        // Progress is not saved while the activity reports it is paused.
        if (it.isPausedState()) return

        presenter.saveReadingProgress(
            chapterViewModel.currentChapter?.articleGuid ?: articleGuid,
            autoPlayEnabled
        )
    }

    private fun applyReadingPosition(resId: Int, autoPlay: Boolean) {
        val ctx = context ?: return
        val existingResId = soundResId
        // The sound is reloaded when no resource is recorded, the resource changed, or the last
        // load returned id 0. Otherwise the already loaded sound is reused.
        if (existingResId == null || existingResId != resId || soundId == 0) {
            val pool = getOrCreateSoundPool()
            // The previous sound is unloaded before the new id is stored, so that soundId never
            // points at an unloaded sample.
            unloadSound()

            soundResId = resId
            // This is set before load() is called. The load-complete callback can then decide
            // whether to play as soon as the sample is ready.
            playWhenLoaded = autoPlay
            soundId = pool.load(ctx, resId, 1)
        } else if (autoPlay) {
            if (isSoundLoaded) {
                stopTts()
            } else {
                // If the sample is still loading, the play request is deferred until the load
                // finishes instead of being dropped.
                playWhenLoaded = true
            }
        }
    }

    private fun updateUserChapterState() {
        // Only the chapter reader mode clears the user's stored article entry. Other modes leave
        // it untouched.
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

    override fun isTtsActive(): Boolean {
        return getTextToSpeechService()?.isSpeaking() ?: false
    }

    override fun showTalkContent(talkContent: String) {
        contentAdapter?.setArticleContent(talkContent)
    }

    override fun showParagraphMenu(
        paragraphIndex: Int,
        width: Int,
        height: Int,
        dimension: Int
    ) {
        // Paragraph highlight, speech seek and position recording all happen only while the
        // auto-scroll flag is enabled.
        if (!chapterViewModel.getAutoScrollFlag()
            .isEnabled()
        ) return

        readerView?.highlightParagraph(paragraphIndex)
        getTextToSpeechService()?.seekToParagraph(paragraphIndex)

        recordParagraphPosition(
            1000,
            ParagraphPositionData(
                width,
                height,
                dimension
            )
        )
    }

    override fun showAlertFeatureAutoPlayDialog() {
        lifecycleScope.launch {
            // The dialog is shown only once the fragment is resumed, so a call made while stopped
            // waits instead of showing the dialog over a stopped screen.
            withResumed {
                showDialog(
                    buttonData = ButtonData(
                        title = getString(2131952025),
                        message = getString(2131952026),
                        positiveButtonText = getString(2131951650)
                    ),
                    listener = object : DialogChoiceListener {
                        override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        }
                    }
                )
            }
        }
    }

    fun resetHighlightState() {
        bookmarkState.reset()
    }

    override fun openUrl(url: String) {
        commentState.openUrl(
            url
        )
    }

    override fun hideLoadingIndicator() {
        getMediaController()?.transportControls?.b()
    }

    override fun refreshChapter() {
        val manager = findFragmentManager()
        val fragment = manager?.findFragmentByTag("commentDialogTag")

        // Only a fragment found under the comment dialog tag that is a DialogFragment is
        // dismissed. Anything else under that tag is ignored.
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    override fun isFeatureEnabled(): Boolean =
        chapterViewModel.getAutoScrollingState().isEnabled()

    fun resetSoundId() {
        // Clearing soundResId forces the next applyReadingPosition to load afresh, even if it is
        // given the same resource.
        this.soundResId = null
        unloadSound()
    }

    override fun updateCommentCount(parId: Int, commentCount: Int) {
        val (currentCommentCount: PrisaRexCount?, emojiCountParagraph: EmojiCountParagraph?) =
            chapterViewModel.getChapterOptionMap()?.get(parId) ?: (null to null)
        val newCommentCount = currentCommentCount?.copy(commentCount = commentCount)
            ?: PrisaRexCount(paragraphId = parId, commentCount = commentCount)

        val newMap =
            chapterViewModel.getChapterOptionMap()?.toMutableMap()
        newMap?.set(
            parId,
            newCommentCount to emojiCountParagraph
        )

        chapterViewModel.setChapterOptionMap(newMap)
    }

    override fun onDismissRequested() {
        presenter.onShare()
    }

    override fun setLastReadTime(releaseDateTime: Date) {
        binding?.upcomingLayout?.root?.visibility = View.VISIBLE
        binding?.upcomingLayout?.upcomingButton?.setOnClickListener { view -> onViewClicked(this, view) }
        binding?.upcomingLayout?.releaseDateText?.text =
            UiHelper.getFormattedString(2131952192, DateHelper.formatDate(releaseDateTime))
        onLoadingChanged(false)
    }

    override fun updateScrollState(position: Int, isSmoothScroll: Boolean) {
        logScrollPosition("go:$position")

        // In page mode the position is used directly, with no lookup in the content list.
        if (canScrollToTarget()) {
            scrollToPosition(position, 0, 0L, isSmoothScroll)
            return
        }

        val contentAdapter = contentAdapter
        if (contentAdapter == null) {
            logScrollPosition("vm null go to position:$position")
            scrollToPosition(
                position,
                isSmoothScroll = isSmoothScroll
            )
            return
        }

        // In lite mode, list indices differ from paragraph positions. The row whose item reports
        // the requested position is looked up first. For example, paragraph 5 may sit at row 7.
        if (contentAdapter.getCurrentMode() == ChapterReaderViewModel.getLiteMode()) {
            logScrollPosition(
                "lite mode"
            )
            val index = contentAdapter.getItems().indexOfFirst { item ->
                item is ArticleItemListener && item.getPosition() == position
            }

            if (index != -1) {
                logScrollPosition(
                    "1.go to position:$index"
                )
                scrollToPosition(
                    index,
                    isSmoothScroll = isSmoothScroll
                )
                return
            }
            // If no row carries that position, the raw position is used as a list index.
            logScrollPosition(
                "2.go to position:$position"
            )
            scrollToPosition(
                position,
                isSmoothScroll = isSmoothScroll
            )
        } else {
            logScrollPosition(
                "3.go to position:$position"
            )
            scrollToPosition(
                position,
                isSmoothScroll = isSmoothScroll
            )
        }
    }

    override fun hasNextChapter(): Boolean = UiHelper.isTabletUi(context)

    override fun setCommentCount(newCount: Int) {
        commentState.setCommentCount(newCount)
    }

    override fun onClick() {
        MachineTranslateBottomSheet()
            .show(
                childFragmentManager,
                null
            )
    }

    override fun showDialogNeedCheckIdCard(message: String) {
        showDialog(
            isCancelable = false,
            buttonData = createDialogInfo(message),
            listener = object : DialogChoiceListener {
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
     * Returns a paragraph position, or -1 when the list, view model or chapter start is
     * unavailable. It returns -10 when no row is visible.
     */
    override fun getCurrentChapterIndex(): Int {
        val layoutManager =
            binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return -1
        val visibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != -1 } ?: return -10

        val contentAdapter = contentAdapter ?: return -1

        val chapterStartIndex =
            contentAdapter.getChapterStartIndex().takeIf { it != -1 } ?: return -1

        val articleHeaderIndex = contentAdapter.getArticleHeaderIndex()
        // Once the header row is at or above the last visible row, the header item's position is
        // reported. Items without a position fall back to their offset from the chapter start.
        if (visibleItemIndex >= articleHeaderIndex) {
            val item = contentAdapter.getItems().getOrNull(articleHeaderIndex)
            return when {
                item == null -> -1
                item is ArticleItemListener -> {
                    logScrollPosition("1.set paragraph ${item.getPosition()}")
                    item.getPosition()
                }

                else -> {
                    // For example, a header at row 12 with the chapter starting at row 2 gives
                    // paragraph 10.
                    val paragraphIndex = articleHeaderIndex - chapterStartIndex
                    logScrollPosition("2.set paragraph $paragraphIndex")
                    paragraphIndex
                }
            }
        } else {
            val firstVisibleItemsIndex = layoutManager.findFirstVisibleItemPosition()

            val lastVisibleIndex =
                if (firstVisibleItemsIndex == -1) {
                    // When no first-visible row is reported, the last visible row is used as a
                    // fallback.
                    layoutManager.findLastVisibleItemPosition().takeIf { it != -1 }
                } else firstVisibleItemsIndex

            return when {
                (lastVisibleIndex != null) -> {
                    logScrollPosition(
                        "last visible index: $lastVisibleIndex"
                    )
                    val item = contentAdapter.getItems().getOrNull(lastVisibleIndex)
                    when {
                        item is ArticleItemListener -> {
                            logScrollPosition("3.set paragraph ${item.getPosition()}")
                            item.getPosition()
                        }

                        else -> {
                            // Note that this offset is computed from the last visible row, not the
                            // row just inspected.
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
}
