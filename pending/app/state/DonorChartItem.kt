package app.state

import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * One donor chart of the reader: its title (the article's or the chapter's donors) and the donor
 * groups in rank order. [progress] is how far the chart has been moved to, set while it animates.
 */
class DonorChartItem(
    var title: String = "",
    var items: List<DonateGroupItem> = emptyList(),
) : ListItem2 {
    var progress: Float = 0f

    fun hasContent(): Boolean = items.isNotEmpty()

    override val layoutRes: Int
        get() = R.layout.recycleview_item_donor_chart

    override fun areItemsTheSame(item: ListItem2): Boolean = item is DonorChartItem && item.title == title

    override fun areContentsSame(item: ListItem2): Boolean =
        item is DonorChartItem && item.title == title && item.items == items
}
