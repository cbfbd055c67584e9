/*
 * Converts an insertion-ordered map of selected tags into display list items, one per entry, in
 * the map's order. The items are either search-tag items that carry the search flag, a clear icon
 * and medium padding, or plain tag view models.
 */
package app.briderix

import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import app.model3.ListItem2

object TagViewModelMapper {

    @JvmStatic
    fun toSearchTagItems(selectedTags: LinkedHashMap<String, TagData>, isSearchActive: Boolean): List<ListItem2> {
        val list: MutableList<ListItem2> = ArrayList(selectedTags.size)

        for ((key, value) in selectedTags) {
            // When tag_name is null, the map key becomes the label; for example, key "romance"
            // with no tag_name shows "romance".
            val name = value.tag_name ?: key

            val viewModel = CategorySearchTagItemViewModel(name, value.tag_id, value.tag_group_id, isSearchActive, value)
            // Every search item gets the same clear icon and medium text padding, set after it is
            // constructed.
            viewModel.icon.set(UiHelper.getDrawable(R.drawable.ic_clear_range))
            viewModel.textPadding.set(TagTextSize.TAG_MEDIUM_SIZE.paddingSize)
            list.add(viewModel)
        }

        return list
    }

    @JvmStatic
    fun toTagViewModels(selectedTags: LinkedHashMap<String, TagData>): List<ListItem2> {
        val list: MutableList<ListItem2> = ArrayList(selectedTags.size)

        for ((key, value) in selectedTags) {
            // Uses the same map-key fallback as the search items.
            val name = value.tag_name ?: key

            val viewModel = TagViewModel(name, value.tag_id, value.tag_group_id, null, value, false)
            list.add(viewModel)
        }

        return list
    }

}
