/*
 * Loading-spinner list row with no data; any two ProgressItems count as the same item with the
 * same contents, so swapping one for another is never seen as a change.
 */
package app.comment.ui

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ProgressItem : ListItem2 {

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return true
    }

    @get:LayoutRes
    override val layoutId get() = R.layout.list_progress_bar_item

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return when (other) {
            is ProgressItem -> true
            else -> false
        }
    }
}
