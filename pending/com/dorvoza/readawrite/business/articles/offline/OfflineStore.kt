package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import api.RealApiRegistry
import api.RealLocalDatabase
import database.updateRecord
import app.braberio.offline.OfflineChapterState
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterRevokeCase
import app.braberio.offline.resolveChapterState
import app.braberio.offline.resolveRevokeCase
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class OfflineStore constructor (
    private val userManager: UserManager = UserManager(),
    private val webService: ApiRegistry = RealApiRegistry(),
    private val localDb: LocalDatabase = RealLocalDatabase(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager()
) {
    private val ioDispatcher: Lazy<CoroutineDispatcher> = DEFAULT_IO_DISPATCHER
    private val mainScope: Lazy<CoroutineScope> = DEFAULT_MAIN_SCOPE

    companion object {
        @Volatile
        private var instance: OfflineStore? = null

        /**
         * READY, READY_WITH_MISSING_IMAGES and PENDING are the same states that skip the early
         * status return and go on to the file checks.
         */
        private val BLOCKED_STATES = setOf(OfflineChapterState.READY, OfflineChapterState.READY_WITH_MISSING_IMAGES, OfflineChapterState.PENDING)

        fun getInstance(): OfflineStore = instance ?: synchronized(this) {
            instance ?: OfflineStore().also { instance = it }
        }
    }

    /**
     * Logs the block decision and returns [block] unchanged (single exit for logging).
     */
    private fun <T : AccessState> logBlockReason(chapterGuid: String, state: OfflineChapterState, block: T): T {
        logTestMessage("checkChapterBlockReason chapter=$chapterGuid state=$state → block:$block")
        return block
    }

    /**
     * Shared logic for the "local DB thinks ready but file is missing" cases.
     * If a download is in progress the file isn't downloaded yet → return Free.
     * Otherwise mark the chapter as not_on_device and return Locked.
     */
    private suspend fun blockForMissingFile(record: OfflineChapterDbRecord, reason: String): AccessState {
        // A download still in the queue has not written its file yet. Returning Free here keeps a
        // chapter that is still downloading from being marked not_on_device.
        if (isDownloadInFlight(record.chapterGuid, record.articleGuid)) {
            logTestMessage("chapter ${record.chapterGuid} $reason — แต่ยังโหลดค้างอยู่ในคิว ⇒ ไม่ mark ghost")
            return AccessState.Free
        }
        return markChapterNotOnDevice(record, reason)
    }

    /**
     * Marks the chapter as not_on_device when the file is missing.
     * Only chapters in status ready or ready_with_missing_images are marked; returns Locked either way.
     */
    private suspend fun markChapterNotOnDevice(record: OfflineChapterDbRecord, reason: String): AccessState {
        // Only ready and ready_with_missing_images rows are rewritten. A pending row keeps its
        // status while still returning Locked, so its later download state is not overwritten.
        if (record.status != "ready" && record.status != "ready_with_missing_images") {
            logTestMessage("chapter ${record.chapterGuid} $reason — skip mark (status=${record.status})")
            return AccessState.Locked
        }
        // The result is Locked whether the update succeeds or fails. A failed write is only
        // logged, so the same check will run again the next time the chapter is opened.
        localDb.getOfflineChapterTableDao().updateRecord(record.copy(status = "not_on_device"))
            .onSuccess {
                logTestMessage("markChapterNotOnDevice ${record.chapterGuid} ($reason) → status=not_on_device")
            }
            .onFailure { logTestMessage("markChapterNotOnDevice ${record.chapterGuid} failed: ${it.message}") }
        return AccessState.Locked
    }

    /**
     * Internal block-check implementation. Returns an [AccessState] that determines
     * whether a chapter is accessible and, if not, why.
     *
     * Priority order:
     * 1. Chapter status checks (REVOKED, EXPIRED) — DB only
     * 2. Missing content files — check individually
     * 3. Missing opt_key — blocked (can't decrypt)
     * 4. All files present → null (not blocked)
     */
    private suspend fun checkChapterBlockReasonInternal(chapterGuid: String): AccessState? {
        // 1. Fetch chapter record once — used by both resolveChapterState and resolveChapterRevokeCase
        val record = getChapterRecord(chapterGuid).getOrNull() ?: return null
        // Expiry is judged against the server-corrected clock rather than the device clock, so
        // changing the device time does not shift it.
        val serverDatetime = AppPreferences.serverDatetimeProcessor.correctedNow().time
        val currentEncUserId = fetchEncUserId()
        val articleRecord = getArticleRecord(record.articleGuid).getOrNull()

        // 2. Status checks — DB only, no file I/O
        // Pass prefetched records to resolveChapterState
        val chapterState = resolveChapterState(
            record = record,
            serverDatetime = serverDatetime,
            articleRecord = articleRecord,
            currentEncUserId = currentEncUserId,
        )
        // Status decides before any file I/O. EXPIRED maps to Trial, NOT_ON_DEVICE maps to Locked,
        // and both revoked states map to Revoked. Every other state falls through to the file
        // checks.
        when (chapterState) {
            OfflineChapterState.EXPIRED -> return logBlockReason(chapterGuid, chapterState, AccessState.Trial)
            OfflineChapterState.NOT_ON_DEVICE -> return logBlockReason(chapterGuid, chapterState, AccessState.Locked)
            OfflineChapterState.NOT_ON_DEVICE_REVOKED,
            OfflineChapterState.REVOKED -> {
                // Pass prefetched records to resolveChapterRevokeCase
                val revokeReason = resolveChapterRevokeCase(record, articleRecord, currentEncUserId)
                // A chapter-specific revoke case takes precedence. Without one, the case is
                // derived only from the article's author status, with no errors and no price.
                val caseNumber = revokeReason ?: resolveRevokeCase(
                    authorStatus = articleRecord?.articleStatus,
                    chapterError = null,
                    articleError = null,
                    isArticlePrice = false,
                )
                return logBlockReason(
                    chapterGuid,
                    chapterState,
                    AccessState.Revoked(caseNumber),
                )
            }
            else -> { /* READY / READY_WITH_MISSING_IMAGES / PENDING — check files below */ }
        }

        // 3. Chapter content file check
        // Use the precomputed path from the DTO
        val chapterApiData = record.mapToApiData()
        val chapterFileUrl = chapterApiData.downloadFileUrl
        val chapterFileExists = getOfflineStatus().has(chapterFileUrl)
        // Checks run in a fixed order, and the first missing piece decides the result. The chapter
        // file comes first, then the chapter key, then the article file and key, so the logged
        // reason always names the earliest gap.
        if (!chapterFileExists) return blockForMissingFile(record, "chapter content file missing")

        // 3b. Chapter opt_key2 check
        val chapterOptKey2 = keyStore.loadChapterOptKey2(chapterGuid)
        if (chapterOptKey2 == null) return blockForMissingFile(record, "chapter opt_key missing")

        // 4. Article file check — chapter option (contentType == 2) only
        if (record.contentType == 2) {
            // This re-reads the article row on purpose instead of using the earlier nullable
            // lookup. For contentType 2 a missing row counts as a missing file, while the status
            // step above tolerates a null article.
            val articleRecord = getArticleRecord(record.articleGuid).getOrNull()
                ?: return blockForMissingFile(record, "article row missing")
            // Use the precomputed path from the DTO
            val articleApiData = articleRecord.mapToApiData()
            val articleFileUrl = articleApiData.downloadFileUrl
            val articleFileExists = getOfflineStatus().has(articleFileUrl)
            if (!articleFileExists) return blockForMissingFile(record, "article content file missing")

            // 4b. Article opt_key2 check
            val articleOptKey2 = keyStore.loadArticleOptKey2(record.articleGuid)
            if (articleOptKey2 == null) return blockForMissingFile(record, "article opt_key missing")
        }

        // Null means every required file and key is present, so the chapter is accessible.
        return null
    }

}
