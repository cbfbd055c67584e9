/*
 * Models one row of the selector list: it gives the row layout and lets list diffing match rows by
 * id and compare their content by choice.
 */
package app.selector

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.selectorlistbottomsheet.SelectorChoice
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * List item for one choice of the selector bottom sheet
 */
class SelectorItem(private val id: Int, val choice: SelectorChoice?, val title: String) : ListItem2 {

    /**
     * Observable so a bound view can follow the check state; every row starts unchecked.
     */
    val checked: ObservableBoolean = ObservableBoolean(false)

    override val layoutRes: Int get() = R.layout.recyclerview_item_selector_list

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    override fun areItemsTheSame(item: ListItem2): Boolean = item is SelectorItem && item.id == id

    /**
     * Only choice is compared, so a row whose title alone changed counts as having the same
     * content.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is SelectorItem && item.choice == choice
}
