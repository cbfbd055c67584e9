package app.article.list2

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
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

    /** Buy button, while the chapter is for sale and not bought. */
    val buyButtonVisible = ObservableBoolean(isLockedFlag)

    /** A locked chapter's row is faded. */
    val alpha = ObservableFloat(if (isLockedFlag) 0.5f else 1f)

    /** Coming-soon chapters are covered. */
    val overlayVisible = ObservableBoolean(isComingSoon)

    /** The marker row of the last-read chapter. */
    val tagVisible: ObservableBoolean get() = bookmarked

    val authorText = ObservableField<String>(chapter.authorName)

    /** Price colour, the chapter rows' grey900. */
    val priceTextColor = ObservableInt(ResourceUtils.getColorOfAttribute(R.attr.app_attr_grey900))

    /** Row background; nothing sets one. */
    val background = ObservableField<Drawable>()

    /** Second line and footer of the row; nothing hides them. */
    val rowVisible = ObservableBoolean(true)

    fun getTitle(): String? = chapter.chapterTitle

    fun getTitleText(): String? = chapter.displayChapterName

    fun isTitleTextVisible(): Boolean = !chapter.displayChapterName.isNullOrEmpty()

    fun getSubtitleText(): String? = chapter.chapterSubtitle

    fun isSubtitleVisible(): Boolean = !chapter.chapterSubtitle.isNullOrEmpty()

    /** Chapter order; the row puts "#" before it. */
    fun getHashLabel(): String = chapter.chapterOrder.toString()

    /** The price row shows for a chapter that is sold. */
    fun isPriceRowVisible(): Boolean = isBuyChapter

    fun isContentVisible(): Boolean = !isComingSoon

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
