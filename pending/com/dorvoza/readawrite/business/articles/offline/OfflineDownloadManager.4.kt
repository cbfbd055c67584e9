package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.articles.usecase.ArticleContentDownloader
import app.articles.usecase.ArticleContentExtractor
import app.articles.usecase.StartDownloadArticleContents
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.braberio.offline.DebugFaultInjector
import app.braberio.offline.OfflineArticleImageResync
import app.braberio.offline.OfflineUserScope
import app.braberio.offline.logTestMessage
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.BaseUser
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class OfflineDownloadManager private constructor(
    private val userManager: UserManager = UserManager.getInstance(),
    private val apiRegistry: ApiRegistry = ApiRegistry(),
    private val articleRepository: OfflineArticleRepository = OfflineArticleRepository(),
    private val characterImageManager: OfflineCharacterImageManager = OfflineCharacterImageManager(),
    private val refreshPolicy: OfflineRefreshPolicy = OfflineRefreshPolicy(),
    private val chapterRepository: OfflineChapterRepository = OfflineChapterRepository(),
    private val startDownloadArticleContents: StartDownloadArticleContents = StartDownloadArticleContents(),
    private val articleContentDownloader: ArticleContentDownloader = ArticleContentDownloader(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore(),
) {

    // One lock per article guid: chapters of the same article share its content file and key
    private val articleContentLocks = ConcurrentHashMap<String, Mutex>()
    /**
     * Holds no entries in the code shown; only articleContentLocks is used here.
     */
    private val chapterContentLocks = ConcurrentHashMap<String, Mutex>()

    // Articles whose metadata has already been fetched in this session
    private val fetchedArticleGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Articles whose character images have already been synced in this session
    private val characterImageSyncedArticleGuids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Not used by the code shown; instance creation synchronizes on the companion object.
     */
    private val lock = Any()

    companion object {
        @Volatile
        private var instance: OfflineDownloadManager? = null

        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside the lock stops two threads both creating an instance.
        fun getInstance(): OfflineDownloadManager =
            instance ?: synchronized(this) {
                instance ?: OfflineDownloadManager().also { instance = it }
            }
    }

    /**
     * Downloads one chat chapter, then under the article lock makes sure the shared article row,
     * key, content file and character images exist. Returns success when older offline content is
     * kept after a failed refresh.
     */
    private suspend fun downloadChatChapter(
        chapter: ArticleChapter,
        info: ChapterDownloadInfo,
        force: Boolean,
    ): Result<out OfflineDownloadFailure, Unit> {
        val ct = chapter.contentType
        // Only content type 2 is handled; any other value throws IllegalArgumentException.
        require(ct == 2) { "expected content type:2 but founded ${chapter.contentType}" }

        // Throws rather than returning a failure when there is no current user or token.
        val encUserId = OfflineUserScope.getCurrentEncUserId(userManager).getOrThrow()
        val userToken = userManager.getUserToken("offlineStartDownload", false)
            ?: throw IllegalStateException("token is empty")

        // The chapter content is fetched before the article lock is taken, so chapters of one
        // article can fetch theirs in parallel.
        val chapterResult = downloadChapterContent(chapter, info, encUserId, userToken, force)
        if (chapterResult.isFailure) {
            return chapterResult
        }

        val result: Result<out OfflineDownloadFailure, Unit> = articleContentLocks
            .getOrPut(chapter.articleGuid) { Mutex() }
            .withLock {
                // A refresh needs both the force flag and the policy's approval; force alone
                // reuses the stored row.
                val refreshArticle = force && refreshPolicy.shouldRefreshArticle(chapter.articleGuid)
                val storedRecord = articleRepository.getArticleRecord(chapter.articleGuid, encUserId).getOrNull()
                val storedContentUrl = storedRecord?.mapToApiData()?.downloadFileUrl
                // A forced refresh must not fall back to the stored row
                val reusableRecord = if (refreshArticle) null else storedRecord
                val storedOptKey = if (reusableRecord != null) keyStore.getArticleOptKey(chapter.articleGuid) else null
                // A stored row without its key cannot decrypt content, so it counts as not usable.
                val hasUsableRecord = reusableRecord != null && storedOptKey != null

                val articleRecord: OfflineArticleDbRecord
                val rollback: (suspend () -> Unit)?
                if (hasUsableRecord && fetchedArticleGuids.contains(chapter.articleGuid)) {
                    articleRecord = reusableRecord!!
                    rollback = null
                } else {
                    // Marked before the fetch, so a failed fetch is not retried on the next
                    // chapter while a usable row exists.
                    fetchedArticleGuids.add(chapter.articleGuid)
                    val articleResult = fetchArticleRecord(chapter, userToken, encUserId, hasUsableRecord)
                    if (articleResult.isSuccess) {
                        articleRecord = articleResult.value!!
                        // Restores the previous row and key if the new edition's content cannot be fetched
                        rollback = if (hasUsableRecord && articleRecord.articleEdition != reusableRecord!!.articleEdition) {
                            suspend {
                                if (!articleRepository.restoreArticleRecord(reusableRecord, storedOptKey)) {
                                    logTestMessage(
                                        "rollback article row/opt_key \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        // Without a usable stored row there is nothing to fall back to, so the
                        // fetch error is returned; otherwise the old row keeps serving.
                        if (!hasUsableRecord) {
                            return@withLock failure(articleResult.error!!)
                        }
                        logTestMessage(
                            "\u0e02\u0e2d\u0e15\u0e31\u0e4b\u0e27 article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e23\u0e2d\u0e1a\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 (${articleResult.error}) \u2014 \u0e43\u0e0a\u0e49 row \u0e40\u0e14\u0e34\u0e21\u0e15\u0e48\u0e2d (edition ${reusableRecord!!.articleEdition})"
                        )
                        articleRecord = reusableRecord
                        rollback = null
                    }
                }

                // The key is read again because fetchArticleRecord may have replaced or removed it
                // since storedOptKey was read.
                val optKey = keyStore.getArticleOptKey(chapter.articleGuid)
                if (optKey == null) {
                    logTestMessage(
                        "article opt_key \u0e2b\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07\u0e02\u0e2d\u0e15\u0e31\u0e4b\u0e27\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 article=${chapter.articleGuid} \u2014 abort"
                    )
                    // Cleanup only runs when nothing usable existed before, so a previously
                    // working download is left in place.
                    if (!hasUsableRecord) {
                        cleanupChapterAndArticle(chapter)
                    }
                    return@withLock failure(OfflineDownloadFailure.ArticleKeyMissing)
                }

                val contentData: DownloadArticleContentData = articleRecord.mapToApiData(optKey)
                val contentUrl = contentData.downloadFileUrl
                // A forced refresh deletes the file first so isContentFileSaved reports false and
                // the content is fetched again.
                if (refreshArticle) {
                    articleRepository.deleteContentFile(contentUrl)
                }
                val contentSaved = articleRepository.isContentFileSaved(contentUrl)
                val thumbnailEditionChanged =
                    articleRecord.articleContentThumbnailEdition != chapter.articleContentThumbnailEdition
                val characterImagesSynced = characterImageSyncedArticleGuids.contains(chapter.articleGuid)
                // Skips all work when the file is on disk and either the thumbnail edition matches
                // or images were already synced this session.
                if (!refreshArticle && contentSaved && (!thumbnailEditionChanged || characterImagesSynced)) {
                    logTestMessage(
                        "article content already saved article=${chapter.articleGuid} \u2014 skip fetch/extract/character images"
                    )
                    return@withLock success(Unit)
                }

                // Content is already on disk; only the character images have to be reloaded
                val onlyCharacterImages = !refreshArticle && contentSaved
                // Reached with the file saved only when the thumbnail edition changed and images
                // were not yet synced this session.
                if (onlyCharacterImages) {
                    logTestMessage(
                        "article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e21\u0e35\u0e43\u0e19\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e41\u0e25\u0e49\u0e27 \u0e41\u0e15\u0e48 edition \u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23 ${articleRecord.articleContentThumbnailEdition} \u2192 ${chapter.articleContentThumbnailEdition} \u21d2 \u0e42\u0e2b\u0e25\u0e14\u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23\u0e0a\u0e38\u0e14\u0e43\u0e2b\u0e21\u0e48 (\u0e44\u0e21\u0e48 fetch CDN)"
                    )
                }

                val contentResult = if (DebugFaultInjector.failArticleContentFetch) {
                    logTestMessage(
                        "\u26a0\ufe0f DEBUG FAULT: \u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u0e43\u0e2b\u0e49\u0e14\u0e36\u0e07 articlecontents.raw \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e25\u0e49\u0e21 (E22)"
                    )
                    failure(DebugFaultInjector.articleContentFetchFailure())
                } else {
                    val user: BaseUser? = userManager.getCurrentUser()
                    val userKey = user?.userKey ?: ""
                    downloadArticleContent(
                        contentUrl,
                        optKey,
                        userKey,
                        contentData.downloadFileName,
                        chapter.articleGuid,
                        contentData.chapterGuidForDecryption,
                        true,
                    )
                }

                // In the image-only path the saved content stays usable, so a failure here is
                // reported as success.
                if (contentResult.isFailure && onlyCharacterImages) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "\u0e2d\u0e48\u0e32\u0e19 article content \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e08\u0e32\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 ($reason) \u2014 \u0e40\u0e02\u0e49\u0e32\u0e21\u0e32\u0e41\u0e04\u0e48\u0e0b\u0e48\u0e2d\u0e21\u0e23\u0e39\u0e1b\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23 \u21d2 \u0e02\u0e49\u0e32\u0e21 (\u0e15\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e27\u0e49\u0e22\u0e31\u0e07\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49\u0e15\u0e32\u0e21\u0e40\u0e14\u0e34\u0e21)"
                    )
                    return@withLock success(Unit)
                }
                // A failed fetch of a new edition restores the old row and key and reports
                // success, since the old content is still readable.
                if (contentResult.isFailure && rollback != null) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "\u0e14\u0e36\u0e07 article content \u0e0a\u0e38\u0e14\u0e43\u0e2b\u0e21\u0e48\u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 ($reason) \u2014 \u0e22\u0e49\u0e2d\u0e19 row \u0e01\u0e25\u0e31\u0e1a edition ${reusableRecord?.articleEdition} (\u0e02\u0e2d\u0e07\u0e40\u0e14\u0e34\u0e21\u0e22\u0e31\u0e07\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49)"
                    )
                    rollback()
                    return@withLock success(Unit)
                }
                // With no prior state to keep, a failed fetch removes both chapter and article and
                // is reported as a download failure.
                if (contentResult.isFailure) {
                    val reason = "article content ${contentResult.error?.javaClass?.simpleName}"
                    logTestMessage(
                        "article content CDN fetch fail \u0e2b\u0e25\u0e31\u0e07 retry for ${chapter.articleGuid} ($reason) \u2014 cleanup chapter+article"
                    )
                    cleanupChapterAndArticle(chapter)
                    return@withLock failure(OfflineDownloadFailure.ContentDownloadFailed(reason))
                }

                // A new content edition lives under another URL; the old file is no longer needed
                if (storedContentUrl != null && storedContentUrl != contentUrl) {
                    logTestMessage(
                        "article content edition \u0e02\u0e2d\u0e07 ${chapter.articleGuid} \u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19 (${storedRecord?.articleEdition} \u2192 ${articleRecord.articleEdition}) -> drop old content file"
                    )
                    articleRepository.deleteContentFile(storedContentUrl)
                }

                val contentPath = contentResult.value?.filePath
                if (contentPath != null) {
                    // Recorded before extraction, so a later chapter of this article skips the
                    // image step even if extraction yields no characters.
                    characterImageSyncedArticleGuids.add(chapter.articleGuid)
                    val articleContent: ArticleContentData? = ArticleContentExtractor.extract(contentPath, true)
                    // A full download fetches images from scratch; the image-only path resyncs
                    // against the new thumbnail edition.
                    if (!onlyCharacterImages) {
                        characterImageManager.downloadCharacterImages(
                            articleContent?.character_list,
                            chapter.articleGuid,
                            encUserId,
                            chapter.articleContentThumbnailEdition,
                        )
                    } else {
                        characterImageManager.resyncCharacterImages(
                            OfflineArticleImageResync(chapter.articleGuid, chapter.articleContentThumbnailEdition),
                            articleContent?.character_list,
                        )
                    }
                }
                success(Unit)
            }

        if (result.isFailure) {
            return result
        }
        return success(Unit)
    }
}
