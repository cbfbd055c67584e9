/*
 * A list row with a fixed layout and no data.
 */
package app.comment.ui2

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class LoadingItem : ListItem2 {

    override val layoutId: Int get() = R.layout.donate_book_reply_item

    /**
     * Any two LoadingItem instances count as the same row with the same contents, so a list diff
     * treats a swapped instance as unchanged.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is LoadingItem

    override fun areContentsSame(item: ListItem2): Boolean = true
}
