package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.sync.Mutex
import app.api.ApiRegistry
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.briderix.YourNameContentMapper
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToDbRecord
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import app.braberio.offline.DebugFaultInjector
import app.braberio.offline.logTestMessage
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents
import app.utils.ArticleListHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

/**
 * App-scoped manager for offline article downloads.
 */
class OfflineDownloadManager private constructor(
    private val userManager: UserManager = DomainLayerDI.baseComponent.getUserManagerWrapper(),
    private val apiProvider: ApiRegistry = DomainLayerDI.baseComponent.getApiProvider(),
    private val articleRepository: OfflineRepositoryProxy = OfflineRepositoryProxy.getInstance(),
    private val chapterRepository: OfflineDownloadManagerRegistry = OfflineDownloadManagerRegistry.getInstance(),
    private val articleFileCache: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
    private val cacheStore: OfflineRealmCache = OfflineRealmCache.getInstance(),
    private val apiClient: DownloadChapterUseCase = DownloadChapterUseCase(apiProvider),
    private val articleApi: StartDownloadArticleContents = StartDownloadArticleContents(apiProvider),
    private val cacheManager: OfflineKeyStore = OfflineKeyStore.getInstance()
) {

    private val articleInfoCache = ConcurrentHashMap<String, CachedArticleInfo>()
    private val articleInfoCache2 = ConcurrentHashMap<String, Mutex>()
    /**
     * Concurrent key sets, because downloads may add and remove ids from several coroutines at
     * once.
     */
    private val failedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val trackedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile
    private var job: Job? = null

    private val lock = Any()

    companion object {
        fun getInstance(): OfflineDownloadManager {
            // Double-checked locking: the volatile field lets the fast path skip the lock once
            // set, and the second check inside the lock stops two threads creating separate
            // instances.
            return instance ?: synchronized(this) {
                instance ?: OfflineDownloadManager().also { instance = it }
            }
        }

        @Volatile
        private var instance: OfflineDownloadManager? = null
    }

    private suspend fun issueArticleContentTicket(
        chapter: ArticleChapter,
        optKey: String,
        accountId: String,
        preserveFailedCache: Boolean
    ): Result<OfflineDownloadFailure, OfflineArticleDbRecord> {
        // A debug fault replaces the API call with the injected error, so it takes the same
        // mapping and cleanup path as a real failure.
        val articleContentResult = if (DebugFaultInjector.shouldInjectFault(preserveFailedCache)) {
            logTestMessage("⚠️ DEBUG FAULT: บังคับให้ตั๋ว article content ของ ${chapter.articleGuid} ล้ม (E21)")
            failure(DebugFaultInjector.injectedError to null)
        } else {
            articleApi.downloadArticleContentWithFlag(chapter.articleGuid, optKey)
        }
        if (articleContentResult.isFailure) {
            val error = OfflineFailureMapper.mapStatusOrUnknown(
                getGenericFailure(articleContentResult),
                { OfflineFailureMapper.mapSignatureError(it, OfflineDownloadFailure::SignatureRejected) },
                "downloadArticleContent"
            )
            // With a usable fallback the failed ticket only reports the error; the chapter row and
            // its quota are kept so the stored edition stays readable.
            if (preserveFailedCache) {
                // Existing local data stays untouched when a usable fallback exists.
                logTestMessage("downloadArticleContent API fail for ${chapter.articleGuid} → $error (refresh edition — ไม่ cleanup)")
                return failure(error)
            }
            logTestMessage("downloadArticleContent API fail for ${chapter.articleGuid} → $error — cleanup chapter")
            // Without a fallback the half-created chapter is deleted so no row remains without
            // article content.
            discardFailedChapter(chapter)
            return failure(error)
        }
        // Safe to force-unwrap: the failure branch above has already returned, so a value is
        // present here.
        val articleContentData = articleContentResult.getOrNull()!!
        // Fields of an already stored article record take precedence over the chapter's values.
        val existingChapterRecord = articleRepository.getArticleRecord(chapter.articleGuid, accountId).getOrNull()
        val dbRecord = mapToDbRecord(
            articleContentData = articleContentData,
            userid = accountId,
            yourNameList = chapter.isEnableYourName,
            yourNameContent = joinYourNameContents(chapter),
            pubAllowOffline = articleContentData.allowOffline ?: 1,
            articleSpecies = existingChapterRecord?.articleSpecies ?: chapter.articleSpecies ?: "",
            articleContentThumbnailEdition = if (existingChapterRecord != null) {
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
                logTestMessage("⚠️ DEBUG FAULT: ดัน article_edition ของ ${chapter.articleGuid} ${record.articleEdition} → ${bumped.articleEdition} (E22)")
                bumped
            } else {
                record
            }
        }
        // The opt key is passed apart from the record so the repository can store it; a false
        // result means the key was not kept.
        val saved = articleRepository.saveDownloadedArticle(dbRecord, articleContentData.optKey)
        // A record saved without its key cannot be used offline, so this is treated as a failure
        // and cleaned up like a ticket failure unless a fallback exists.
        if (!saved) {
            logTestMessage("saveDownloadedArticle(${chapter.articleGuid}) เก็บ opt_key ไม่สำเร็จ (hasUsableFallback=$preserveFailedCache)")
            if (!preserveFailedCache) { discardFailedChapter(chapter) }
            return failure(OfflineDownloadFailure.KeyStoreUnavailable)
        }
        return success(dbRecord)
    }

    private suspend fun preserveCacheIfUsable(chapter: ArticleChapter, shouldPreserveCache: Boolean, msg: String) {
        // When a row existed before this attempt it is left in place and no quota is released.
        if (shouldPreserveCache) {
            logTestMessage("downloadChapter failed for ${chapter.chapterGuid} ($msg) — มี row เดิมอยู่ก่อนแล้ว ⇒ คง row ไว้ ไม่ลบ/ไม่คืนโควตา")
            return
        }
        logTestMessage("downloadChapter failed for ${chapter.chapterGuid} ($msg) — cleanup + release quota")
        // Deleting the chapter is what returns its quota; the Boolean result is not checked here.
        discardFailedChapter(chapter)
    }

    /**
     * Passes the chapter's article guid to the cache store when it is not empty.
     */
    private fun calledOnError(chapter: ArticleChapter) {
        // The force-unwrap throws if articleGuid is null; an empty guid skips the sync.
        chapter.articleGuid!!.takeIf { it.isNotEmpty() }?.let { cacheStore.syncDebounced(it) }
    }

    /**
     * Converts the chapter's your-name contents into the string stored in the DB.
     */
    private fun joinYourNameContents(chapter: ArticleChapter): String {
        return ArticleListHelper.toStorageString(
            YourNameContentMapper.toDataList(chapter.yourNameContents).orEmpty()
        )
    }

    private suspend fun discardFailedChapter(chapter: ArticleChapter): Boolean {
        return articleRepository.deleteChapter(chapter.chapterGuid, chapter.articleGuid)
    }
}
