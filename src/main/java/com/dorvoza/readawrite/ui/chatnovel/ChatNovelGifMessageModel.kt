/*
 * Models a GIF chat message that serves as its own ImageSize2. The image request in contentSource
 * therefore takes its width and height from imageWidth and imageHeight. Its pixel width comes from
 * the base getAvailableWidth, keyed on isCreateMessage. The align and character helpers return
 * copies, which rebuild contentSource and start with an empty width cache.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.content.Context
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import app.model3.ImageItem
import app.model3.ImageSize2
import imageloader.OfflineCacheKey

data class ChatNovelGifMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val imageUrl: String,
    val imageWidth: Int = -1,
    val imageHeight: Int = -1,
    private val isCreateMessage: Boolean,
    private val articleContentThumbnailEdition: Int,
    private val offlineCacheKey: OfflineCacheKey? = null
) : ChatNovelMessageModel(),
    ImageSize2 {
    override val messageId: Int get() = id

    override val width: Int get() = imageWidth

    override val height: Int get() = imageHeight

    override fun resolveResId(context: Context): Int = getAvailableWidth(context, isCreateMessage)

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelGifMessageModel =
        copy(
            character = newCharacter
        )

    fun withAlignLeft(): ChatNovelGifMessageModel =
        copy(
            align = AlignLeft
        )

    fun withAlignRight(): ChatNovelGifMessageModel =
        copy(
            align = AlignRight
        )

    /**
     * Unlike the image message, the URL goes in unchanged, with no cover type and no edition
     * query.
     */
    val contentSource: ImageItem =
        ImageItem.createWithDimension(
            url = imageUrl,
            imageDimension = this,
            listener = offlineCacheKey,
        )
}
