/*
 * Builds the rows of an article's chapter list: up to 10 chapter rows, then group rows that cover
 * the remaining chapters in blocks of 20. mapToChapterItems runs on the IO dispatcher. It sorts
 * the article's chapters with the user's chapter sort order and maps the first rows through
 * ChapterItemMapper. It pads short lists with dummy rows and then appends ChapterGroupItem ranges
 * whose direction follows the same sort order. createChapterHeader builds the matching header row
 * from the same sort order and the article's flags.
 */
package app.reader.detail

import com.dorvoza.readawrite.R
import app.article.list2.ChapterGroupItem
import app.article.list2.ChapterItemMapper
import app.article.list2.ChapterItemViewModel
import app.article.list2.SortOrderItem2
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.mypurchase.PurchasedArticleRepository
import app.utils.DeviceId
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleChapterComparator
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.isShouldDisplayBuyAllChapters
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import app.model3.ListItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reading.ReadingManager
import res.TextResolver
import kotlin.math.ceil
import kotlin.math.min

private const val MAX_DISPLAY_ITEMS = 10
private const val MAX_BATCH_AMOUNT = 20

class ArticleChapterItemMapper(
    private val myPurchaseManager: PurchasedArticleRepository = ManagerLocator.getMyReadingManager().myPurchaseManager,
    private val myReadingManager: ReadingManager = ManagerLocator.getMyReadingManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
) {

    /**
     * Reads the order from the current user on every call and uses User.DEFAULT_SORT_CHAPTER_TYPE
     * when no user is signed in.
     */
    private fun resolveSortOrder(): SortOrder =
        userManager.user?.sortChapterOrder ?: User.DEFAULT_SORT_CHAPTER_TYPE

    suspend fun mapToChapterItems(article: Article): List<ListItem2> = withContext(Dispatchers.IO) {
        // This flag reaches every chapter row and comes from the locator's setting manager, not
        // from the injected one.
        val showAllCover = ManagerLocator.getSettingManager().isShowAllCoverEnabled
        // Both a missing article guid and a null from the reading history give an empty string,
        // which is then handed on to the row mapper.
        val chapterGuid = article.articleGuid?.let { myReadingManager.readingHistoryRepository.resolveChapterGuid(it) } ?: ""
        // With no chapters, subList(0, 0) yields no rows, and the padding below is skipped because
        // 0 is outside 1..3.
        val chapters = article.chapters?.toList() ?: emptyList()
        val initialItems =
            chapters.sortedWith(ArticleChapterComparator(resolveSortOrder()))
                .subList(0, min(MAX_DISPLAY_ITEMS, chapters.size))
        // In descending order the shown rows are the newest ones. For 54 chapters with 10 shown,
        // numbering runs from 45 up to 54.
        val startNumber = if (resolveSortOrder() == SortOrder.DESCENDING) {
            article.chapterCount - initialItems.size + 1
        } else {
            1
        }
        // In ascending order the shown rows are simply numbered 1 up to the number of rows taken.
        val endNumber = if (resolveSortOrder() == SortOrder.DESCENDING) {
            article.chapterCount
        } else {
            initialItems.size
        }

        val articleItems =
            (
                ChapterItemMapper.toChapterItems(
                    initialItems,
                    chapterGuid,
                    article.isChatNovel,
                    article.userIdPublisher ?: "",
                    showAllCover,
                    startNumber,
                    endNumber,
                    resolveSortOrder(),
                    article.isCartoon,
                ) as List<ListItem2>
            ).toMutableList()

        // Pad with placeholder chapters when fewer than 4 chapters are shown.
        val itemSize = initialItems.size
        // The list is padded up to four rows, so a single chapter gets three dummy rows and three
        // chapters get one.
        if (itemSize in 1..3) {
            for (i in 1..4 - initialItems.size) {
                // A dummy row wraps an empty chapter with blank strings and a zero value.
                articleItems.add(ChapterItemViewModel(ArticleChapter("", "", 0.0), isDummy = true))
            }
        }

        // Now we display only up to 10 items (including single chapter).
        // When there are more, we add 20 chapters to an option group.
        if (article.chapterCount > MAX_DISPLAY_ITEMS) {
            val groupList = mutableListOf<ListItem2>()
            // This counts the chapters beyond the first 10, in blocks of 20 rounded up. For 54
            // chapters that is ceil(44 / 20) = 3 groups.
            val totalGroupNumber =
                ceil((article.chapterCount - MAX_DISPLAY_ITEMS).toDouble() / MAX_BATCH_AMOUNT)
                    .toInt()
            // If 54 chapters, it will generate group like:
            // 11-30, 31-50, 51-54.
            if (resolveSortOrder() == SortOrder.DESCENDING) {
                // Descending groups count down from the newest chapter outside the shown rows. For
                // 54 chapters the end values are 44, 24 and 4, with starts 25, 5 and 1.
                for (idx in 0 until totalGroupNumber) {
                    // The last group always starts at 1, so that tail block may hold fewer than 20
                    // chapters.
                    val startOrderBlock =
                        if (idx == totalGroupNumber - 1) 1 else article.chapterCount - (MAX_DISPLAY_ITEMS + MAX_BATCH_AMOUNT - 1) - (idx) * MAX_BATCH_AMOUNT
                    groupList.add(
                        ChapterGroupItem(
                            startOrderBlock,
                            article.chapterCount - MAX_DISPLAY_ITEMS - (idx * MAX_BATCH_AMOUNT),
                        ),
                    )
                }
            } else {
                for (idx in 0 until totalGroupNumber) {
                    groupList.add(
                        ChapterGroupItem(
                            (idx * MAX_BATCH_AMOUNT).plus(MAX_DISPLAY_ITEMS + 1),
                            if (idx == totalGroupNumber - 1) article.chapterCount else ((idx * MAX_BATCH_AMOUNT)).plus(MAX_BATCH_AMOUNT + MAX_DISPLAY_ITEMS),
                        ),
                    )
                }
            }
            articleItems.addAll(groupList)
        }
        return@withContext articleItems
    }

    /**
     * The coin icon is chosen by layout type 1, 3 or any other, and article.isEnd picks between
     * that type's two drawables. The icon is resolved to text before it is passed to the header
     * along with the sort order and the article's flags.
     */
    fun createChapterHeader(article: Article): SortOrderItem2 {
        val coinsIcon = when (ResourceUtils.getLayoutType()) {
            1 -> if (article.isEnd) R.drawable.color_coin_solidcoin_list1 else R.drawable.ic_token
            3 -> if (article.isEnd) R.drawable.coins_for_list2 else R.drawable.ic_token
            else -> if (article.isEnd) R.drawable.ic_buy_solidcoin else R.drawable.ic_coin_solidcoin
        }
        return SortOrderItem2(
            resolveSortOrder(),
            article.chapterCount,
            article.isSingleChapter,
            ArticleSpecies.NONFICTION == ArticleSpecies.fromName(article.articleSpecies),
            article.isEnd,
            TextResolver.resolve(DeviceId.getInstance().context, coinsIcon),
            article.isChatNovel,
            article.isShouldDisplayBuyAllChapters(),
        )
    }
}
