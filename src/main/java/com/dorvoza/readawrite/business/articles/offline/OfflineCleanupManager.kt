/*
 * Wipes all offline article data in one pass: it cancels work tagged for offline downloads, clears
 * the key store, empties four offline tables, deletes the offline cache folder, and resets the
 * quota and sync managers. Both public entry points run the same private wipe and differ only in
 * the message they log. Worker cancellation, each table delete and the folder delete catch and log
 * their own failures, so a failure there does not stop later steps.
 */
package com.dorvoza.readawrite.business.articles.offline

import androidx.work.Operation
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.utils.AppContextHolder
import app.utils.Logger2
import app.utils.deleteWithBuilderBackground
import com.dorvoza.readawrite.business.articles.ArticleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Cancels download workers, wipes offline DB rows and the offline folder, and clears the key store.
 * Used on device mismatch and logout.
 */
class OfflineCleanupManager(
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance()
) {
    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile private var instance: OfflineCleanupManager? = null

        /**
         * The first check skips the lock once the instance is set, and the second check inside the
         * lock stops two racing first callers from each building one; the shared instance always
         * uses the default database and key store.
         */
        fun getInstance(): OfflineCleanupManager =
            instance ?: synchronized(this) {
                instance ?: OfflineCleanupManager().also { instance = it }
            }
    }

    /**
     * Cancel all pending download workers (by tag).
     */
    private suspend fun cancelPendingDownloadWorkers(): Result<Operation> =
        withContext(Dispatchers.IO) {
            // Any exception from getting the context or WorkManager is logged and returned as a
            // failed Result instead of being thrown.
            runCatching {
                val context = AppContextHolder.getInstance().getContext()
                androidx.work.WorkManager.getInstance(context)
                    .cancelAllWorkByTag("offlineDownloadWorker")
            }.onFailure { e ->
                Logger2.logDebug(
                    "OfflineCleanupManager",
                    "cancelAllWorkByTag failed: ${e.message}"
                )
            }
        }

    /**
     * Delete all rows from offline tables using builders only (no TableUtils).
     */
    private suspend fun deleteAllDbRows() {
        // Each table has its own try block, so if deleting offline_chapter throws, the article,
        // image and queue tables are still cleared.
        try {
            val chapterBuilder = localDb.offlineChapterDao.deleteBuilder()
            chapterBuilder.deleteWithBuilderBackground()
        } catch (e: Throwable) {
            Logger2.logDebug(
                "OfflineCleanupManager",
                "delete offline_chapter failed: ${e.message}"
            )
        }

        try {
            val articleBuilder = localDb.offlineArticleDao.deleteBuilder()
            articleBuilder.deleteWithBuilderBackground()
        } catch (e: Throwable) {
            Logger2.logDebug(
                "OfflineCleanupManager",
                "delete offline_article failed: ${e.message}"
            )
        }

        try {
            val imageBuilder = localDb.offlineImageDao.deleteBuilder()
            imageBuilder.deleteWithBuilderBackground()
        } catch (e: Throwable) {
            Logger2.logDebug(
                "OfflineCleanupManager",
                "delete offline_image failed: ${e.message}"
            )
        }

        try {
            val queueBuilder = localDb.offlineDownloadQueueDao.deleteBuilder()
            queueBuilder.deleteWithBuilderBackground()
        } catch (e: Throwable) {
            Logger2.logDebug(
                "OfflineCleanupManager",
                "delete offline_download_queue failed: ${e.message}"
            )
        }
    }

    /**
     * Deletes the offline cache folder on Dispatchers.IO.
     */
    private suspend fun deleteOfflineFolder(): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val dir = ArticleManager.getOfflineCacheFolder()
                // A missing folder is not an error: nothing runs and the Result is a success.
                if (dir.exists()) {
                    // deleteRecursively returns false when some files could not be removed; that
                    // is only logged, so the Result still reports success.
                    val deleted = dir.deleteRecursively()
                    Logger2.logTagged(
                        "OfflineCleanupManager",
                        "deleteRecursively offlineCacheFolder=${dir.absolutePath} success=$deleted"
                    )
                }
            }.onFailure { e ->
                Logger2.logDebug(
                    "OfflineCleanupManager",
                    "deleteOfflineFolder failed: ${e.message}"
                )
            }
        }

    /**
     * Full wipe: cancel workers, clear key reference, delete DB rows, delete folder, clear quota and sync state.
     */
    private suspend fun wipeAllOfflineData() {
        // The Results of this call and of deleteOfflineFolder are ignored, and the wipe goes on
        // whatever their outcome.
        cancelPendingDownloadWorkers()
        keyStore.clearAll()
        deleteAllDbRows()
        deleteOfflineFolder()
        // These two calls are not wrapped, so an exception here reaches the caller after the rows
        // and folder are already gone.
        OfflineQuotaManager.getInstance().clearCachedQuota()
        OfflineSyncManager.getInstance().clearForUserSwitch()
    }

    suspend fun deleteAllForDeviceMismatch() {
        // NonCancellable lets the whole wipe finish even if the caller's coroutine is cancelled
        // partway, so no tables or files are left half-cleared.
        withContext(NonCancellable) {
            wipeAllOfflineData()
            Logger2.logTagged("OfflineCleanupManager", "deleteAllForDeviceMismatch done")
        }
    }

    suspend fun deleteAllForLogout() {
        withContext(NonCancellable) {
            wipeAllOfflineData()
            Logger2.logTagged("OfflineCleanupManager", "deleteAllForLogout done")
        }
    }
}
