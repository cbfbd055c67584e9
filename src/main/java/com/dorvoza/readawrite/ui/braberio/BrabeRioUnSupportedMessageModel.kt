package com.dorvoza.readawrite.ui.braberio

import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Fallback model that keeps the raw data string for message kinds without their own model.
 */
data class BrabeRioUnSupportedMessageModel(
    override val id: Int,
    override val character: BrabeRioCharacterModel,
    override val align: BrabeRioMessageAlign,
    val data: String,
    val articleContentThumbnailEdition: Int
) : BrabeRioMessageModel() {
    override val messageId: Int
        get() = id

    /**
     * copy() keeps id, data and articleContentThumbnailEdition, so messageId stays stable.
     */
    override fun withCharacter(newCharacter: BrabeRioCharacterModel): BrabeRioUnSupportedMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): BrabeRioUnSupportedMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): BrabeRioUnSupportedMessageModel {
        return copy(align = AlignRight)
    }
}
