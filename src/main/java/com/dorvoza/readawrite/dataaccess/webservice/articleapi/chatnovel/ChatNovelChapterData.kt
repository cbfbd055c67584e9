/*
 * One chat-novel chapter as the web service sends it: its conversations and its characters, each
 * list with a last id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

class ChatNovelChapterData(
    val conversation_list: List<ChatNovelConversationData>?,
    val last_id_conversation: Int?,
    val character_list: List<ChatNovelCharacterData>?,
    val last_id_character: Int?
)
