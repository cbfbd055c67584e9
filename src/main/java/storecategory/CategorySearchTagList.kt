/*
 * A tag search list that turns each key of the inherited tagMap into a
 * CategorySearchTagItemViewModel. Every item shares one highlighted flag, and the items are spaced
 * by the space8 dimension.
 */
package storecategory

import app.model3.ListItem2
import app.search.TagSearchViewModel
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel

class CategorySearchTagList(private val highlighted: Boolean) : TagSearchViewModel() {
    override val itemSpacing = UiHelper.getResourceDimension(R.dimen.space8).toInt()

    override fun buildTagItems(): List<ListItem2> {
        return tagMap.keys.map { s ->
            val tag = tagMap[s]
            // A missing or non-positive id becomes -1, so tag_id 0 gives -1; a missing tag also
            // gets an empty TagData.
            val tagId = tag?.tag_id?.takeUnless { it <= 0 } ?: -1
            val tagGroupId = tag?.tag_group_id?.takeUnless { it <= 0 } ?: -1
            CategorySearchTagItemViewModel(s, tagId, tagGroupId, highlighted, tag ?: TagData())
        }
    }
}
