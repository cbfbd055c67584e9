/*
 * A list item for a switch-style title row that can report its selection and compare itself with
 * other list items by title and current switch state.
 */
package app.store.articlecard

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * Title and selectedState have private setters and start with default values until they are
 * set.
 */
class CategoryTitleItem : ListItem2 {
    var title: String = ""
        private set
    override val layoutId = R.layout.recyclerview_item_switch_item

    var selectedState: ObservableBoolean = ObservableBoolean()
        private set
    var weight: Float = 0f
        private set

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * No field is compared here, so any two CategoryTitleItem instances count as the same item,
     * and only areContentsSame tells them apart.
     */
    override fun areItemsTheSame(item: ListItem2) = item is CategoryTitleItem

    override fun areContentsSame(item: ListItem2): Boolean {
        // Compares the current values held by the observables, so equal titles with different
        // switch states differ; weight is not compared.
        return (item is CategoryTitleItem && title == item.title && selectedState.get() == item.selectedState.get())
    }
}
