/*
 * Chat text bubble: the message text plus isTyping, a nullable Float that the mapper hands on as
 * typingProgress.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class TextMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val message: String,
    val isTyping: Float?,
) : ChatNovelMessage() {

    private val isVisible: Boolean = true
}
