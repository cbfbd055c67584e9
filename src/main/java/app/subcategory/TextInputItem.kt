/*
 * List row holding editable description text bound to the subcategory description layout.
 */
package app.subcategory

import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class TextInputItem : ListItem2 {
    val text = ObservableField<String>()

    /**
     * Null or blank input leaves text unset rather than storing an empty string.
     */
    constructor(text: String?) {
        if (!text.isNullOrBlank()) {
            this.text.set(text)
        }
    }

    /**
     * Any two rows are reported as having the same contents, so a text change alone never counts
     * as a content difference.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_sub_category_description

    /**
     * Any two TextInputItem rows count as the same item, so the list treats it as a single row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is TextInputItem
    }
}
