/*
 * Lists the calls a reader detail screen must answer. These cover showing the article, chapters,
 * comments, donations and purchases, opening other screens, and setting loading, refresh, follow,
 * bookmark and visibility states. It also joins ten listener and view interfaces, so one
 * implementer also receives donation, comment, selection, id card, reader, chapter tag, item
 * change, click and article action events. No member declared here has a body, so an implementer
 * must supply every one.
 */
package app.coin.ui

import android.view.View
import app.article.list2.ArticleCoverViewModel
import app.article.list2.ChapterItemViewModel
import app.article.list2.ClickCallback
import app.article.list2.OnItemChangeListener
import app.binding.ReaderChapterBinding
import app.chatnovel.create.SelectionListener
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.buychapter.BuySuccessDialogType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewCallback
import com.dorvoza.readawrite.ui.store.ArticlePageState
import app.comment.ui2.CommentListView
import app.donate3.DonateView
import app.donate.callback.DonateEventListener
import app.donate.DonateMenuAction
import app.model3.ListItem
import app.dialog.popup.ListPopupDialog
import app.reader.detail.ArticleTabType
import app.reader.detail.IdCardDialogView
import app.reader.detail.ReaderMode
import app.peldero.ShowAllChapterInitialData
import app.publisher2.ArticleActionListener
import app.ui.list.LabeledItem
import app.utils.DialogChoiceListener
import app.utils.ParagraphDialogData

interface ReaderDetailView :
    DonateEventListener,
    CommentListView, SelectionListener, IdCardDialogView, ReaderViewCallback,
    ChapterTagListener, OnItemChangeListener, DonateView, ClickCallback, ArticleActionListener {

    fun openPublisherPage(initialData: PublisherPageActivity.InitialData?)

    fun setItemExpanded(position: Int, expanded: Boolean)

    fun scrollToPosition(position: Int)

    fun showDonateDialog(donateItem: DonateItem)

    fun dismissProgress()

    fun showLoading()

    fun selectTab(tab: ArticleTabType)

    fun peldeRo(initialData: ShowAllChapterInitialData)

    fun openChapter(chapter: ArticleChapter)

    /**
     * Redeclared as an override without a body, so an implementer must supply it even where a
     * supertype gives a default.
     */
    override fun showMessage(message: String)

    fun refreshComments()

    fun showRatingPopup(ratingInfo: RatingInfo, anchorView: View)

    fun showZoomScreen(initialData: ZoomActivityInitialData?)

    fun reloadChapters()

    fun hideMenu()

    fun showBuySuccess(dialogType: BuySuccessDialogType)

    fun showPageSettings(payload: ParagraphDialogData?, top: Int, bottom: Int, screenMode: ReaderMode)

    fun showPrompt(message: String, callback: DialogChoiceListener)

    /**
     * May return null, so a caller must handle having no ReaderView. The view is built for a
     * preview or not, from the given chapter binding.
     */
    fun createReaderView(isPreview: Boolean, chapterBinding: ReaderChapterBinding): ReaderView?

    fun openOfflinePicker(args: OfflineChapterPickerArgs)

    fun showDialogText(message: String)

    fun openStore(articleStore: ArticlePageState)

    fun showErrorMessage(message: String)

    fun showShareDialog(link: String, clipboard: String, shareTitle: String)

    fun setBookmarkState(bookmarked: Boolean)

    fun showChapterItems(title: String, position: Int, chapters: List<ChapterItemViewModel>)

    fun showMenuItems(anchorView: View, items: List<LabeledItem<Unit>>)

    fun showEmptyState()

    fun showPopupMenu(
        anchorView: View,
        items: List<ListPopupDialog.ListItem<DonateMenuAction>>,
        cover: ArticleCoverViewModel,
    )

    fun resetPageState()

    /**
     * Redeclared without a body for the same reason as showMessage.
     */
    override fun dismissDialog()

    fun showBuyChapterDialog(buyData: BuyChapterData)

    fun closeScreen()

    fun scrollToTop()

    /**
     * The full item list and a position come in one call, so the position always arrives with the
     * list it refers to.
     */
    fun updateItems(items: List<ListItem>, position: Int)

    fun openComments()

    fun setRefreshing(refreshing: Boolean)

    /**
     * Both outcomes come as lambdas, and the implementer decides when each one runs.
     */
    fun showTwoButtonDialog(onPositive: () -> Unit, onNegative: () -> Unit)

    fun refreshArticle()

    fun showDonators(donators: List<DonatorRecentData>, headerText: String?)

    fun showNotice(message: String, title: String)

    fun showLoginRequired()

    /**
     * Together with createReaderView, this is one of only two members here that return a value. It
     * reports the follow state, while setFollowState sets that state together with whether the
     * control is enabled.
     */
    fun isFollowing(): Boolean

    fun showTitle(title: String)

    fun showPinCodeDialog(transactionId: String, buyData: BuyChapterData, isSuccess: Boolean)

    fun dismissDonateDialog()

    fun setDonateVisible(visible: Boolean)

    /**
     * Category id, tag id and tag name may each be null, while page type, tag style, group type
     * and species are always given.
     */
    fun showArticleInfo(
        categoryId: Int?,
        tagId: Int?,
        tagName: String?,
        pageType: PageType,
        tagStyle: CategoryTagStyle,
        groupType: CategoryGroupType,
        species: ArticleSpecies,
    )

    fun showPublisherInfo(publisherId: String, fullName: String)

    fun setCommentVisible(visible: Boolean)

    fun setToolbarTitle(title: String)

    fun openReaderSettings(initialData: NewChapterReaderSettingInitialData?)

    fun openChapterList()

    fun finishReading()

    fun setFollowState(following: Boolean, enabled: Boolean)

    fun showArticle(data: Article)

    fun showNetworkError()

    fun openDonate()

    fun showAlert(message: String)

    fun refreshDonators()

    fun setChapterListVisible(visible: Boolean)

    /**
     * Ownership, bookmark and offline state arrive as flags along with the article id and title.
     */
    fun showArticleOptions(
        articleId: String,
        title: String,
        isOwner: Boolean,
        isBookmarked: Boolean,
        isOffline: Boolean,
    )

    fun openSettings()

    fun showSettings()

    fun setAutoScroll(value: Boolean)

    fun attachView(view: View)

    fun detachView(view: View)
}
