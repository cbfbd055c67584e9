/*
 * Spacer row drawn with the loading layout; it holds no data, so any two SpacerItems are equal in
 * identity and contents.
 */
package app.comment.ui

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class SpacerItem() : ListItem2 {

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
    }

    override fun areContentsSame(other: ListItem2) = other is SpacerItem

    @get:LayoutRes
    override val layoutId get() = R.layout.list_loading_item

    override fun areItemsTheSame(other: ListItem2) = other is SpacerItem
}
