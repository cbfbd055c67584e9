package app.article.list2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.SortOrder
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * Represents a sorting option item in a list.
 *
 * @param currentSortOption The currently selected sorting option.
 */
class SortOptionItem2(currentSortOption: SortOrder) : ListItem2 {
    override val layoutRes: Int get() = R.layout.dialog_sort_by_date_my_follow

    /**
     * Any two sort options count as the same item. Contents never match, so this row is always
     * rebound when it is diffed.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SortOptionItem2

    override fun areContentsSame(item: ListItem2): Boolean = false

    /** Indicates if the item is currently selected */
    val selectedSort = ObservableBoolean(false)

    /** Label for the sort option */
    val sortLabel = ObservableField(
        when (currentSortOption) {
            SortOrder.ASCENDING -> UiHelper.getString(R.string.sort_by_date_old)
            SortOrder.DESCENDING -> UiHelper.getString(R.string.sort_by_date_new)
        }
    )

    /** Color for the sort label text */
    val sortLabelColor = UiHelper.getColor(R.color.white)

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
