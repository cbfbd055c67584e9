/*
 * Describes a category detail row with a title, subtitle, description and image URL, all readable
 * but settable only inside the class. Rows match by id, and their contents match on the three text
 * fields. imageUrl is not compared, so an image-only change counts as unchanged.
 */
package app.managecategory.item

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ManageCategoryInfoItem: ListItem2 {
    private var id: Int = 0
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var description: String? = null
        private set
    var imageUrl: String? = null
        private set
    override val layoutId get() = R.layout.recyclerview_item_old_category_detail

    /**
     * Matches only another info item with the same id.
     */
    override fun areItemsTheSame(other: ListItem2) =
        other is ManageCategoryInfoItem && id == other.id

    override fun areContentsSame(other: ListItem2) = with(other) {
        this is ManageCategoryInfoItem &&
                title == this@ManageCategoryInfoItem.title &&
                subtitle == this@ManageCategoryInfoItem.subtitle &&
                description == this@ManageCategoryInfoItem.description
    }
}
