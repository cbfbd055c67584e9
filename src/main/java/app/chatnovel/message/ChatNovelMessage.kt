/*
 * Sealed base that adds a speaking character and an alignment to ChatNovelDescription; each
 * subclass supplies one payload.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

sealed class ChatNovelMessage : ChatNovelDescription() {
    abstract val character: ChatCharacter

    abstract val align: ChatNovelMessageAlign

    /**
     * The empty companion lets extension functions be declared on ChatNovelMessage.Companion and
     * called as ChatNovelMessage.name().
     */
    companion object
}
