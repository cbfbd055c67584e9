/*
 * Wraps one ArticleChapter as a list row for the chapter-management screen, exposing data-binding
 * observables that the row layout reads and that change in place when the chapter changes.
 * Mutators such as setReleaseDate, setUnpublishDate, setRestrictDate and the mark methods first
 * write to the chapter object and then call updateView. updateView recomputes the action button,
 * the release and unpublish flags, the date texts and the status icon from that chapter. Price
 * observables are refreshed separately through setFlexiblePricing. The can checks other than
 * canPublishWithOldDraft read the action button that updateView last stored.
 */
package app.chatnovel.create

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.ui.util.getBooleanValue
import app.ui.util.getObservableValue
import app.ui.util.setBooleanValue
import app.ui.util.setObservableValue
import app.ui.util.setStringValue
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.model3.ImageItem
import app.model3.ListItem2
import java.util.Date

/**
 * The chapter is held by reference and the setters mutate it, so other holders of the same
 * ArticleChapter see those changes; copy2 builds an item around chapter.copy() instead.
 */
class ArticleChapterItem(
    private val species: ArticleSpecies,
    val chapter: ArticleChapter,
    private val smallCover: Boolean,
    private val position: Int
) : ListItem2 {

    private val actionButton: ObservableField<ChatNovelActionButton> = ObservableField()
    private val selected: ObservableBoolean = ObservableBoolean(false)
    /**
     * Assigned empty in init and filled from chapter.hasReleaseTime() by updateView.
     */
    private val hasReleaseTime: ObservableBoolean

    private val statusIcon: ObservableField<Drawable>

    val isChat: Boolean
    private val checked = ObservableBoolean(false)
    private val priceText: ObservableField<String>
    /**
     * Starts at the constructor position.
     */
    private val selectedIndex: ObservableInt = ObservableInt(position)
    private val expanded = ObservableBoolean(false)
    private var menuOpen = ObservableBoolean(false)
    private val highlighted = ObservableBoolean(false)

    private val processing = ObservableBoolean(false)
    private val editing = ObservableBoolean(false)


    private val releaseTime: ObservableField<String>

    private val unpublishScheduled: ObservableBoolean

    private val unpublishText: ObservableField<String>

    private val restricted: ObservableBoolean

    private val unpublishTime: ObservableField<String>


    val priceLabel: String

    private val schedulePricingEnabled: Boolean
    val schedulePricingEnd: Date?
    private val free: ObservableBoolean = ObservableBoolean(chapter.isFree)
    private val chatItemStatus: ObservableField<ChapterContentType>

    private val colorRes = ResourceUtils.getColorOfAttribute(R.attr.app_attr_grey900)

    init {
        // With a scheduled price, the row shows the original price truncated to an integer, so an
        // original of 29.9 becomes "29"; otherwise it shows the chapter's displayBahtPrice.
        val displayPrice =
            if (chapter.scheduleBahtPrice != null) chapter.scheduleOriginalBahtPrice.toInt()
                .toString() else chapter.displayBahtPrice
        priceText = ObservableField(displayPrice)
        // hasReleaseTime and releaseTime start empty; the setReleaseDate call at the end of init
        // fills them through updateView.
        hasReleaseTime = ObservableBoolean()

        releaseTime = ObservableField()

        val drawable = ResourceUtils.getDrawableOfAttribute(R.attr.grey_check_icon)

        statusIcon = ObservableField(drawable)

        // True for ACTIVE or INACTIVE; any other value gives false.
        schedulePricingEnabled =
            chapter.isSchedulePricingEnable == ArticleChapter.SchedulePricingEnableType.ACTIVE
                    || chapter.isSchedulePricingEnable == ArticleChapter.SchedulePricingEnableType.INACTIVE
        schedulePricingEnd = chapter.schedulePricingEndDatetime
        // A scheduled price of 0.0 gives the free label, 49.0 gives "49", and no scheduled price
        // gives "".
        priceLabel =
            if (chapter.scheduleBahtPrice == 0.0f) UiHelper.getString(R.string.general_label_free) else {
                chapter.scheduleBahtPrice?.let { it.toInt().toString() } ?: ""
            }
        isChat = (species == ArticleSpecies.CHAT)

        chatItemStatus = ObservableField(ChapterContentType.create(chapter, species))

        // Starts true only with an unpublish datetime and toStatus 1; updateView later replaces it
        // with chapter.hasUnpublishSchedule().
        unpublishScheduled = ObservableBoolean(
            chapter.unpublishDatetime != null && chapter.toStatus == 1
        )
        unpublishText = ObservableField(
            chapter.unpublishDatetime?.let { DateFormatter.formatDateTime(it) } ?: ""
        )

        // Same test as above with toStatus 3; updateView later replaces it with
        // chapter.hasRestrictSchedule().
        restricted = ObservableBoolean(
            chapter.unpublishDatetime != null && chapter.toStatus == 3
        )
        unpublishTime = ObservableField(
            chapter.unpublishDatetime?.let { DateFormatter.formatDateTime(it) } ?: ""
        )

        // Must stay after every observable it touches is assigned, because updateView writes to
        // all of them.
        setReleaseDate(chapter.releaseDate)
    }

    fun setReleaseDate(releaseDate: Date?) {
        chapter.releaseDate = releaseDate
        updateView()
    }

    /**
     * toStatus 1 is the value the init check reads as a scheduled unpublish; setRestrictDate
     * writes 3, which init reads as restricted.
     */
    fun setUnpublishDate(unpublishDate: Date?) {
        chapter.unpublishDatetime = unpublishDate
        chapter.toStatus = 1
        updateView()
    }
    fun setRestrictDate(unpublishDate: Date?) {
        chapter.unpublishDatetime = unpublishDate
        chapter.toStatus = 3
        updateView()
    }

    /**
     * Every observable is rewritten from the chapter, so the row reflects whatever the caller
     * changed on it just before.
     */
    private fun updateView() {
        actionButton.setObservableValue(chapter.toChapterStatus())
        hasReleaseTime.setBooleanValue(chapter.hasReleaseTime())
        unpublishScheduled.setBooleanValue(chapter.hasUnpublishSchedule())
        restricted.setBooleanValue(chapter.hasRestrictSchedule())
        // Only the null test is used; the release text stays empty unless the chapter reports a
        // release time and the date is non-null.
        val hasReleaseDate = chapter.releaseDate?.time
        val releaseDateText =
            if (chapter.hasReleaseTime() && hasReleaseDate != null) DateFormatter.formatDateTime(chapter.releaseDate) else ""
        releaseTime.setStringValue(releaseDateText)

        unpublishText.setStringValue(chapter.unpublishDatetime?.let { DateFormatter.formatDateTime(it) } ?: ""
        )
        unpublishTime.setStringValue(chapter.unpublishDatetime?.let { DateFormatter.formatDateTime(it) } ?: ""
        )
        statusIcon.setObservableValue(buildStatusIcon())
    }

    fun getColorRes(): Int = colorRes

    fun getChatItemStatus(): ObservableField<ChapterContentType> = chatItemStatus
    /**
     * The !! throws if the theme has no drawable for this attribute.
     */
    fun getLockIcon(): Drawable =
        ResourceUtils.getDrawableOfAttribute(R.attr.app_locked_chapter_icon)!!

    /**
     * Published or restricted chapters get the grey check; every other status gets the disabled
     * icon.
     */
    private fun buildStatusIcon(): Drawable {
        val res = if (chapter.isStatusPublished || chapter.isStatusRestricted) R.attr.grey_check_icon else R.attr.app_disabled_chapter_icon
        return ResourceUtils.getDrawableOfAttribute(res)!!
    }

    /**
     * Rebuilds only the icon from the chapter's current status, leaving the other observables
     * untouched.
     */
    fun refreshStatusIcon() {
        statusIcon.setObservableValue(buildStatusIcon())
    }

    fun getSelected(): ObservableBoolean = selected

    /**
     * These checks delegate to the buttonState of the action button stored by updateView, so they
     * follow the most recent mark or set call.
     */
    fun canEditChapter(): Boolean = actionButton.getObservableValue()!!.buttonState().canEditChapter()

    fun canTip(): Boolean = actionButton.getObservableValue()!!.buttonState().canTip()

    fun canShare(): Boolean = actionButton.getObservableValue()!!.buttonState().canShare()

    fun canComment(): Boolean = actionButton.getObservableValue()!!.buttonState().canComment()

    fun canBuy(): Boolean = actionButton.getObservableValue()!!.buttonState().canBuy()

    fun canReadFull(): Boolean = actionButton.getObservableValue()!!.buttonState().canReadFull()

    fun canListen(): Boolean = actionButton.getObservableValue()!!.buttonState().canListen()

    /**
     * Chat chapters also need a word count above zero, so a chat chapter with 0 words returns
     * false; other species depend only on the button state.
     */
    fun canRead() : Boolean = actionButton.getObservableValue()!!.buttonState().canRead()
        && (if (chapter.wordCount > 0 && species == ArticleSpecies.CHAT) true else species != ArticleSpecies.CHAT)

    fun canDelete(): Boolean = actionButton.getObservableValue()!!.buttonState().canDelete()

    /**
     * Same word-count rule as canRead for chat chapters.
     */
    fun canPublish(): Boolean = actionButton.getObservableValue()!!.buttonState().canPublish()
        && if (chapter.wordCount > 0 && species == ArticleSpecies.CHAT) true else species != ArticleSpecies.CHAT

    /**
     * Reads chapter flags directly rather than the action button; frozen or pending chapters never
     * qualify.
     */
    fun canPublishWithOldDraft(): Boolean =
        chapter.isCanPublishWithOldDraft && !chapter.isStatusFreeze && !chapter.isStatusPending


    private val scheduleOriginalPrice = chapter.scheduleOriginalBahtPrice

    fun getStatusIcon(): ObservableField<Drawable> = statusIcon

    fun getDisplayChapterName2(): String = chapter.displayChapterName

    fun getViewCountText() = CountFormatter.formatCount(chapter.viewCount)

    fun getCommentCountText(): String = CountFormatter.formatCount(chapter.commentCount)

    /**
     * Formats the schedule pricing start rather than the release date, and is empty when no start
     * is set.
     */
    fun getReleaseDateText(): String {
        val schedulePricingStart = schedulePricingStart ?: return ""
        return DateFormatter.formatDateTime(schedulePricingStart)
    }

    fun getPriceText(): ObservableField<String> = priceText

    /**
     * Gives "(start)" without an end and "(start - end)" with one; without a start it returns ""
     * even if an end exists.
     */
    fun getSchedulePeriodText(): String {
        val schedulePricingStart = schedulePricingStart ?: return ""
        val schedulePricingEnd = schedulePricingEnd

        return if (schedulePricingEnd == null ){
            "(${DateFormatter.formatDateTime(schedulePricingStart)})"
        } else {
        "(${DateFormatter.formatDateTime(schedulePricingStart)} - ${
            DateFormatter.formatDateTime(schedulePricingEnd)
        })"
        }
    }

    fun getScheduleEndText(): String {
        val schedulePricingEnd = schedulePricingEnd ?: return ""
        return DateFormatter.formatDateTime(schedulePricingEnd)

    }

    fun getChapterStatus(): ObservableField<ChatNovelActionButton> {
        return actionButton
    }

    fun getFree(): ObservableBoolean = free

    /**
     * Chat and normal content share the chat layout; any other content type uses the novel layout.
     */
    override val layoutId: Int get() {
        return if (chatItemStatus.get() == ChapterContentType.ChatContent
            || chatItemStatus.get() == ChapterContentType.NormalContent) {
            R.layout.recyclerview_item_create_chat_novel_summary_manage_chapter
        } else {
            R.layout.recyclerview_item_create_novel_summary_manage_chapter
        }
    }

    /**
     * Identity is the chapter GUID alone, so an edited chapter is still the same row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ArticleChapterItem) {
            chapter.chapterGuid == item.chapter.chapterGuid
        } else {
            false
        }
    }

    /**
     * Dates are compared by epoch millis, so two nulls match, and the action button only by its
     * title resource; any differing field makes the row rebind.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ArticleChapterItem
                && getDisplayChapterName2() == item.getDisplayChapterName2()
                && getCoverUrl() == item.getCoverUrl()
                && actionButton.getObservableValue()?.titleResId == item.actionButton.getObservableValue()?.titleResId
                && priceText.get() == item.priceText.get()
                && schedulePricingEnabled == item.schedulePricingEnabled
                && schedulePricingStart?.time == item.schedulePricingStart?.time
                && schedulePricingEnd?.time == item.schedulePricingEnd?.time
                && scheduleBahtPrice == item.scheduleBahtPrice
                && hasReleaseTime.getBooleanValue() == item.hasReleaseTime.getBooleanValue()
                && chapter.releaseDate?.time == item.chapter.releaseDate?.time
                && chapter.wordCount == item.chapter.wordCount
                && chapter.flexiblePricingDescription == item.chapter.flexiblePricingDescription
                && chapter.isFlexiblePricingEnable == item.chapter.isFlexiblePricingEnable
                && chapter.toStatus == item.chapter.toStatus
                && chapter.unpublishDatetime == item.chapter.unpublishDatetime
                && chapter.isStatusUnpublished == item.chapter.isStatusUnpublished
    }

    fun getUnpublishText(): ObservableField<String> = unpublishText

    fun getRestricted(): ObservableBoolean = restricted

    fun getUnpublishScheduled(): ObservableBoolean = unpublishScheduled

    fun getUnpublishTimeText(): ObservableField<String> = unpublishTime

    fun getHasReleaseTime(): ObservableBoolean = hasReleaseTime

    fun getReleaseTimeText(): ObservableField<String> = releaseTime

    fun getExpanded(): ObservableBoolean = expanded

    /**
     * Expanded elements become INVISIBLE and keep their space, while collapsed ones stay VISIBLE.
     */
    fun resolveVisibility(isDisplayed: Boolean, isExpand: Boolean): Int {
        // Does not display the element if isDisplayed is false.
        if (!isDisplayed) {
            return View.GONE
        }
        return if (isExpand) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun getEditTimeAgoText(): String = DateFormatter.formatTimeAgo(chapter.editDate.time)

    fun getProcessing(): ObservableBoolean = processing

    fun getHighlighted(): ObservableBoolean = highlighted

    fun getHighlightDrawable(): Drawable? = ResourceUtils.getDrawableOfAttribute(R.attr.primary_highlight)

    /** Thumbnail background while processing; nothing sets one, so the thumbnail keeps no background. */
    fun getProcessingBackground(): Drawable? = null

    /**
     * Each mark method changes the chapter status and then calls updateView, so the action button,
     * flags and icon follow the new status.
     */
    fun markUnpublished() {
        chapter.setStatusToNotPublished()
        updateView()
    }

    fun markPublished() {
        chapter.setStatusToPublished()
        updateView()
    }

    fun markPublishedWithDraft() {
        chapter.setStatusToPublishedHasDraft()
        updateView()
    }

    fun markDisable() {
        chapter.setStatusToDisabled()
        updateView()
    }

    /**
     * Expanding or collapsing also clears the processing flag.
     */
    fun toggleExpanded() {
        val isExpand = expanded.get()
        expanded.setBooleanValue(!isExpand)

        processing.set(false)
    }

    fun getMenuOpen(): ObservableBoolean = menuOpen

    fun getChecked(): ObservableBoolean = checked

    /**
     * Property initializers run in declaration order, so this is assigned after init; neither init
     * nor updateView reads it.
     */
    val scheduleBahtPrice: Float? = chapter.scheduleBahtPrice

    private val schedulePricingStart = chapter.schedulePricingStartDatetime

    fun getCoverRequest(): ImageItem = ImageItem.createWithPlaceholder(
        chapter.usingImageUrl,
        chapter.unPromotedCoverType.type, smallCover
    )

    fun getCoverUrl(): String = chapter.getCoverImageUrlSmall(smallCover)

    /**
     * The new item runs init again, so its observables come from the copied chapter and its
     * selected, expanded, checked and processing flags start false.
     */
    fun copy2(): ArticleChapterItem {
        val newChapter = this@ArticleChapterItem.chapter.copy()
        return ArticleChapterItem(this.species, newChapter, this.smallCover, this.position)
    }

    /**
     * Refreshes only the price text and free flag, not updateView; priceLabel and
     * scheduleBahtPrice keep their constructor values.
     */
    fun setFlexiblePricing(price: Int, description: String, isEnable: Boolean) {
        chapter.bahtPrice = price.toDouble()
        chapter.setFlexiblePricingDescription(description)
        chapter.setFlexiblePricingEnable(isEnable)
        updatePriceText()
    }

    private fun updatePriceText() {
        priceText.setStringValue(chapter.displayBahtPrice)
        free.setBooleanValue(chapter.isFree)
    }

    fun getChapterGuid2(): String = chapter.chapterGuid

    /**
     * Fixed at construction, unlike selectedIndex, which starts at this value but is observable.
     */
    fun getPosition(): Int = position

    fun getSchedulePricingEnabled(): Boolean = schedulePricingEnabled

    fun getSelectedIndex(): ObservableInt = selectedIndex
}
