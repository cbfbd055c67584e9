/*
 * Turns stored offline chapter and article records into a revoke reason and a display state.
 * resolveRevokeCase maps status codes, price and purchase flags to a RevokeCase, and the article
 * and chapter helpers feed it. resolveChapterState then weighs the stored status string, article
 * revocation, expiry and chapter revocation in a fixed priority.
 */
package app.chatnovel.offline

import app.articles.usecase.log
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun resolveRevokeCase(
    chapterStatus: Int?,
    bahtPrice: Double?,
    bought: Int?,
    isOwned: Boolean,
): RevokeCase? {
    // A bought value of 1 clears any revoke, whatever the status code.
    if (bought == 1) return null
    return when (chapterStatus) {
        1 -> RevokeCase.UNPUBLISHED
        null, 2 -> {
            // The chapter is locked only when it is not owned, its price is above 0 and bought is
            // exactly 0; price 5.0 with bought 0 gives COIN_LOCKED, while bought null counts as
            // not 0 and passes.
            val canEnqueue = isOwned || ((bahtPrice ?: 0.0) <= 0.0) || (bought != 0)
            if (!canEnqueue) RevokeCase.COIN_LOCKED else null
        }

        3 -> RevokeCase.RESTRICTED
        4 -> RevokeCase.DELETED
        5 -> RevokeCase.PENDING
        6 -> RevokeCase.FREEZE
        else -> RevokeCase.UNKNOWN
    }
}

fun resolveChapterState(
    record: OfflineChapterDbRecord,
    now: Long,
    article: OfflineArticleDbRecord?,
    userId: String?,
): OfflineChapterState {
    // Unrecognised strings fall back to READY, and "not_on_device_revoked" is read as
    // NOT_ON_DEVICE so the revoked variant is worked out again below from current data.
    val storedState = when (record.status) {
        "pending" -> OfflineChapterState.PENDING
        "not_on_device_revoked" -> OfflineChapterState.NOT_ON_DEVICE
        "ready_with_missing_images" -> OfflineChapterState.READY_WITH_MISSING_IMAGES
        "not_on_device" -> OfflineChapterState.NOT_ON_DEVICE
        "ready" -> OfflineChapterState.READY
        else -> OfflineChapterState.READY
    }
    val isArticleRevoked = isArticleOfflineRevoked(article)
    val hasRevoke = resolveChapterRevokeCase(record, article, userId) != null

    // Order matters: PENDING beats everything, a missing article forces NOT_ON_DEVICE, article
    // revocation beats expiry, and expiry beats a chapter revoke.
    return when {
        storedState == OfflineChapterState.PENDING -> OfflineChapterState.PENDING
        article == null -> OfflineChapterState.NOT_ON_DEVICE
        storedState == OfflineChapterState.NOT_ON_DEVICE -> {
            if (isArticleRevoked || hasRevoke) {
                OfflineChapterState.NOT_ON_DEVICE_REVOKED
            } else {
                OfflineChapterState.NOT_ON_DEVICE
            }
        }

        isArticleRevoked -> OfflineChapterState.REVOKED
        // An expiresAt of 0 or below never expires here, while expiresAt 1000 with now 1000 counts
        // as expired.
        record.expiresAt in 1..now -> OfflineChapterState.EXPIRED
        hasRevoke -> OfflineChapterState.REVOKED
        else -> storedState
    }
}

fun resolveChapterState(
    withArticle: OfflineChapterWithArticle,
    now: Long,
    userId: String?,
): OfflineChapterState {
    return resolveChapterState(
        record = withArticle.chapter(),
        now = now,
        article = withArticle.article(),
        userId = userId,
    )
}

fun isArticleOfflineRevoked(article: OfflineArticleDbRecord?): Boolean {
    if (article == null) return false
    if (article.allowOffline == 0) return true
    // With no price or ownership passed, only status codes other than null and 2 revoke the
    // article.
    return resolveRevokeCase(article.articleStatus, null, null, false) != null
}

fun isOwnedByUser(
    article: OfflineArticleDbRecord?,
    userId: String?,
): Boolean {
    if (article == null) return false
    // A userId that does not parse as an Int never owns anything, and a publisher id of 0 never
    // matches.
    val userIdInt = userId?.toIntOrNull() ?: return false
    return article.userIdPublisher != 0 && article.userIdPublisher == userIdInt
}

suspend fun isChapterTimeValid(
    chapter:  OfflineChapterDbRecord
): Boolean =
    withContext(Dispatchers.Default) {
        // The chapter is valid only while its expiry lies after the server-corrected time
        val now: Long =
            AppPreferences.getServerDatetimeProcessor().correctedNow().time

        val isValid: Boolean = when {
            // An expiry equal to the corrected time already counts as invalid.
            chapter.expiresAt <= now -> false
            else -> true
        }

        log(
            "chapter:" +
                    "${chapter.chapterGuid} " +
                    "expiresAt:${chapter.expiresAt} " +
                    "correctedNow:$now " +
                    "isTimeValid:$isValid"
        )
        isValid
    }

fun resolveChapterRevokeCase(
    chapter: OfflineChapterDbRecord,
    article: OfflineArticleDbRecord?,
    userId: String?,
): RevokeCase? {
    return resolveRevokeCase(
        chapterStatus = chapter.chapterStatus,
        bahtPrice = chapter.bahtPrice,
        bought = chapter.isBought,
        isOwned = isOwnedByUser(article, userId),
    )
}
