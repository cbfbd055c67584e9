package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.braberio.offline.OfflineChapterStatus
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterRevokeCase
import app.braberio.offline.resolveChapterState
import app.draft.cache.DataCache
import utils.deleteWithBuilderBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry.getInstance(),
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager(),
) {
    /**
     * Built on first use and shared by every caller of this store.
     */
    val offlineStatus: DataCache by lazy { DataCache() }

    private suspend fun toStatuses(
        rows: List<OfflineChapterDbRecord>,
        articlesByGuid: Map<String, OfflineArticleDbRecord?>,
        encryptedUserId: String,
    ): List<OfflineChapterStatus> {
        // One timestamp is read for the whole batch, so every status is judged against the same
        // moment.
        val now = AppPreferences.serverDatetimeProcessor.correctedNow().time
        return rows.map { chapter ->
            val article = articlesByGuid[chapter.articleGuid]
            OfflineChapterStatus(
                chapter = chapter,
                article = article,
                state = chapter.resolveChapterState(now, article, encryptedUserId),
                revokeCase = chapter.resolveChapterRevokeCase(article, encryptedUserId),
                now = now,
            )
        }
    }

    private suspend fun deleteChapterContentFile(row: OfflineChapterDbRecord) {
        withContext(Dispatchers.IO) {
            // Cache entries are keyed by the chapter's download URL, so the URL decides which
            // content is dropped.
            offlineStatus.remove(row.mapToApiData().downloadFileUrl)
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
        removeTerminalQueueRow2(chapter.chapterGuid, encryptedUserId)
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

    companion object {
        @Volatile
        private var instance: OfflineStore? = null

        fun getInstance(): OfflineStore = instance ?: synchronized(this) {
            instance ?: OfflineStore().also { instance = it }
        }
    }
}
