package app.braberio.social2

import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel

/**
 * Exposes the item model's type as pager state for the binding.
 */
class CommentModelHolder(private val model: BrabeRioSocialItemModel) {
    val contentModel = model.type
}
