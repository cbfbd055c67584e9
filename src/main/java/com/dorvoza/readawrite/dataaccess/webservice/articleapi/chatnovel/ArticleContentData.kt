/*
 * Holds the nullable article-level chat novel fields: the last conversation and character ids, the
 * character list and the intro text.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

/**
 * This is not a data class, so equality compares references rather than field values.
 */
class ArticleContentData (
    val last_id_conversation: Int?,
    val last_id_character: Int?,
    val character_list: List<ChatNovelCharacterData>?,
    val intro_article_content: String?
)
