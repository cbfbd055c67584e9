/*
 * Chat message kept only as a raw data string, with the id, character and alignment.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class UnsupportedMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val data: String,
) : ChatNovelMessage()
