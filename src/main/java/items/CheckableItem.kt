package items

import app.model3.ListItem2

/**
 * A list row that can be selected (checked); a header row may stay pinned while the rows below it
 * scroll ([isSticky]) and be expanded or collapsed.
 */
interface CheckableItem : ListItem2 {
    val isSticky: Boolean
        get() = false

    fun setExpandedState(isExpanded: Boolean) {}
}
