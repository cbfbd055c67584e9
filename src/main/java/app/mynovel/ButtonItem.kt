/*
 * A list item that holds a button label and uses a fixed button layout.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ButtonItem(private val buttonText: String) : ListItem2 {
    override val layoutRes: Int
        get() {
        return R.layout.recyclerview_item_add_new_novel_button
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ButtonItem
    }

    /**
     * The label is never compared, so two ButtonItems with different text still count as having
     * the same contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ButtonItem
    }

    fun getText(): String = buttonText

}
