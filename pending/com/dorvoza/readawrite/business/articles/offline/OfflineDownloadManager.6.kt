package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.callback3.Result
import app.braberio.offline.OfflineArticleImageResync
import app.braberio.offline.OfflineChapterImageResync
import app.braberio.offline.logTestMessage
import app.articles.usecase.GetContent
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioCharacterData
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class OfflineDownloadManager {

    // Singleton
    companion object {
        @Volatile private var INSTANCE: OfflineDownloadManager? = null

        fun getInstance(): OfflineDownloadManager {
            // Double-checked locking. The volatile field lets readers skip the lock once it is
            // set, and the second check inside the lock stops two threads from each building an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: OfflineDownloadManager().also { INSTANCE = it }
            }
        }
    }

    // Dependencies
    private val userManager: UserManager
    private val apiProvider: ApiRegistry
    private val articleRepository: OfflineStore
    private val chapterRepository: OfflineImageDownloader
    private val articleFileCache: OfflineDownloadQueueManager
    private val cacheStore: OfflineSyncManager
    private val cacheManager: OfflineKeyStore
    // Coordination
    private val articleInfoCache2 = ConcurrentHashMap<String, Mutex>()
    private val downloadedGuids = mutableSetOf<String>()
    /**
     * A SupervisorJob lets one failed background resync end without cancelling the others launched
     * in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Calls [GetContent.execute], retrying up to 3 times with a doubling delay on any failure.
     * Returns [GetContent.FetchResult.Missing] immediately without retrying.
     */
    private suspend fun getContentWithRetry(
        articleGuid: String,
        articleName: String,
        authorGuid: String,
        articleType: String?,
        articleItemGuid: String,
        chapterGuid: String,
        isBackdate: Boolean,
        isPreview: Boolean,
    ): Result<GetContent.FetchResult, GetContent.Success> {
        // Assigned on every attempt before any return, so it is always set when the loop ends,
        // because maxRetries is greater than zero.
        lateinit var lastResult: Result<GetContent.FetchResult, GetContent.Success>
        var delayMs = 1_000L
        val maxRetries = 3
        repeat(maxRetries) { attempt ->
            val useCase = GetContent()
            val result = useCase.execute(
                articleGuid, articleName, authorGuid, articleType, articleItemGuid,
                chapterGuid, isBackdate, isPreview,
            )
            lastResult = result
            if (result.isSuccess) return result
            // Missing is returned without retrying
            val fetchResult = result.failureOrNull()
            if (fetchResult is GetContent.FetchResult.Missing) return result
            // Any other failure is retried
            logTestMessage("getContentDataSuspend attempt ${attempt + 1}/$maxRetries failed for chapter=$chapterGuid")
            if (attempt < maxRetries - 1) {
                // Waits only between attempts, never after the last one. With three tries the
                // waits are 1000 ms and then 2000 ms, so a failing chapter spends about 3 s in
                // delays before the last failure is returned.
                kotlinx.coroutines.delay(delayMs)
                delayMs *= 2
            }
        }
        return lastResult
    }

    /** Resyncs the article's images in the background. */
    fun resyncArticleImagesAfterOnlineRead(request: OfflineArticleImageResync, characters: List<BrabeRioCharacterData>?) {
        // Returns at once. A failure is only logged and never reaches the caller.
        scope.launch {
            runCatching {
                chapterRepository.resyncCharacterImages(request, characters)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logTestMessage("resyncArticleImagesAfterOnlineRead(${request.articleGuid}) failed: ${e.message}")
            }
        }
    }

    /** Resyncs the chapter's images in the background. */
    fun resyncChapterImagesAfterOnlineRead(request: OfflineChapterImageResync, articleGuid: String?) {
        scope.launch {
            runCatching {
                chapterRepository.resyncChapterImages(request, articleGuid)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logTestMessage("resyncChapterImagesAfterOnlineRead(${request.chapterGuid}) failed: ${e.message}")
            }
        }
    }
}
