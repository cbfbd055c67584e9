/*
 * A list row for one category that shows its thumbnail, title and description, with padding and
 * the image model worked out once at construction. The diff checks match rows by id and compare
 * content by title, thumbnail URL and description only.
 */
package app.managecategory.item

import app.binding.adapters.ResourceUtils
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class CategoryItem(
    val id: Int,
    val thumbnailUrl: String?,
    val title: String?,
    val description: String?,
    isFirst: Boolean,
    isLast: Boolean
) : ListItem2 {

    /**
     * Only the first row gets 15dp of top padding and only the last gets 120dp below; all other
     * rows get 0.
     */
    val firstItemPadding = if (isFirst) UiHelper.dpToPx(15F) else UiHelper.dpToPx(0F)
    val lastItemPadding = if (isLast) UiHelper.dpToPx(120F) else UiHelper.dpToPx(0F)

    val viewModel = ImageItem(
        imageDisplay = CoverImages(
            lightSource = ImageSource.NetworkImageSource(thumbnailUrl ?: ""),
            lightResId = when (ResourceUtils.getCurrentTheme()) {
                1 -> R.drawable.ic_novel_cover_dark_holder
                3 -> R.drawable.ic_novel_cover_sapia_holder
                else -> R.drawable.ic_novel_cover_light_holder
            }
        ),
        shape = CornerShape.Rectangle(8),
        showGradient = true
    )

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CategoryItem && id == item.id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is CategoryItem
                && title == item.title
                && thumbnailUrl == item.thumbnailUrl
                && description == item.description
    }

    /**
     * Returns the layout resource ID for this item.
     *
     * @return The layout resource ID for this item.
     */
    override val layoutId: Int get() {
        return R.layout.recyclerview_item_category_detail
    }
}
