/*
 * A banner row with a fixed layout. Its header is always null and its items start as null, so an
 * instance carries no data and any two ItemSections compare equal.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableField
import app.model3.ImageItem
import app.model3.ListItem2

class ItemSection : ListItem2 {
    val header: ItemSection?
        get() = null

    val items: ObservableField<ImageItem>? = null

    override val layoutRes: Int

        get() {
        return R.layout.recyclerview_item_my_novel_banner
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ItemSection
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ItemSection
    }

}
