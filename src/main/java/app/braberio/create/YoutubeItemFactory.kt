package app.braberio.create

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioYoutubeMessageModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

/**
 * Turns a search result video into a video chat item.
 */
class YoutubeItemFactory(
    private val youtubeSearch: YoutubeSearchModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : BrabeRioItemFactory {

    /**
     * Every new video item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        return CreateBrabeRioYoutubeViewModel(
            model = BrabeRioYoutubeMessageModel(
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
