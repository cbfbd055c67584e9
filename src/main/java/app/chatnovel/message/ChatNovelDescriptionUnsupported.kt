/*
 * Centered entry keeping a conversation of unhandled type as JSON text.
 */
package app.chatnovel.message

data class ChatNovelDescriptionUnsupported(
    override val id: Int,
    val data: String,
) : app.chatnovel.message.ChatNovelDescription()
