/*
 * List row for a filter icon whose drawable, badge count and checked flag are observable, so the
 * bound layout can update them in place.
 */
package app.store.filter

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class IconItem : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_chat_novel_filter_popular_tag

    /**
     * Any IconItem matches any other in both checks, so a list diff keeps the existing row and
     * relies on the observable fields for visible changes.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is IconItem

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is IconItem
    }

    lateinit var icon: ObservableField<Drawable>
        private set

    lateinit var name: String
        private set

    lateinit var badgeCount: ObservableInt
        private set


    lateinit var checked: ObservableBoolean
        private set

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
