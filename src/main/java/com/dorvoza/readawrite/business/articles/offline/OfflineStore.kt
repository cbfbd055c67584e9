package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.chatnovel.offline.OfflineChapterState
import com.dorvoza.readawrite.utils.imageloader.ImageUrlResolver
import app.chatnovel.offline.logTestMessage
import app.chatnovel.offline.resolveChapterRevokeCase
import app.chatnovel.offline.resolveChapterState
import app.chatnovel.offline.resolveRevokeCase
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.api.ServiceLocator
import app.api.ApiRegistry as WebService
import app.callback3.ApiError
import app.chatnovel.offline.RevokeCase
import app.chatnovel.offline.isNullOrCodeEight
import app.draft.cache.DataCache
import app.utils.DeviceId
import app.utils.deleteWithBuilderBackground
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteOfflineDownloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.queryForFieldValuesArgsBackground
import app.utils.uncancelableDeleteWithBuilderBackground
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import app.chatnovel.offline.OfflineChapterStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.chatnovel.offline.isArticleOfflineRevoked
import app.utils.queryForFirstBackground
import app.chatnovel.offline.OfflineArticleStatus
import app.utils.queryForEqBackground
import app.utils.updateBackground
import app.chatnovel.offline.OfflineChapterImageResync
import app.chatnovel.offline.OfflineRequestFactory.createChapterImageResync
import app.utils.createOrUpdateBackground
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.localdb.refreshFromOnlineRead
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import com.dorvoza.readawrite.dataaccess.localdb.mapToDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mergeWithOldData
import app.utils.createBackground
import javax.inject.Inject
import app.utils.Logger2 as Logger
import app.utils.updateWithBuilderBackground
import java.io.File
import android.content.Context
import app.chatnovel.offline.isUsableAt
import app.utils.queryForIdBackground
import java.time.Instant
import com.dorvoza.readawrite.dataaccess.localdb.mapToArticleDbRecord
import app.callback3.ManagerLocator

class OfflineStore constructor (
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {
    private val ioDispatcher: Lazy<CoroutineDispatcher> = lazy { Dispatchers.IO }
    private val mainScope: Lazy<CoroutineScope> = lazy { MainScope() }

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

        private const val OFFLINE_STATUS_READY_WITH_MISSING_IMAGES = "ready_with_missing_images"
        private const val OFFLINE_STATUS_READY = "ready"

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
        localDb.getOfflineChapterDao().updateBackground(record.copy(status = "not_on_device"))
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
    suspend fun checkChapterBlockReason(chapterGuid: String): AccessState? {
        // 1. Fetch chapter record once — used by both resolveChapterState and resolveChapterRevokeCase
        val record = getChapterRecord(chapterGuid).getOrNull() ?: return null
        // Expiry is judged against the server-corrected clock rather than the device clock, so
        // changing the device time does not shift it.
        val serverDatetime = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        val currentEncUserId = currentEncUserId()
        val articleRecord = getArticleRecord(record.articleGuid).getOrNull()

        // 2. Status checks — DB only, no file I/O
        // Pass prefetched records to resolveChapterState
        val chapterState = resolveChapterState(record, serverDatetime, articleRecord, currentEncUserId)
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
                    chapterStatus = articleRecord?.articleStatus,
                    bahtPrice = null,
                    bought = null,
                    isOwned = false,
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

    /**
     * Both caches are created lazily, on the first access.
     */
    private val lockOfflineCache: Lazy<DataCache> = lazy { ServiceLocator.getLockOfflineCache() }
    private val defaultCache: Lazy<DataCache> = lazy { ServiceLocator.getDefaultCache() }

    /**
     * Returns false only when a key is given and storing it fails. The caller treats that as a
     * failed chapter download.
     */
    private fun validateOptKey(chapterGuid: String, optKey: String?): Boolean {
        // A missing opt key counts as valid, so the chapter can still be saved.
        if (optKey == null) return true //ถ้าไม่มีกุญแจก็ถือว่าผ่าน
        val saved = keyStore.saveChapterOptKey(chapterGuid, optKey)
        if (!saved) {
            logTestMessage(
                "saveDownloadedChapter chapter=$chapterGuid — เก็บ opt_key ไม่สำเร็จ ⇒ ถือว่าดาวน์โหลดล้มเหลว"
            )
            return false
        }
        return true
    }


    /**
     * When the chapter has a revoke case, returns a copy with lock state 2.
     * A coin-locked chapter is also marked as bought; otherwise isBought is kept.
     * Without a revoke case the record is returned unchanged.
     */
    private fun applyLockState(
        record: OfflineChapterDbRecord,
        articleRecord: OfflineArticleDbRecord?,
        apiName: String?
    ): OfflineChapterDbRecord {
        // The record is returned unchanged when resolveChapterRevokeCase gives null.
        val revokeCase = resolveChapterRevokeCase(record, articleRecord, apiName) ?: return record
        return record.copy(
            chapterStatus = 2,
            isBought = if (revokeCase == RevokeCase.COIN_LOCKED) 1 else record.isBought
        )
    }

    /**
     * Removes the article's downloaded file from the offline cache on the IO dispatcher.
     */
    private suspend fun deleteArticleContentFile(record: OfflineArticleDbRecord) {
        withContext(Dispatchers.IO) {
            val apiData = record.mapToApiData()
            // The file is removed by its download URL, so the record must map to ApiData with the
            // same URL that was used when the file was cached.
            getOfflineStatus().remove(apiData.downloadFileUrl)
        }
    }

    /**
     * Asks the server to release the quota of the given articles and chapters.
     * Returns false when there is no token or the call throws; otherwise whether the
     * API reported no failure or failure code 8.
     */
    private suspend fun releaseServerQuota(
        articleGuids: List<String> = emptyList(),
        chapterGuids: List<String> = emptyList(),
        label: String
    ): Boolean {
        val token = userManager.getUserToken()
        // Without a token the server is never contacted, and the result is false even though
        // nothing failed remotely.
        if (token.isNullOrEmpty()) {
            logTestMessage("releaseServerQuota skipped — no token")
            return false
        }
        val deviceId = DeviceId.getInstance().getEncDeviceUUID()
        val request = DeleteOfflineDownloads.Request(
            token = token,
            deviceId = deviceId,
            articleGuidList = articleGuids,
            chapterGuidList = chapterGuids
        )
        return try {
            val r = webService.fetchMyApi().deleteOfflineDownloads(request).await()
            val failure = r.getGenericFailure()
            if (failure == null) {
                val data = r.value
                logTestMessage("releaseServerQuota($label) success deletedCount=${data?.deletedCount}")
                // Local used counts are refreshed only when the server returns a quota status. If
                // there is no quotaStatus, the previous counts stay as they were.
                data?.quotaStatus?.let { quotaManager.updateUsedCounts(it.articlesUsed, it.chaptersUsed) }
            } else {
                val code = (failure as? ApiError.ApiFail)?.code
                logTestMessage("releaseServerQuota($label) API failed code=$code — quota จะ release ตอน server-side expiry")
                // Code 8 is handled as a device mismatch. It resets all offline data rather than
                // only the requested guids. Any other failure code leaves the local quota counts
                // unchanged.
                if (code == 8) {
                    logTestMessage("releaseServerQuota($label) DeviceMismatch (code 8) → wipe offline data ทั้งหมด")
                    OfflineCleanupManager.getInstance().deleteAllForDeviceMismatch()
                }
            }
            // Reports success when the call had no failure or failed with code 8. In the code 8
            // case the offline data has already been wiped just above, so the caller can go ahead
            // with its local cleanup.
            failure.isNullOrCodeEight()
        } catch (e: Throwable) {
            logTestMessage("releaseServerQuota($label) threw: ${e.message}")
            false
        }
    }

    /** Deletes the user's DB record of the article, then the article's stored opt key. */
    private suspend fun deleteArticleDbRecord(articleGuid: String, encUserId: String) {
        // The delete is matched on both article_guid and enc_user_id, so another user's copy of
        // the same article is not removed.
        localDb.getOfflineArticleDao().deleteBuilder().apply {
            where().eq("article_guid", articleGuid).and().eq("enc_user_id", encUserId)
        }.deleteWithBuilderBackground()
            .onFailure { logTestMessage("deleteArticleDbRecord($articleGuid) failed: ${it.message}") }
        // The opt key is deleted even when the DB delete failed, because that failure is only
        // logged.
        keyStore.deleteArticleOptKey(articleGuid)
    }

    /**
     * Deletes the article's image files on the IO dispatcher.
     */
    private suspend fun deleteArticleImageFiles(articleGuid: String) {
        withContext(Dispatchers.IO) {
            runCatching { ImageUrlResolver.getArticleImageFolder(articleGuid).deleteRecursively() }
                .onSuccess { logTestMessage("deleteArticleImageFiles($articleGuid) success") }
                .onFailure { logTestMessage("deleteArticleImageFiles($articleGuid) failed: $it") }
        }
    }

    /** Release server quota for a single chapter. */
    private suspend fun releaseChapterQuota(chapterGuid: String) =
        releaseServerQuota(chapterGuids = listOf(chapterGuid), label = "chapter=$chapterGuid")


    /**
     * Errors are logged and swallowed, so callers continue with the rest of the cleanup even if
     * this row stays.
     */
    private suspend fun deleteArticleDbRecord2(articleGuid : String, encUserId : String) {
        withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineArticleDao.deleteBuilder()
                builder.where().eq(OfflineArticleDbRecord.COLUMN_NAME_ARTICLE_GUID, articleGuid).and().eq(OfflineArticleDbRecord.COLUMN_NAME_ENC_USER_ID, encUserId)
                builder.deleteWithBuilderBackground()
            }
            catch (t: Throwable) {
                logTestMessage("Failed to deleteArticleByArticleGuid: $articleGuid")
            }
        }
    }

    private suspend fun deleteChapterRecord(record : OfflineChapterDbRecord, articleGuid: String) {
        withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineChapterDao.deleteBuilder()
                builder.where().eq(OfflineChapterDbRecord.COLUMN_NAME_ARTICLE_GUID, articleGuid).and().eq(OfflineChapterDbRecord.COLUMN_NAME_ENC_USER_ID, record.encUserId)
                builder.deleteWithBuilderBackground()
            }
            catch (t: Throwable) {
                logTestMessage("Failed to deleteChaptersOfArticleGuid: $articleGuid")
            }
        }
    }

    private suspend fun deleteChapterDbRecords(records : List<OfflineChapterDbRecord>) {
        withContext(Dispatchers.IO) {
            // Every iteration passes the whole owner list, so images and keys of all chapters are
            // deleted on the first pass; later passes repeat the same deletes.
            val owners =  records.map { it.chapterGuid }
            for(record in records) {
                try {
                    deleteImageDbRecordsOfOwners(owners, record.encUserId)
                    // Writing a null value for the chapter key is how the key is cleared.
                    deleteChapterOptKeys(owners)
                    // Deletes by article and user, not by chapter, so the first record already
                    // removes every chapter row of that article for this user.
                    deleteChapterRecord(record, record.articleGuid)
                }
                catch(t: Throwable) {
                    logTestMessage("deleteChapterDbRecords fail ${record.chapterGuid}, ${t.message}")
                }
            }
        }
    }

    // ── Batch delete methods ────────────────────────────

    /**
     * Delete all images owned by any of [owners] for the given user in a single SQL DELETE.
     */
    private suspend fun deleteImageDbRecordsOfOwners2(owners: List<String>, encUserId: String) {
        withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineImageDao.deleteBuilder()
                // Use WHERE chapter_guid IN(?,?,?...)
                builder.where()
                    .`in`(OfflineImageDbRecord.COLUMN_NAME_OWNER_GUID, owners)
                    .and()
                    .eq(OfflineImageDbRecord.COLUMN_NAME_ENC_USER_ID, encUserId)
                builder.deleteWithBuilderBackground()
            } catch (t: Throwable) {
                logTestMessage("deleteImageDbRecordsOfOwners2 failed: ${t.message}")
            }
        }
    }


    /**
     * Delete all chapter OPT keys for [chapterGuids] in a single coroutine dispatch.
     */
    private suspend fun deleteChapterOptKeys(chapterGuids: List<String>) {
        withContext(Dispatchers.IO) {
            for (guid in chapterGuids) {
                try {
                    // Each failure is caught per guid, so one bad key does not stop the rest from
                    // being cleared.
                    keyStore.deleteChapterOptKey(guid)
                } catch (t: Throwable) {
                    logTestMessage("deleteChapterOptKeys failed for $guid: ${t.message}")
                }
            }
        }
    }

    private suspend fun hasNoChapterRemainingForCurrentUser(articleGuidId: String, encUserId: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineChapterDao.queryBuilder()
                builder.where()
                    .eq(OfflineChapterDbRecord.COLUMN_NAME_ARTICLE_GUID, articleGuidId)
                    .and()
                    .eq(OfflineChapterDbRecord.COLUMN_NAME_ENC_USER_ID, encUserId)
                val records = builder.query()
                // Success(true) means no chapter row is left for this user; an empty list gives
                // true.
                Result.success(records.size <= 0)
            }
            catch (t: Throwable) {
                logTestMessage("Failed to hasNoChapterRemainingForCurrentUser: $articleGuidId, ${t.message}")
                Result.failure(t)
            }
        }
    }

    private suspend fun deleteChapterContentFile(articleGuid: String?) {
        withContext(Dispatchers.IO) {
            try {
                deleteArticleImageFiles(articleGuid ?: return@withContext)
            }
            catch (t: Throwable) {
                logTestMessage("Failed to deleteChapterContentFile: $articleGuid")
            }
        }
    }

    private suspend fun deleteArticleChapterRecords(articleGuid: String, encUserId: String) {
        withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineChapterDao.deleteBuilder()
                builder.where().eq(OfflineChapterDbRecord.COLUMN_NAME_ARTICLE_GUID, articleGuid).and().eq(OfflineChapterDbRecord.COLUMN_NAME_ENC_USER_ID, encUserId)
                builder.deleteWithBuilderBackground()
                logTestMessage("Done deleted chapters $articleGuid")
            }
            catch (t: Throwable) {
                logTestMessage("Failed to deleteArticleChapterRecords: $articleGuid")
            }
        }
    }

    /**
     * Returns the number of chapters found for the article and user, not the number of rows
     * actually deleted.
     */
    private suspend fun deleteArticleLocalOnly(articleGuid: String, encUserId: String): Int {
        val dao = localDb.offlineChapterDao
        val chaptersResult = dao.queryForFieldValuesArgsBackground(
            mapOf("article_guid" to articleGuid, "enc_user_id" to encUserId)
        )
        chaptersResult.exceptionOrNull()?.let {
            logTestMessage("deleteArticleLocalOnly($articleGuid) query chapters failed: ${it.message}")
        }
        // A failed chapter query is logged and treated as zero chapters; cleanup still continues,
        // and the returned count is then 0.
        val chapters = chaptersResult.getOrNull() ?: emptyList()
        val chapterGuids = chapters.map { it.chapterGuid }
        // Chapter rows, their content and keys are removed before the article-level check, so the
        // remaining-chapter query at the end sees an empty set for this user.
        deleteChapterDbRecords(chapters)
        deleteChapterContentFiles(chapters)
        deleteImageDbRecordsOfOwners2(chapterGuids, encUserId)
        keyStore.removeChapterKeys(chapterGuids)
        // Rows whose status is "running" are kept, so an active download is not torn out from
        // under its worker; only finished, failed or pending rows of this article go.
        removeTerminalQueueRowsOfArticle(articleGuid, encUserId)
        // Must run last: it decides from what is left after the steps above whether the article
        // row and cover files can go.
        deleteArticleRowIfNoRemainingChapters(articleGuid, encUserId)
        logTestMessage("deleteArticleLocalOnly($articleGuid) removed ${chapters.size} chapters (batch)")
        return chapters.size
    }

    private suspend fun deleteArticleRowAndFiles(record: OfflineArticleDbRecord) {
        logTestMessage("deleting article content and images ${record.articleGuid}")
        deleteArticleContentFile(record)
        deleteChapterContentFile(record.articleGuid)
        logTestMessage("deleting article db record")
        deleteArticleDbRecord2(record.articleGuid, record.encUserId)
    }

    // Removes the queue row of one item unless it is still running.
    private suspend fun removeTerminalQueueRow(chapterGuid: String, encUserId: String) {
        try {
            val builder = localDb.offlineDownloadQueueDao.deleteBuilder()
            builder.where()
                .eq("id", OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid))
                .and().ne("status", "running")
            // Uses the uncancelable delete so that cancelling the calling coroutine cannot leave
            // the queue row half-removed after the files are gone.
            uncancelableDeleteWithBuilderBackground(builder)
        } catch (t: Throwable) {
            logTestMessage("removeTerminalQueueRow($chapterGuid) failed: ${t.message}")
        }
    }

    private suspend fun removeTerminalQueueRowsOfArticle(articleGuid: String, encUserId: String) {
        try {
            val dao = localDb.offlineDownloadQueueDao
            val builder = dao.deleteBuilder()
            builder.where()
                .eq("enc_user_id", encUserId)
                .and().eq("article_guid", articleGuid)
                .and().ne("status", "running")
            uncancelableDeleteWithBuilderBackground(builder)
        } catch (t: Throwable) {
            logTestMessage("removeTerminalQueueRowsOfArticle($articleGuid) failed: ${t.message}")
        }
    }


    private suspend fun deleteArticleRowIfNoRemainingChapters(articleGuid: String, encUserId: String) {
        val remainingChaptersResult = hasNoChapterRemainingForCurrentUser(articleGuid, encUserId)
        // A failed query is treated as unknown and nothing is deleted, so a read error never
        // removes an article that may still have chapters.
        if(remainingChaptersResult.isFailure) {
            logTestMessage("fail to check remaining chapters")
            return
        }
        // If there is any remaining chapter -> keep cover content and images and return.
        if(remainingChaptersResult.getOrNull() != true) {
            logTestMessage("still has remaining chapters for current user -> keep article content and images")
            return
        }
        // Clears any chapter rows for this user and article before the article row itself is
        // dropped.
        deleteArticleChapterRecords(articleGuid, encUserId)
        // A failed article lookup is treated the same as a missing row.
        val existingArticle =  getArticleRecord(articleGuid).getOrNull()
        // if have article -> delete cover content and images then return
        if(existingArticle != null) {
            deleteArticleRowAndFiles(existingArticle)
            return
        }
        // if no article -> delete the orphan chapter images
        logTestMessage( "article row missing -> delete orphan images $articleGuid")
        // With no article row there is no record to clean, but chapter images on disk may remain
        // and are removed by guid alone.
        deleteChapterContentFile(articleGuid)
    }


    /** The user's saved article rows by guid. A failed query gives an empty map. */
    private suspend fun getSavedArticlesByGuid(userId: String): Map<String, OfflineArticleDbRecord?> =
        localDb.offlineArticleDao.queryForEqBackground(OfflineArticleDbRecord.COLUMN_NAME_ENC_USER_ID, userId)
            .getOrElse { emptyList() }.associateBy { it.articleGuid }

    private suspend fun toStatuses(
        rows: List<OfflineChapterDbRecord>,
        articlesByGuid: Map<String, OfflineArticleDbRecord?>,
        encryptedUserId: String?,
    ): List<OfflineChapterStatus> {
        // One timestamp is read for the whole batch, so every status is judged against the same
        // moment.
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        return rows.map { chapter ->
            val article = articlesByGuid[chapter.articleGuid]
            OfflineChapterStatus(
                chapter = chapter,
                article = article,
                state = resolveChapterState(chapter, now, article, encryptedUserId),
                revokeCase = resolveChapterRevokeCase(chapter, article, encryptedUserId),
                correctedNow = now,
            )
        }
    }

    private suspend fun deleteChapterContentFile(row: OfflineChapterDbRecord) {
        withContext(Dispatchers.IO) {
            // Cache entries are keyed by the chapter's download URL, so the URL decides which
            // content is dropped.
            getOfflineStatus().remove(row.mapToApiData().downloadFileUrl)
        }
    }

    private suspend fun deleteChapterContentFiles(rows: List<OfflineChapterDbRecord>) {
        // Returns before switching dispatchers when there is nothing to delete.
        if (rows.isEmpty()) return
        withContext(Dispatchers.IO) {
            // Every file removal runs as its own child coroutine; awaitAll waits for all and
            // rethrows the first failure.
            rows.map { row -> async { deleteChapterContentFile(row) } }.awaitAll()
        }
    }

    private suspend fun deleteChapterDbRecord(chapterGuid: String, encryptedUserId: String) {
        val deleteBuilder = localDb.getOfflineChapterDao().deleteBuilder().apply {
            where()
                .eq("chapter_guid", chapterGuid)
                .and()
                .eq("enc_user_id", encryptedUserId)
        }
        // A failed row delete is only logged, so the file and key steps that follow still run.
        deleteBuilder.deleteWithBuilderBackground().onFailure { e ->
            logTestMessage("deleteChapterDbRecord($chapterGuid) failed: ${e.message}")
        }
        // The chapter key is deleted even when the row delete fails, so a leftover row can outlive
        // its key.
        keyStore.deleteChapterOptKey(chapterGuid)
    }

    private suspend fun deleteChapterRowAndFile(chapter: OfflineChapterDbRecord, encryptedUserId: String) {
        deleteChapterContentFile(chapter)
        logTestMessage("delete chapter content file chapter:${chapter.chapterGuid}")
        deleteChapterDbRecord(chapter.chapterGuid, encryptedUserId)
        logTestMessage("delete chapter db record")
    }

    private suspend fun deleteChapterLocalOnly(chapter: OfflineChapterDbRecord, encryptedUserId: String) {
        // Order matters: the chapter row is removed before checking whether the article has any
        // chapters left.
        deleteChapterRowAndFile(chapter, encryptedUserId)
        deleteArticleRowIfNoRemainingChapters(chapter.articleGuid, encryptedUserId)
        removeTerminalQueueRow(chapter.chapterGuid, encryptedUserId)
    }

    private suspend fun deleteChapterRowsOfArticle(articleGuid: String, encryptedUserId: String) {
        val deleteBuilder = localDb.getOfflineChapterDao().deleteBuilder().apply {
            where()
                .eq("article_guid", articleGuid)
                .and()
                .eq("enc_user_id", encryptedUserId)
        }
        // Failure is only logged; callers go on as if the rows were gone.
        deleteBuilder.deleteWithBuilderBackground().onFailure { e ->
            logTestMessage("deleteChapterRowsOfArticle($articleGuid) failed: ${e.message}")
        }
    }

    private suspend fun deleteImageDbRecords(ownerGuid: String, encryptedUserId: String) {
        // Only failures while building or running the delete are logged; the delete's own result is ignored.
        runCatching {
            val deleteBuilder = localDb.getOfflineImageDao().deleteBuilder().apply {
                where()
                    .eq("enc_user_id", encryptedUserId)
                    .and()
                    .eq("owner_guid", ownerGuid)
            }
            deleteBuilder.deleteWithBuilderBackground()
        }.onFailure { e ->
            logTestMessage("deleteImageDbRecords($ownerGuid) failed: ${e.message}")
        }
    }

    /**
     * Lazy so the cast to DataCache is deferred until first use.
     */
    private val database: DataCache by lazy { localDb as DataCache }

    /** batch ลบ OfflineImageDbRecord ของ owner เหล่านี้ใน scope user นี้ */
    private suspend fun deleteImageDbRecordsOfOwners(ownerGuids: List<String>, encUserId: String) {
        // An empty list would produce an empty IN clause, so it returns before any query.
        if (ownerGuids.isEmpty()) return
        // แบ่ง IN (...) ทีละ 500 รายการ
        for (chunk in ownerGuids.chunked(500)) {
            // A failed chunk is logged and the loop goes on, so earlier chunks stay deleted and
            // later ones are still tried.
            runCatching {
                val deleteBuilder = localDb.offlineImageDao.deleteBuilder()
                deleteBuilder.where()
                    .eq("enc_user_id", encUserId)
                    .and()
                    .`in`("owner_guid", chunk)
                deleteBuilder.deleteWithBuilderBackground()
            }.onFailure { error ->
                logTestMessage("deleteImageDbRecordsOfOwners(${chunk.size}) failed: ${error.message}")
            }
        }
    }

    /**
     * ซ่อม chapter ที่ [resolveChapterRevokeCase] ระบุว่าถูก revoke ระดับ chapter:
     * ข้ามถ้า article ถูก revoke ([isArticleOfflineRevoked]) หรือ chapter หมดอายุแล้ว,
     * ไม่อย่างนั้นใช้ [applyLockState] สร้าง record ใหม่แล้วบันทึกลง DB.
     * คืน record ที่ซ่อมแล้ว หรือ null ถ้าไม่ได้ซ่อม
     */
    private suspend fun healChapterLevelRevoke(record: OfflineChapterDbRecord): OfflineChapterDbRecord? {
        var rec = record
        val usableId = currentEncUserId()
        val article = getArticleRecord(rec.articleGuid).getOrNull()
        val revokeCase = resolveChapterRevokeCase(rec, article, usableId) ?: return null
        if (isArticleOfflineRevoked(article)) return null // revoke ระดับ article ไม่ซ่อมที่นี่
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        // A positive expiresAt at or before the server-corrected now means the lock is a real
        // expiry and is left alone; 0 or negative is treated as no expiry, so healing continues.
        if (rec.expiresAt in 1..now) return null // หมดอายุจริง = lock ที่ถูกต้อง ไม่ต้องซ่อม
        val boughtRec = applyLockState(rec, article, usableId)
        // Equality here is on the record's value, so an unchanged record returns null and skips a
        // pointless write.
        if (boughtRec == rec) return null // ไม่มีอะไรเปลี่ยน → ไม่นับว่าซ่อม
        localDb.offlineChapterDao.updateBackground(boughtRec).onFailure { error ->
            logTestMessage("healChapterLevelRevoke ${rec.chapterGuid} failed: ${error.message}")
            // A failed write is reported as not healed, so callers never get a record that differs
            // from the stored one.
            return null
        }
        logTestMessage(
            "healChapterLevelRevoke chapter=${rec.chapterGuid} case=$revokeCase → " +
                "chapterStatus=2 isBought=${boughtRec.isBought} " +
                "(อ่านออนไลน์สำเร็จ = สิทธิ์กลับมา)"
        )
        return boughtRec
    }

    /** article/chapter นี้กำลังโหลดอยู่หรือไม่ */
    private suspend fun isDownloadInFlight(articleGuid: String, chapterGuid: String): Boolean {
        val active = queueManager.activeDownloadOwnerGuids()
        // An empty chapterGuid means only the article is checked, so an empty owner entry never
        // matches.
        return active.contains(articleGuid) || (chapterGuid.isNotEmpty() && active.contains(chapterGuid))
    }

    /** รูปนี้ยังไม่ถึง state ready หรือ no_image */
    private fun isImagePending(record: OfflineImageDbRecord): Boolean =
        record.status != "ready" &&
            record.status != "no_image"

    // ─── Status Queries ───────────────────────────────────────────────────────

    /**
     * Groups [chapterStatuses] by article. Each entry takes the first saved article record found
     * among its chapters and the last chapter's status.
     */
    suspend fun articleStatuses(userId: String?): List<OfflineArticleStatus> {
        // groupBy keeps the first-seen order of articles and of chapters within each, so the
        // article status is that of the last chapter in query order, not the worst or newest one.
        return chapterStatuses(userId).groupBy { it.chapter().articleGuid }.map { (articleGuid, statuses) ->
            OfflineArticleStatus(
                        articleGuid = articleGuid,
                        article = statuses.firstNotNullOfOrNull { it.article() },
                        chapters = statuses,
                        correctedNow = statuses.last().correctedNow()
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
                localDb.offlineArticleDao.updateBackground(existing.copy(allowOffline = 0))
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
                getChapterRecord(chapterGuid = chapterGuid).getOrNull()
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

        val updateResult = localDb.offlineChapterDao.updateBackground(updated)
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
                localDb.offlineChapterDao.queryForEqBackground("enc_user_id", userId)
                        .getOrElse { error ->
                            logTestMessage("chapterStatuses query failed: ${error.message}")
                            return emptyList()
                        }

        // Returning early here skips the article lookup when the user has no chapter rows.
        if (records.isEmpty()) return emptyList()

        val articleRecordsByGuid = getSavedArticlesByGuid(userId = userId)

        // Chapters are selected and their status records are built with the same resolved userId.
        return toStatuses(records, articleRecordsByGuid, userId)
    }

    /**
     * hasMissingImages picks between the two ready status strings, so a chapter with missing
     * images is still marked ready, just distinguishable.
     */
    suspend fun updateReadyStatus(chapterGuid: String, hasMissingImages: Boolean) {
        val status =
                if (hasMissingImages) OFFLINE_STATUS_READY_WITH_MISSING_IMAGES
                else OFFLINE_STATUS_READY
        updateChapterStatus(chapterGuid, status)
    }

    /**
     * Delete **one** downloaded article through [deleteArticles].
     *
     * @param articleGuid The article to delete.
     */
    suspend fun deleteArticle(articleGuid: String): Boolean = deleteArticles(listOf(articleGuid))

    /**
     * Refresh the offline record of [chapter] with the [data] returned by an **online read**.
     *
     * - A chapter that is not downloaded is left alone.
     * - A chapter that cannot be healed and is blocked for offline use ([checkChapterBlockReason])
     *   is skipped.
     * - When the download file is unchanged, only the record metadata is stored (if it changed).
     * - When the download file changed, the record is stored, the old content file is dropped and
     *   the new edition's opt_key (if any) is kept in [keyStore].
     *
     * @return the image resync for the chapter, or `null` when the chapter was not refreshed or
     *   the edition update failed
     */
    suspend fun refreshChapterFromOnlineRead(
        data: DownloadChapterContentData, chapter: ArticleChapter,
    ): OfflineChapterImageResync? {
        val chapterGuid = chapter.chapterGuid
        // A null chapterGuid throws here; a failed or empty lookup returns null, because only
        // downloaded chapters are refreshed.
        val existing = getChapterRecord(chapterGuid!!).getOrNull()
            ?: return null // chapter is not downloaded: nothing to do

        // Not healed and blocked for offline use -> skip the chapter
        val record = healChapterLevelRevoke(existing)
            ?: checkChapterBlockReason(chapterGuid!!)?.let {
                // Reached only when healing returns null and a block reason exists; a null block
                // reason falls through to the unhealed existing record.
                logTestMessage("refreshChapterFromOnlineRead skip chapter=$chapterGuid — not usable offline ($it)")
                return null
            }
            ?: existing

        // Merge the online-read data into the offline record
        val refreshed = record.refreshFromOnlineRead(data)
        val oldFileUrl = record.mapToApiData().downloadFileUrl
        // A change of edition is detected only by a different download file URL, not by comparing
        // edition numbers, so an edition bump that keeps the same URL takes the metadata-only
        // path.
        val fileChanged = oldFileUrl != data.downloadFileUrl

        // Built before any store so that both the unchanged-file path and the changed-file path
        // return the same resync for the chapter.
        val resync = createChapterImageResync(
            chapterGuid = chapterGuid!!,
            articleGuid = record.articleGuid,
            contentType = record.contentType,
            currentEdition = record.chapterContentThumbnailEdition,
            newEdition = data.chapterContentThumbnailEdition,
            forceRetry = fileChanged,
        )

        // Same download file -> only store the record when its metadata changed
        if (!fileChanged) {
            // Data class equality avoids a database write when the online read brought nothing
            // new; a failed write is only logged and the resync is still returned.
            if (refreshed != record) {
                localDb.offlineChapterDao.updateBackground(refreshed)
                    .onSuccess { logTestMessage("refresh chapter meta from online read chapter=$chapterGuid (edition เดิม)") }
                    .onFailure { logTestMessage("refreshChapterFromOnlineRead($chapterGuid) failed: ${it.message}") }
            }
            return resync
        }

        // Download file changed -> store the record first; on failure nothing else is touched
        var changed = false
        // On failure the non-local return leaves the function before the old content file is
        // dropped or any opt_key is stored, so the offline state stays on the old edition.
        localDb.offlineChapterDao.updateBackground(refreshed)
            .onSuccess { changed = true }
            .onFailure { it.let { logTestMessage("refreshChapterFromOnlineRead($chapterGuid) edition update failed: ${it.message}") }; return if (changed) resync else null }

        logTestMessage("chapter content updated from online read chapter=$chapterGuid oldEdition:${record.chapterEdition} newEdition:${refreshed.chapterEdition} -> drop old content file")
        // Drop the content file of the old edition
        getOfflineStatus().remove(oldFileUrl)
        // Keep the opt_key of the new edition
        data.optKey?.let {
            // The record already points at the new edition at this point, so a failed key save
            // leaves the chapter needing a re-download rather than rolling the record back.
            if (!keyStore.saveChapterOptKey2(chapterGuid!!, it)) {
                logTestMessage(
                    "refreshChapterFromOnlineRead($chapterGuid) เก็บ opt_key ของ edition ใหม่ไม่สำเร็จ — ตอนนี้ต้อง re-download",
                )
            }
        }
        return resync
    }

    /**
     * Save the article [record] to the offline article table and keep its [optKey] in [keyStore].
     *
     * @return false only when the opt_key could not be kept
     */
    suspend fun saveDownloadedArticle(
        record: OfflineArticleDbRecord,
        optKey: String?,
    ): Boolean {
        // The article row is written before the key, so when the key save fails the row stays
        // stored even though the download is reported as failed.
        localDb.offlineArticleDao.createOrUpdateBackground(record)
        logTestMessage("saved offline article to db articleGuid:${record.articleGuid}")
        // Without an opt_key there is nothing to keep
        if (optKey == null) {
            return true
        }
        // A false result here is the only way this method returns false.
        if (keyStore.saveArticleOptKey2(record.articleGuid, optKey)) {
            return true
        }
        logTestMessage(
            "saveDownloadedArticle article=${record.articleGuid} — เก็บ opt_key ไม่สำเร็จ ⇒ ถือว่าดาวน์โหลดล้มเหลว",
        )
        return false
    }

/** ลบ chapter ของบทความทั้งก้อนทีละ batch — คืน `false` ถ้ามี batch ใดที่ server คืนสิทธิ์ไม่สำเร็จ (batch นั้นไม่ลบ local) */
    suspend fun deleteArticles(articleGuids: List<String>): Boolean {
        // An empty list has nothing to release, so it counts as success without checking the user.
        if (articleGuids.isEmpty()) return true
        // ยังไม่มี encUserId ให้คืน false โดยไม่ลบ local
        val encUserId = currentEncUserId()
        if (encUserId == null) {
            logTestMessage("deleteArticles(${articleGuids.size}) called but encUserId is null")
            return false
        }

        var deletedTotal = 0
        // true ต่อเมื่อทุก batch คืนสิทธิ์ที่ server สำเร็จ
        var allServerReleased = true
        // Batches of up to 500 guids: 1200 guids run as 500, 500, 200. A failed batch does not
        // stop later batches from being released and deleted.
        for (batch in articleGuids.chunked(500)) {
            val label = if (batch.size == 1) "article=${batch.single()}" else "articles=${batch.size}"
            // Returns false when the server release fails, and the whole batch is then skipped.
            val batchReleased = releaseServerQuota(
                articleGuids = batch,
                label = label,
            )
            if (!batchReleased) {
                // server คืนสิทธิ์ไม่สำเร็จ — ข้ามการลบ local ของ batch นี้
                allServerReleased = false
                logTestMessage("deleteArticles($label) ยกเลิก — คืนโควตาที่ server ไม่สำเร็จ (ไม่แตะของในเครื่อง)")
                continue
            }
            // Local rows are deleted only after the server release for this batch succeeded, so
            // local data never disappears while the server still holds the quota.
            for (guid in batch) deletedTotal += deleteArticleLocalOnly(guid, encUserId)
        }

        logTestMessage("deleteArticles(${articleGuids.size}) done — deleted $deletedTotal chapters locally (allReleased=$allServerReleased)")
        // true เฉพาะกรณี release server สำเร็จทั้งหมด
        return allServerReleased
    }


    /**
     * Every path that saves or keeps the record returns the result of validateOptKey for this
     * chapter.
     */
    suspend fun saveDownloadedChapter(
        data: DownloadChapterContentData,
        chapter: ArticleChapter,
        encUserId: String? = null
    ): Boolean {
        // With no usable user id the save is skipped, but true is still returned, so the caller
        // treats it as not failed.
        val userId = encUserId?.takeIf { it.isNotBlank() } ?: currentEncUserId() ?: return true
        // Without an expiry there is nothing to store the record against, so the save is skipped
        // and true is returned.
        val fallbackExpiresAt = data.expiresAt?.time ?: run {
            logTestMessage("saveDownloadedChapter missing expires_at guid=${chapter.chapterGuid} — skip save")
            return true
        }
        val newRecord = data.mapToDbRecord(userId, chapter.chapterGuid, fallbackExpiresAt, articleChapter = chapter)
        // A failed lookup also returns true, and any DAO write that throws inside onSuccess is
        // caught by fold's Result.
        return getChapterRecord(chapter.chapterGuid, userId).fold(
            onSuccess = { existing ->
                if (existing == null) {
                    logTestMessage("call update db but no existing record -> creating new record")
                    localDb.getOfflineChapterDao().createBackground(newRecord).getOrThrow()
                    return@fold validateOptKey(chapter.chapterGuid, data.optKey)
                }
                val prevKey = existing.mapToApiData().downloadFileUrl
                if (prevKey != data.downloadFileUrl) {
                    // Merging keeps fields from the existing record that the fresh download data
                    // does not carry.
                    val merged = newRecord.mergeWithOldData(existing)
                    logTestMessage(
                        "chapter content has update oldEdition:${existing.chapterEdition} newEdition:${newRecord.chapterEdition} -> drop old content file"
                    )
                    // The old content is cached under its download URL, so it has to be dropped
                    // before the record points at the new URL, or the stale file would stay
                    // cached.
                    getOfflineStatus().remove(prevKey)
                    localDb.getOfflineChapterDao().updateBackground(merged).getOrThrow()
                    return@fold validateOptKey(chapter.chapterGuid, data.optKey)
                }
                val article = getArticleRecord(existing.articleGuid).getOrNull()
                val refreshed = applyLockState(existing, article, currentEncUserId())
                    .copy(expiresAt = fallbackExpiresAt, status = "ready")
                if (refreshed == existing) {
                    logTestMessage("chapter content is still same no need to update")
                    return@fold validateOptKey(chapter.chapterGuid, data.optKey)
                }
                localDb.getOfflineChapterDao().updateBackground(refreshed).getOrThrow()
                logTestMessage(
                    "chapter content is still same — refresh expiry/status only (expiresAt=$fallbackExpiresAt, oldStatus=${existing.status})"
                )
                validateOptKey(chapter.chapterGuid, data.optKey)
            },
            onFailure = { true }
        )
    }

    /** The signed-in user's scope for the offline rows: the SHA-256 of the user id, as the queue and the tab key them. */
    suspend fun currentEncUserId(): String? = app.chatnovel.offline.OfflineUserScope.currentEncUserId(userManager).getOrNull()

    /** The row of the chapter kept for [encUserId] (the signed-in user when null); null when there is none. */
    private suspend fun getChapterRecord(chapterGuid: String, encUserId: String? = null): Result<OfflineChapterDbRecord?> {
        val userId = encUserId ?: currentEncUserId() ?: return Result.success(null)
        return localDb.offlineChapterDao.queryForIdBackground(OfflineChapterDbRecord.createId(userId, chapterGuid))
    }

    /** The row of the article kept for [encUserId] (the signed-in user when null); null when there is none. */
    private suspend fun getArticleRecord(articleGuid: String, encUserId: String? = null): Result<OfflineArticleDbRecord?> {
        val userId = encUserId ?: currentEncUserId() ?: return Result.success(null)
        return localDb.offlineArticleDao.queryForIdBackground(OfflineArticleDbRecord.createId(userId, articleGuid))
    }

    /** The signed-in user's row of the kept chapter, as the readers and the image downloader look it up. */
    suspend fun findChapterRecord(chapterGuid: String): Result<OfflineChapterDbRecord?> = getChapterRecord(chapterGuid)

    /** The signed-in user's row of the kept article. */
    suspend fun findArticleRecord(articleGuid: String): Result<OfflineArticleDbRecord?> = getArticleRecord(articleGuid)

    /*
     * ลบ chapter ออฟไลน์
     *
     * releaseQuota = true → คืน quota ที่ server ก่อนลบของในเครื่อง (ถ้าคืนไม่สำเร็จจะยกเลิก)
     * force = true → คืน quota แม้ไม่พบ chapter ใน DB
     */
    suspend fun deleteChapter(
        chapterGuid: String,
        articleGuid: String?,
        force: Boolean = false,
        releaseQuota: Boolean = true
    ): Boolean {
        // ต้อง sign-in เท่านั้น
        val encUserId = currentEncUserId() ?: run {
            logTestMessage("delete chapter called but encUserId is null")
            return false
        }
        // เช็คว่ามี row นี้อยู่ใน DB ไหม
        val existing = getChapterRecord(chapterGuid).getOrNull()
        // Quota is released before the local delete when asked and either a row exists or force is
        // set. If the row exists but releaseQuota is false, the release still happens, but only
        // after the local update.
        val releaseFirst = releaseQuota && (existing != null || force)

        if (releaseFirst) {
            val released = releaseChapterQuota(chapterGuid)
            // A failed server release aborts the whole call before anything local is touched, so
            // the local row and its quota stay consistent.
            if(!released) {
                logTestMessage("deleteChapter($chapterGuid) ยกเลิก — คืนโควตาที่ server ไม่สำเร็จ (ไม่แตะของในเครื่อง)")
                return false
            }
        }
        // The download row is removed on both paths, whether or not a chapter record was found.
        removeTerminalQueueRow(chapterGuid, encUserId)

        if (existing != null) {
            deleteChapterLocalOnly(existing, encUserId)
            // quota ยังไม่ถูกคืนก่อนลบ → คืนหลังลบ
            if (!releaseFirst) releaseChapterQuota(chapterGuid)
            return true
        } else {
            logTestMessage("delete chapter called but not found chapter in database chapter:${chapterGuid}")
            // quota ยังไม่เคยถูก release ตรงนี้
            if (force && !releaseQuota) releaseChapterQuota(chapterGuid)
            removeTerminalQueueRow(chapterGuid, encUserId)
            if (articleGuid != null) {
                // When the chapter row is missing, the article row is removed too, but only if it
                // has no chapters left. A null articleGuid skips this step.
                deleteArticleRowIfNoRemainingChapters(articleGuid, encUserId)
            }
            return true
        }
    }
    /*
     * Update articleContentThumbnailEdition ของ article ใน DB เมื่อค่าเปลี่ยน
     */
    suspend fun updateArticleContentImageEdition(
        articleGuid: String,
        edition: Int,
    ) {
        val record = getArticleRecord(articleGuid).getOrNull() ?: return
        // An unchanged edition returns early, so no write is made. A missing record also just
        // returns, with nothing logged.
        if (record.articleContentThumbnailEdition == edition) return
        val result = localDb.getOfflineArticleDao().updateBackground(
            record.copy(articleContentThumbnailEdition = edition)
        )
        if (result.isSuccess) {
            logTestMessage(
                "article $articleGuid character image edition " +
                        "${record.articleContentThumbnailEdition} → $edition (รูปครบแล้ว)"
            )
        }
        result.exceptionOrNull()?.let {
            logTestMessage("updateArticleContentImageEdition($articleGuid) failed: ${it.message}")
        }
    }
    /*
     * Update chapterContentThumbnailEdition ของ chapter ใน DB เมื่อค่าเปลี่ยน
     */
    suspend fun updateChapterContentImageEdition(
        chapterGuid: String,
        edition: Int,
    ) {
        val record = getChapterRecord(chapterGuid).getOrNull() ?: return
        // This follows the same rule as the article case: no write when the edition is equal, and
        // a silent return when the record is missing.
        if (record.chapterContentThumbnailEdition == edition) return
        val result = localDb.getOfflineChapterDao().updateBackground(
            record.copy(chapterContentThumbnailEdition = edition)
        )
        if (result.isSuccess) {
            logTestMessage(
                "chapter $chapterGuid content image edition " +
                        "${record.chapterContentThumbnailEdition} → $edition (รูปครบแล้ว)"
            )
        }
        result.exceptionOrNull()?.let {
            logTestMessage("updateChapterContentImageEdition($chapterGuid) failed: ${it.message}")
        }
    }

    suspend fun updateChapterStatus(articleGuid: String, status: String) {
        val userId = currentEncUserId() ?: return
        val currentResult = getChapterRecord(articleGuid, userId).getOrNull() ?: return
        // Skips the database write when the stored status already matches, and also returns
        // quietly when no user is signed in or no chapter record exists for this user.
        if (currentResult.status == status) return
        // Write failures are logged rather than thrown, so callers never see an error from a
        // status update.
        runCatching {
            val dao = localDb.getOfflineChapterDao()
            val query = dao.updateBuilder()
            // Targets the single row whose id is built from this user and article, so other users'
            // copies of the same chapter keep their status.
            query.where().eq("id", OfflineChapterDbRecord.createId(userId, articleGuid))
            query.updateColumnValue("status", status)
            query.updateWithBuilderBackground().getOrThrow()
        }.onFailure {
            Logger.e("updateChapterStatus($articleGuid, $status) failed: ${it.message}")
        }
    }

    suspend fun updateImageResult(
        ownerGuid: String,
        articleGuid: String,
        imageUrl: String,
        cacheFile: File?,
        status: String,
    ) {
        val userId = currentEncUserId() ?: return
        // The id is derived from user, owner and URL, so saving the same image again replaces
        // its row instead of adding one; the row keeps when it was first added.
        val fileId = OfflineImageDbRecord.createId(userId, ownerGuid, imageUrl)
        val existing = localDb.getOfflineImageDao().queryForIdBackground(fileId).getOrNull()
        val record = OfflineImageDbRecord(
            id = fileId,
            encUserId = userId,
            ownerGuid = ownerGuid,
            originalUrl = imageUrl,
            fileName = cacheFile?.name ?: imageUrl.substringAfterLast('/').substringBefore('?'),
            localFilename = cacheFile?.absolutePath ?: "",
            isEncrypted = existing?.isEncrypted ?: 0,
            status = status,
            createdAt = existing?.createdAt ?: System.currentTimeMillis(),
        )
        val imageDao = localDb.getOfflineImageDao()
        imageDao.createOrUpdateBackground(record).onFailure {
            Logger.e("updateImageResult failed for $imageUrl: ${it.message}")
        }
    }

    /** Adds a pending row for each picture of the owner that has no row yet. */
    suspend fun preInsertImagesPending(encUserId: String, ownerGuid: String, urls: List<String>) {
        val imageDao = localDb.getOfflineImageDao()
        val now = System.currentTimeMillis()
        urls.distinct().forEach { url ->
            val id = OfflineImageDbRecord.createId(encUserId, ownerGuid, url)
            if (imageDao.queryForIdBackground(id).getOrNull() != null) return@forEach
            val record = OfflineImageDbRecord(
                id = id,
                encUserId = encUserId,
                ownerGuid = ownerGuid,
                originalUrl = url,
                fileName = url.substringAfterLast('/').substringBefore('?'),
                localFilename = "",
                isEncrypted = 0,
                status = OfflineImageDbRecord.STATUS_PENDING,
                createdAt = now,
            )
            imageDao.createOrUpdateBackground(record).onFailure {
                Logger.e("preInsertImagesPending failed for $url: ${it.message}")
            }
        }
    }

    /** The owner's picture rows of the user, of any status. */
    private suspend fun imageRowsOf(encUserId: String, ownerGuid: String? = null): List<OfflineImageDbRecord> {
        val fields = mutableMapOf<String, Any>(OfflineImageDbRecord.COLUMN_NAME_ENC_USER_ID to encUserId)
        if (ownerGuid != null) fields[OfflineImageDbRecord.COLUMN_NAME_OWNER_GUID] = ownerGuid
        return localDb.getOfflineImageDao().queryForFieldValuesArgsBackground(fields).getOrNull().orEmpty()
    }

    /** The pictures of the owner that are settled: downloaded, or known to have no image. */
    suspend fun querySettledImageUrls(encUserId: String, ownerGuid: String): Set<String> =
        imageRowsOf(encUserId, ownerGuid)
            .filter { it.status == OfflineImageDbRecord.STATUS_READY || it.status == OfflineImageDbRecord.STATUS_NO_IMAGE }
            .map { it.originalUrl }
            .toSet()

    /** The owner's rows whose download can be tried again (pending or failed). */
    suspend fun queryRetryableImageRows(encUserId: String, ownerGuid: String): List<OfflineImageDbRecord> =
        imageRowsOf(encUserId, ownerGuid).filter { isImagePending(it) }

    /** The owners (chapters and articles) that have a picture to download again, oldest first. */
    suspend fun queryRetryableImageOwners(encUserId: String): List<String> =
        imageRowsOf(encUserId).filter { isImagePending(it) }.sortedBy { it.createdAt }.map { it.ownerGuid }.distinct()

    suspend fun deleteExpiredChapters(chapters: List<OfflineChapterDbRecord>, nowMs: Long): Int {
        if (chapters.isEmpty()) return 0
        // Without a signed-in encrypted user id nothing can be looked up, so the run deletes
        // nothing.
        val encUserId = currentEncUserId() ?: return 0

        // 🔒 ป้องกันลบข้อมูลที่กำลังใช้งาน
        val excluded = queueManager.activeDownloadOwnerGuids()
        // A chapter is skipped if its own guid or its article's guid owns an active download, so
        // content still being written is never removed.
        val filteredByExclusion = chapters.filter { chapter ->
            chapter.chapterGuid !in excluded &&
            (chapter.articleGuid.isNullOrEmpty() || chapter.articleGuid !in excluded)
        }
        if (filteredByExclusion.size != chapters.size) {
            logTestMessage("autoCleanup: ข้าม ${chapters.size - filteredByExclusion.size} ตอนที่ยังโหลดค้างอยู่ในคิว — รอรอบหน้า")
        }
        if (filteredByExclusion.isEmpty()) return 0

        val expiredArticleGuids = mutableListOf<String>()
        val expiredChapters = mutableListOf<OfflineChapterDbRecord>()
        var deleted = 0

        // ---- Determine which articles are expired as a whole and can be deleted per article ----
        filteredByExclusion
            .groupBy { it.articleGuid }
            .forEach { (articleGuid, articleChapters) ->
                // query all of the article's chapters from the DB
                val allChaptersForArticle = localDb.getOfflineChapterDao().queryForFieldValuesArgsBackground(
                    mapOf("enc_user_id" to encUserId, "article_guid" to articleGuid)
                ).getOrNull()

                // A null or empty articleGuid, or a failed or empty DB read, can't prove the whole
                // article qualifies, so those chapters always go through the per-chapter path.
                if (!articleGuid.isNullOrEmpty() && !allChaptersForArticle.isNullOrEmpty()) {
                    // The whole article is deleted in one batch only when every stored chapter of
                    // it passes isUsableAt; one chapter failing the check sends just this group's
                    // chapters to per-chapter deletion.
                    if (allChaptersForArticle.all { it.isUsableAt(nowMs) }) {
                        expiredArticleGuids.add(articleGuid)
                    } else {
                        expiredChapters.addAll(articleChapters)
                    }
                } else {
                    expiredChapters.addAll(articleChapters)
                }
            }

        if (expiredArticleGuids.isNotEmpty()) {
            logTestMessage("autoCleanup: ${expiredArticleGuids.size} เรื่องหมดอายุทั้งเรื่อง → ลบแบบทั้งเรื่อง (batch)")
            val ok = deleteArticles(expiredArticleGuids)
            if (ok) {
                // Counts only the chapters from the input that belonged to deleted articles, not
                // every row the article batch removed.
                deleted += filteredByExclusion.count { it.articleGuid in expiredArticleGuids }
            } else {
                logTestMessage("autoCleanup: ลบทั้งเรื่องมีก้อนที่คืนโควตาไม่สำเร็จ — ของในก้อนนั้นยังอยู่ครบ รอรอบหน้า")
            }
        }

        if (expiredChapters.isEmpty()) return deleted

        logTestMessage("autoCleanup: ${expiredChapters.size} ตอนหมดอายุแบบไม่ทั้งเรื่อง → คืนโควตาเป็นก้อนแล้วลบ")
        // Chapters are handled in buckets of 500; e.g. 1,203 chapters make buckets of 500, 500 and
        // 203, each released and deleted on its own.
        expiredChapters.chunked(500).forEach { bucket ->
            // re-read each chapter from the DB just before deletion
            val usableBucket = bucket.mapNotNull { chapter ->
                val recheck = localDb.getOfflineChapterDao().queryForIdBackground(
                    OfflineChapterDbRecord.createId(encUserId, chapter.chapterGuid)
                ).getOrNull()
                // The chapter is deleted only if it still exists and is still isUsableAt nowMs on
                // this re-read; a row that vanished or changed state since the grouped query drops
                // out of the bucket and waits for a later run.
                recheck?.takeIf { r -> r.isUsableAt(nowMs) }
            }
            if (usableBucket.size != bucket.size) {
                logTestMessage("autoCleanup: ข้าม ${bucket.size - usableBucket.size} ตอนที่สถานะเปลี่ยนไปแล้วตั้งแต่ตอน query")
            }
            if (usableBucket.isEmpty()) return@forEach

            val chapterGuids = usableBucket.map { it.chapterGuid }
            val ok = releaseServerQuota(
                chapterGuids = chapterGuids,
                label = "expired chapters=${usableBucket.size}",
            )
            // When the quota release fails, nothing in the bucket is touched locally, so the
            // device copy and the released quota never disagree; the next run retries the same
            // chapters.
            if (!ok) {
                logTestMessage("autoCleanup: คืนโควตาไม่สำเร็จ (${usableBucket.size} ตอน) — ไม่แตะของในเครื่อง รอรอบหน้า")
                return@forEach
            }
            // Content is removed before the record, and the counter rises once per chapter
            // regardless of what the two delete calls report.
            usableBucket.forEach { chapter ->
                deleteChapterContentFile(chapter)
                deleteChapterDbRecord(chapter.chapterGuid, encUserId)
                deleted++
            }
        }

        return deleted
    }

    data class MyOfflineArticleItem(
        val articleGuid: String,
        val articleTitle: String,
        val ownerUid: String,
        val maxChapters: Int,
        val chapterCount: Int,
        val totalSize: Long,
        val createdDate: String?,
        val expiredAt: Long,
    )

    data class MyOfflineChapterItem(
        val articleGuid: String,
        val chapterGuid: String,
        val chapterTitle: String,
        val chapterSort: Int,
        val expiredAt: Long,
    )

    /**
     * Unparseable or blank timestamps sort as 0; any other exception is rethrown.
     */
    private fun String?.toTimestampForSort(): Long {
        if (isNullOrBlank()) return 0L
        return runCatching {
            Instant.parse(this).toEpochMilli()
        }.getOrElse { error ->
            when (error) {
                is java.time.format.DateTimeParseException,
                is NumberFormatException -> 0L
                else -> throw error
            }
        }
    }


    /**
     * Lightweight idempotent upsert that just guarantees an `offline_articles`
     * row exists for `(userId, article)`. Does NOT touch chapters, quota, or
     * encryption keys — only the row.
     *
     * Idempotent: when the mapped row equals the existing one nothing is
     * written. A null status keeps the existing row's status; the existing
     * row is also handed to the mapper.
     */
    suspend fun ensureArticleRow(
        chapter: ArticleChapter,
        data: DownloadChapterContentData,
        articleName: String?,
        authorName: String?,
        status: Int?,
        allowOffline: Int?,
        userIdPublisher: Int?,
        unpromotedCoverImage: Int?,
        coverEdition: Int?,
        sortOrder: Int?,
        chapterId: String?,
    ) {
        val articleGuid = chapter.articleGuid
        // Without an article GUID there is no row to key, so the call returns without writing.
        if (articleGuid.isNullOrEmpty()) return
        // A blank or missing chapterId falls back to the current encoded user id; with neither, no
        // row is written.
        val chapterGuid = chapterId.takeUnless { it.isNullOrBlank() } ?: currentEncUserId() ?: return
        val existing = getArticleRecord(articleGuid, chapterGuid).getOrNull()
        val target = data.mapToArticleDbRecord(
            encUserId = chapterGuid,
            articleGuid = articleGuid,
            articleSpecies = chapter.articleSpecies ?: "",
            articleContentThumbnailEdition = chapter.articleContentThumbnailEdition,
            isYourName = chapter.isEnableYourName,
            yourNameContent = existing?.yourNameContent ?: "",
            authorGuid = existing?.authorGuid ?: "",
            articleContentEdition = null,
            allowOffline = allowOffline,
            unpromotedContentImage = null,
            unpromotedCoverImage = unpromotedCoverImage,
            allowCopyContent = null,
            allowTts = null,
            oldRecord = existing,
        ).let {
            // The names, status, publisher and cover edition given here win over the mapped ones;
            // the sort order has no column in the row.
            it.copy(
                articleName = articleName ?: it.articleName,
                authorName = authorName ?: it.authorName,
                articleStatus = status ?: existing?.articleStatus,
                userIdPublisher = userIdPublisher ?: it.userIdPublisher,
                thumbnailEdition = coverEdition ?: it.thumbnailEdition,
            )
        }
        // Equality against the existing row skips the write, which keeps repeated calls from
        // touching the database.
        if (target == existing) return

        val articleDao = localDb.getOfflineArticleDao()
        // Write failures are only logged; the suspend call returns normally either way.
        articleDao.createOrUpdateBackground(target)
            .onSuccess { logTestMessage("ensureArticleRow article=$articleGuid (${if (existing == null) "created" else "refreshed"}) species=${target.articleSpecies} yourName=${target.enableYourName}") }
            .onFailure { logTestMessage("ensureArticleRow($articleGuid) failed: ${it.message}") }
    }

    /**
     * Lighter sibling of [ensureArticleRow] for callers that have plain
     * values (article GUID, author, species, thumbnail) but no
     * [DownloadChapterContentData] for the full row mapper.
     *
     * Null/empty/0 fold semantics: the existing row value is preserved
     * whenever the caller doesn't supply one.
     */
    suspend fun ensureArticleRowFromSync(
        chapterGuid: String,
        articleGuid: String,
        articleName: String,
        authorName: String,
        articleSpecies: String,
        articleThumbnailPath: String,
        thumbnailEdition: Int,
        allowOffline: Int?,
        articleStatus: Int?,
        userIdPublisher: Int?,
        unpromotedCoverImage: Int?,
    ) {
        // Unlike chapterGuid, an empty articleGuid stops the call because no row can be keyed
        // without it.
        if (articleGuid.isEmpty()) return
        val existing = getArticleRecord(articleGuid, chapterGuid).getOrNull()
        val base = existing ?: OfflineArticleDbRecord()
        // Each field prefers the caller's value, then the existing row's, then a default; empty
        // strings and 0 count as not supplied, so a caller can never clear a stored value with ""
        // or 0.
        val target = base.copy(
            id = OfflineArticleDbRecord.createId(chapterGuid, articleGuid),
            encUserId = chapterGuid,
            articleGuid = articleGuid,
            articleThumbnailPath = articleThumbnailPath.takeIf { it.isNotEmpty() } ?: existing?.articleThumbnailPath ?: "",
            articleName = articleName.takeIf { it.isNotEmpty() } ?: existing?.articleName ?: "",
            authorName = authorName.takeIf { it.isNotEmpty() } ?: existing?.authorName ?: "",
            userIdPublisher = userIdPublisher?.takeIf { it != 0 } ?: existing?.userIdPublisher ?: 0,
            thumbnailEdition = thumbnailEdition.takeIf { it != 0 } ?: existing?.thumbnailEdition ?: 0,
            allowOffline = allowOffline ?: existing?.allowOffline ?: 1,
            articleSpecies = articleSpecies.takeIf { it.isNotEmpty() } ?: existing?.articleSpecies ?: "",
            articleStatus = articleStatus ?: existing?.articleStatus,
            unpromotedCoverImage = unpromotedCoverImage ?: existing?.unpromotedCoverImage ?: 0,
        )
        // A freshly built row never equals a null existing record, so a missing row is always
        // created.
        if (target == existing) return

        val articleDao = localDb.getOfflineArticleDao()
        articleDao.createOrUpdateBackground(target)
            .onSuccess { logTestMessage("ensureArticleRowFromSync article=$articleGuid (${if (existing == null) "created" else "refreshed"})") }
            .onFailure { logTestMessage("ensureArticleRowFromSync($articleGuid) failed: ${it.message}") }
    }


    fun getOfflineStatus(): DataCache {
        return lockOfflineCache.value
    }

    private val scopeIO = lazy { CoroutineScope(ioDispatcher.value) }
    private val scopeMain = lazy { mainScope.value }

    suspend fun hasUsableChapterForArticle(articleGuid: String): Boolean {
        // With no signed-in user there is nothing to look up, so this answers false before
        // touching the database.
        val encUserId = currentEncUserId() ?: return false
        val chapters = localDb.getOfflineChapterDao().queryForFieldValuesArgsBackground(
            mapOf("enc_user_id" to encUserId, "article_guid" to articleGuid)
        ).getOrElse { e ->
            logTestMessage("hasUsableChapterForArticle($articleGuid) query failed: ${e.message}")
            // A failed query is logged and reported as no usable chapter rather than thrown.
            return false
        }
        // Chapter states are judged against the server-corrected clock, so changing the device
        // clock does not shift them.
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        val myUserId = currentEncUserId()
        // If the article record cannot be read, chapters are still resolved with a null article.
        val article = getArticleRecord(articleGuid, encUserId).getOrNull()
        return chapters.any { chapter ->
            resolveChapterState(chapter, now, article, myUserId) in BLOCKED_STATES
        }
    }

    /**
     * Clears both the status entry and the stored content so the next fetch downloads it again.
     */
    suspend fun invalidateContentCache(url: String) {
        getOfflineStatus().remove(url)
        defaultCache.value.remove(url)
        logTestMessage("invalidate offline content cache for forced redownload url:$url")
    }

    suspend fun articleStatus(articleGuid: String, userKey: String): OfflineArticleStatus? {
        val chapters = chapterStatuses(userKey).filter { it.chapter().articleGuid == articleGuid }
        // Null means no chapters are stored for this article and key, as distinct from a status.
        if (chapters.isEmpty()) return null
        val record = chapters.firstNotNullOfOrNull { it.article() }
        // The time is taken from the last chapter.
        val correctedNow = chapters.last().correctedNow()
        return OfflineArticleStatus(articleGuid, record, chapters, correctedNow)
    }

    suspend fun isImageRowSettled(imageUrl: String): Boolean {
        val encUserId = currentEncUserId() ?: return false
        val record = imageRowsOf(encUserId).firstOrNull { it.originalUrl == imageUrl }
            ?: return false
        return !isImagePending(record)
    }
}
