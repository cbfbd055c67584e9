/*
 * Turns fetched tags into selectable subcategory rows for one category and one selection slot.
 */
package app.subcategory

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemLnwViewModel

fun List<TagData>.toSubCategoryItems(
    categoryId: Int,
    selectedTagId: Int?,
    excludedTagId: Int?,
    position: Int
): List<SubCategoryItemLnwViewModel> {
    // A tag is kept when it is unrestricted or restricted to categoryId, and is not the excluded
    // tag. Example: exclusive [3, 7] with categoryId 5 is dropped. A null selectedTagId marks no
    // row selected.
    return this
        .filter { tag ->
            (tag.exclusive_for_cat_id.isEmpty() || tag.exclusive_for_cat_id.contains(categoryId)) &&
                    (excludedTagId == null || excludedTagId != tag.tag_id)
        }
        .map { tag ->
            SubCategoryItemLnwViewModel(tag, selectedTagId == tag.tag_id, position)
        }
}
