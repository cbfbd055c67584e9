/*
 * Sealed base of every chat entry, each identified by an integer id.
 */
package app.chatnovel.message

sealed class ChatNovelDescription {
    abstract val id: Int

    companion object
}
