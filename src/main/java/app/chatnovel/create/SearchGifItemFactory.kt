/*
 * Turns one chosen SearchGifImage into chat-novel GIF message items. Each create call copies the
 * image's URL, width and height into a new ChatNovelGifMessageModel with the caller's id,
 * character and alignment. It then wraps that model in a CreateChatNovelGifViewModel carrying the
 * stored font size and type.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel

class SearchGifItemFactory(
    private val searchGifImage: SearchGifImage,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : ChatNovelItemFactory {
    override fun create(s: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        // The model is flagged isCreateMessage and starts at thumbnail edition 0, as in the
        // letter, voice and YouTube factories.
        return CreateChatNovelGifViewModel(
            model = ChatNovelGifMessageModel(
                id = s,
                character = character,
                align = align,
                imageUrl = searchGifImage.gifImageUrl,
                imageWidth = searchGifImage.width,
                imageHeight = searchGifImage.height,
                isCreateMessage = true,
                articleContentThumbnailEdition = 0,
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }
}
