package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.braberio.offline.logTestMessage
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.melridor.YourNameContent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class OfflineDownloadManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val store: OfflineStore = OfflineStore.getInstance(),
    private val imageDownloader: OfflineImageDownloader = OfflineImageDownloader.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
    private val syncManager: OfflineSyncManager = OfflineSyncManager.getInstance(),
    private val startDownloadChapter: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val startDownloadArticleContents: StartDownloadArticleContents = StartDownloadArticleContents(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
) {
    @Volatile
    private var downloadJob: Job? = null

    /**
     * Per-article lock map keyed by article guid; ConcurrentHashMap lets several downloads reach
     * it concurrently.
     */
    private val articleLocks = ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()
    /**
     * Cached article info keyed by article guid.
     */
    private val articleInfoCache = ConcurrentHashMap<String, OfflineArticleInfo>()
    private val chapterLocks = ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()
    private val activeGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val pendingGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Scope built from a job with no parent and a dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()

    /**
     * Article metadata used when downloading the article's chapters for offline reading.
     */
    private data class OfflineArticleInfo(
        val articleSpecies: String,
        val authorGuid: String,
        val articleContentThumbnailEdition: Int,
        val isEnableYourName: Boolean,
        val yourNameContents: List<YourNameContent>,
        val articleStatus: Int?,
        val allowOffline: Int?,
        val unpromotedContentImage: Int,
        val unpromotedCoverImage: Int,
        val allowCopyContent: Int,
        val allowTts: Int?,
    )

    /**
     * Downloads a chapter for offline reading. Content type 0 is handled by
     * [fetchChapterContent], content type 2 by [downloadChatChapter]; any other
     * type fails with [OfflineDownloadFailure.UnsupportedContentType].
     */
    suspend fun download(
        chapterGuid: String,
        articleGuid: String,
        contentType: Int,
        chapterOrder: Int,
    ): Result<OfflineDownloadFailure, Unit> {
        // Abort when there is no encrypted user id.
        if (store.currentEncUserId() == null) {
            logTestMessage("encUserId null — abort offlineDownload")
            return failure(OfflineDownloadFailure.NotLoggedIn)
        }

        // Article info is fetched before any chapter work so that a failure here returns early,
        // before the queue entry is removed or any download starts.
        val articleInfoResult = fetchArticleInfo(articleGuid)

        if (articleInfoResult.isFailure) {
            val articleInfoFailure = articleInfoResult.failure!!
            logTestMessage("offlineDownload($chapterGuid) getArticleInfo(article=$articleGuid) failed → $articleInfoFailure")
            return failure(articleInfoFailure)
        }

        // Safe to unwrap because the failure branch above has already returned.
        val articleInfo = articleInfoResult.success!!

        // Create ArticleChapter from parameters and article info
        val chapter = ArticleChapter(
            articleChapterGuid = chapterGuid,
            articleGuid = articleGuid,
            contentType = contentType,
            chapterOrder = chapterOrder,
            categoryPathGuid = articleInfo.articleSpecies,
            articleContentThumbnailEdition = articleInfo.articleContentThumbnailEdition,
            isAllowYourName = articleInfo.isEnableYourName,
            yourNameContents = articleInfo.yourNameContents,
        )

        // The queue entry for this chapter is removed before downloading, and what that removal
        // returns decides whether the content fetch is forced.
        val shouldForceContent =
            queueManager.removeChapterGuid(chapterGuid)
        // Content types other than 0 and 2 return UnsupportedContentType directly, and in that
        // case sync never runs.
        val result = when (contentType) {
            0 -> fetchChapterContent(chapter, articleInfo, shouldForceContent)
            2 -> downloadChatChapter(chapter, articleInfo, shouldForceContent)
            else -> {
                logTestMessage("offlineDownload($chapterGuid) unsupported contentType=$contentType")
                return failure(OfflineDownloadFailure.UnsupportedContentType)
            }
        }

        // A failed fetch is passed back unchanged, so callers see the specific failure from the
        // content or chat download.
        if (result.isFailure) {
            logTestMessage("offlineDownload($chapterGuid) failed → ${result.failure}")
            return result
        }
        // Sync runs only after a successful download and only for a non-empty article guid; an
        // empty guid skips sync without failing the call.
        chapter.articleGuid!!
            .takeIf { it.isNotEmpty() }?.let { syncManager.syncDebounced(it) }
        return success(Unit)
    }

    companion object {
        @Volatile private var instance: OfflineDownloadManager? = null

        fun getInstance(): OfflineDownloadManager =
            instance ?: synchronized(this) {
                // Double-checked locking: the second null check inside the lock stops two threads
                // from each creating an instance, and @Volatile makes the assigned instance
                // visible to other threads.
                instance ?: OfflineDownloadManager().also { instance = it }
            }
    }
}
