package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.braberio.offline.logTestMessage
import dbutils.deleteWithBuilderBackground
import app.utils.queryForFieldValuesArgsBackground
import dbutils.uncancelableDeleteWithBuilderBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry.INSTANCE,
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {
    companion object {
        @Volatile
        private var INSTANCE: OfflineStore? = null

        fun getInstance(): OfflineStore {
            // Double-checked locking; the @Volatile field makes a finished instance visible to
            // other threads without taking the lock.
            return INSTANCE ?: synchronized(this) { INSTANCE ?: OfflineStore().also { INSTANCE = it } }
        }
    }

    private val ioDispatcher = lazy { Dispatchers.IO }
    private val mainScope = lazy { CoroutineScope(Dispatchers.Main) }


    /**
     * Errors are logged and swallowed, so callers continue with the rest of the cleanup even if
     * this row stays.
     */
    private suspend fun deleteArticleDbRecord2(articleGuid : String, encUserId : String) {
        withContext(Dispatchers.IO) {
            try {
                val builder = localDb.offlineArticleDao.deleteBuilder()
                builder.where().eq(OfflineArticleDbRecord.ARTICLE_GUID_FIELD, articleGuid).and().eq(OfflineArticleDbRecord.ENC_USER_ID_FIELD, encUserId)
                deleteWithBuilderBackground(builder)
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
                builder.where().eq(OfflineChapterDbRecord.ARTICLE_GUID_FIELD, articleGuid).and().eq(OfflineChapterDbRecord.ENC_USER_ID_FIELD, record.encUserId)
                deleteWithBuilderBackground(builder)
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
                    .`in`(OfflineImageDbRecord.CHAPTER_GUID_FIELD, owners)
                    .and()
                    .eq(OfflineImageDbRecord.ENC_USER_ID_FIELD, encUserId)
                deleteWithBuilderBackground(builder)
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
                    writeOfflineChapterOptKeyBackground(OfflineKeyDbRecord(OfflineKeyDbRecord.CHAPTER_PREFIX, guid), null)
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
                    .eq(OfflineChapterDbRecord.ARTICLE_GUID_FIELD, articleGuidId)
                    .and()
                    .eq(OfflineChapterDbRecord.ENC_USER_ID_FIELD, encUserId)
                val records = queryForPrepared(builder)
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

    private suspend fun deleteArticleContentFile(record: OfflineArticleDbRecord) {
        withContext(Dispatchers.IO) {
            try {
                deleteArticleContentFileByGuid(record.encUserId, record.articleGuid)
            }
            catch (t: Throwable) {
                logTestMessage("Failed to deleteArticleContentFile: ${record.articleGuid}")
            }
        }
    }

    private suspend fun deleteChapterContentFile(articleGuid: String?) {
        withContext(Dispatchers.IO) {
            try {
                deleteArticleChapterImagesByGuid(articleGuid)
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
                builder.where().eq(OfflineChapterDbRecord.ARTICLE_GUID_FIELD, articleGuid).and().eq(OfflineChapterDbRecord.ENC_USER_ID_FIELD, encUserId)
                deleteWithBuilderBackground(builder)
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
        val dao = localDb.offlineChapterTableDao
        val chaptersResult = queryForFieldValuesArgsBackground(
            dao,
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
        deleteChapterContentOfArticle(articleGuid, encUserId)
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
        val existingArticle =  handleArticleByGuid(articleGuid).getOrNull()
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

}
