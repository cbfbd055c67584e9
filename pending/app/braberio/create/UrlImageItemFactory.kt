package app.braberio.create

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionImageModel

/**
 * Builds an image item where one URL serves cover, normal and thumbnail.
 */
class UrlImageItemFactory(
    private val imageUrl: String,
    private val width: Int,
    private val height: Int,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val showImages: Boolean,
    private val multipleSelectionMode: Int,
) : BrabeRioImageItemFactory {

    override fun createItem(s: Int): BrabeRioItem {
        return CachedMessage(
            model = BrabeRioDescriptionImageModel(
                id = s,
                coverImageUrl = imageUrl,
                normalImageUrl = imageUrl,
                thumbnailImageUrl = imageUrl,
                coverImageWidth = width,
                coverImageHeight = height,
                coverType = UnPromotedCoverType.SHOW_COVER,
                showBadgeWhenLoaded = true,
                onlyShowShoutImage = true,
                showInfoIcon = true,
                _multipleSelectionMode = multipleSelectionMode
            ).apply {
                // Update UI loading.
                loadingState.set(showImages)
            },
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }
}
