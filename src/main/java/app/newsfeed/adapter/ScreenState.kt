/*
 * Wraps a news feed adapter item as a list row drawn with recyclerview_item_newsfeed_popup. Both
 * diff checks are delegated to the wrapped item.
 */
package app.newsfeed.adapter

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem
import app.model3.ListItem2

class ScreenState(
    val adapterItem: NewsFeedAdapterItem,
) : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean = adapterItem.areItemsTheSame(item)

    override val layoutId: Int get() = R.layout.recyclerview_item_newsfeed_popup

    override fun areContentsSame(item: ListItem2): Boolean = adapterItem.areContentsSame(item)
}
