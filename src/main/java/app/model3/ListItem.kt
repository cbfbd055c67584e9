package app.model3

/**
 * A row of a data-bound list: the layout it is drawn with, and how the list's diff tells two rows
 * apart. An item names its layout either as [layoutId] or as [layoutRes].
 */
interface ListItem {
    val layoutId: Int
        get() = layoutRes

    val layoutRes: Int
        get() = 0

    fun areItemsTheSame(item: ListItem): Boolean = this == item

    fun areContentsSame(item: ListItem): Boolean = this == item
}
