package com.dorvoza.readawrite.business.articles.offline

import app.article.ArticleService
import api.ChapterService
import app.braberio.offline.logTestMessage
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import network.ApiResult.ApiFail
import storage.ArticleStorage

class OfflineDownloadManager(
    private val userManager: UserManager = UserManager.getInstance(),
    private val articleStorage: ArticleStorage = ArticleStorage(),
    private val articleRepository: OfflineChapterRepository = OfflineChapterRepository(),
    private val contentCache: OfflineContentCache = OfflineContentCache(),
    private val imageCache: OfflineImageCache = OfflineImageCache(),
    private val commentCache: OfflineCommentCache = OfflineCommentCache(),
    private val articleService: ArticleService = ArticleService(),
    private val chapterService: ChapterService = ChapterService(),
    private val downloadPreferences: OfflineDownloadPreferences = OfflineDownloadPreferences(),
) {

    companion object {
        @Volatile
        private var instance: OfflineDownloadManager? = null

        fun getInstance(): OfflineDownloadManager {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside stops two threads from both creating an instance.
            return instance ?: synchronized(this) {
                instance ?: OfflineDownloadManager().also {
                    instance = it
                }
            }
        }
    }

    // Per-key locks so that work on the same chapter or article does not run concurrently.
    private val chapterLocks = ConcurrentHashMap<String, Mutex>()
    private val pendingDownloads = ConcurrentHashMap<String, DownloadRequest>()
    private val articleLocks = ConcurrentHashMap<String, Mutex>()
    /**
     * Concurrent key sets, since chapter guids are added and removed from several coroutines on
     * the IO scope.
     */
    private val downloadingChapterGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val queuedChapterGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val scope = CoroutineScope(Dispatchers.IO)

    @Volatile
    private var downloadJob: Job? = null
    private val lock = Any()

    // Decides what happens to a chapter's stored copy after the server refuses its download.
    private suspend fun handleDownloadRightsLoss(
        chapter: ArticleChapter,
        fail: ApiFail,
    ) {
        val chapterGuid = chapter.chapterGuid
        val hasExistingRow =
            articleRepository.fetchChapterRecord(chapterGuid).getOrNull() != null
        // The failure is classified by its reason, and that event alone picks the branch below
        // once a stored row exists.
        val event = OfflineFailureMapper.instance.classifyByReason(fail)
        logTestMessage(
            "downloadChapter rights loss chapter=$chapterGuid code=${fail.code} → $event " +
                "(hasExistingRow=$hasExistingRow)",
        )

        // With no stored row there is nothing to revoke or clean up, so the chapter only goes back
        // through the download-eligibility check.
        if (!hasExistingRow) {
            canDownloadChapter(chapter)
            return
        }

        when (event) {
            // A completed classification leaves the stored copy untouched.
            OfflineEvent.Completed -> Unit
            OfflineEvent.Started -> {
                canDownloadChapter(chapter)
            }
            OfflineEvent.Errored -> {
                // An errored classification marks the stored row revoked and drops the cached
                // article content, without attempting a refund.
                articleRepository.markChapterRevokedUnknownCase(chapterGuid)
                removeArticleCache(chapter)
            }
            OfflineEvent.Cancelled -> {
                // purchaseChapter is called with the chapter's bahtPrice as refundCreaPrice; a
                // false result leaves the stored row marked revoked instead.
                val refunded = articleRepository.purchaseChapter(
                    chapterGuid = chapterGuid,
                    refundCreaPrice = chapter.bahtPrice,
                )
                if (!refunded) {
                    articleRepository.markChapterRevokedUnknownCase(chapterGuid)
                }
                // The cached article content is removed whether or not the refund succeeded.
                removeArticleCache(chapter)
            }
        }
    }
}
