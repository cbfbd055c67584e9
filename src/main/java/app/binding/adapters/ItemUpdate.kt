package app.binding.adapters

import app.campaign.CategoryItem
import app.model3.ListItem2

/**
 * A new page of rows for one section of a feed: the section ([type]), its rows, and whether more
 * rows can be appended after them.
 */
class ItemUpdate(
    val type: CategoryItem,
    val items: List<ListItem2>,
    val append: Boolean
)
