/*
 * Bundles a chat's messages, all and selected characters, and optional last ids.
 */
package app.chatnovel.message

data class ChatNovelContent(
    val messageList: List<ChatNovelDescription>,
    val lastMessageId: Int?,
    val characterList: List<ChatNovelCharacter>,
    val selectedCharacterList: List<ChatNovelCharacter>,
    val lastCharacterId: Int?,
)
