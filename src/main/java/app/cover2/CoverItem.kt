package app.cover2

import app.model3.ImageItem
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion

/**
 * List row for one character cover; name and description are shown through the version-aware
 * formatter, so callers pass the raw text.
 */
class CoverItem(
    name: String,
    description: String,
    val imageModel: ImageItem,
    val selected: Boolean,
    private val version: YourNameWithVersion?,
) : ListItem2 {
    val displayName = CountFormatter.formatWithVersion(name, version)
    val description = CountFormatter.formatWithVersion(description, version)

    override val layoutId: Int get() = R.layout.viewpager_item_chat_character

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Two CoverItems are the same item when they show the same image, and have the same content
     * when name, description, image and selection all match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is CoverItem && item.imageModel == imageModel

    override fun areContentsSame(item: ListItem2): Boolean =
        item is CoverItem &&
            item.displayName == displayName &&
            item.description == description &&
            item.imageModel == imageModel &&
            item.selected == selected
}
