package com.dorvoza.readawrite.ui.braberio

import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.comments.model.Sticker
import app.model3.ImageItem
import imageloader.OfflineCacheKey

/**
 * Sticker message. The image item is built once from the sticker URL when the model is created.
 */
data class BrabeRioStickerMessageModel(
    override val id: Int,
    override val character: BrabeRioCharacterModel,
    override val align: BrabeRioMessageAlign,
    val sticker: Sticker,
    val articleContentThumbnailEdition: Int,
    val offlineCacheKey: OfflineCacheKey? = null
) : BrabeRioMessageModel() {
    override val messageId: Int
        get() = id

    /**
     * A getter, so each read asks the sticker for its chat-novel reader URL again.
     */
    val stickerUrl: String
        get() = sticker.getUrlForBrabeRioReader()

    /**
     * Reads stickerUrl only once, at construction, so later reads of stickerUrl can differ from
     * the URL this item holds.
     */
    val stickerModel = ImageItem.createSimple(
        url = stickerUrl,
        listener = offlineCacheKey
    )

    override fun withCharacter(newCharacter: BrabeRioCharacterModel): BrabeRioStickerMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): BrabeRioStickerMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): BrabeRioStickerMessageModel {
        return copy(align = AlignRight)
    }
}
