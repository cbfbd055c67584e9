/*
 * Extends the donation row with this order's own count and a section total for purchase lists, and
 * switches to the summary layout. The count text is formatted once, at construction, from
 * totalOrderCount.
 */
package app.reader.detail

import app.utils.UiHelper
import com.dorvoza.readawrite.R

class DonateOrderSummaryItem(
    itemId: Int,
    selected: Boolean,
    createDate: String,
    articleName: String,
    chapterTitle: String,
    chapterSubTitle: String,
    displayNameSender: String,
    messageId: Int,
    private val orderCount: Int,
    totalOrderCount: Int,
) :
    DonateOrderItem(
        itemId = itemId,
        selected = selected,
        createDate = createDate,
        articleName = articleName,
        chapterTitle = chapterTitle,
        chapterSubTitle = chapterSubTitle,
        displayNameSender = displayNameSender,
        messageId = messageId
    ) {
    override val layoutId get() = R.layout.item_donate_content_summary

    fun getOrderCount() = orderCount

    val countText: String = UiHelper.getString (R.string.donation_total_summary_count, totalOrderCount)

    /**
     * A section total of 3 gives true and a total of 1 gives false; the value is fixed at
     * construction.
     */
    val isMultiple = totalOrderCount > 1
}
