/*
 * Row of child items; contents compare unequal unless overridden, so diffs report it changed.
 */
package app.model3

import com.dorvoza.readawrite.R

interface ItemGroup : ListItem2 {
    val items: List<ListItem2>

    override fun areContentsSame(item: ListItem2): Boolean = false

    override val layoutRes: Int get() = R.layout.item_group_base
}
