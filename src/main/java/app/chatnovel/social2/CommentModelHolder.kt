/*
 * Exposes the social item's type as contentModel, which the fragment binds as pager state.
 */
package app.chatnovel.social2

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

class CommentModelHolder(private val model: ChatNovelSocialItemModel) {
    val contentModel = model.type
}
