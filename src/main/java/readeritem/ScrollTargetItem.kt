package readeritem

import app.model3.ListItem2

/** The row the reader scrolls to when a chapter opens. */
class ScrollTargetItem : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ScrollTargetItem

    override fun areContentsSame(item: ListItem2): Boolean = item is ScrollTargetItem
}
