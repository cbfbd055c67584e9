package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import app.api.ApiRegistry
import app.api.LocalDatabase
import app.utils.Logger2 as Logger
import app.utils.createOrUpdateBackground
import storage.updateWithBuilderBackground
import java.io.File

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry,
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
) {

    companion object {
        @Volatile
        private var instance: OfflineStore? = null

        fun getInstance(): OfflineStore =
            instance ?: synchronized(this) {
                instance ?: OfflineStore().also { instance = it }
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
        userId: String,
        articleGuid: String,
        imageUrl: String,
        cacheFile: File?,
        mimeType: String,
    ) {
        // The id is derived from user, article and URL, so saving the same image again replaces
        // its row instead of adding one.
        val fileId = OfflineImageDbRecord.createId(userId, articleGuid, imageUrl)
        val record = OfflineImageDbRecord(
            id = fileId,
            userId = userId,
            articleGuid = articleGuid,
            url = imageUrl,
            filename = cacheFile?.name ?: imageUrl.substringAfterLast('/').substringBefore('?'),
            path = cacheFile?.absolutePath ?: "",
            expireAt = 0,
            mime = mimeType,
            timestamp = System.currentTimeMillis(),
        )
        val imageDao = localDb.getOfflineImageTableDao()
        imageDao.createOrUpdateBackground(record).onFailure {
            Logger.e("updateImageResult failed for $imageUrl: ${it.message}")
        }
    }
}
