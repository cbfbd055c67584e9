package com.dorvoza.readawrite.business.articles.offline

import app.api.LocalDatabase
import app.api.ServiceLocator
import services.WebServiceProtocol
import app.callback3.ManagerLocator
import app.braberio.offline.OfflineArticleStatus
import app.braberio.offline.OfflineChapterState
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterState
import app.utils.queryForFieldValuesArgsBackground
import app.utils.queryForIdBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.utils.AppPreferences

class OfflineStore(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: WebServiceProtocol = ServiceLocator.getWebServiceManager(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
) {
    private val scopeIO = lazy { ioDataCache() }
    private val scopeMain = lazy { mainDataCache() }

    suspend fun hasUsableChapterForArticle(articleGuid: String): Boolean {
        // With no signed-in user there is nothing to look up, so this answers false before
        // touching the database.
        val encUserId = currentEncUserId() ?: return false
        val chapters = localDb.getOfflineChapterTableDao().queryForFieldValuesArgsBackground(
            mapOf("enc_user_id" to encUserId, "article_guid" to articleGuid)
        ).getOrElse { e ->
            logTestMessage("hasUsableChapterForArticle($articleGuid) query failed: ${e.message}")
            // A failed query is logged and reported as no usable chapter rather than thrown.
            return false
        }
        // Chapter states are judged against the server-corrected clock, so changing the device
        // clock does not shift them.
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        val myUserId = fetchEncUserId()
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
        getDatabaseHelper().remove(url)
        logTestMessage("invalidate offline content cache for forced redownload url:$url")
    }

    suspend fun articleStatus(articleGuid: String, userKey: String): OfflineArticleStatus? {
        val chapters = chapterStatusesOfArticle2(articleGuid, userKey)
        // Null means no chapters are stored for this article and key, as distinct from a status.
        if (chapters.isEmpty()) return null
        val record = chapters.firstNotNullOfOrNull { it.articleRecord }
        // The time is taken from the last chapter.
        val correctedNow = chapters.last().correctedNow
        return OfflineArticleStatus(articleGuid, record, chapters, correctedNow)
    }

    suspend fun isImageRowSettled(imageUrl: String): Boolean {
        val record = localDb.getOfflineImageTableDao().queryForIdBackground(imageUrl).getOrNull()
            ?: return false
        return !isImagePending(record)
    }

    companion object {
        private val BLOCKED_STATES = setOf<OfflineChapterState>(
        )

        @Volatile
        private var instance: OfflineStore? = null

        fun getInstance(): OfflineStore {
            // Double-checked locking: @Volatile makes the published instance visible to other
            // threads, and the second check inside the lock stops two threads both constructing
            // one.
            return instance ?: synchronized(this) {
                instance ?: OfflineStore().also { instance = it }
            }
        }
    }
}
