package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.braberio.offline.OfflineChapterImageResync
import sync.createChapterImageResync
import sync.logTestMessage
import app.utils.createOrUpdateBackground
import app.utils.updateBackground
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.localdb.refreshFromOnlineRead
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class OfflineStore(
    private val userManager: UserManager,
    private val webService: ApiRegistry,
    private val localDb: LocalDatabase,
    private val quotaManager: OfflineQuotaManager,
    private val keyStore: OfflineKeyStore,
    private val queueManager: OfflineDownloadQueueManager,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    private val mainScope: Lazy<CoroutineScope>,
) {

    companion object {
        /**
         * Volatile makes a write to this field visible to other threads at once.
         */
        @Volatile
        private var INSTANCE: OfflineStore? = null
    }

    /**
     * Delete **one** downloaded article through [deleteArticles2].
     *
     * @param articleGuid The article to delete.
     */
    suspend fun deleteArticle(articleGuid: String): Boolean = deleteArticles2(listOf(articleGuid))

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
        val existing = loadChapterRecord(chapterGuid!!).getOrNull()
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
            editCurrentChapter = record.chapterContentThumbnailEdition,
            editNewChapter = data.chapterContentThumbnailEdition,
            fileChanged = fileChanged,
        )

        // Same download file -> only store the record when its metadata changed
        if (!fileChanged) {
            // Data class equality avoids a database write when the online read brought nothing
            // new; a failed write is only logged and the resync is still returned.
            if (refreshed != record) {
                localDb.offlineChapterTableDao.updateBackground(refreshed)
                    .onSuccess { logTestMessage("refresh chapter meta from online read chapter=$chapterGuid (edition เดิม)") }
                    .onFailure { logTestMessage("refreshChapterFromOnlineRead($chapterGuid) failed: ${it.message}") }
            }
            return resync
        }

        // Download file changed -> store the record first; on failure nothing else is touched
        var changed = false
        // On failure the non-local return leaves the function before the old content file is
        // dropped or any opt_key is stored, so the offline state stays on the old edition.
        localDb.offlineChapterTableDao.updateBackground(refreshed)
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
        localDb.offlineArticleTableDao.createOrUpdateBackground(record)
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

}
