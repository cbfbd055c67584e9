/*
 * Downloads single chapters for offline reading and keeps their local rows, decryption keys and
 * content files consistent. `download` first checks for an encrypted user id, then fetches article
 * metadata once per article (cached, with a per-article mutex), builds an ArticleChapter and
 * dispatches by content type: 0 to the plain chapter path, 2 to the chat path. The plain path
 * requests download rights, saves the chapter row, ensures the article row, fetches content with
 * retries and downloads images. The chat path runs the plain path first, then, under a per-article
 * lock, issues or reuses the article record and key, fetches article content and syncs character
 * images. Shared state lives in concurrent maps of mutexes, session sets of article guids, and one
 * watcher job on the download queue's active flow.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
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
import app.chatnovel.offline.logTestMessage
import app.briderix.toContentList
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToDbRecord
import app.chatnovel.offline.DebugFaultInjector
import com.dorvoza.android.lib.gsonx.GsonHelper
import app.briderix.toDataList
import com.dorvoza.readawrite.business.articles.ArticleManager
import app.chatnovel.offline.OfflineUserScope
import app.articles.usecase.GetContent
import app.articles.usecase.ArticleContentExtractor
import app.chatnovel.offline.OfflineArticleImageResync
import com.dorvoza.readawrite.business.users.BaseUser
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import app.chatnovel.offline.OfflineChapterImageResync
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import java.util.concurrent.CancellationException
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import app.callback3.ApiError.ApiFail

/**
 * Manager สำหรับดาวน์โหลดบทความเพื่ออ่าน offline
 */
class OfflineDownloadManager(
    /** Managers */
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val apiProvider: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val articleRepository: OfflineStore = OfflineStore.getInstance(),
    private val chapterRepository: OfflineImageDownloader = OfflineImageDownloader.getInstance(),
    private val articleFileCache: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
    private val cacheStore: OfflineSyncManager = OfflineSyncManager.getInstance(),
    private val apiClient: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val articleApi: StartDownloadArticleContents = StartDownloadArticleContents(),
    private val cacheManager: OfflineKeyStore = OfflineKeyStore.getInstance(),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /** Cache */
    internal val articleInfoCache = ConcurrentHashMap<String, CachedArticleInfo>()
    /**
     * Mutex per article guid, used only by fetchArticleInfo so that one metadata request runs per
     * article at a time; entries are created on demand and this class never removes them.
     */
    private val articleInfoCache2 = ConcurrentHashMap<String, Mutex>()

    /** Scope for async operations */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Job collecting the queue's active flow; it is read and replaced only inside
     * synchronized(lock), and volatile so other threads see the latest job.
     */
    @Volatile
    private var batchEndWatcher: Job? = null

    /**
     * Monitor that makes the check-and-launch in ensureBatchEndWatcher atomic, so concurrent
     * callers cannot start two collectors.
     */
    private val lock = Any()

    /**
     * Per-article mutex around ensureArticleRow in downloadChapter. It differs from
     * articleContentLocks, and downloadChatChapter calls downloadChapter before taking that lock,
     * so the two non-reentrant mutexes are never held together.
     */
    private val articleLocks = ConcurrentHashMap<String, Mutex>()

    // One lock per article guid: chapters of the same article share its content file and key
    private val articleContentLocks = ConcurrentHashMap<String, Mutex>()

    // Articles whose metadata has already been fetched in this session
    internal val fetchedArticleGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Articles whose character images have already been synced in this session
    internal val characterImageSyncedArticleGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Lazily created process-wide instance built with all default dependencies from the locators,
     * using double-checked locking.
     */
    companion object {
        // Volatile so that an instance published by one thread is seen fully constructed by the
        // others.
        @Volatile
        private var sharedInstance: OfflineDownloadManager? = null

        // The first read skips locking once the instance exists; only the first callers contend on
        // the companion monitor.
        fun getInstance(): OfflineDownloadManager =
            sharedInstance ?: synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance between the first read and entering synchronized.
                sharedInstance ?: OfflineDownloadManager().also { sharedInstance = it }
            }
    }

    // Decides what happens to a chapter's stored copy after the server refuses its download.
    private suspend fun handleDownloadRightsLoss(
        chapter: ArticleChapter,
        fail: ApiFail,
    ) {
        // Only an ApiFail reaches this method: downloadChapter routes every refused priority
        // request here except AuthorDisabledOffline.
        val chapterGuid = chapter.chapterGuid
        // A failed lookup counts as no row because getOrNull is used; the row's presence decides
        // whether anything stored has to be revoked.
        val hasExistingRow =
            articleRepository.findChapterRecord(chapterGuid).getOrNull() != null
        // The failure's reason is mapped onto an OfflineEvent value, and that value picks one of
        // the four branches below.
        val event = OfflineFailureMapper.classifyByReason(fail)
        logTestMessage(
            "downloadChapter rights loss chapter=$chapterGuid code=${fail.code} → $event " +
                "(hasExistingRow=$hasExistingRow)",
        )

        // With no stored copy there is nothing to revoke or refund, so only the block-reason check
        // runs, whatever the event is.
        if (!hasExistingRow) {
            articleRepository.checkChapterBlockReason(chapter.chapterGuid)
            return
        }

        // The when covers all four OfflineEvent values. Completed keeps the row, Started only
        // re-checks the block reason, and Errored and Cancelled both drop the article's cached
        // content after changing the chapter's status.
        when (event) {
            OfflineEvent.Completed -> Unit
            OfflineEvent.Started -> {
                articleRepository.checkChapterBlockReason(chapter.chapterGuid)
            }
            OfflineEvent.Errored -> {
                // The status is written as the literal string; readers of the chapter row must
                // match it exactly.
                articleRepository.updateChapterStatus(chapterGuid, "not_on_device_revoked")
                // This invalidates the article's content file (looked up through the article
                // record), not a chapter file; with no article record it does nothing.
                removeArticleCache(chapter)
            }
            OfflineEvent.Cancelled -> {
                // The chapter is offered back as coin-locked at its bahtPrice; a false result
                // falls through to the same revoked status as Errored.
                val refunded = articleRepository.markChapterCoinLocked(
                    chapterGuid = chapterGuid,
                    newPrice = chapter.bahtPrice,
                )
                if (!refunded) {
                    articleRepository.updateChapterStatus(chapterGuid, "not_on_device_revoked")
                }
                // The cache is removed whether or not the coin lock succeeded.
                removeArticleCache(chapter)
            }
        }
    }

    /**
     * Requests the article content download data, merges it with any stored article record, and
     * saves the record together with its key. preserveFailedCache is true when the caller still
     * has a usable stored record and key; failures then leave local data untouched. On success it
     * returns the record exactly as saved.
     */
    private suspend fun issueArticleContentTicket(
        chapter: ArticleChapter,
        optKey: String,
        accountId: String,
        preserveFailedCache: Boolean
    ): Result<OfflineDownloadFailure, OfflineArticleDbRecord> {
        // The fault injector is asked with preserveFailedCache, and its fault is wrapped as a
        // failure pair with a null value, so it follows the same mapping path as a real API
        // failure.
        val articleContentResult = if (DebugFaultInjector.shouldInjectFault(preserveFailedCache)) {
            logTestMessage("⚠️ DEBUG FAULT: บังคับให้ตั๋ว article content ของ ${chapter.articleGuid} ล้ม (E21)")
            failure(DebugFaultInjector.articleTicketFault() to null)
        } else {
            // This is the real ticket request, keyed by both the article guid and the chapter
            // guid.
            articleApi.downloadArticleContentWithFlag(chapter.articleGuid, chapter.chapterGuid)
        }
        // The generic failure is mapped centrally; mapWithFallback wraps anything not otherwise
        // recognised into ArticleContentApiFail.
        if (articleContentResult.isFailure) {
            val error = OfflineFailureMapper.mapStatusOrUnknown(
                articleContentResult.getGenericFailure(),
                { OfflineFailureMapper.mapWithFallback(it, OfflineDownloadFailure::ArticleContentApiFail) },
                "downloadArticleContent"
            )
            // With a usable fallback, the caller goes on with the old record, so the chapter row
            // is not deleted.
            if (preserveFailedCache) {
                // Existing local data stays untouched when a usable fallback exists.
                logTestMessage("downloadArticleContent API fail for ${chapter.articleGuid} → $error (refresh edition — ไม่ cleanup)")
                return failure(error)
            }
            logTestMessage("downloadArticleContent API fail for ${chapter.articleGuid} → $error — cleanup chapter")
            // Without a fallback, the chapter row is deleted before the failure is returned, so no
            // half-downloaded chapter stays behind.
            discardFailedChapter(chapter)
            return failure(error)
        }
        // Non-null is asserted only after the failure branch has returned.
        val articleContentData = articleContentResult.value!!
        // Fields of an already stored article record take precedence over the chapter's values.
        val existingChapterRecord = articleRepository.findArticleRecord(chapter.articleGuid).getOrNull()
        // allowOffline defaults to 1 when the server omits it. articleSpecies prefers the stored
        // record, then the chapter, then an empty string: a stored "a" and a chapter "b" give "a".
        val dbRecord = articleContentData.mapToDbRecord(
            encUserId = accountId,
            isYourName = chapter.isEnableYourName,
            yourNameContent = joinYourNameContents(chapter),
            allowOffline = articleContentData.allowOffline ?: 1,
            articleSpecies = existingChapterRecord?.articleSpecies ?: chapter.articleSpecies ?: "",
            articleContentThumbnailEdition = if (existingChapterRecord != null) {
                // An existing record keeps its own thumbnail edition even if the chapter has a
                // newer one. downloadChatChapter compares this value against the chapter's edition
                // to decide whether character images must be resynced.
                existingChapterRecord.articleContentThumbnailEdition
            } else {
                chapter.articleContentThumbnailEdition
            },
            articleStatus = existingChapterRecord?.articleStatus,
            unpromotedContentImage = existingChapterRecord?.unpromotedContentImage ?: 0,
            unpromotedCoverImage = existingChapterRecord?.unpromotedCoverImage ?: 0,
            allowCopyContent = existingChapterRecord?.allowCopyContent ?: 0,
            allowTts = existingChapterRecord?.allowTts
        ).let { record ->
            if (DebugFaultInjector.chapterContentFaultEnabled) {
                // Debug fault: store the article with a bumped edition.
                val bumped = record.copy(articleEdition = record.articleEdition + 1)
                /**
                 * The bumped edition (for example 5 → 6) makes the stored and new editions differ,
                 * so downloadChatChapter builds a rollback when a usable record existed.
                 */
                logTestMessage("⚠️ DEBUG FAULT: ดัน article_edition ของ ${chapter.articleGuid} ${record.articleEdition} → ${bumped.articleEdition} (E22)")
                bumped
            } else {
                record
            }
        }
        // The key saved is the one from the API response, not the optKey parameter; false means
        // the key could not be stored.
        val saved = articleRepository.saveDownloadedArticle(dbRecord, articleContentData.optKey)
        if (!saved) {
            logTestMessage("saveDownloadedArticle(${chapter.articleGuid}) เก็บ opt_key ไม่สำเร็จ (hasUsableFallback=$preserveFailedCache)")
            // As with API failure, the chapter is deleted only when no usable stored record
            // exists.
            if (!preserveFailedCache) { discardFailedChapter(chapter) }
            return failure(OfflineDownloadFailure.KeyStoreUnavailable)
        }
        // The returned record may carry the debug-bumped edition, and the caller compares that
        // edition with the stored one.
        return success(dbRecord)
    }

    /**
     * shouldPreserveCache is true when a chapter row existed before this attempt; an earlier
     * complete copy then stays readable and its quota is not released.
     */
    private suspend fun preserveCacheIfUsable(chapter: ArticleChapter, shouldPreserveCache: Boolean, msg: String) {
        if (shouldPreserveCache) {
            logTestMessage("downloadChapter failed for ${chapter.chapterGuid} ($msg) — มี row เดิมอยู่ก่อนแล้ว ⇒ คง row ไว้ ไม่ลบ/ไม่คืนโควตา")
            return
        }
        logTestMessage("downloadChapter failed for ${chapter.chapterGuid} ($msg) — cleanup + release quota")
        // No earlier copy exists, so the row just written is deleted together with its article
        // association.
        discardFailedChapter(chapter)
    }

    /**
     * Passes the chapter's article guid to the cache store when it is not empty.
     */
    private fun calledOnError(chapter: ArticleChapter) {
        // An empty article guid skips the sync; otherwise the cache store schedules a debounced
        // sync for that article.
        chapter.articleGuid!!.takeIf { it.isNotEmpty() }?.let { cacheStore.syncDebounced(it) }
    }

    /**
     * Converts the chapter's your-name contents into the string stored in the DB.
     */
    private fun joinYourNameContents(chapter: ArticleChapter): String {
        // A null contents list is serialised as an empty list, so the stored value is always a
        // JSON array string.
        return GsonHelper.toJson(
            toDataList(chapter.yourNameContents).orEmpty()
        )
    }

    /**
     * The content URL comes from the stored article record converted to API data; with no record,
     * nothing is invalidated.
     */
    private suspend fun removeArticleCache(chapter: ArticleChapter) {
        articleRepository.findArticleRecord(chapter.articleGuid).getOrNull()
            ?.let { articleRepository.invalidateContentCache(it.mapToApiData().downloadFileUrl) }
    }

    private suspend fun discardFailedChapter(chapter: ArticleChapter): Boolean {
        // Returns the repository's result; the callers in this class ignore it.
        return articleRepository.deleteChapter(chapter.chapterGuid, chapter.articleGuid)
    }

    /**
     * Plain-chapter path, also the first step of the chat path. Missing encUserId or token
     * arguments are resolved here, and both resolutions throw rather than return a failure when
     * the user is absent. Image download problems do not fail the call; only rights, expiry, key
     * storage and content fetch do.
     */
    private suspend fun downloadChapter(chapter: ArticleChapter, articleInfo: CachedArticleInfo, encUserId: String? = null, token: String? = null, force: Boolean = false): Result<OfflineDownloadFailure, Unit> {
        val encUserId = encUserId ?: OfflineUserScope.currentEncUserId(userManager).getOrThrow()
        val token = token ?: (userManager.getUserToken() ?: throw IllegalStateException("token is empty"))
        val chapterGuid = chapter.chapterGuid
        // Asks the server for download rights; its response carries the expiry, the file URL, the
        // decryption values and the editions used below.
        val priorityRes = apiClient.downloadChapterPriority(chapterGuid, chapter.articleGuid)
        if (priorityRes.isFailure) {
            val failureRaw = priorityRes.getGenericFailure()

            // Central mapping (OfflineFailureMapper).
            val mapped = OfflineFailureMapper.mapStatusOrUnknown(failureRaw, OfflineFailureMapper::mapFailure, "downloadChapter")
            logTestMessage("downloadChapter API failed chapter=${chapter.chapterGuid} → $mapped")

            // Author-disabled offline marks the whole article and skips rights-loss handling.
            // Other ApiFail errors go to handleDownloadRightsLoss, and non-ApiFail errors leave
            // stored data as it is.
            if (mapped is OfflineDownloadFailure.AuthorDisabledOffline) {
                articleRepository.markArticleOfflineDisabled(chapter.articleGuid)
            } else {
                (failureRaw as? ApiError.ApiFail)?.let {
                    handleDownloadRightsLoss(chapter, it)
                }
            }
            return mapped.failure()
        }
        val res = priorityRes.value!!
        // Read before saveDownloadedChapter writes the row, so the later failure branches can tell
        // an earlier copy from the row this call just created.
        val blocked = articleRepository.findChapterRecord(chapterGuid).getOrNull() != null
        // A grant without expiry is refused before anything is saved.
        if (res.expiresAt == null) {
            logTestMessage("downloadChapter missing expires_at chapter=${chapter.chapterGuid} → MissingExpiry")
            preserveCacheIfUsable(chapter, blocked, "MissingExpiry")
            return OfflineDownloadFailure.MissingExpiry.failure()
        }
        // A false result means the chapter row or key was not stored; cleanup depends on whether
        // an earlier copy existed.
        if (!articleRepository.saveDownloadedChapter(res, chapter, encUserId)) {
            preserveCacheIfUsable(chapter, blocked, "KeyStoreUnavailable")
            return OfflineDownloadFailure.KeyStoreUnavailable.failure()
        }
        // ensureArticleRow2 with lock: serialises concurrent chapter saves of the same article.
        articleLocks.getOrPut(chapter.articleGuid) { Mutex() }.withLock {
            // The nulls are the article fields that neither the chapter response nor
            // CachedArticleInfo supplies here; status, allowOffline and unpromotedCoverImage come
            // from the cached metadata.
            articleRepository.ensureArticleRow(chapter, res, null, null, articleInfo.articleStatus, articleInfo.allowOffline, null, articleInfo.unpromotedCoverImage, null, null, encUserId)
        }
        // Ensure the storage directory exists
        ArticleManager.Companion.let { artFs -> if (!artFs.getArticleImageDir().exists()) artFs.getArticleDir().mkdirs() }
        // Force re-download: drop the cached content for this file first.
        if (force) articleRepository.invalidateContentCache(res.downloadFileUrl)
        // Debug fault: force the chapter content fetch to fail
        val contentResult: Result<GetContent.FetchResult, GetContent.Success> = if (DebugFaultInjector.retryFaultEnabled) {
            // The injected fault takes the same failure branch below as a real fetch failure.
            logTestMessage("⚠️ DEBUG FAULT: บังคับให้ดึง content ของตอน ${chapter.chapterGuid} ล้ม")
            DebugFaultInjector.chapterContentFetchFault().failure()
        } else {
            // Arguments are passed by position: file URL, decryption key (or an empty string),
            // current user id (or an empty string), file name, decryption article guid, chapter
            // guid, then isBackdate true and isPreview false.
            getContentWithRetry(
                res.downloadFileUrl, res.optKeyForDecryption ?: "", userManager.getCurrentUser().userId ?: "",
                res.downloadFileName, res.articleGuidForDecryption, chapterGuid,
                true, false
            )
        }
        // The failure text names the error's class, for example "chapter content Missing" for a
        // Missing result, and that text is carried into ContentFetchFail.
        if (contentResult.isFailure) {
            val failType = "chapter content ${contentResult.error?.javaClass?.simpleName}"
            preserveCacheIfUsable(chapter, blocked, failType)
            return OfflineDownloadFailure.ContentFetchFail(failType).failure()
        }
        val contentResp = contentResult.value
        // Missing editions default to 0 before they are passed to the image downloader.
        val thumbEdition = res.thumbnailEdition ?: 0
        val yourNameContentsEdition = res.chapterContentThumbnailEdition ?: 0
        // Image results are recorded only as the chapter's ready status; the download still
        // returns success when some images fail.
        val allOk = chapterRepository.downloadChapterImages(chapter, contentResp?.contentData.orEmpty(), chapter.articleGuid, thumbEdition, encUserId, yourNameContentsEdition)
        articleRepository.updateReadyStatus(chapterGuid, allOk)
        return Unit.success()
    }

    /**
     * Chat-chapter path: it runs the plain chapter download first, then makes sure the
     * article-level content and its character images are stored.
     */
    private suspend fun downloadChatChapter(
        chapter: ArticleChapter,
        info: CachedArticleInfo,
        force: Boolean,
    ): Result<out OfflineDownloadFailure, Unit> {
        val ct = chapter.contentType
        // require throws IllegalArgumentException for any other content type instead of returning
        // a failure.
        require(ct == 2) { "expected content type:2 but founded ${chapter.contentType}" }

        // Resolved once and passed to downloadChapter, so both stages use the same user and token.
        val encUserId = OfflineUserScope.currentEncUserId(userManager).getOrThrow()
        val userToken = userManager.getUserToken()
            ?: throw IllegalStateException("token is empty")

        // A chapter failure returns before the article lock is taken.
        val chapterResult = downloadChapter(chapter, info, encUserId, userToken, force)
        if (chapterResult.isFailure) {
            return chapterResult
        }

        // Chapters of the same article share one record, key and content file, so everything that
        // follows is serialised per article guid.
        val result: Result<out OfflineDownloadFailure, Unit> = articleContentLocks
            .getOrPut(chapter.articleGuid) { Mutex() }
            .withLock {
                // True only when force is set and removeArticleGuid returns true; the && skips the
                // removal entirely when force is false.
                val refreshArticle = force && articleFileCache.removeArticleGuid(chapter.articleGuid)
                // Captured before any new ticket, so the URL of the previously stored content is
                // still known when checking for an edition change later.
                val storedRecord = articleRepository.findArticleRecord(chapter.articleGuid).getOrNull()
                val storedContentUrl = storedRecord?.mapToApiData()?.downloadFileUrl
                // A forced refresh must not fall back to the stored row
                val reusableRecord = if (refreshArticle) null else storedRecord
                // The stored key is read only when a row can be reused; a forced refresh never
                // reads it.
                val storedOptKey = if (reusableRecord != null) cacheManager.loadArticleOptKey2(chapter.articleGuid) else null
                // Reuse needs both the row and its key; a row without a key counts as unusable.
                val hasUsableRecord = reusableRecord != null && storedOptKey != null

                val articleRecord: OfflineArticleDbRecord
                val rollback: (suspend () -> Unit)?
                if (hasUsableRecord && fetchedArticleGuids.contains(chapter.articleGuid)) {
                    // Reached only when a usable row and key exist and a ticket for this article
                    // has already been issued in this session; no API call is made.
                    articleRecord = reusableRecord!!
                    rollback = null
                } else {
                    // Marked before the request, so a failed ticket also counts. A later chapter
                    // still requests again whenever no usable row exists, because the reuse branch
                    // needs one.
                    fetchedArticleGuids.add(chapter.articleGuid)
                    // hasUsableRecord becomes preserveFailedCache, so a failed ticket keeps the
                    // old row and key instead of deleting the chapter.
                    val articleResult = issueArticleContentTicket(chapter, userToken, encUserId, hasUsableRecord)
                    if (articleResult.isSuccess) {
                        articleRecord = articleResult.value!!
                        // Restores the previous row and key if the new edition's content cannot be fetched
                        rollback = if (hasUsableRecord && articleRecord.articleEdition != reusableRecord!!.articleEdition) {
                            suspend {
                                // A failed restore is only logged; the rollback itself never
                                // reports failure.
                                if (!articleRepository.saveDownloadedArticle(reusableRecord, storedOptKey)) {
                                    logTestMessage(
                                        "rollback article row/opt_key \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        // Without a usable record there is nothing to fall back on, so the ticket
                        // failure is returned as-is.
                        if (!hasUsableRecord) {
                            return@withLock failure(articleResult.error!!)
                        }
                        logTestMessage(
                            "\u0e02\u0e2d\u0e15\u0e31\u0e4b\u0e27 article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e23\u0e2d\u0e1a\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 (${articleResult.error}) \u2014 \u0e43\u0e0a\u0e49 row \u0e40\u0e14\u0e34\u0e21\u0e15\u0e48\u0e2d (edition ${reusableRecord!!.articleEdition})"
                        )
                        // The old record is used for this pass, and no rollback is needed because
                        // nothing was replaced.
                        articleRecord = reusableRecord
                        rollback = null
                    }
                }

                // Read again because saveDownloadedArticle may have replaced the key; this is the
                // key used for decryption below.
                val optKey = cacheManager.loadArticleOptKey2(chapter.articleGuid)
                if (optKey == null) {
                    logTestMessage(
                        "article opt_key \u0e2b\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07\u0e02\u0e2d\u0e15\u0e31\u0e4b\u0e27\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 article=${chapter.articleGuid} \u2014 abort"
                    )
                    // The chapter is removed only when no earlier usable article data existed.
                    if (!hasUsableRecord) {
                        discardFailedChapter(chapter)
                    }
                    return@withLock failure(OfflineDownloadFailure.KeyStoreUnavailable)
                }

                // The record is turned back into API data with the current key to get the content
                // URL, file name and decryption chapter guid.
                val contentData: DownloadArticleContentData = articleRecord.mapToApiData(optKey)
                val contentUrl = contentData.downloadFileUrl
                if (refreshArticle) {
                    // A forced refresh drops the cached content so the fetch below gets it again.
                    articleRepository.invalidateContentCache(contentUrl)
                }
                // Content counts as saved when the offline status already lists its URL.
                val contentSaved = articleRepository.getOfflineStatus().has(contentUrl)
                val thumbnailEditionChanged =
                    articleRecord.articleContentThumbnailEdition != chapter.articleContentThumbnailEdition
                val characterImagesSynced = characterImageSyncedArticleGuids.contains(chapter.articleGuid)
                // Skips all work when nothing is forced and the content is saved, unless the
                // thumbnail edition changed and images have not yet been synced this session. For
                // example, stored 3 and chapter 3 skip; stored 3, chapter 4 and not yet synced
                // continue.
                if (!refreshArticle && contentSaved && (!thumbnailEditionChanged || characterImagesSynced)) {
                    logTestMessage(
                        "article content already saved article=${chapter.articleGuid} \u2014 skip fetch/extract/character images"
                    )
                    return@withLock success(Unit)
                }

                // Content is already on disk; only the character images have to be reloaded
                val onlyCharacterImages = !refreshArticle && contentSaved
                if (onlyCharacterImages) {
                    logTestMessage(
                        "article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e21\u0e35\u0e43\u0e19\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e41\u0e25\u0e49\u0e27 \u0e41\u0e15\u0e48 edition \u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23 ${articleRecord.articleContentThumbnailEdition} \u2192 ${chapter.articleContentThumbnailEdition} \u21d2 \u0e42\u0e2b\u0e25\u0e14\u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23\u0e0a\u0e38\u0e14\u0e43\u0e2b\u0e21\u0e48 (\u0e44\u0e21\u0e48 fetch CDN)"
                    )
                }

                // The injected fault takes the same failure branches below as a real fetch
                // failure.
                val contentResult = if (DebugFaultInjector.articleContentFaultEnabled) {
                    logTestMessage(
                        "\u26a0\ufe0f DEBUG FAULT: \u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u0e43\u0e2b\u0e49\u0e14\u0e36\u0e07 articlecontents.raw \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e25\u0e49\u0e21 (E22)"
                    )
                    failure(DebugFaultInjector.articleContentFetchFault())
                } else {
                    val user: BaseUser? = userManager.getCurrentUser()
                    val userKey = user?.userId ?: ""
                    // Article content is fetched with isBackdate true and isPreview true, unlike
                    // the chapter fetch.
                    getContentWithRetry(
                        contentUrl,
                        optKey,
                        userKey,
                        contentData.downloadFileName,
                        chapter.articleGuid,
                        contentData.chapterGuidForDecryption,
                        true, true,
                    )
                }

                // When only images were being repaired, a read failure is reported as success
                // because the stored content and chapter remain usable.
                if (contentResult.isFailure && onlyCharacterImages) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "\u0e2d\u0e48\u0e32\u0e19 article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e08\u0e32\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 ($reason) \u2014 \u0e40\u0e02\u0e49\u0e32\u0e21\u0e32\u0e41\u0e04\u0e48\u0e0b\u0e48\u0e2d\u0e21\u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23 \u21d2 \u0e02\u0e49\u0e32\u0e21 (\u0e15\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e27\u0e49\u0e22\u0e31\u0e07\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49\u0e15\u0e32\u0e21\u0e40\u0e14\u0e34\u0e21)"
                    )
                    return@withLock success(Unit)
                }
                // The new edition could not be fetched, so the previous row and key are restored
                // and the chapter is reported as downloaded against the old edition.
                if (contentResult.isFailure && rollback != null) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "\u0e14\u0e36\u0e07 article content \u0e0a\u0e38\u0e14\u0e43\u0e2b\u0e21\u0e48\u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 ($reason) \u2014 \u0e22\u0e49\u0e2d\u0e19 row \u0e01\u0e25\u0e31\u0e1a edition ${reusableRecord?.articleEdition} (\u0e02\u0e2d\u0e07\u0e40\u0e14\u0e34\u0e21\u0e22\u0e31\u0e07\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49)"
                    )
                    rollback()
                    return@withLock success(Unit)
                }
                // Reached with no rollback and no images-only pass; the chapter is deleted and the
                // failure returned.
                if (contentResult.isFailure) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "article content CDN fetch fail \u0e2b\u0e25\u0e31\u0e07 retry for ${chapter.articleGuid} ($reason) \u2014 cleanup chapter+article"
                    )
                    discardFailedChapter(chapter)
                    return@withLock failure(OfflineDownloadFailure.ContentFetchFail(reason))
                }

                // A new content edition lives under another URL; the old file is no longer needed
                if (storedContentUrl != null && storedContentUrl != contentUrl) {
                    logTestMessage(
                        "article content edition \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19 (${storedRecord?.articleEdition} \u2192 ${articleRecord.articleEdition}) -> drop old content file"
                    )
                    articleRepository.invalidateContentCache(storedContentUrl)
                }

                // With no content data, images are skipped and the result is still success.
                val contentPath = contentResult.value?.contentData
                if (contentPath != null) {
                    // The article is marked synced before extraction and download, so the skip
                    // check above treats it as synced for the rest of the session even if the
                    // images fail.
                    characterImageSyncedArticleGuids.add(chapter.articleGuid)
                    val articleContent: ArticleContentData? = ArticleContentExtractor.extractArticleContent(contentPath, true)
                    if (!onlyCharacterImages) {
                        // First-time or refreshed content downloads all character images; an
                        // images-only pass resyncs them for the chapter's thumbnail edition.
                        chapterRepository.downloadCharacterImages(
                            articleContent?.character_list,
                            chapter.articleGuid,
                            encUserId,
                            chapter.articleContentThumbnailEdition,
                        )
                    } else {
                        chapterRepository.resyncCharacterImages(
                            OfflineArticleImageResync(chapter.articleGuid, chapter.articleContentThumbnailEdition),
                            articleContent?.character_list,
                        )
                    }
                }
                success(Unit)
            }

        // Failures from inside the lock are passed through unchanged.
        if (result.isFailure) {
            return result
        }
        return success(Unit)
    }

    /**
     * Only content type 0 is accepted; download never routes any other type here, and any other
     * value throws IllegalArgumentException.
     */
    private suspend fun fetchChapterContent(chapter: ArticleChapter, info: CachedArticleInfo, forceRefresh: Boolean): Result<OfflineDownloadFailure, Unit> = when (chapter.contentType) {
        0 -> downloadChapter(chapter, info, force = forceRefresh)
        else -> {
            throw IllegalArgumentException(
                "expected content type:0 but founded ${chapter.contentType}"
            )
        }
    }

    /** Starts the download-queue watcher unless one is already active. */
    private fun ensureBatchEndWatcher() {
        // The check and the launch happen under one monitor so that only one collector is created.
        synchronized(lock) {
            // An active watcher is kept, and a finished or cancelled one is replaced by a new
            // launch.
            if (batchEndWatcher?.isActive == true) return
            // Runs in the supervisor scope, so a failing collector does not cancel other jobs
            // launched in the scope.
            batchEndWatcher = scope.launch {
                articleFileCache.hasActiveFlow
                    .collect(QueueIdleCollector(this@OfflineDownloadManager))
            }
        }
    }

    private suspend fun fetchArticleInfo(articleGuid: String): Result<OfflineDownloadFailure, CachedArticleInfo> {
        // Every metadata lookup makes sure the queue watcher is running, even when the result
        // comes from cache.
        ensureBatchEndWatcher()
        // Check cache first
        articleInfoCache[articleGuid]?.let { return success(it) }

        // Get or create mutex for this article
        val mutex = articleInfoCache2.getOrPut(articleGuid) { Mutex() }

        // withLock is inline, so the returns inside it leave fetchArticleInfo directly and the
        // mutex is still released.
        return mutex.withLock {
            // Check cache again (might be filled by another thread)
            articleInfoCache[articleGuid]?.let { return success(it) }

            // Fetch via API
            val request = GetArticleInfoRequest(
                userManager.getUserToken(),
                articleGuid,
                "",
                (userManager.getCurrentUser()?.sortChapterOrder ?: User.DEFAULT_SORT_ORDER).key,
                0,
                null
            )

            // Only successes are cached; a failure is mapped and returned, so the next call asks
            // the server again.
            val fetch = getArticleInfoWithRetry(request, articleGuid)
            if (!fetch.isFailure()) {
                val rawInfo = fetch.value!!
                // A status of 0 or less is stored as null, and a missing author guid becomes an
                // empty string.
                val info = CachedArticleInfo(
                    articleSpecies = rawInfo.article_species,
                    authorGuid = rawInfo.author_guid ?: "",
                    articleContentThumbnailEdition = rawInfo.article_content_thumbnail_edition,
                    isEnableYourName = rawInfo.isEnable_yourname,
                    yourNameContents = toContentList(rawInfo.yourname_contents) ?: emptyList(),
                    articleStatus = rawInfo.status.takeIf { it > 0 },
                    allowOffline = rawInfo.allow_offline,
                    unpromotedContentImage = rawInfo.unpromotedContentImage,
                    unpromotedCoverImage = rawInfo.unpromoted_cover_image,
                    allowCopyContent = rawInfo.allow_copy_content,
                    allowTts = rawInfo.allow_tts
                )
                articleInfoCache[articleGuid] = info
                logTestMessage("getOfflineArticleInfo cached article=$articleGuid species=${info.articleSpecies} yourName=${info.isEnableYourName} articleStatus=${info.articleStatus} authorGuid=${info.authorGuid}")
                return@withLock success(info)
            } else {
                // Unmapped failures become ArticleInfoApiFail.
                return failure(OfflineFailureMapper.mapStatusOrUnknown(fetch.getGenericFailure(), OfflineDownloadFailure::ArticleInfoApiFail, "getArticleInfo"))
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
    ): Result<Pair<ApiError?, GetArticleInfoData?>, GetArticleInfoData?> {
        // The wait doubles after each retryable failure: 1000 ms, then 2000 ms, and none after the
        // third attempt.
        var backoff = 1000L
        lateinit var lastResult: Result<Pair<ApiError?, GetArticleInfoData?>, GetArticleInfoData?>
        val attempts = 3
        repeat(attempts) { attempt ->
            val result: Result<Pair<ApiError?, GetArticleInfoData?>, GetArticleInfoData?> =
                apiProvider.fetchArticleApi().getArticleInfo(request).await()
            // The first success is returned immediately.
            if (result.isSuccess()) return result
            lastResult = result
            val failure = result.getGenericFailure()
            // Failures that the mapper does not treat as non-API failures are final and returned
            // without waiting.
            if (!OfflineFailureMapper.isNonApiFailure(failure)) {
                logTestMessage("getArticleInfo article=$articleGuid terminal ($failure) — ไม่ retry")
                return result
            }
            logTestMessage(
                "getArticleInfo attempt ${attempt + 1}/$attempts failed article=$articleGuid ($failure)")
            if (attempt < attempts - 1) {
                delay(backoff)
                backoff *= 2
            }
        }
        // Set on every failed attempt, so after three retryable failures it holds the third one.
        return lastResult
    }

    /**
     * Calls [GetContent.execute], retrying up to 3 times with a doubling delay on any failure.
     * Returns [GetContent.FetchResult.Missing] immediately without retrying.
     */
    private suspend fun getContentWithRetry(
        articleGuid: String,
        articleName: String,
        authorGuid: String,
        articleType: String,
        articleItemGuid: String,
        chapterGuid: String,
        isBackdate: Boolean,
        isPreview: Boolean,
    ): Result<GetContent.FetchResult, GetContent.Success> {
        // Overwritten on every attempt; after three failures it holds the last one.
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
            // Missing is returned at once because retrying would not make the content appear.
            if (fetchResult is GetContent.FetchResult.Missing) return result
            // Any other failure is retried
            logTestMessage("getContentDataSuspend attempt ${attempt + 1}/$maxRetries failed for chapter=$chapterGuid")
            // The wait doubles after each failure: 1000 ms, then 2000 ms, and none after the last
            // attempt.
            if (attempt < maxRetries - 1) {
                kotlinx.coroutines.delay(delayMs)
                delayMs *= 2
            }
        }
        return lastResult
    }

    /** Resyncs the article's images in the background. */
    fun resyncArticleImagesAfterOnlineRead(request: OfflineArticleImageResync, characters: List<ChatNovelCharacterData>?) {
        // Fire-and-forget in the manager's scope; failures are only logged and never reach the
        // caller.
        scope.launch {
            // runCatching also catches CancellationException, so it is rethrown below to let
            // cancellation of the scope go through.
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
        // Same pattern as the article resync, but for one chapter; articleGuid may be null.
        scope.launch {
            runCatching {
                chapterRepository.resyncChapterImages(request, articleGuid)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logTestMessage("resyncChapterImagesAfterOnlineRead(${request.chapterGuid()}) failed: ${e.message}")
            }
        }
    }

    /**
     * Article metadata used when downloading the article's chapters for offline reading.
     */
    internal data class CachedArticleInfo(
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
        if (articleRepository.currentEncUserId() == null) {
            // Checked before any network call, so a signed-out user gets NotLoggedIn without
            // contacting the server.
            logTestMessage("encUserId null — abort offlineDownload")
            return failure(OfflineDownloadFailure.NotLoggedIn)
        }

        /**
         * The metadata is shared by every chapter of the article through articleInfoCache.
         */
        val articleInfoResult = fetchArticleInfo(articleGuid)

        if (articleInfoResult.isFailure) {
            // The mapped metadata failure is returned unchanged.
            val articleInfoFailure = articleInfoResult.failure!!
            logTestMessage("offlineDownload($chapterGuid) getArticleInfo(article=$articleGuid) failed → $articleInfoFailure")
            return failure(articleInfoFailure)
        }

        val articleInfo = articleInfoResult.success!!

        // Create ArticleChapter from parameters and article info
        val chapter = ArticleChapter(
            chapterGuid,
            articleGuid,
            contentType,
            chapterOrder,
            articleInfo.articleSpecies,
            articleInfo.articleContentThumbnailEdition,
            articleInfo.isEnableYourName,
            articleInfo.yourNameContents,
        )

        /**
         * Forced when the chapter guid was marked for re-download and removeChapterGuid returns
         * true; the removal happens before the type check, even for unsupported types.
         */
        val shouldForceContent =
            articleFileCache.removeChapterGuid(chapterGuid)
        /**
         * Type 0 goes to the plain path and type 2 to the chat path; any other type returns
         * UnsupportedContentType.
         */
        val result = when (contentType) {
            0 -> fetchChapterContent(chapter, articleInfo, shouldForceContent)
            2 -> downloadChatChapter(chapter, articleInfo, shouldForceContent)
            else -> {
                logTestMessage("offlineDownload($chapterGuid) unsupported contentType=$contentType")
                return failure(OfflineDownloadFailure.UnsupportedContentType)
            }
        }

        if (result.isFailure) {
            logTestMessage("offlineDownload($chapterGuid) failed → ${result.failure}")
            return result
        }
        /**
         * The debounced sync runs only after a successful download, and only for a non-empty
         * article guid.
         */
        chapter.articleGuid!!
            .takeIf { it.isNotEmpty() }?.let { cacheStore.syncDebounced(it) }
        return success(Unit)
    }
}
