/*
 * Declares everything a chapter reader screen offers to the code that drives it, on top of nine
 * inherited view interfaces for chat novel reading, comments, donations, text to speech, spacing
 * and clicks. Its methods fall into three groups. Commands change the screen: titles, dialogs,
 * menus, scrolling and loading indicators. Queries read state back: fullscreen, night mode, font
 * size, page counts, the current chapter index, and bookmark and purchase state. Show, hide and
 * destroy callbacks cover the screen's life.
 */
package app.reader.chapter

import app.articles.usecase.GetContent
import app.binding.adapters.ActiveProvider
import app.chatnovel.reader.ChatNovelReaderItemBase
import app.chatnovel.reader.ChatNovelReaderView
import app.comment.ui2.CommentListView
import app.model3.ListItem2
import app.donate.DonateMenuAction
import app.donate3.DonateView
import app.donate4.DonateEventGroup
import app.reader.comment.CommentDialogListener
import app.reader.detail.ArticleLoadError
import app.reader.detail.IdCardDialogView
import app.reader.tts.TtsController
import app.spacing.SpacingCallback
import app.state.DonateGroupItem
import app.state.DonateItemRow
import app.state.DonorChartItem
import app.ui.list.LabeledItem
import reader.chapter.ChapterReaderViewModel
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.utils.ParagraphDialogData
import app.article.list2.ClickCallback
import android.speech.tts.TextToSpeech
import android.view.View
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.chapter.ChapterLoadState
import com.dorvoza.readawrite.ui.reader.chapter.SoundMenuListPopup
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewCallback
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.utils.ShareAction.Builder.ShareData
import java.util.Date

interface ChapterReaderContract : ChatNovelReaderView, ActiveProvider, CommentListView, IdCardDialogView, ReaderViewCallback, DonateView,
    ClickCallback, TtsController, SpacingCallback {
    fun setTitle(title: String)
    fun enterFullscreen()
    fun reloadArticle()
    fun openPublisherPage(initialData: PublisherPageActivity.InitialData)
    fun showBackButton()
    /**
     * donateItemRow may be null, so an implementation must handle a link click that has no donate
     * row attached; linkType and value always arrive.
     */
    fun handleLinkClick(linkType: Int, donateItemRow: DonateItemRow?, value: String)
    fun showDonateItem2(donateAmount: DonateItem)
    fun showUserProfile(initialData: ShortcutSetting)
    fun showUserList(users: List<ShortcutSetting>)
    /**
     * The selected entry is a separate argument next to the list of unselected ones; selectTocItem
     * below also accepts null instead of an entry.
     */
    fun setTocItems(unselected: List<AutoPlaySpeedModel>, selected: AutoPlaySpeedModel)
    fun selectTocItem(autoPlaySpeedModel: AutoPlaySpeedModel?)
    fun showTableOfContents(tocDialogInitialData: TOCDialogInitialData)
    fun setPageRange(firstPage: Int, lastPage: Int)
    /**
     * startTts, stopTts and isTtsActive sit beside the inherited TtsController members;
     * isTtsSupported lets a caller check support before starting.
     */
    fun startTts()
    fun stopTts()
    fun isTtsActive(): Boolean
    fun isTtsSupported(): Boolean
    fun showToast3(message: String)
    fun hasNextChapter(): Boolean
    fun shareArticle(shareData: ShareData)
    fun hideLoadingIndicator()
    fun showDonators(donators: MutableList<DonatorRecentData>, title: String)
    fun showMessage3(message: String)
    fun closeMenu()
    fun getPageItems(): List<ListItem2>
    fun setChapterTitle(title: String, isPurchased: Boolean)
    /**
     * The result is nullable, so callers have three cases: true, false and null. A plain if needs
     * an explicit comparison such as == true.
     */
    fun isBookmarked(): Boolean?
    fun setBookmarkVisible2(visible: Boolean)
    fun showPopup(v: View, menuItems: List<LabeledItem<DonateMenuAction>>)
    fun showLoadingIndicator()
    /**
     * With the defaults, offset is 0, smoothScrollDelay is 200L and smoothScroll is false. So
     * scrollToPosition(5) asks for a non-smooth scroll to position 5 with no offset.
     */
    fun scrollToPosition(position: Int, offset: Int = 0, smoothScrollDelay: Long = 200L, smoothScroll: Boolean = false)
    fun setAutoScroll(autoScroll: Boolean)
    fun setReadingProgressVisible(visible: Boolean)
    fun showTutorial()
    /**
     * errorMessage defaults to null, so callers may ask for the not-found screen with no text at
     * all.
     */
    fun showNotFountArticle(errorMessage: String? = null)
    fun showLoginPrompt()
    fun refreshChapter()
    /**
     * This suspends, so it must be called from a coroutine or another suspend function; callers
     * have to handle a null TextToSpeech result.
     */
    suspend fun initTextToSpeech(): TextToSpeech?
    fun showChatLetter(chatLetter: ChatLetter, yourNameWithVersion: YourNameWithVersion)
    fun showBuyChapterDialog(nid: String, buyChapterData: BuyChapterData)
    fun showChapterSelector(errorCode: ArticleLoadError)
    /**
     * Takes the same GetContent.DecryptionKeyData type that EncryptedImageTileLoader uses to size
     * and request encrypted images.
     */
    fun setDecryptionKey(decryptionKeyData: GetContent.DecryptionKeyData)
    fun setLastReadTime(date: Date)
    fun resetReader()
    fun applyMenuOption(chapterLoadState: ChapterLoadState)
    fun showReaderMenu()
    /** Shows the text-to-speech audio screen over the reader (the reader menu's listen choice). */
    fun showTextToSpeechAudio()
    fun showChapterInfo(chapter: ArticleChapter)
    fun showReaderSettings(settingsInitialData: NewChapterReaderSettingInitialData)
    fun saveReadingPosition()
    fun updateItem(item: DonateEventGroup, adapterChanged: Boolean)
    fun showDonateScreen(donateInitData: DonateInitData)
    fun showDonateDialog(item: DonateGroupItem)
    fun showChatNovelMessage(userMessageModel: ChatNovelSocialMessageModel, isLetterction: Boolean)
    fun setKeepScreenOn(keepScreenOn: Boolean)
    fun animateToPage(
        fromParent: DonorChartItem,
        lastDonatorGroup: DonorChartItem,
        animate: Boolean,
    )

    fun showSoundMenuPopup(it: SoundMenuListPopup)

    fun isFullscreen(): Boolean
    fun scrollToTop()
    /**
     * The result is nullable, so callers must check for a missing ChapterReaderViewModel before
     * using it.
     */
    fun getChapterPager(): ChapterReaderViewModel?
    fun dismissDialog4()
    fun onPageReady()
    fun showEndOfBook()
    fun refreshLayout()
    fun isNightModeEnabled(): Boolean

    fun resetScroll()
    /**
     * The user's answer comes back through the CommentDialogListener callback, not through a
     * return value.
     */
    fun showPurchaseOptions(
        pageCount: ParagraphDialogData,
        questionId: Int,
        answerId: Int,
        callback: CommentDialogListener,
    )

    fun showFeedback(chatNovelSmsHint: String, callback: DialogResultListener)
    fun isPurchased(): Boolean
    fun updateChapterList(
        chapterItems: List<ListItem2>,
        chatNovelItems: List<ChatNovelReaderItemBase>,
        currentChapterIndex: Int
    )

    /**
     * choiceListener may be null, in which case the dialog is shown with no listener for the
     * choice.
     */
    fun showAlertDialog(message: String, choiceListener: DialogChoiceListener?)
    fun showZoomScreen(zoomActivityInitialData: ZoomActivityInitialData)
    fun updateScrollState(scrollState: Int, lastReadVisible: Boolean)

    /**
     * The arguments come in the opposite order to updateChapterList. The two lists have different
     * element types, so swapping them fails to compile.
     */
    fun updateSettingItems(
        chatNovelItems: List<ChatNovelReaderItemBase>,
        chapterItems: List<ListItem2>
    )

    fun isSoundMenuOpen(): Boolean
    /**
     * These three share names and signatures with ReaderLifecycleListener, but this interface does
     * not extend it.
     */
    fun onShow()
    fun onHide()
    fun onDestroy()
    /**
     * Works next to setAutoScroll above: it reports auto scrolling, and the next two methods pause
     * and resume it.
     */
    fun isAutoScrolling(): Boolean
    fun pauseAutoScroll()
    fun resumeAutoScroll()
    fun getFontSize(): Int
    fun clearPagePosition()
    fun showPageNumber(page: String, totalPages: Int)
    fun getCurrentChapterIndex(): Int
    fun getTotalPageCount(): Int
    fun getChapterItems(): List<ListItem2>

    /**
     * The result is a nullable Int, so callers must handle a chapter number for which no price is
     * returned.
     */
    fun getChapterPrice(chapterNumber: Int): Int?

    fun getScreenWidth(): Int
    fun getSettingItems(): List<ChatNovelReaderItemBase>

    fun showZoom(url: String, title: String)
    /**
     * Takes an ArticleChapter directly, unlike reloadArticle and refreshChapter, which take no
     * argument.
     */
    fun loadChapter(chapter: ArticleChapter)
}
