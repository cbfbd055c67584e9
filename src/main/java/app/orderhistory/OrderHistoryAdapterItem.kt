/*
 * Turns one order into a list row and supplies the display strings and status color that the row
 * layout binds to. The order number decides whether two rows are the same item. Status, donation
 * flag, date, chapter names and price decide whether the row's content changed, so a row is
 * rebound only when one of those differs. The date-time and price texts each begin with a space,
 * so they can follow a label directly.
 */
package app.orderhistory

import app.binding.adapters.ResourceUtils
import dateutil.DateUtils
import app.utils.DateFormatter
import app.utils.TextUtil
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import java.util.Date

data class OrderHistoryAdapterItem(
    val orderNumber: String,
    val isPurchased: Boolean,
    val isDonate: Boolean,
    private val date: Date,
    private val chapterNames: List<String>,
    private val price: Float,
    val isLast: Boolean
) : ListItem2 {

    override val layoutId: Int get() {
        return R.layout.order_history_item_view
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is OrderHistoryAdapterItem) {
            return item.orderNumber == orderNumber
        }

        return false
    }

    /**
     * orderNumber is left out here because areItemsTheSame already matched it, and isLast is not
     * compared.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is OrderHistoryAdapterItem) {
            return item.isPurchased == isPurchased
                    && item.isDonate == isDonate
                    && item.date == date
                    && item.chapterNames == chapterNames
                    && item.price == price
        }

        return false
    }

    /**
     * Only the purchased flag picks the color; every other status shares the failed color.
     */
    fun getStatusColor(): Int {
        return if (isPurchased) {
            ResourceUtils.getResourceColor(R.attr.colorOrderSuccess)
        } else {
            ResourceUtils.getResourceColor(R.attr.colorOrderFailed)
        }
    }

    fun getDateTimeText(): String {
        return " ${getFormattedDate()} ${getFormattedTime()}"
    }

    fun getPriceText(): String {
        // The Float is widened to Double before formatting, so the formatter sees the float's
        // exact binary value.
        return " ${TextUtil.formatAmount(price.toDouble())}"
    }

    // One chapter per line, each prefixed with "- "
    fun getChapterNamesText(): String {
        return chapterNames.asSequence().map { "- $it" }.joinToString("\n")
    }

    private fun getFormattedTime(): String {
        return DateFormatter.formatTime(date, false)
    }

    private fun getFormattedDate(): String {
        // Day and month have no zero padding and the year has two digits, so 5 March 2024 gives
        // 5/3/24.
        return DateUtils.formatDateWithPattern(date, "d/M/yy", DateUtils.DEFAULT_LOCALE)
    }
}
