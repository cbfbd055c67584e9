/*
 * Keeps a message the reader cannot render as its raw data string plus position fields. messageId
 * mirrors id, and the copy methods change only the character or the alignment.
 */
package com.dorvoza.readawrite.ui.chatnovel

import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelUnSupportedMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val data: String,
    val articleContentThumbnailEdition: Int
) : ChatNovelMessageModel() {
    /**
     * Same value as id; no separate message id is stored.
     */
    override val messageId: Int
        get() = id

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelUnSupportedMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): ChatNovelUnSupportedMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): ChatNovelUnSupportedMessageModel {
        return copy(align = AlignRight)
    }
}
