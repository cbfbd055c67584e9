package app.braberio.create

import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioGifMessageModel

/**
 * Turns a picked search GIF into a GIF chat item.
 */
class SearchGifItemFactory(
    private val searchGifImage: SearchGifImage,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : BrabeRioItemFactory {
    /**
     * Size comes from the search result, so the item can reserve space before loading.
     */
    override fun create(s: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        return CreateBrabeRioGifViewModel(
            model = BrabeRioGifMessageModel(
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
