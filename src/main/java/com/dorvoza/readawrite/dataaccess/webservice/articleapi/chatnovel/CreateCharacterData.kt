/*
 * Holds one chat-novel character as an immutable data class, so equality, hashing and copy come
 * from its fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

/**
 * Only id, name, status and both image paths must be given; unpromoted_image defaults to the
 * SHOW_COVER type value.
 */
data class CreateCharacterData(
        val id : Int,
        val name : String,
        val status : String,
        val position : String = "left",
        val imgProfile : String? = null,
        val lastIndexMessage : Int = -1,
        val conversation_count : Int = 0,
        val img_path_1x : String,
        val img_path_2x : String,
        val unpromoted_image : Int = UnPromotedCoverType.SHOW_COVER.type,
        val is_hidden : Boolean = false
)
