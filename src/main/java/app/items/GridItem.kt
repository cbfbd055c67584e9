/*
 * Describes one cell of a span-based grid list, exposing its span index as the position and its
 * span count as spanSize. Cells are matched by title and counted as changed when position, span
 * size or the selected flag differ.
 */
package app.items

import com.dorvoza.readawrite.R
import android.graphics.Rect
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class GridItem(
    val title: String,
    private val startId: Int?,
    private val endId: Int?,
    private val spanIndex: Int,
    override val spanSize: Int,
    val bounds: Rect?,
) :
    SizedItem {

    val selected = ObservableBoolean(false)

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)
    override val position: Int
        get() = spanIndex

    /**
     * Clicking a cell has no effect here.
     */
    override fun onClick2() = Unit

    override fun areContentsSame(item: ListItem2): Boolean = if (item is GridItem) {
        item.position == position && item.spanSize == spanSize && item.selected.get() == selected.get()
    } else false

    override val layoutId = R.layout.grid_item

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = item is GridItem && item.title == title
}
