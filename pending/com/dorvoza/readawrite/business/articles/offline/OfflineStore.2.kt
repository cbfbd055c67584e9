package com.dorvoza.readawrite.business.articles.offline

import app.api.LocalDatabase
import app.api.ServiceLocator
import app.api.ApiRegistry as WebService
import app.callback3.ApiError
import app.braberio.offline.RevokeCase
import app.braberio.offline.isNullOrCodeEight
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterRevokeCase
import app.draft.cache.DataCache
import app.utils.DeviceId
import app.utils.deleteWithBuilderBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteOfflineDownloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: WebService = ServiceLocator.getWebService(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDatabase(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {
    companion object {
        @Volatile
        private var INSTANCE: OfflineStore? = null

        fun getInstance(): OfflineStore {
            // Double-checked locking. The @Volatile field makes an instance published by one
            // thread visible to others, and the synchronized block stops two threads from each
            // creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: OfflineStore().also { INSTANCE = it }
            }
        }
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
        articleRecord: OfflineArticleDbRecord,
        apiName: String
    ): OfflineChapterDbRecord {
        // The record is returned unchanged when resolveChapterRevokeCase gives null.
        val revokeCase = resolveChapterRevokeCase(record, articleRecord, apiName) ?: return record
        return record.copy(
            lockState = 2,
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
            userToken = token,
            deviceId = deviceId,
            articleGuids = articleGuids,
            chapterGuids = chapterGuids
        )
        return try {
            val r = webService.fetchMyApi().deleteOfflineDownloads(request).await()
            val failure = r.getGenericFailure()
            if (failure == null) {
                val data = r.data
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
                    OfflineDataResetter.getInstance().resetOfflineData()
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
            val imagesDirectory = getOfflineStatus().getOfflineImagesDirectory()
            imagesDirectory.deleteImagesForArticle(articleGuid)
                .onSuccess { logTestMessage("deleteArticleImageFiles($articleGuid) success") }
                .onFailure { logTestMessage("deleteArticleImageFiles($articleGuid) failed: $it") }
        }
    }

    /** Release server quota for a single chapter. */
    private suspend fun releaseChapterQuota(chapterGuid: String) =
        releaseServerQuota(chapterGuids = listOf(chapterGuid), label = "chapter=$chapterGuid")

}
