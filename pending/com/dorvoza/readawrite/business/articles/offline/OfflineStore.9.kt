package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.localdb.mapToDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mergeWithOldData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import app.braberio.offline.logTestMessage
import app.utils.createBackground
import app.utils.updateBackground

// Part of the OfflineStore class: saves a downloaded chapter's content and its
// database record, and decides whether the stored copy must be replaced.
// Members used here, declared in other parts:
//   private fun validateOptKey(chapterGuid: String, optKey: String): Boolean
//   private fun applyLockState(chapterRecord: OfflineChapterDbRecord, articleRecord: OfflineArticleDbRecord?, encUserId: String): OfflineChapterDbRecord
//   suspend fun getChapterRecord(chapterGuid: String, encUserId: String): Result<OfflineChapterDbRecord?>
//   suspend fun currentEncUserId(): String?
//   suspend fun fetchEncUserId(): String
//   fun getOfflineStatus(): DataCache
//   suspend fun handleUserArticles(articleGuid: String, userId: String (has a default)): Result<OfflineArticleDbRecord>
class OfflineStore(private val webService: ApiRegistry) {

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
        val newRecord = data.mapToDbRecord(userId, chapter.chapterGuid, fallbackExpiresAt, chapter = chapter)
        // A failed lookup also returns true, and any DAO write that throws inside onSuccess is
        // caught by fold's Result.
        return getChapterRecord(chapter.chapterGuid, userId).fold(
            onSuccess = { existing ->
                if (existing == null) {
                    logTestMessage("call update db but no existing record -> creating new record")
                    webService.getOfflineChapterTableDao().createBackground(newRecord).getOrThrow()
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
                    webService.getOfflineChapterTableDao().updateBackground(merged).getOrThrow()
                    return@fold validateOptKey(chapter.chapterGuid, data.optKey)
                }
                val article = handleUserArticles(existing.articleGuid).getOrNull()
                val refreshed = applyLockState(existing, article, fetchEncUserId())
                    .copy(expiresAt = fallbackExpiresAt, status = "ready")
                if (refreshed == existing) {
                    logTestMessage("chapter content is still same no need to update")
                    return@fold validateOptKey(chapter.chapterGuid, data.optKey)
                }
                webService.getOfflineChapterTableDao().updateBackground(refreshed).getOrThrow()
                logTestMessage(
                    "chapter content is still same — refresh expiry/status only (expiresAt=$fallbackExpiresAt, oldStatus=${existing.status})"
                )
                validateOptKey(chapter.chapterGuid, data.optKey)
            },
            onFailure = { true }
        )
    }

}
