/*
 * Describes a chat-novel message that shows a YouTube link with its cover image, title and a
 * thumbnail edition number. It is immutable: changing the speaker or the side returns a new copy
 * made with the data class copy().
 */
package com.dorvoza.readawrite.ui.chatnovel

import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelYoutubeMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val youtubeUrl: String,
    val coverImageUrl: String,
    val titleName: String,
    val articleContentThumbnailEdition: Int
) : ChatNovelMessageModel() {
    /**
     * Always the same value as id.
     */
    override val messageId: Int
        get() = id

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelYoutubeMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): ChatNovelYoutubeMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): ChatNovelYoutubeMessageModel {
        return copy(align = AlignRight)
    }
}
