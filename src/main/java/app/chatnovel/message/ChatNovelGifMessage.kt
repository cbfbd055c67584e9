/*
 * A character's GIF message; the mapper stores -1 for a width or height it can't read.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelGifMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: ChatNovelMessageAlign,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
) : ChatNovelMessage()
