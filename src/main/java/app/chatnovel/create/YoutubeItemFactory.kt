/*
 * Builds chat-novel YouTube message items from one YoutubeSearchModel result. Each create call
 * copies the video URL, cover image URL and title into a new ChatNovelYoutubeMessageModel with the
 * caller's id, character and alignment. It then wraps that model in a
 * CreateChatNovelYoutubeViewModel with the stored font size and type.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

class YoutubeItemFactory(
    private val youtubeSearch: YoutubeSearchModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : ChatNovelItemFactory {

    /**
     * Every new video item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        // The search result's fields are read on each call rather than at construction, and each
        // item starts at thumbnail edition 0.
        return CreateChatNovelYoutubeViewModel(
            model = ChatNovelYoutubeMessageModel(
                id = s,
                character = character,
                align = align,
                youtubeUrl = youtubeSearch.youtubeUrl,
                coverImageUrl = youtubeSearch.coverImageUrl,
                titleName = youtubeSearch.titleName,
                articleContentThumbnailEdition = 0
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )

    }
}
