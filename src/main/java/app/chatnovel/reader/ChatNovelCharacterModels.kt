/*
 * Converts create-screen character models into ChatNovelCharacterModel, copying each field one to
 * one. The show-all-cover flag defaults to the setting manager's value, read anew on each call,
 * and the one value is given to every character in the list.
 */
package app.chatnovel.reader

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

fun List<CreateChatNovelCharacterModel>.toCharacterModels(showAllCover: Boolean = ManagerLocator.getSettingManager().isShowAllCoverEnabled): List<ChatNovelCharacterModel> {
    return map {
        ChatNovelCharacterModel(
            id = it.id,
            name = it.name,
            description = it.description,
            imageUrl1X = it.imageUrl1X,
            imageUrl2X = it.imageUrl2X,
            unPromotedCoverType = it.unPromotedCoverType,
            isHidden = it.isHidden,
            thumbnailEdition = it.thumbnailEdition,
            isShowAllCoverSettingEnabled = showAllCover,
        )
    }
}
