/*
 * Maps web-service chat-novel characters to the business ChatCharacter, replacing each null or
 * blank field with a default so the model never carries a missing value. mapToBusinessModels()
 * applies the single mapping to a whole list.
 */
@file:JvmName("BrabeRioCharacterDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.alignFromName
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

/**
 * Names and descriptions are trimmed, and a blank name becomes "Anonymous". A blank image path
 * takes the ChatCharacter default, so img_path_1x of "  " gives defaultImageUrl1X. A null id
 * becomes -1, and a null unpromoted_image (or a null from fromTypeValue) gives SHOW_COVER.
 */
fun ChatNovelCharacterData.mapToBusinessModel(): ChatCharacter {
    return ChatCharacter(
        id = id?.toInt() ?: -1,
        name = if (name == null || name.isBlank()) "Anonymous" else name.trim(),
        description = if (status == null || status.isBlank()) "" else status.trim(),
        imageUrl1X = if (img_path_1x == null || img_path_1x.isBlank()) ChatCharacter.defaultImageUrl1X else img_path_1x,
        imageUrl2X = if (img_path_2x == null || img_path_2x.isBlank()) ChatCharacter.defaultImageUrl2X else img_path_2x,
        unPromotedCoverType = unpromoted_image?.toInt()?.let { typeValue -> UnPromotedCoverType.fromTypeValue(typeValue) }
            ?: UnPromotedCoverType.SHOW_COVER,
        align = alignFromName(position),
        isHidden = is_hidden ?: false
    )
}

/**
 * A null or empty input list gives an empty list, never null.
 */
fun mapToBusinessModels(data: List<ChatNovelCharacterData>?): List<ChatCharacter> {
    return if (data.isNullOrEmpty()) {
        emptyList()
    } else {
        data.map(ChatNovelCharacterData::mapToBusinessModel)
    }
}
