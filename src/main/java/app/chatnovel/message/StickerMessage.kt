/*
 * Chat message whose payload is one Sticker, with the usual id, character and alignment.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.comments.model.Sticker

data class StickerMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val sticker: Sticker,
) : ChatNovelMessage()
