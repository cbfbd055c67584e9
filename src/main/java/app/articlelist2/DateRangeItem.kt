/*
 * A list entry for a named date range: areItemsTheSame matches by type alone, and areContentsSame
 * compares the name and both dates.
 */
package app.articlelist2

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import java.util.Date

class DateRangeItem(
    val displayName: String,
    val startDate: Date,
    val endDate: Date
) : ListItem2 {
    val selected = ObservableBoolean()

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is DateRangeItem
            && item.displayName == displayName
            && item.startDate == startDate
            && item.endDate == endDate
        ) return true
        return false
    }

    override val layoutId: Int get() = R.layout.recyclerview_related_article

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two DateRangeItems count as the same entry, so a changed range shows up as a content
        // change on that entry rather than as a removal and an insertion.
        if (item is DateRangeItem) return true
        return false
    }
}
