/*
 * Wraps an optional article record together with its chapter statuses and the corrected time.
 * Missing article data becomes an empty string, 0 or null, so readers need no null checks.
 */
package app.chatnovel.offline

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord

data class OfflineArticleStatus(
    private val articleGuid: String,
    private val article: OfflineArticleDbRecord?,
    private val chapters: List<OfflineChapterStatus>,
    private val correctedNow: Long,
) {
    fun articleGuid(): String = articleGuid

    fun articleName(): String = article?.articleName.orEmpty()

    fun authorName(): String = article?.authorName.orEmpty()

    /**
     * A publisher id of 0 counts as absent and gives an empty string.
     */
    fun publisherUserId(): String = article?.userIdPublisher?.takeIf { it != 0 }?.toString().orEmpty()

    fun articleSpecies(): String = article?.articleSpecies.orEmpty()

    fun articleThumbnailPath(): String = article?.articleThumbnailPath.orEmpty()

    fun contentThumbnailEdition(): Int = article?.articleContentThumbnailEdition ?: 0

    /**
     * No price, no bought flag and no ownership are passed, so status null or 2 resolves to null
     * and this never returns COIN_LOCKED.
     */
    fun articleStatus(): RevokeCase? = resolveRevokeCase(
        chapterStatus = article?.articleStatus,
        bahtPrice = null,
        bought = null,
        isOwned = false,
    )

    fun unpromotedCoverType(): UnPromotedCoverType? = UnPromotedCoverType.fromTypeValue(article?.unpromotedCoverImage)

    /**
     * This is false without an article record, because null never equals 0.
     */
    fun isOfflineDisabled(): Boolean = article?.allowOffline == 0

    /**
     * This reads thumbnailEdition, a different field from the articleContentThumbnailEdition
     * behind contentThumbnailEdition.
     */
    fun coverThumbnailUrl(): String {
        return article?.let {
            OfflineChapterDbRecord.buildCoverThumbnailUrl(
                coverUrl = it.articleThumbnailPath,
                imageVersion = it.thumbnailEdition,
            )
        }.orEmpty()
    }

    fun chapters(): List<OfflineChapterStatus> = chapters

    fun correctedNow(): Long = correctedNow
}
