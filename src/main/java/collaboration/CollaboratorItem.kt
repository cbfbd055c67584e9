/*
 * Models one collaborator row in a selectable list. The thumbnail key and the label are computed
 * once, at construction. The list uses two checks: areItemsTheSame matches rows by user id and
 * author id, and areContentsSame decides whether a matched row needs redrawing. Selection changes
 * are handed to ItemBindingUtils.
 */
package collaboration

import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class CollaboratorItem(
    val userId: Int,
    val authorIdCollaborator: String,
    thumbnailUrl: String?,
    val authorName: String,
    val displayName: String,
    val isPublisher: Boolean,
    val isSelected: Boolean,
    val isDefault: Boolean = false,
): ListItem2 {

    val thumbnailKey = userId.toString().buildImageUrl(44, thumbnailUrl)

    val label = UiHelper.getString(R.string.collaborator_feature_collaboration_text) + " " + displayName

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Compares names, the publisher and default flags, and the thumbnail key. userId and
     * isSelected are left out of this comparison.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is CollaboratorItem) {
            item.authorName == authorName
                    && item.displayName == displayName
                    && item.isPublisher == isPublisher
                    && item.isDefault == isDefault
                    && item.thumbnailKey == thumbnailKey
        } else {
            false
        }
    }

    override val layoutId: Int
        get() = R.layout.collaborator_item

    /**
     * Identity needs both ids to match, so rows with the same userId but different author ids
     * count as different items.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is CollaboratorItem) {
            item.userId == userId && item.authorIdCollaborator == authorIdCollaborator
        } else {
            false
        }
    }
}
