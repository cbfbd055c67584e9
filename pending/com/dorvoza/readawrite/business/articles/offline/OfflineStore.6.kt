package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.braberio.offline.OfflineArticleStatus
import app.braberio.offline.OfflineChapterStatus
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterRevokeCase
import app.utils.queryForEqBackground
import app.utils.updateBackground

internal class OfflineStore(
        private val userManager: UserManager,
        private val webService: ApiRegistry,
        private val localDb: LocalDatabase,
        private val quotaManager: OfflineQuotaManager,
        private val keyStore: OfflineKeyStore,
        private val queueManager: OfflineDownloadQueueManager,
        private val ioDispatcher: Lazy<CoroutineDispatcher>,
        private val mainScope: Lazy<CoroutineScope>
) {

    companion object {
        private const val OFFLINE_STATUS_READY_WITH_MISSING_IMAGES = "ready_with_missing_images"
        private const val OFFLINE_STATUS_READY = "ready"
    }

    // ─── Status Queries ───────────────────────────────────────────────────────

    /**
     * Groups [chapterStatuses] by article. Each entry takes the first saved article record found
     * among its chapters and the last chapter's status.
     */
    suspend fun articleStatuses(userId: String?): List<OfflineArticleStatus> {
        // groupBy keeps the first-seen order of articles and of chapters within each, so the
        // article status is that of the last chapter in query order, not the worst or newest one.
        return chapterStatuses(userId).groupBy { it.record.articleGuid }.map { (articleGuid, statuses) ->
            OfflineArticleStatus(
                        articleGuid = articleGuid,
                        savedContent = statuses.firstNotNullOfOrNull { it.savedContent },
                        chapters = statuses,
                        status = statuses.last().status
            )
        }
    }

    /**
     * Mark an article as disabled for offline (code 28) by setting its `allowOffline` to 0.
     *
     * Existing chapter rows are left as-is; only the article-level flag flips. Does nothing when
     * there is no current user or no article row.
     */
    suspend fun markArticleOfflineDisabled(articleGuid: String) {
        val userId = currentEncUserId() ?: return
        val existing: OfflineArticleDbRecord? =
                getArticleRecord(articleGuid = articleGuid, userId).getOrNull()
        if (existing == null) {
            logTestMessage(
                    "markArticleOfflineDisabled($articleGuid) — ยังไม่มี article row → no-op"
            )
            return
        }
        // Skipping when already 0 avoids a write and keeps repeated calls harmless.
        if (existing.allowOffline == 0) return // already disabled — skip I/O
        val updateResult =
                localDb.offlineArticleTableDao.updateBackground(existing.copy(allowOffline = 0))
        // An update failure is only logged; the caller gets no signal and the success log below
        // still runs.
        updateResult.exceptionOrNull()?.let { error ->
            logTestMessage(
                    "markArticleOfflineDisabled update failed article=$articleGuid: ${error.message}"
            )
        }
        logTestMessage("markArticleOfflineDisabled article=$articleGuid → allowOffline=0 (code 28)")
    }

    /**
     * Mark a chapter as no longer bought (code 8): sets [OfflineChapterDbRecord.isBought] to 0 and
     * its baht price to [newPrice] when that is positive, otherwise keeps the stored price.
     *
     * Returns true when the chapter row doesn't exist; otherwise whether a revoke case applies
     * to the updated row.
     */
    suspend fun markChapterCoinLocked(chapterGuid: String, newPrice: Double): Boolean {
        val existing =
                checkDownloadInFlight(chapterGuid = chapterGuid).getOrNull()
                        ?: return true // ไม่เจอ row — ก็ถือว่า "ลบแล้ว" (idempotent)
        // A non-positive newPrice keeps the stored price, so 0 or -1 never overwrites it; e.g.
        // stored 30.0 with newPrice 0.0 stays 30.0, with newPrice 45.0 becomes 45.0.
        val effectivePrice = if (newPrice > 0) newPrice else existing.bahtPrice
        val updated = existing.copy(bahtPrice = effectivePrice, isBought = 0)
        // An unchanged row means it was already locked at this price, so the write is skipped but
        // the revoke decision is still computed the same way.
        if (updated == existing) {
            val revokeCase = resolveChapterRevokeCase(updated, null, null)
            return revokeCase != null
        }

        val updateResult = localDb.offlineChapterTableDao.updateBackground(updated)
        updateResult.exceptionOrNull()?.let { error ->
            logTestMessage("markChapterCoinLocked failed chapter=$chapterGuid: ${error.message}")
        }
        // log ตัวแปรที่ใช้ตัดสินด้วย
        val revokeCase = resolveChapterRevokeCase(updated, null, null)
        logTestMessage(
                "markChapterCoinLocked chapter=$chapterGuid → bahtPrice=$effectivePrice isBought=0 (code 8) revokeCase=$revokeCase"
        )
        // The result comes from the in-memory row, so it is returned even when the database update
        // above failed.
        return resolveChapterRevokeCase(updated, null, null) != null
    }

    /**
     * Every offline chapter row stored for an account, as [OfflineChapterStatus] records.
     *
     * If [encUserId] is null or blank, falls back to the current user's id. If that's also null,
     * returns an empty list.
     *
     * A failed query is logged and returns an empty list.
     */
    suspend fun chapterStatuses(encUserId: String?): List<OfflineChapterStatus> {
        // A blank id is treated like null, so "" or "  " falls back to the current user instead of
        // querying for an empty id.
        val userId = encUserId?.takeIf { it.isNotBlank() } ?: currentEncUserId() ?: return emptyList()
        val records: List<OfflineChapterDbRecord> =
                localDb.offlineChapterTableDao.queryForEqBackground("enc_user_id", userId)
                        .getOrElse { error ->
                            logTestMessage("chapterStatuses query failed: ${error.message}")
                            return emptyList()
                        }

        // Returning early here skips the article lookup when the user has no chapter rows.
        if (records.isEmpty()) return emptyList()

        val articleRecordsByGuid = getSavedArticlesByGuid(userId = userId)

        // Chapters are selected by the resolved userId, but the status records are built with the
        // id from fetchEncUserId, which can differ when encUserId was passed explicitly.
        return buildChapterStatuses(
                records = records,
                articleRecordsByGuid = articleRecordsByGuid,
                encUserId = fetchEncUserId()
        )
    }

    /**
     * hasMissingImages picks between the two ready status strings, so a chapter with missing
     * images is still marked ready, just distinguishable.
     */
    suspend fun updateReadyStatus(chapterGuid: String, hasMissingImages: Boolean) {
        val status =
                if (hasMissingImages) OFFLINE_STATUS_READY_WITH_MISSING_IMAGES
                else OFFLINE_STATUS_READY
        updateChapterStatus2(chapterGuid, status)
    }

}
