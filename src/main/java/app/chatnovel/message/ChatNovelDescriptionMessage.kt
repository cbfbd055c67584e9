/*
 * Centered text entry: an id and the message text.
 */
package app.chatnovel.message

data class ChatNovelDescriptionMessage(
    override val id: Int,
    val message: String,
) : app.chatnovel.message.ChatNovelDescription()
