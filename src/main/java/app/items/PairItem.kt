/*
 * Holds two chart items shown side by side in one list row, as observables the layout binds to. A
 * checked flag kept here is pushed to both sides whenever it changes or new items are set, so
 * replacements take on the current state. Every PairItem diffs as the same row; contents match
 * when both sides have equal titles and children.
 */
package app.items

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableField
import app.state.DonorChartItem
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class PairItem : ListItem2 {

    val leftItem = ObservableField<DonorChartItem>()
    val rightItem = ObservableField<DonorChartItem>()

    private var checked = false

    private fun isSameContent(item: DonorChartItem?, item2: DonorChartItem?): Boolean {
        return if (item == null) {
            item2 == null
        } else if (item2 == null) {
            false
        } else if (item.title != item2.title) {
            false
        } else {
            // Children are compared by index against the second chart; a missing or differing
            // counterpart returns false, while extra children in the second are not visited and a
            // null first list passes.
            item.items?.forEachIndexed { index, listItem2 ->
                if (item2.items?.getOrNull(index)?.let { listItem2.areContentsSame(it) } == true) {
                } else {
                    return false
                }
            }
            true
        }
    }

    private fun applyChecked() {
        leftItem.get()?.setChecked(checked)
        rightItem.get()?.setChecked(checked)
    }

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    fun setChecked(isChecked: Boolean) {
        checked = isChecked
        applyChecked()
    }

    /**
     * Check contents are same or not.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return (item is PairItem) &&
                isSameContent(item.leftItem.get(), leftItem.get()) &&
                isSameContent(item.rightItem.get(), rightItem.get())
    }

    fun setItems(left: DonorChartItem?, right: DonorChartItem?) {
        left?.let {
            // A locked left item also locks the right one.
            if (it.isLocked) {
                it.setLocked(true)
                right?.setLocked(true)
            }
        }
        leftItem.set(left)
        rightItem.set(right)
        applyChecked()
    }

    override val layoutId = R.layout.row_pair

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = item is PairItem
}
