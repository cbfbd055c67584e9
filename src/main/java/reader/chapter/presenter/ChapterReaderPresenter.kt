/*
 * The fragment's view gets its commands through attachedView, which start sets and detachView
 * clears, so calls after a detach do nothing. loadChapter saves the chapter being left and asks
 * the view to reload. markChapterLoaded and onContentLoaded then report the result, and
 * onContentLoaded puts readingPosition back from recentReading when the chapter guids match.
 * readingPosition is the one paragraph index shared by long press, text to speech and every
 * history save. clearChapter resets it to 0, so any save must come before a clear.
 */
package reader.chapter.presenter

import com.dorvoza.readawrite.R
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData
import app.donate3.DonateDialog
import app.donate.DonateMenuAction
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.article.list2.ShareThumbnailLoader
import app.callback3.ManagerLocator
import app.ui.util.ContextUtils
import app.items.ImageDownloadItem
import app.reader.chapter.ChapterReaderContract
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import app.reader.chapter.AutoPlaySpeedModel
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel
import com.dorvoza.readawrite.ui.reader.chapter.SettingBackgroundMenuListPopup
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps the chapter reader's reading state (position, recent reading, dialogs, text to speech) for
 * the reader fragment, and saves and restores the reading history through the history manager.
 */
class ChapterReaderPresenter(
    private val shareHelper: ShareThumbnailLoader,
    private val adapter: ChapterReaderView,
    private val articleId: String,
    private val readerNavigator: FragmentActivity,
    private val isWorks: Boolean,
    private var isShouldCheckLatestReading: Boolean,
    private val contentBlockHelper: NewChapterReaderViewModel,
    private val isCollaborator: Boolean,
    private val fragmentScope: CoroutineScope
) {
    /**
     * Starts as the constructor's view, so calls made before start still reach it. After
     * detachView it is null, and every call through it does nothing.
     */
    private var attachedView: ChapterReaderView? = adapter
    private var readingPosition = 0
    private var recentReading: RecentReading? = null
    /**
     * While true, onUserInteraction leaves the menu as it is.
     */
    private var isDialogShowing = false
    /**
     * Set when a donate item is chosen. The next resumeReading clears it and reloads the chapter
     * instead of only refreshing the page.
     */
    private var isPendingDonate = false
    private var textToSpeech: TextToSpeech? = null
    private var autoPlaySpeed: AutoPlaySpeedModel? = null
    /**
     * Set by refresh and cleared by onContentLoaded; while set, reloadChapter refreshes even when
     * the chapter is already loaded.
     */
    private var isRefreshing = false
    private var isChapterLoaded = false
    private var isContentLoaded = false
    /**
     * Set by onReaderHidden, which saves at once, so saveOnStop skips a second save while the
     * reader is hidden.
     */
    private var isReaderHidden = false
    private var isSelectionMode = false
    private var chapterLoadJob: Job? = null

    /**
     * Looked up through the locator on each use rather than held.
     */
    private val historyManager get() = ManagerLocator.getMyHistoryManager()

    private val currentChapter: ArticleChapter? get() = contentBlockHelper.currentChapter

    /**
     * Falls back to FICTION when no chapter is loaded or the chapter gives no species. Every
     * history save passes this value.
     */
    private val species: ArticleSpecies
        get() = currentChapter?.getArticleSpeciesObject() ?: ArticleSpecies.FICTION

    fun view(): ChapterReaderView = adapter

    fun getViewModel(): NewChapterReaderViewModel = contentBlockHelper

    fun isShouldCheckLatestReading(): Boolean = isShouldCheckLatestReading

    fun readingPosition(): Int = readingPosition

    fun recentReading(): RecentReading? = recentReading

    fun currentParagraphIndex(): Int = readingPosition

    fun isRefreshing(): Boolean = isRefreshing

    fun isSelectionMode(): Boolean = isSelectionMode

    fun isChatNovelWithFlag(): Boolean = currentChapter?.isChatNovel() == true

    fun isMtlEnabled(): Boolean = currentChapter?.isMtl() == true

    fun isCartoon(): Boolean = currentChapter?.isCartoon() == true

    fun getChapterNumber(): Int = currentChapter?.getChapterOrder() ?: 0

    fun setRecentReading(recentReading: RecentReading?) {
        this.recentReading = recentReading
        // Negative paragraph numbers are clamped, e.g. -1 gives position 0. A null reading keeps
        // the current position.
        recentReading?.let { readingPosition = it.paragraphNo.coerceAtLeast(0) }
    }

    fun setReadingPosition(position: Int) {
        readingPosition = position
    }

    fun setDialogShowing(showing: Boolean) {
        isDialogShowing = showing
    }

    fun setPendingDonate(pending: Boolean) {
        isPendingDonate = pending
    }

    fun setTextToSpeech(textToSpeech: TextToSpeech?) {
        this.textToSpeech = textToSpeech
    }

    fun setAutoPlaySpeed(speed: AutoPlaySpeedModel?) {
        autoPlaySpeed = speed
    }

    /** Loads the saved reading of the article, then shows the chapter. */
    fun start() {
        // Reattaches the constructor's view after an earlier detachView.
        attachedView = adapter
        adapter.showChapterLoading()
        // The flag is cleared inside loadReadingPosition once the lookup finishes, so later starts
        // skip the lookup.
        if (isShouldCheckLatestReading) loadReadingPosition()
    }

    fun detachView() {
        chapterLoadJob?.cancel()
        attachedView = null
        textToSpeech = null
    }

    /** Reads the last saved position of the current chapter from the reading history. */
    fun loadReadingPosition() {
        fragmentScope.launch {
            // Keyed by the article and the current chapter's guid; the guid is null when no
            // chapter is loaded.
            val reading = historyManager.getRecentReading(articleId, currentChapter?.getChapterGuid())
            // Cleared even when nothing was saved, so start does not look the history up again.
            isShouldCheckLatestReading = false
            if (reading != null) setRecentReading(reading)
        }
    }

    fun saveRecentReading() {
        // Falls back to the recent reading's chapter when none is loaded. With neither available,
        // nothing is saved.
        val chapterGuid = currentChapter?.getChapterGuid() ?: recentReading?.chapterGuid ?: return
        historyManager.saveRecentReading(articleId, chapterGuid, readingPosition, false, species)
    }

    /** Saves how far the chapter was read; auto play counts no paragraph as read by a click. */
    fun saveReadingProgress(articleGuid: String, autoPlayEnabled: Boolean) {
        val chapterGuid = currentChapter?.getChapterGuid() ?: return
        // The clicked count is the position plus one, e.g. position 4 records 5. With auto play it
        // is 0.
        val clicked = if (autoPlayEnabled) 0 else readingPosition + 1
        historyManager.saveChapterProgress(articleGuid, chapterGuid, readingPosition, false, clicked, species)
    }

    fun saveOnStop() {
        if (!isReaderHidden) saveRecentReading()
    }

    /** Back to the reader; after a donation was started, the chapter reloads to show it. */
    fun resumeReading() {
        isReaderHidden = false
        if (isPendingDonate) {
            isPendingDonate = false
            // The reload shows the chapter as it stands after the donation; without a pending
            // donation, only the page is redrawn.
            attachedView?.reloadChapter()
        } else {
            attachedView?.refreshPage()
        }
    }

    fun onReaderHidden() {
        isReaderHidden = true
        saveRecentReading()
    }

    fun clearChapter() {
        chapterLoadJob?.cancel()
        contentBlockHelper.clearChapterData()
        readingPosition = 0
        isChapterLoaded = false
        isContentLoaded = false
    }

    fun resetChapter() {
        clearChapter()
        recentReading = null
    }

    fun refresh() {
        isRefreshing = true
        clearChapter()
        // The view is asked to reload only after the chapter data is cleared and the position is
        // reset to 0.
        attachedView?.reloadChapter()
    }

    suspend fun reloadChapter() {
        // Returns early only for a loaded chapter with no refresh running. Otherwise it clears the
        // chapter and asks the view to reload.
        if (isChapterLoaded && !isRefreshing) return
        refresh()
    }

    fun markChapterLoaded() {
        isChapterLoaded = true
        attachedView?.hideChapterLoading()
    }

    fun onContentLoaded() {
        isContentLoaded = true
        isRefreshing = false
        attachedView?.hideChapterLoading()
        // The saved position is restored only when the recent reading belongs to the chapter now
        // shown. A reading made by loadChapter restores 0.
        recentReading?.takeIf { it.chapterGuid == currentChapter?.getChapterGuid() }?.let {
            readingPosition = it.paragraphNo.coerceAtLeast(0)
        }
    }

    /** Saves the reading of the chapter being left, then shows the chosen one. */
    fun loadChapter(chapter: ArticleChapter) {
        // Saving comes first because clearChapter resets readingPosition to 0, which would lose
        // the old chapter's position.
        saveRecentReading()
        clearChapter()
        recentReading = RecentReading(chapter.getChapterGuid(), 0, System.currentTimeMillis(), null)
        attachedView?.showChapterLoading()
        attachedView?.reloadChapter()
    }

    fun startChapterLoad(activity: FragmentActivity?, chapter: ArticleChapter) {
        // A missing or finishing activity drops the request: nothing is saved, cleared or
        // reloaded.
        if (activity == null || activity.isFinishing) return
        loadChapter(chapter)
    }

    fun resumeChapter(chapterGuid: String?) {
        val reading = recentReading
        // A recent reading for the same guid is kept so its position is restored. Otherwise a new
        // one records the current position under the new guid.
        if (reading == null || reading.chapterGuid != chapterGuid) {
            recentReading = RecentReading(chapterGuid, readingPosition, System.currentTimeMillis(), null)
        }
        attachedView?.reloadChapter()
    }

    fun buyChapter(chapter: ArticleChapter) {
        attachedView?.showChapterLoading()
        resumeChapter(chapter.getChapterGuid())
    }

    fun onUserInteraction() {
        // While selecting text or while a dialog is up, the menu is not hidden.
        if (isSelectionMode || isDialogShowing) return
        attachedView?.hideMenu()
    }

    fun onParagraphLongPress(position: Int, selectionMode: Boolean) {
        readingPosition = position
        isSelectionMode = selectionMode
    }

    fun exitSelectionMode() {
        isSelectionMode = false
        attachedView?.clearSelection()
    }

    fun onPlaybackFlag(flag: Boolean) {
        attachedView?.setAutoScroll(flag)
    }

    fun onPrimaryAction() {
        attachedView?.showMenu()
    }

    fun onSecondaryAction() {
        attachedView?.hideMenu()
    }

    /** Opens a link from the chapter's text in the browser. */
    fun openLink(url: String) {
        ContextUtils.openLink(readerNavigator, url)
    }

    /** The reader's share sheet (ShareHelper) for the chapter on screen, with its link and names. */
    fun onShare() {
        // Nothing happens until the view model has share content; the menu then closes before the
        // share sheet opens.
        val shareData = contentBlockHelper.shareContentFlow.value ?: return
        attachedView?.hideMenu()
        (attachedView as? ChapterReaderContract)?.shareArticle(shareData)
    }

    fun onMenuActionSelected(action: DonateMenuAction) {
        when (action) {
            DonateMenuAction.SHARE, DonateMenuAction.SHARE_ARTICLE, DonateMenuAction.SHARE_CHAPTER -> onShare()
            // Shares and scroll-to-top go to the view; any other menu action only closes the menu.
            DonateMenuAction.SCROLL_TO_TOP -> (attachedView as? app.reader.chapter.ChapterReaderContract)?.scrollToTop()
            else -> attachedView?.hideMenu()
        }
    }

    /** Sends the confirmed donation for the chapter on screen; the dialog closes when it went through. */
    fun processDonation(item: DonateItem, pin: String?, message: String?, isAnonymous: Boolean, donateDialog: DonateDialog?) {
        val chapter = currentChapter ?: return
        // The publisher id falls back to 0 when it is missing or not a number. A missing price
        // returns before any request is sent.
        val data = BuyDonateData(
            chapter.articleGuid,
            chapter.articleName.orEmpty(),
            chapter.chapterGuid,
            chapter.userIdPublisher?.toIntOrNull() ?: 0,
            item.price?.toFloat() ?: return,
            item.donateItemId,
            message,
            !isAnonymous
        )
        fragmentScope.launch {
            val result = ManagerLocator.getArticleRepository().requestDonate(data)
            // On failure the dialog stays open with an error message; on success it is dismissed.
            if (result.isFailure) {
                donateDialog?.showError(UiHelper.getString(R.string.did_not_buy_donate_failed))
            } else {
                donateDialog?.dismiss()
            }
        }
    }

    fun onIdCardCheckConfirmed() {
        setDialogShowing(false)
        attachedView?.reloadChapter()
    }

    /**
     * Confirming the ID card check reloads the chapter, while dismissing it leaves the reader
     * through back.
     */
    fun onIdCardCheckDismissed() {
        setDialogShowing(false)
        attachedView?.onBackPressed()
    }

    fun onDialogResult() {
        setDialogShowing(false)
        attachedView?.refreshPage()
    }

    fun onDialogChoice() {
        setDialogShowing(false)
    }

    fun startTextToSpeech() {
        // Only an explicit false blocks playback; with no chapter loaded, the audio view is still
        // asked to show.
        if (currentChapter?.isAllowTts() == false) return
        (attachedView as? ChapterReaderContract)?.showTextToSpeechAudio()
    }

    fun onTtsPrevious() {
        // Stops at 0. onTtsNext has no upper bound here.
        if (readingPosition > 0) readingPosition--
    }

    fun onTtsNext() {
        readingPosition++
    }

    fun applyFontSettings() {
        attachedView?.refreshPage()
    }

    fun applySettingBackground(popup: SettingBackgroundMenuListPopup) {
        attachedView?.refreshPage()
    }

    fun setupForm() {
        attachedView?.hideMenu()
    }

    fun showCommentSetting(type: CommentInParagraphSettingType) {
        attachedView?.refreshPage()
    }

    fun forwardBottomToDelegate() {
        attachedView?.refreshPage()
    }

    fun updateUserAndModel(showToast: Boolean) {
        attachedView?.updateBookmark()
    }

    fun onImageItemSelected(item: Any, itemView: View) {
        // The menu closes for any tapped item, even one that is not an image.
        attachedView?.hideMenu()
        // A tapped cartoon page opens full screen.
        val url = (item as? ImageDownloadItem)?.key ?: return
        (attachedView as? ChapterReaderContract)?.showZoomScreen(ZoomActivityInitialData(url, true))
    }

    fun onDonateItemSelected(item: DonateItem) {
        // This only marks the donation as pending; resumeReading acts on it and clears it.
        isPendingDonate = true
    }
}
