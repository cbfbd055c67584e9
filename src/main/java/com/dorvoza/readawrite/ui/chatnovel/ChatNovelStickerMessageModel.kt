/*
 * Describes a sticker message: its position fields plus a Sticker whose reader URL becomes an
 * ImageItem, optionally with an offline cache key. Copies change the character or the alignment.
 */
package com.dorvoza.readawrite.ui.chatnovel

import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.comments.model.Sticker
import app.model3.ImageItem
import imageloader.OfflineCacheKey

data class ChatNovelStickerMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val sticker: Sticker,
    val articleContentThumbnailEdition: Int,
    val offlineCacheKey: OfflineCacheKey? = null
) : ChatNovelMessageModel() {
    override val messageId: Int
        get() = id

    /**
     * Recomputed on each access, while stickerModel below reads it only once, at construction.
     */
    val stickerUrl: String
        get() = sticker.getUrlForChatNovelReader()

    /**
     * Built once per instance; copy rebuilds it from the same sticker.
     */
    val stickerModel = ImageItem.createSimple(
        url = stickerUrl,
        listener = offlineCacheKey
    )

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelStickerMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): ChatNovelStickerMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): ChatNovelStickerMessageModel {
        return copy(align = AlignRight)
    }
}
