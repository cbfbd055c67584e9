package com.dorvoza.readawrite.business.articles.offline

import api.ApiProvider
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.ArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.braberio.offline.DebugFaultInjector
import app.braberio.offline.OfflineUserScope
import app.braberio.offline.logTestMessage
import usecase.DownloadFullArticleUseCase
import app.articles.usecase.GetContent
import usecase.OfflineDownloadApiClient

class OfflineDownloadManager(
    private val userManager: UserManager = UserManager.getInstance(),
    private val apiProvider: ApiProvider = ApiProvider.getInstance(),
    private val articleRepository: OfflineArticleRepository = OfflineArticleRepository.getInstance(),
    private val chapterRepository: OfflineChapterRepository = OfflineChapterRepository.getInstance(),
    private val articleFileCache: ArticleFileCache = ArticleFileCache.getInstance(),
    private val cacheStore: OfflineCacheStore = OfflineCacheStore(),
    private val apiClient: OfflineDownloadApiClient = OfflineDownloadApiClient.getInstance(),
    private val articleApi: DownloadFullArticleUseCase = DownloadFullArticleUseCase.getInstance(),
    private val cacheManager: OfflineCacheManager = OfflineCacheManager.getInstance(),
) {
    companion object {
        private var instance: OfflineDownloadManager? = null
        /**
         * Double-checked creation: the outer read is unsynchronized, the inner check under the
         * companion lock ensures only one default instance is built.
         */
        fun getInstance(): OfflineDownloadManager = instance ?: synchronized(this) {
            instance ?: OfflineDownloadManager().also { instance = it }
        }
    }

    @Volatile private var batchEndWatcher: Job? = null

    private val articleLocks = ConcurrentHashMap<String, Mutex>()

    private val articleInfoCache = ConcurrentHashMap<String, Mutex>()
    private val downloadedGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val lock = Any()

    private suspend fun downloadChapter(chapter: ArticleChapter, articleInfo: CachedArticleInfo, encUserId: String? = null, token: String? = null, force: Boolean = false): Result<OfflineDownloadFailure, Unit> {
        // Explicit arguments take precedence; the current user is looked up only when none is
        // passed, and a missing token throws rather than returning a failure.
        val encUserId = encUserId ?: OfflineUserScope.getCurrentEncUserId(userManager)
        val token = token ?: (userManager.getUserToken() ?: throw IllegalStateException("token is empty"))
        val chapterGuid = chapter.chapterGuid
        val priorityRes = apiClient.downloadChapterPriority(chapterGuid, token = token)
        if (priorityRes.isFailure) {
            val failureRaw = priorityRes.getGenericFailure()

            // Central mapping (OfflineFailureMapper).
            val mapped = OfflineFailureMapper.mapStatusOrUnknown(failureRaw, OfflineFailureMapper::mapStatus, "downloadChapter")
            logTestMessage("downloadChapter API failed chapter=${chapter.chapterGuid} → $mapped")

            // Author-level offline refusal applies to the whole article, so rights are dropped
            // article-wide; other API failures go through the per-chapter rights-loss path only
            // when they are ApiFail.
            if (mapped is OfflineDownloadFailure.AuthorDisabledOffline) {
                articleRepository.markArticleRightsLost(chapter.articleGuid)
            } else {
                (failureRaw as? ApiError.ApiFail)?.let {
                    handleDownloadRightsLoss(chapter, it)
                }
            }
            return mapped.failure()
        }
        val res = priorityRes.successValue!!
        // Computed before any later failure so handleChapterDownloadFailure knows whether the
        // chapter already had a block reason recorded.
        val blocked = articleRepository.getChapterBlockReason(chapterGuid).getOrNull() != null
        // A chapter saved without an expiry could not be aged out, so it is rejected before
        // anything is written.
        if (res.expiresAt == null) {
            logTestMessage("downloadChapter missing expires_at chapter=${chapter.chapterGuid} → MissingExpiry")
            handleChapterDownloadFailure(chapter, blocked, "MissingExpiry")
            return OfflineDownloadFailure.MissingExpiry.failure()
        }
        // Save the chapter before creating the article row; a false result stops the download
        // without touching the article row or fetching content.
        if (!articleRepository.saveDownloadedChapter(res, chapter, encUserId)) {
            handleChapterDownloadFailure(chapter, blocked, "KeyStoreUnavailable")
            return OfflineDownloadFailure.KeyStoreUnavailable.failure()
        }
        // ensureArticleRow2 with lock: serialises concurrent chapter saves of the same article.
        articleLocks.getOrPut(chapter.articleGuid) { Mutex() }.withLock {
            articleRepository.ensureArticleRow2(chapter, res, joinYourNameContents(chapter), articleInfo.authorGuid, articleInfo.articleStatus, articleInfo.allowOffline, articleInfo.unpromotedContentImage, articleInfo.unpromotedCoverImage, articleInfo.articleSpecies, articleInfo.allowTts, encUserId)
        }
        // Ensure the storage directory exists
        ArticleManager.Companion.let { artFs -> if (!artFs.getArticleImageDir().exists()) artFs.getArticleDir().mkdirs() }
        // Force re-download: drop the cached content for this file first.
        if (force) articleRepository.invalidateContentCache(res.downloadFileUrl)
        // Debug fault: force the chapter content fetch to fail
        val contentResult: Result<GetContent.Success, GetContent.FetchResult> = if (DebugFaultInjector.isRetryFaultEnabled) {
            logTestMessage("⚠️ DEBUG FAULT: บังคับให้ดึง content ของตอน ${chapter.chapterGuid} ล้ม")
            DebugFaultInjector.chapterContentFetchFault().failure()
        } else {
            getContentWithRetry(
                res.downloadFileUrl, res.optKeyForDecryption ?: "", userManager.getCurrentUser().userId ?: "",
                res.downloadFileName, res.articleGuidForDecryption, chapterGuid,
                true, false
            )
        }
        if (contentResult.isFailure) {
            // The failure type name is carried into both the failure record and the returned
            // error, e.g. "chapter content Timeout".
            val failType = "chapter content ${contentResult.failureValue?.javaClass?.simpleName}"
            handleChapterDownloadFailure(chapter, blocked, failType)
            return OfflineDownloadFailure.ContentFetchFail(failType).failure()
        }
        val contentResp = contentResult.successValue
        // Missing editions default to 0, so a server omitting the thumbnail edition is treated as
        // edition 0 rather than failing the download.
        val thumbEdition = res.thumbnailEdition ?: 0
        val yourNameContentsEdition = res.chapterContentThumbnailEdition ?: 0
        val allOk = chapterRepository.downloadChapterImages(chapter, contentResp?.contentData, res.articleThumbnailPath, thumbEdition, encUserId, yourNameContentsEdition)
        // Image failures do not fail the chapter; allOk is recorded so images can be resynced
        // later while the call still returns success.
        articleRepository.resyncChapterImages(chapterGuid, allOk)
        return Unit.success()
    }
}
