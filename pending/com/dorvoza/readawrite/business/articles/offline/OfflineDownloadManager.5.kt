package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.braberio.offline.logTestMessage
import app.briderix.toContentList
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents

/**
 * Manager สำหรับดาวน์โหลดบทความเพื่ออ่าน offline
 */
class OfflineDownloadManager(
    /** Managers */
    private val userManager: UserManager = UserManager.instance,
    private val apiProvider: ApiRegistry = ApiRegistry.instance(),
    private val articleRepository: OfflineStore = OfflineStore.instance,
    private val chapterRepository: OfflineImageDownloader = OfflineImageDownloader.instance,
    private val articleFileCache: OfflineDownloadQueueManager = OfflineDownloadQueueManager.instance,
    private val cacheStore: OfflineSyncManager = OfflineSyncManager.instance,
    private val apiClient: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val articleApi: StartDownloadArticleContents = StartDownloadArticleContents(),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /** Cache */
    private val articleInfoCache = ConcurrentHashMap<String, CachedArticleInfo>()
    /**
     * Each article guid gets its own mutex here, so concurrent first requests for that guid share
     * one lock and one fetch.
     */
    private val articleInfoCache2 = ConcurrentHashMap<String, Mutex>()
    private val downloadedGuids: MutableSet<String> = ConcurrentHashMap<String, Boolean>().keySet(true)
    private val failedIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /** Scope for async operations */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    @Volatile
    private var batchEndWatcher: Job? = null

    private val lock = Any()

    companion object {
        @Volatile
        private var sharedInstance: OfflineDownloadManager? = null

        fun getInstance(): OfflineDownloadManager =
            sharedInstance ?: synchronized(this) {
                sharedInstance ?: OfflineDownloadManager().also { sharedInstance = it }
            }
    }

    /**
     * Only content type 0 is handled; any other value throws instead of returning a failure
     * result, so callers get an exception, not a Result.
     */
    private suspend fun fetchChapterContent(chapter: ArticleChapter, info: CachedArticleInfo, forceRefresh: Boolean): Result<OfflineDownloadFailure, Unit> = when (chapter.contentType) {
        0 -> downloadChapter(chapter, info, forceRefresh = forceRefresh)
        else -> {
            throw IllegalArgumentException(
                "expected content type:0 but founded ${chapter.contentType}"
            )
        }
    }

    /** Starts the download-queue watcher unless one is already active. */
    private fun ensureBatchEndWatcher() {
        // Holding the lock makes the active check and the launch one step, so two callers cannot
        // start two watchers.
        synchronized(lock) {
            // A watcher that is still running is reused; one that has finished or been cancelled
            // is replaced.
            if (batchEndWatcher?.isActive == true) return
            batchEndWatcher = scope.launch {
                articleFileCache.hasActiveFlow()
                    .collect(QueueIdleCollector(this@OfflineDownloadManager))
            }
        }
    }

    private suspend fun fetchArticleInfo(articleGuid: String): Result<OfflineDownloadFailure, CachedArticleInfo> {
        // Every article-info lookup makes sure the queue watcher is running, including cache hits.
        ensureBatchEndWatcher()
        // Check cache first
        articleInfoCache[articleGuid]?.let { return success(it) }

        // Get or create mutex for this article
        val mutex = articleInfoCache2.getOrPut(articleGuid) { Mutex() }

        // Callers asking for the same guid wait on one mutex, so only one request per article is
        // in flight; different articles fetch in parallel.
        return mutex.withLock {
            // Check cache again (might be filled by another thread)
            articleInfoCache[articleGuid]?.let { return success(it) }

            // Fetch via API
            val request = GetArticleInfoRequest(
                userManager.getUserToken(),
                articleGuid,
                "",
                User.getSortOrderKey(),
                0,
                null
            )

            // Each call makes up to three requests, waiting 1 s and then 2 s between them, so a
            // first fetch can hold this article's mutex for about three seconds plus the request
            // time.
            val fetch = getArticleInfoWithRetry(request, articleGuid)
            if (!fetch.isFailure()) {
                val rawInfo = fetch.getSuccess()
                val info = CachedArticleInfo(
                    articleSpecies = rawInfo.article_species,
                    authorGuid = rawInfo.author_guid ?: "",
                    articleContentThumbnailEdition = rawInfo.article_content_thumbnail_edition,
                    enableYourName = rawInfo.isEnable_yourname,
                    yourNameContent = toContentList(rawInfo.yourname_contents) ?: emptyList(),
                    articleStatus = rawInfo.status.takeIf { it > 0 },
                    allowOffline = rawInfo.allow_offline,
                    unpromotedContentImage = rawInfo.unpromotedContentImage,
                    unpromotedCoverImage = rawInfo.unpromoted_cover_image,
                    allowCopyContent = rawInfo.allow_copy_content,
                    allowTTS = rawInfo.allow_tts
                )
                // The entry is written while the mutex is still held, so a caller waiting on the
                // same mutex sees it on its second cache check and returns without a request.
                articleInfoCache[articleGuid] = info
                logTestMessage("getOfflineArticleInfo cached article=$articleGuid species=${info.articleSpecies} yourName=${info.enableYourName} articleStatus=${info.articleStatus} authorGuid=${info.authorGuid}")
                return@withLock success(info)
            } else {
                // The non-local return leaves nothing in the cache, so the next call for this guid
                // requests the article info again.
                return failure(OfflineFailureMapper.mapStatusOrUnknown(fetch.getGenericFailure(), OfflineDownloadManager.ErrorWrapperB, "getArticleInfo"))
            }
        }
    }

    /**
     * Up to three attempts; only failures that [OfflineFailureMapper.isNonApiFailure]
     * accepts are retried, with the delay doubling from one second.
     */
    private suspend fun getArticleInfoWithRetry(
        request: GetArticleInfoRequest,
        articleGuid: String
    ): Result<Pair<ApiError, GetArticleInfoData>, GetArticleInfoData> {
        var backoff = 1000L
        lateinit var lastResult: Result<Pair<ApiError, GetArticleInfoData>, GetArticleInfoData>
        val attempts = 3
        // Only failures that isNonApiFailure accepts reach the delay; any other failure returns at
        // once, so the backoff applies only to those.
        repeat(attempts) { attempt ->
            val result: Result<Pair<ApiError, GetArticleInfoData>, GetArticleInfoData> =
                apiProvider.fetchArticleApi().getArticleInfo(request).await()
            // A success returns at once, so it never overwrites lastResult.
            if (result.isSuccess()) return result
            lastResult = result
            val failure = result.getGenericFailure()
            if (!OfflineFailureMapper.isNonApiFailure(failure)) {
                logTestMessage("getArticleInfo article=$articleGuid terminal ($failure) — ไม่ retry")
                return result
            }
            logTestMessage(
                "getArticleInfo attempt ${attempt + 1}/$attempts failed article=$articleGuid ($failure)")
            // No wait after the last attempt, since the loop ends and the last failure is
            // returned.
            if (attempt < attempts - 1) {
                delay(backoff)
                backoff *= 2
            }
        }
        // lastResult is always set here, because every pass that does not return assigns it first.
        return lastResult
    }

}
