/*
 * List row for the user's names section, with its title and hint read from string resources.
 */
package app.briderix

import com.dorvoza.readawrite.R
import androidx.lifecycle.LiveData
import app.utils.UiHelper.getString
import app.model3.ListItem2

class YourNameItem(val yourNameContents: LiveData<List<ListItem2>>) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_info_yourname

    /**
     * These strings are resolved once, when the item is constructed, not each time the row is
     * bound.
     */
    val title = getString(R.string.save_character_your_names)
    val hint = getString(R.string.write_dialog_save_character_addyourname_hinttext)

    /**
     * Counts only the YourNameItem2 entries, so three of them among five items gives 3; a null
     * list counts as 0.
     */
    fun countText(items: List<ListItem2>?): String =
        getString(R.string.save_character_additional_names, items?.filterIsInstance<YourNameItem2>()?.size ?: 0)

    /**
     * Any YourNameItem matches any other in both checks, whatever its yourNameContents holds.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is YourNameItem

    override fun areContentsSame(item: ListItem2): Boolean = item is YourNameItem
}
