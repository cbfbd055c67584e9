/*
 * A list item carrying a checked flag. Any two SwitchItems compare as the same item with equal
 * contents, because checked is never compared.
 */
package chatlist.items

import com.dorvoza.readawrite.R
import app.model3.ListItem

class SwitchItem(val checked: Boolean) : ListItem {
    override fun areContentsSame(item: ListItem): Boolean = item is SwitchItem

    override fun areItemsTheSame(item: ListItem): Boolean = item is SwitchItem

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_intro_and_character_character_header_lnw
}
