package app.article.list2

import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import java.util.Date

/**
 * One chapter row of a table of contents: the chapter, its number in the list, and what the
 * signed-in reader may do with it.
 */
class ChapterItemViewModel(
    val chapter: ArticleChapter,
    val isManager: Boolean,
    val isShowCover: Boolean,
    val index: Int,
    val isPremium: Boolean,
    val isBuyChapter: Boolean,
    val isFollow: Boolean,
    val isPurchased: Boolean,
    val purchaseDate: Date?,
    val flag: FlagWrapper,
) : ListItem2 {

    val chapterGuid: String
        get() = chapter.chapterGuid

    val isComingSoon: Boolean
        get() = chapter.isComingSoonChapter

    override val layoutRes: Int
        get() = 2131559413

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is ChapterItemViewModel && item.chapterGuid == chapterGuid

    override fun areContentsSame(item: ListItem2): Boolean =
        item is ChapterItemViewModel && item.chapter == chapter && item.index == index &&
            item.isPurchased == isPurchased && item.flag.isEnabled == flag.isEnabled

    companion object {
        /**
         * A chapter can be bought by anyone but its publisher, once it is published with a price
         * and no longer coming soon.
         */
        @JvmStatic
        fun canBuyChapter(
            userId: String,
            publisherId: String,
            bahtPrice: Double,
            status: Int,
            isComingSoon: Boolean,
        ): Boolean = userId != publisherId && bahtPrice > 0 &&
            status == ArticleChapter.STATUS_PUBLISHED && !isComingSoon
    }
}
