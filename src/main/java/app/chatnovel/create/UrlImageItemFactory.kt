/*
 * Holds a pending image, given by URL and size, and turns it into a chat-novel description image
 * item when createItem is called. createItem builds a ChatNovelDescriptionImageModel that uses the
 * same URL for all three URL fields and is marked local, created and fully covered. It wraps that
 * model in a CreateChatNovelDescriptionImageViewModel with the stored font settings.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel

class UrlImageItemFactory(
    private val imageUrl: String,
    private val width: Int,
    private val height: Int,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val showImages: Boolean,
    private val multipleSelectionMode: Int,
) : PendingImageData {

    override fun createItem(s: Int): ChatNovelDescriptionItem {
        // multipleSelectionMode is passed through as the thumbnail edition, and showImages sets
        // the initial loading flag, so false builds the item in a non-loading state.
        return CreateChatNovelDescriptionImageViewModel(
            model = ChatNovelDescriptionImageModel(
                id = s,
                imageUrl = imageUrl,
                imageUrl1x = imageUrl,
                imageUrl2x = imageUrl,
                imageWidth = width,
                imageHeight = height,
                unPromotedCoverType = UnPromotedCoverType.SHOW_COVER,
                isShowAllCover = true,
                isCreateMessage = true,
                isLocal = true,
                chapterContentThumbnailEdition = multipleSelectionMode
            ).apply {
                // Update UI loading.
                isLoading.set(showImages)
            },
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }
}
