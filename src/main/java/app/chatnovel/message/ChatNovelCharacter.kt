/*
 * A character of a chat novel with its name, description, two image URLs, cover type and message
 * alignment. A character is visible unless isHidden is set. The companion builds the default image
 * URLs on a single base address.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelCharacter(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl1X: String?,
    val imageUrl2X: String?,
    val unPromotedCoverType: UnPromotedCoverType,
    val align: ChatNovelMessageAlign,
    val isHidden: Boolean = false
) {
    companion object {
        private const val DEFAULT_BASE_URL = "https://www.chat-novels.example/web/newux/assets/images/chat_story"
        val defaultImageUrl1X: String = "$DEFAULT_BASE_URL/default_character.png"
        val defaultImageUrl2X: String = "$DEFAULT_BASE_URL/default_character.png"
    }
}
