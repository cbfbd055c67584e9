/*
 * A placeholder list row. Any two PlaceholderItem2 instances count as the same item with the same
 * content, so a diff treats all of them as interchangeable.
 */
package app.reader.chapter

import androidx.databinding.BaseObservable
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class PlaceholderItem2 : BaseObservable(), ListItem2 {
    override val layoutId get() = R.layout.recyclerview_item_social

    override fun areContentsSame(item: ListItem2) = item is PlaceholderItem2

    override fun areItemsTheSame(item: ListItem2) = item is PlaceholderItem2
}
