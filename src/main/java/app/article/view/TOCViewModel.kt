/*
 * Loads one range of an article's chapters for a table-of-contents dialog and publishes the result
 * as one-shot UI events. The dialog arguments come from the SavedStateHandle. callApiLoadChapters
 * fetches the range and hands it to updateChapterList. updateChapterList turns each chapter into a
 * ChapterItemViewModel with ownership, purchase and "current chapter" flags, then emits the row
 * list, the selected index and whether the current chapter was found. Click and refresh callbacks
 * from the rows come back through the ArticleView overrides and become chapterClickEvent or
 * closeEvent for the view to observe.
 */
package app.article.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.article.callGetChapterListWithRange
import app.article.list2.ChapterItemViewModel
import app.article.list2.FlagWrapper
import app.callback3.ManagerLocator
import app.mypurchase.PurchasedArticleRepository
import app.peldero.ChapterListEvent
import app.peldero.LoadChapterListData
import app.utils.SingleLiveEvent
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import app.model3.ListItem2

class TOCViewModel(saveState: SavedStateHandle) : ViewModel(), ArticleView {

    /**
     * The `!!` reads make construction throw unless the dialog arguments include this key and both
     * range keys.
     */
    private val initialData: TOCDialogInitialData = saveState["TocDialogInitialData"]!!

    /**
     * startRange is used twice: as the start of the fetch and as the offset for the chapter
     * numbers shown in each row.
     */
    private val startRange: Int = saveState["startRange"]!!
    private val endRange: Int = saveState["endRange"]!!
    /**
     * Optional; when it is positive, a TocHeaderItem carrying it is added after the chapter rows.
     */
    private val nextTab: Int? = saveState["nextTab"]

    private val articleManager: IArticleManager by lazy { ManagerLocator.getArticleManager() }
    private val settingManager: ISettingManager by lazy { ManagerLocator.getSettingManager() }
    private val userManager: UserManager by lazy { ManagerLocator.getUserManager() }
    private val chapterStatusStore: PurchasedArticleRepository by lazy {
        ManagerLocator.getMyHistoryManager().getPurchasedArticleRepository()
    }

    /**
     * Rows are only appended here and never cleared, so rows from every updateChapterList call
     * stay in the list.
     */
    private val tocItems: MutableList<ChapterItemViewModel> = ArrayList()

    val loadingState = SingleLiveEvent<Boolean>()
    val errorState = SingleLiveEvent<Pair<Boolean, String>>()

    val chapterListState = SingleLiveEvent<List<ListItem2>>()
    val selectedIndexState = SingleLiveEvent<Int>()
    val currentChapterFoundState = SingleLiveEvent<Boolean>()

    val chapterClickEvent = SingleLiveEvent<ArticleChapter>()
    val closeEvent = SingleLiveEvent<Unit>()

    val openChapterEvent = SingleLiveEvent<LoadChapterListData>()
    val chapterListEvent = SingleLiveEvent<ChapterListEvent>()

    private fun postOpenChapter(
        articleGuid: String,
        chapterStart: Int,
        chapterEnd: Int,
        sortOrder: SortOrder?,
        isDownload: Boolean,
    ) {
        // isDownload is carried in the isCollab field of the payload, here and in postChapterList.
        openChapterEvent.value = LoadChapterListData(
            articleGuid = articleGuid,
            start = chapterStart,
            end = chapterEnd,
            sort = sortOrder,
            isCollab = isDownload,
        )
    }

    private fun postChapterList(
        articleGuid: String,
        chapterStart: Int,
        chapterEnd: Int,
        sortOrder: SortOrder?,
        isDownload: Boolean,
        totalCount: Int,
        allChapter: List<ArticleChapter>?,
    ) {
        chapterListEvent.value = ChapterListEvent(
            articleGuid = articleGuid,
            start = chapterStart,
            end = chapterEnd,
            sort = sortOrder,
            isCollab = isDownload,
            page = totalCount,
            chapters = allChapter,
        )

    }

    /**
     * Shows loading, fetches the range with no sort order, builds the rows, then posts the loaded
     * range and its total count.
     */
    suspend fun callApiLoadChapters() {
        loadingState.value = true

        val loadingResult = articleManager.callGetChapterListWithRange(
            initialData.isPremium,
            initialData.articleGuid,
            initialData.articleCover,
            startRange,
            endRange,
            null,
            initialData.chapterCount,
            initialData.isDownloadable,
        )

        if (loadingResult.isFailure) {
            loadingState.value = false
            // On failure the error flag is raised with the message from the failure pair, or empty
            // text when there is none.
            errorState.value = true to (loadingResult.failure?.second.orEmpty())
            return
        }

        // If the call neither failed nor returned data, the method returns without posting
        // anything.
        val (chapterCount, allChapter) = loadingResult.success ?: return

        // Rows are built before the chapter-list event is posted, so chapterListState is already
        // set when observers see that event.
        updateChapterList(allChapter, chapterCount)

        postChapterList(
            articleGuid = initialData.articleGuid,
            chapterStart = startRange,
            chapterEnd = endRange,
            sortOrder = null,
            isDownload = initialData.isDownloadable,
            totalCount = chapterCount,
            allChapter = allChapter,
        )
    }

    /**
     * A refresh request from a row does not reload the list; it asks the dialog to close.
     */
    override fun onRefresh() {
        closeEvent.value = Unit
    }

    fun openInitialChapter() {
        postOpenChapter(
            articleGuid = initialData.articleGuid,
            chapterStart = startRange,
            chapterEnd = endRange,
            sortOrder = null,
            isDownload = initialData.isDownloadable,
        )
    }

    fun updateChapterList(allChapter: List<ArticleChapter>?, chapterCount: Int?) {
        val isShowCover = settingManager.isShowAllCoverEnabled

        // A null chapter list becomes an empty row list, so the list and selection states are
        // still emitted.
        val newItems = allChapter?.mapIndexed { index, chapter ->
            val isPurchased = chapterStatusStore.isPurchased(chapter.chapterGuid)
            val purchaseDate = chapterStatusStore.findPurchaseDate(chapter.chapterGuid)
            // The chapter's own publisher always counts as owner
            val isManager = chapter.userIdPublisher != null && chapter.userIdPublisher == userManager.getCurrentUser()?.userId ||
                chapterStatusStore.hasPurchased(chapter.chapterGuid)

            ChapterItemViewModel(
                chapter = chapter,
                isManager = isManager,
                isShowCover = isShowCover,
                index = startRange + 1 + index,
                isPremium = initialData.isLocked,
                isBuyChapter = ChapterItemViewModel.canBuyChapter(
                    userId = userManager.getCurrentUser()?.userId.orEmpty(),
                    publisherId = initialData.publisherId,
                    bahtPrice = chapter.bahtPrice,
                    status = chapter.status,
                    isComingSoon = chapter.isComingSoonChapter,
                ),
                isFollow = chapter.isPassableChapter,
                isPurchased = isPurchased,
                purchaseDate = purchaseDate,
                flag = FlagWrapper(chapter.chapterGuid == initialData.currentChapterGuid)
            )
        } ?: emptyList()

        tocItems.addAll(newItems)

        loadingState.value = false

        val finalList = ArrayList<ListItem2>().apply {
            addAll(tocItems)

            // The header goes only into the emitted list and not into tocItems, so the selected
            // index below counts chapter rows only.
            if (nextTab != null && nextTab > 0) {
                add(TocHeaderItem(nextTab))
            }
        }

        chapterListState.value = finalList

        // The first row whose guid matches the current chapter is selected. If none matches, index
        // 0 is used and the found flag is false, so the view can tell a real first-row match from
        // the fallback.
        val firstMatch = tocItems.find { it.chapterGuid == initialData.currentChapterGuid }
        currentChapterFoundState.value = firstMatch != null
        selectedIndexState.value = if (firstMatch != null) {
            tocItems.indexOf(firstMatch)
        } else {
            0
        }
    }

    /**
     * Turns a row click into chapterClickEvent, except for coming-soon chapters.
     */
    override fun onDataLoaded(viewModel: ChapterItemViewModel) {
        // A coming-soon chapter can't be opened yet: its click is ignored.
        if (viewModel.isComingSoon) {
            return
        }

        chapterClickEvent.value = viewModel.chapter
    }
}
