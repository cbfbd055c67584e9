/*
 * Turns character data into display names and into ChatNovelCharacterModel instances for the
 * reader.
 */
package app.chatnovel.reader

import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.sortByLengthDesc
import app.utils.CountFormatter
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

/**
 * A name is passed to CountFormatter.applyYourName when hasYourName is true for it and kept as is
 * otherwise. The list is then reordered by sortByLengthDesc, so positions no longer match the
 * input characters.
 */
fun List<ChatNovelCharacterModel>.toDisplayNames(yourName: YourNameWithVersion?): List<String> {
    return map {
        if (CountFormatter.hasYourName(it.name, yourName)) {
            CountFormatter.applyYourName(it.name, yourName)
        } else {
            it.name
        }
    }.sortByLengthDesc()
}

/**
 * Null image URLs become empty strings. thumbnailEdition and the cover setting come from the
 * caller, not from the character.
 */
fun ChatCharacter.toCharacterModel(isShowAllCoverSettingEnabled: Boolean, userLastThumbnailEdition: Int): ChatNovelCharacterModel {
    return ChatNovelCharacterModel(
        id = this.id,
        name = this.name,
        description = this.description,
        imageUrl1X = this.imageUrl1X.orEmpty(),
        imageUrl2X = this.imageUrl2X.orEmpty(),
        unPromotedCoverType = this.unPromotedCoverType,
        isHidden = this.isHidden,
        thumbnailEdition = userLastThumbnailEdition,
        isShowAllCoverSettingEnabled = isShowAllCoverSettingEnabled,
    )
}

/**
 * Uses the same cover flag and edition for every character; order and size are preserved.
 */
fun List<ChatCharacter>.toCharacterModels(isShowAllCoverSettingEnabled: Boolean, userLastThumbnailEdition: Int): List<ChatNovelCharacterModel> {
    return this.map { it.toCharacterModel(isShowAllCoverSettingEnabled, userLastThumbnailEdition) }.toList()
}
