/*
 * Centered image entry holding both image URLs, pixel size and cover settings.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

data class ChatNovelDescriptionImage(
    override val id: Int,
    val imageUrl1X: String,
    val imageUrl2X: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val unPromotedCoverType: UnPromotedCoverType,
    val isShowAllCover: Boolean,
    val isLocal: Boolean,
) : app.chatnovel.message.ChatNovelDescription() {

    /**
     * Uses the 2x URL unless it is empty, then 1x; the cover type turns it into the shown URL.
     */
    val imageUrl: String
        get() = unPromotedCoverType.getBindingAdapterUrl(
            imageUrl2X.ifEmpty { imageUrl1X },
            isShowAllCover,
        )
}
