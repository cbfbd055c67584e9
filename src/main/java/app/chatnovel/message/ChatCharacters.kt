/*
 * Defines a fallback character and builds display names from a character list. It substitutes
 * yourNameWithVersion into marker names, then applies sortByLengthDesc.
 */
package app.chatnovel.message

import app.utils.isYourNameMarker
import app.utils.applyYourName
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.ui.YourNameWithVersion

/**
 * The id -1 and default images mark a character used when no real one applies.
 */
val anonymousCharacter = ChatNovelCharacter(
    id = -1,
    name = "Anonymous",
    description = "",
    imageUrl1X = ChatNovelCharacter.defaultImageUrl1X,
    imageUrl2X = ChatNovelCharacter.defaultImageUrl2X,
    unPromotedCoverType = UnPromotedCoverType.SHOW_COVER,
    align = AlignLeft
)

fun List<ChatNovelCharacter>.toDisplayNames(yourNameWithVersion: YourNameWithVersion): List<String> {
    // Each character gives exactly one name before sorting, so duplicate names are kept.
    return map { character ->
        if (character.name.isYourNameMarker(yourNameWithVersion)) {
            character.name.applyYourName(yourNameWithVersion)
        }
        else {
            character.name
        }
    }.sortByLengthDesc()
}
