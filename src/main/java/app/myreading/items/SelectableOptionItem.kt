/*
 * One checkable option row in the shelf menu lists. checkedState carries the mutable check mark
 * for binding, while displayName also serves as the key that callers match to decide which row is
 * checked.
 */
package app.myreading.items

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class SelectableOptionItem(
    val displayName: String,
    val selected: Boolean,
    checked: Boolean,
    val highlighted: Boolean = false
) : ListItem2 {

    val checkedState = ObservableBoolean(checked)
    /**
     * Every row loads the same ic_action drawable when it is built.
     */
    val icon: Drawable = UiHelper.getResourcesDrawable(R.drawable.ic_action)

    override val layoutId: Int get() = R.layout.dialog_select_flexible_price

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return (item is SelectableOptionItem) && checkedState == item.checkedState
    }

    /**
     * Rows are identified by displayName alone, so two options with the same text count as one
     * item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return (item is SelectableOptionItem) && displayName == item.displayName
    }
}
