/*
 * Chat message that embeds a video link, with its URL, cover image URL and title besides the id,
 * character and alignment.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelYoutubeMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val youtubeUrl: String,
    val coverImageUrl: String,
    val titleName: String,
) : ChatNovelMessage()
