package com.dorvoza.readawrite.ui.braberio

import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Video message holding a URL, cover and title. It has no derived fields, so copy() changes only
 * what is passed to it.
 */
data class BrabeRioYoutubeMessageModel(
    override val id: Int,
    override val character: BrabeRioCharacterModel,
    override val align: BrabeRioMessageAlign,
    val youtubeUrl: String,
    val coverImageUrl: String,
    val titleName: String,
    val articleContentThumbnailEdition: Int
) : BrabeRioMessageModel() {
    override val messageId: Int
        get() = id

    override fun withCharacter(newCharacter: BrabeRioCharacterModel): BrabeRioYoutubeMessageModel {
        return copy(character = newCharacter)
    }

    /**
     * Only align changes. id, and so messageId, is kept.
     */
    fun alignLeft(): BrabeRioYoutubeMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): BrabeRioYoutubeMessageModel {
        return copy(align = AlignRight)
    }
}
