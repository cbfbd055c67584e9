/*
 * A list row for one fan tag, drawn with the fan tag item layout.
 */
package com.dorvoza.readawrite.ui.store

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType
import app.model3.ListItem2

class FanTagItem(
    /* General */
    val tagId: Int,
    val tagName: String,
    val color: Int,
    val tagGroupId: Int?,
    val type: FanTagType
): ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_fantag_item

    /**
     * Content is compared by name only, so a change of color or type alone is not seen as a
     * content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return (item is FanTagItem) && (tagName == item.tagName)
    }
    /**
     * Row identity rests on tagId alone.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return (item is FanTagItem) && (tagId == item.tagId)
    }
}
