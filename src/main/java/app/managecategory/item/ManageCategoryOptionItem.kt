/*
 * Describes a named category option row with an observable checked state exposed through
 * getCheckedState. Rows match by id. Contents match when the names are equal and the checked
 * holders are equal under ==, without reading their boolean values.
 */
package app.managecategory.item

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ManageCategoryOptionItem: ListItem2 {
    private var id: Int = 0
    var name: String? = null
        private set
    private var checked: ObservableBoolean? = null
    override val layoutId get() = R.layout.recyclerview_item_old_manage_feature_category
    fun getCheckedState() = checked
    override fun areItemsTheSame(other: ListItem2) =
        other is ManageCategoryOptionItem && id == other.id

    override fun areContentsSame(other: ListItem2) = with(other) {
        this is ManageCategoryOptionItem &&
                name == this@ManageCategoryOptionItem.name &&
                checked == this@ManageCategoryOptionItem.checked
    }
}
