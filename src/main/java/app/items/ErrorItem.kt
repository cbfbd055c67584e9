/*
 * Holds an error message as an observable for a list row. Any two ErrorItems diff as the same row
 * with equal contents, so changing only the description is not reported.
 */
package app.items

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableField
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ErrorItem(errorDescription: String) : ListItem2 {

    val description = ObservableField(errorDescription)

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    override fun areContentsSame(item: ListItem2) = item is ErrorItem

    override val layoutId = R.layout.row_error

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = item is ErrorItem
}
