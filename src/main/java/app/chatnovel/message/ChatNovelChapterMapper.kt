/*
 * Turns a chapter's web data into chat novel content. Raw character data become characters, and
 * each conversation becomes a message model. The saved last message id is kept only when it passes
 * a validity check.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData

/**
 * When there is no character data, the character list is empty.
 */
fun ChatNovelChapterData.createChapter(
    allCharacters: List<ChatNovelCharacterData>?,
    isLocal: Boolean,
): ChatNovelContent =
    buildChapter(
        allCharacters = allCharacters?.toCharacters().orEmpty(),
        isLocal = isLocal,
    )

fun ChatNovelChapterData.buildChapter(
    allCharacters: List<ChatCharacter>,
    isLocal: Boolean,
): ChatNovelContent {
    val characterById = allCharacters.associateBy { it.id }

    // A selected character is dropped when its id is not among allCharacters.
    val takePerson = character_list
        ?.mapNotNull { characterById[it.id] }
        .orEmpty()

    val lastCmd = last_id_conversation
    val allCmd = conversation_list?.map { it?.conversation_id }
    // This result decides two things: how the messages are built, and which last message id the
    // chapter gets.
    val isLastValid = isValidLastConversationId(lastCmd, allCmd)

    val conversations = conversation_list
        ?.toMessageModels(
            allCharacters,
            characterById,
            isLocal,
            isLastValid,
        )
        .orEmpty()

    // When the check fails, the conversation count is used as the last message id; for example,
    // three conversations give 3.
    return ChatNovelContent(
        messageList = conversations,
        lastMessageId = if (isLastValid) last_id_conversation else conversation_list?.size,
        characterList = characterById.values.toMutableList(),
        selectedCharacterList = takePerson,
        lastCharacterId = last_id_character,
    )
}

/**
 * A negative last id always fails. A null or empty list always passes. Otherwise the last id must
 * be at least the list size, and the ids must be distinct and positive; for example, ids [1,2,3]
 * pass with last id 3 but fail with last id 2.
 */
fun isValidLastConversationId(lastId: Int?, conversationIds: List<Int?>?): Boolean {
    if (lastId != null && lastId < 0) return false

    if (conversationIds.isNullOrEmpty()) return true

    val size = conversationIds.size

    // The last id must be present and not point inside the list
    if (lastId == null || lastId < size) return false

    // Duplicate ids -> invalid
    if (conversationIds.associateBy { it }.size < size) return false

    // Null or non-positive IDs -> invalid
    return conversationIds.all { it != null && it > 0 }
}
