/*
 * Represents an editable character row in character creation lists and can be built from a
 * ChatNovelCharacterModel, with the editing flags supplied separately. Its mutable id is the
 * identity for list diffing. Content sameness looks only at name, description, hidden flag and the
 * 2x image URL. The cover URL and the layout are derived on demand from the cover type, a global
 * setting and fixWidth.
 */
package app.chatnovel.reader

import app.callback3.ManagerLocator
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

/**
 * The defaults describe an unsaved row with id -1. unPromotedCoverType has no default and must
 * always be passed.
 */
data class CreateChatNovelCharacterModel(
    var id: Int = -1,
    val name: String = "",
    val description: String = "",
    val imageUrl1X: String = "",
    val imageUrl2X: String = "",
    val unPromotedCoverType: UnPromotedCoverType,
    val isHidden: Boolean = false,
    val isCanDelete: Boolean = false,
    val thumbnailEdition: Int = 0,
    val fixWidth: Boolean = false,
) : ListItem2 {

    /**
     * Copies every matching field from the source model. isCanDelete and fixWidth come from the
     * caller and default to false.
     */
    constructor(data: ChatNovelCharacterModel, isCanDelete: Boolean = false, fixWidth: Boolean = false) : this(
        id = data.id,
        name = data.name,
        description = data.description,
        imageUrl1X = data.imageUrl1X,
        imageUrl2X = data.imageUrl2X,
        unPromotedCoverType = data.unPromotedCoverType,
        isHidden = data.isHidden,
        isCanDelete = isCanDelete,
        thumbnailEdition = data.thumbnailEdition,
        fixWidth = fixWidth,
    )

    /**
     * Passes only the 2x image URL and the current show-all-cover setting to the cover type, which
     * decides the URL to bind. imageUrl1X plays no part here.
     */
    fun getCoverUrl(): String {
        return unPromotedCoverType.getBindingAdapterUrl(imageUrl2X, ManagerLocator.getSettingManager().isShowAllCoverEnabled)
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Depends only on fixWidth, which is fixed at construction.
     */
    override val layoutId: Int get() {
        return if (fixWidth) {
            R.layout.recyclerview_item_create_character_detail_fix_width
        } else {
            R.layout.recyclerview_item_create_character_detail
        }
    }

    /**
     * Identity is the id alone, so two rows with id -1 count as the same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CreateChatNovelCharacterModel && id == item.id
    }

    /**
     * thumbnailEdition, imageUrl1X, unPromotedCoverType, isCanDelete and fixWidth are left out, so
     * changing only those does not count as a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is CreateChatNovelCharacterModel && description == item.description && isHidden == item.isHidden && name == item.name && imageUrl2X == item.imageUrl2X
    }
}
