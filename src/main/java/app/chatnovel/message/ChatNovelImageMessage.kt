/*
 * A character's image message with both URLs, pixel size, cover settings and a local flag.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelImageMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: ChatNovelMessageAlign,
    val imageUrl1X: String,
    val imageUrl2X: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val unPromotedCoverType: UnPromotedCoverType,
    val isShowAllCover: Boolean,
    val isLocal: Boolean,
) : ChatNovelMessage() {

    /**
     * Prefers imageUrl2X and falls back to imageUrl1X only when it is empty; unPromotedCoverType
     * then builds the final URL, given isShowAllCover.
     */
    val resolvedImageUrl: String
        get() = unPromotedCoverType.getBindingAdapterUrl(
            imageUrl2X.ifEmpty { imageUrl1X },
            isShowAllCover,
        )

    companion object
}
