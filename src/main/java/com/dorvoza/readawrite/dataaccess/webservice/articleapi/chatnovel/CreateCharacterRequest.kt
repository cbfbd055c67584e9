/*
 * Groups CreateCharacterData entries with last ids and intro text; only the conversation id and
 * the intro may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

class CreateCharacterRequest(
        val last_id_conversation : Int?,
        val character_list : List<CreateCharacterData>,
        val last_id_character : Int,
        val intro_article_content : String?

)
