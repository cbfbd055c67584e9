/*
 * A list item that shows a title with vertical padding, for a list that compares items through
 * areItemsTheSame and areContentsSame. Any two TitleItems count as the same item, so a changed
 * title or padding shows up as a content change.
 */
package com.dorvoza.readawrite.ui

import app.model3.ListItem2

class TitleItem(
    val title: String,
    private val paddingLeft: Float = 0.0f,
    val paddingTop: Float = 0.0f,
    val paddingBottom: Float = 0.0f
) : ListItem2 {
    override val layoutId: Int
        get() = 2131559462

    /**
     * paddingLeft is not compared, so two titles that differ only in left padding count as having
     * equal content.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is TitleItem &&
            title == item.title &&
            paddingTop == item.paddingTop &&
            paddingBottom == item.paddingBottom
        ) {
            return true
        }
        return false
    }

    /**
     * Only the type is checked, so any two TitleItems match regardless of title.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is TitleItem) {
            return true
        }
        return false
    }
}
