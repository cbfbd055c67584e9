package app.article.list2

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.UiHelper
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

    /** A scheduled price is running: the buy button shows it as a discount from the original price. */
    private val hasDiscount: Boolean
        get() = chapter.isSchedulePricingEnable == ArticleChapter.SchedulePricingEnableType.ACTIVE &&
            chapter.scheduleBahtPrice != null

    /** The discount row (discount button type, original price beside it). */
    val discountVisible = ObservableBoolean(hasDiscount)

    /** The flexible-pricing icon beside the price. */
    val priceIconVisible = ObservableBoolean(chapter.isFlexiblePricingEnable)

    /** The buy button shows while the chapter is for sale and not bought. */
    val buyButtonVisible = ObservableBoolean(isLockedFlag)

    /** Nothing sets it true: the detail page only clears it. */
    val isLoading = ObservableBoolean(false)

    /** The article detail page's row states: rented through a pass (until the expiry text), in the cart, price shown. */
    val isRented = ObservableBoolean(false)
    val rentalExpiryText = ObservableField<String>("")
    val isInCart = ObservableBoolean(false)
    val showPrice = ObservableBoolean(isBuyChapter)

    fun formatExpiry(date: Date?): String = date?.let { DateFormatter.formatMonth(it) } ?: ""

    /** Back to the row's state before any rental or cart mark. */
    fun resetState() {
        isRented.set(false)
        rentalExpiryText.set("")
        isInCart.set(false)
        showPrice.set(isBuyChapter)
    }

    /** Nothing sets it: the buy button's activated look stays off. */
    val buyButtonActivated = ObservableBoolean(false)

    /** Nothing sets it: the row keeps its layout background. */
    val background = ObservableField<Drawable>()

    /** Nothing sets it: the row's texts stay fully opaque. */
    val alpha = ObservableFloat(1f)

    val title: String
        get() = chapter.displayChapterName

    /** The chapter's number in the article. */
    val count: Int
        get() = chapter.chapterOrder

    /** The row's "#n" position label. */
    val hashText: String
        get() = (index + 1).toString()

    val price: Float?
        get() = chapter.scheduleBahtPrice

    val secondTextValue: Float
        get() = chapter.scheduleOriginalBahtPrice

    val isTitleLabelVisible: Boolean
        get() = hasDiscount

    val titleLabelText: String
        get() = chapter.scheduleOriginalBahtPrice.toInt().toString()

    val buyButtonText: String
        get() = chapter.displayBahtPrice

    val secondaryPriceText: String
        get() = chapter.twoDigitDisplayBahtPrice

    /** The price with the original one struck through while a scheduled price runs. */
    val spannedText: Spannable
        get() = SpannableString(if (hasDiscount) titleLabelText else chapter.displayBahtPrice).apply {
            if (hasDiscount) setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    val priceTextStyle: Int
        get() = if (hasDiscount) Typeface.BOLD else Typeface.NORMAL

    val firstText: String
        get() = chapter.chapterTitle ?: ""

    /** The last-read chapter's title stands out in the accent colour. */
    val firstTextColor: Int
        get() = ResourceUtils.getAttrColor(if (bookmarked.get()) R.attr.color500565 else R.attr.theme_color_toolbar_text_normal)

    val descriptionText: String
        get() = chapter.chapterSubtitle ?: ""

    val isFirstRowVisible: Boolean
        get() = !isLockedFlag

    val isFrameStartVisible: Boolean
        get() = !isLockedFlag

    /** A coming-soon chapter can't be opened, so its open row is hidden. */
    val isSixthRowHidden: Boolean
        get() = isComingSoon

    /** The chapter number badge sits on the cover. */
    val isBadgeEnabled: Boolean
        get() = isShowCover

    /** The "continue reading" label marks the last-read chapter. */
    val isLabelVisible: Boolean
        get() = bookmarked.get()

    val labelText: String
        get() = ResourceUtils.getString(R.string.continue_reading)

    val dateText: String
        get() = chapter.editDate?.let { DateFormatter.formatMonth(it) } ?: ""

    val isSubtitleVisible: Boolean
        get() = purchaseDate != null

    val subtitleText: String
        get() = purchaseDate?.let { DateFormatter.formatMonth(it) } ?: ""

    /** A coming-soon chapter can't be bought yet. */
    val buyButtonEnabled = ObservableBoolean(!chapter.isComingSoonChapter)

    /** The row's cover, shown only where covers are on. */
    val imageUrl: String?
        get() = if (isShowCover) chapter.usingImageUrl else null

    /** The chapter count shows on its own when the row has a number. */
    val isCountEnabled: Boolean
        get() = count > 0

    /** Nothing sets it: the title carries no icon. */
    val headlineDrawable: Drawable? = null

    /** Nothing sets it: the "#n" label keeps its layout text size. */
    val labelTextSize: Int = 0

    /** Coming-soon chapters are covered. */
    val overlayVisible = ObservableBoolean(isComingSoon)

    /** The marker row of the last-read chapter. */
    val tagVisible: ObservableBoolean get() = bookmarked

    val authorText = ObservableField<String>(chapter.authorName)

    /** Price colour, the chapter rows' grey900. */
    val priceTextColor = ObservableInt(ResourceUtils.getColorOfAttribute(R.attr.app_attr_grey900))

    /** Second line and footer of the row; nothing hides them. */
    val rowVisible = ObservableBoolean(true)

    val viewCountText: String
        get() = CountFormatter.formatCount(chapter.viewCount)

    val commentCountText: String
        get() = CountFormatter.formatCount(chapter.commentCount)

    /** The flexible-pricing coin beside the price. */
    val priceIcon: Drawable?
        get() = if (chapter.isFlexiblePricingEnable) UiHelper.getDrawable(R.drawable.ic_coin_solidcoin) else null

    /** The lock of a chapter for sale that the reader has not bought. */
    val statusIcon: Drawable?
        get() = if (isLockedFlag) UiHelper.getDrawable(R.drawable.ic_lock_gray_16dp) else null

    fun getTitleText(): String? = chapter.displayChapterName

    fun isTitleTextVisible(): Boolean = !chapter.displayChapterName.isNullOrEmpty()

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
