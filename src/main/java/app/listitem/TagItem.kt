/*
 * Suggestion chip row wrapping one tag from the tag service. All tag items match as the same item,
 * and their contents match when the tag names are equal.
 */
package app.listitem

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2

class TagItem(
    val tagData: TagData
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.flowlayout_search_tag_suggestion_item

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is TagItem
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is TagItem && other.tagData.tag_name == tagData.tag_name
    }
}
