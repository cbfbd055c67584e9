package app.article.list2

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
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
) : BaseObservable(), ListItem2 {

    /**
     * The chapter list's row: bought or own makes the reader its manager, and a chapter readable
     * through a pass counts as purchased. The chat and cartoon flags change nothing in the row.
     */
    constructor(
        chapter: ArticleChapter,
        purchased: Boolean,
        isShowCover: Boolean,
        index: Int,
        isChat: Boolean,
        isLocked: Boolean,
        isPremium: Boolean,
        isCartoon: Boolean,
        isOwn: Boolean,
        isPassable: Boolean,
        isPassRead: Boolean,
        purchaseDate: Date?,
    ) : this(chapter, purchased || isOwn, isShowCover, index, isPremium, isLocked, isPassable, isPassRead, purchaseDate, FlagWrapper(false))

    /** The chapter is for sale and the reader neither bought it nor owns it. */
    val isLockedFlag: Boolean
        get() = isBuyChapter && !isManager

    /** The last-read chapter's marker. */
    val bookmarked = ObservableBoolean(false)

    /** Bought (or the reader's own). */
    val checked = ObservableBoolean(isManager)

    /** Readable now: bought, own, or not for sale. */
    val available = ObservableBoolean(!isLockedFlag)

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
