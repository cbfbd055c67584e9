package com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio

/**
 * Lists may be null, and the last ids are nullable too.
 */
class BrabeRioChapterData(
    val conversation_list: List<BrabeRioConversationData>?,
    val last_id_conversation: Int?,
    val character_list: List<BrabeRioCharacterData>?,
    val last_id_character: Int?
)
