package app.items

import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * [ProgressItem] class contains data that use in Progress ITEM
 */
class ProgressItem : ListItem2 {

    // Value resolved from a theme attribute id
    val spacing = ObservableInt(ResourceUtils.getDimenPixels(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))

    /**
     * Every ProgressItem equals every other, so the list treats them as one row that never
     * changes.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is ProgressItem


    /**
     * Together with areContentsSame, two progress items never animate as a change.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ProgressItem

    override val layoutId: Int get() = R.layout.item_file_progress
}
