/*
 * A divider row with no data of its own. Any two instances match both as the same item and as
 * equal content.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class EmptyItem2 : ListItem2 {
    override val layoutRes: Int get() = R.layout.recyclerview_item_curve_divider

    override fun areItemsTheSame(item: ListItem2): Boolean = item is EmptyItem2

    override fun areContentsSame(item: ListItem2): Boolean = item is EmptyItem2
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
