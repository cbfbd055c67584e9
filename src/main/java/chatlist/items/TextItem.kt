/*
 * A list item holding text, a count and a ratio. Any two TextItems are the same item, but their
 * contents differ when any of the three fields differs.
 */
package chatlist.items

import com.dorvoza.readawrite.R
import app.model3.ListItem

class TextItem(val content: String, val count: Int, val ratio: Float) : ListItem {
    override fun areContentsSame(item: ListItem): Boolean =
        item is TextItem && content == item.content && count == item.count && ratio == item.ratio

    override fun areItemsTheSame(item: ListItem): Boolean = item is TextItem

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_intro_and_character_intro_content
}
