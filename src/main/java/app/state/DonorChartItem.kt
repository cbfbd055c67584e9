package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * One donor chart of the reader: its title (the article's or the chapter's donors) and the donor
 * groups in rank order. [progress] is how far the chart has been moved to, set while it animates.
 */
class DonorChartItem(
    var title: String = "",
    var items: List<DonateGroupItem> = emptyList(),
) : BaseObservable(), ListItem2 {
    var progress: Float = 0f

    /** The chart's panel tint: the highlight colour while checked. */
    @JvmField
    val tintColor = ObservableInt(ResourceUtils.getThemeColor(R.attr.normal_alt))

    /** A locked chart keeps its start panel collapsed. */
    @JvmField
    val loading = ObservableBoolean(false)

    val isLocked: Boolean
        get() = loading.get()

    fun setLocked(locked: Boolean) = loading.set(locked)

    fun setChecked(checked: Boolean) =
        tintColor.set(ResourceUtils.getThemeColor(if (checked) R.attr.primary_alt else R.attr.normal_alt))

    fun hasContent(): Boolean = items.isNotEmpty()

    override val layoutRes: Int
        get() = R.layout.recycleview_item_donor_chart

    override fun areItemsTheSame(item: ListItem2): Boolean = item is DonorChartItem && item.title == title

    override fun areContentsSame(item: ListItem2): Boolean =
        item is DonorChartItem && item.title == title && item.items == items
}
