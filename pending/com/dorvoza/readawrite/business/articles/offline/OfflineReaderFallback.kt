/*
 * Decides whether a downloaded article or chapter may be served from local storage, and updates
 * stored rights after a chapter request fails. The two failure handlers turn an ApiFail into an
 * OfflineEvent, and applyRightsAction then queues a download, marks the chapter revoked, or checks
 * affordability, usually followed by a debounced article sync. The resolve methods read the store
 * and key store. Chapter lookups first pass through offlineBlockOf, which returns a terminal
 * ContentState for expired, revoked or missing files. Otherwise the mapped data is wrapped in
 * UsableState.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError
import app.briderix.YourNameContentMapper
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.OfflineChapterWithArticle
import app.chatnovel.offline.logTestMessage
import app.chatnovel.offline.resolveChapterRevokeCase
import offline.resolveChapterStateWithArticle
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.localdb.mapToArticleChapter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YourNameContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import com.dorvoza.readawrite.utils.AppPreferences

/**
 * Gates offline article/chapter serving and applies rights changes after
 * failed chapter requests (getChapterInfo, chapter content download).
 */
class OfflineReaderFallback(
    private val store: OfflineStore = OfflineStore.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val syncManager: OfflineSyncManager = OfflineSyncManager.getInstance(),
) {

    companion object {
        /**
         * Volatile makes an instance published by one thread visible to others that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: OfflineReaderFallback? = null

        fun getInstance(): OfflineReaderFallback =
            instance ?: synchronized(this) {
                // The second null check, made under the lock, stops two threads that both saw null
                // from each building an instance.
                instance ?: OfflineReaderFallback().also { instance = it }
            }
    }

    /** Applies the rights change implied by a failed getChapterInfo call. */
    suspend fun applyGetChapterInfoRightsLoss(chapterGuid: String, apiFail: ApiError.ApiFail) {
        // getChapterInfo failures are classified by code, while download failures are classified
        // by reason.
        val event = OfflineFailureMapper.classifyByCode(apiFail)
        logTestMessage("getChapterInfo fail code=${apiFail.code} chapter=$chapterGuid → $event")

        // Returning here also skips the database lookup below.
        if (event == OfflineEvent.Completed) return

        // With no stored record, neither the article guid nor the price is known, so no rights
        // change is applied.
        val record = store.queryChapterRecord(chapterGuid).getOrNull() ?: return
        val articleGuid = record.articleGuid
        // A missing price becomes 0.0, and that value is what canAffordChapter receives in the
        // Cancelled case.
        val price = record.bahtPrice ?: 0.0

        applyRightsAction(event, chapterGuid, articleGuid, price)
    }

    /** Applies the rights change implied by a failed startDownloadChapter call. */
    suspend fun handleDownloadChapterFailure(chapter: ArticleChapter, apiFail: ApiError.ApiFail) {
        val event = OfflineFailureMapper.classifyByReason(apiFail)
        logTestMessage("startDownloadChapter fail code=${apiFail.code} chapter=${chapter.chapterGuid} → $event")

        // No database lookup is made here: the chapter object supplies the article guid and price
        // directly. A Completed event reaches applyRightsAction and returns there.
        applyRightsAction(
            event = event,
            chapterGuid = chapter.chapterGuid,
            articleGuid = chapter.articleGuid,
            price = chapter.bahtPrice,
        )
    }

    private suspend fun applyRightsAction(
        event: OfflineEvent,
        chapterGuid: String,
        articleGuid: String?,
        price: Double,
    ) {
        when (event) {
            OfflineEvent.Completed -> return

            OfflineEvent.Started -> {
                // Started only queues a download and requests no sync.
                store.queueChapterDownload(chapterGuid, articleGuid)
            }

            OfflineEvent.Errored -> {
                // Errored revokes the chapter unconditionally before syncing its article.
                store.markChapterRevokedUnknownCase(chapterGuid)
                requestSync(articleGuid)
            }

            OfflineEvent.Cancelled -> {
                // Cancelled revokes only when canAffordChapter returns false for this price. The
                // article is synced either way.
                val keep = store.canAffordChapter(chapterGuid, price)
                if (!keep) {
                    store.markChapterRevokedUnknownCase(chapterGuid)
                }
                requestSync(articleGuid)
            }
        }
    }

    /**
     * Returns a terminal ContentState if this chapter must NOT be served offline,
     * or null if content should be served from disk.
     */
    private suspend fun <T> offlineBlockOf(row: OfflineChapterWithArticle): ContentState<T>? {
        val chapter = row.chapter
        val buyerId = store.fetchEncUserId()
        // Expiry is judged against the corrected server time in milliseconds, not the raw device
        // clock.
        val now = AppPreferences.getServerDatetimeProcessor().getCorrectedNowDate().time
        // READY, READY_WITH_MISSING_IMAGES and PENDING allow serving. EXPIRED maps to
        // UnavailableState, REVOKED to EmptyState, and both NOT_ON_DEVICE states to StaleState.
        return when (resolveChapterStateWithArticle(row, now, buyerId)) {
            OfflineChapterState.READY,
            OfflineChapterState.READY_WITH_MISSING_IMAGES,
            OfflineChapterState.PENDING -> null

            OfflineChapterState.EXPIRED -> {
                logTestMessage(
                    "download is expired chapter:${chapter.chapterGuid} " +
                        "correctedNow:$now expiresAt:${chapter.expiresAt} -> failure",
                )
                ContentState.UnavailableState
            }

            OfflineChapterState.REVOKED -> {
                logTestMessage(
                    "download is revoked chapter:${chapter.chapterGuid} " +
                        "case:${resolveChapterRevokeCase(chapter, row.article, buyerId)} -> failure",
                )
                ContentState.EmptyState
            }

            OfflineChapterState.NOT_ON_DEVICE,
            OfflineChapterState.NOT_ON_DEVICE_REVOKED -> {
                logTestMessage("no offline file on device chapter:${chapter.chapterGuid} -> failure")
                ContentState.StaleState
            }
        }
    }

    private fun requestSync(articleGuid: String?) {
        // A null or empty article guid skips the sync.
        val guid = articleGuid?.takeIf { it.isNotEmpty() } ?: return
        syncManager.syncDebounced(guid)
    }

    // --- Resolve content ---

    suspend fun resolveArticleForContent(articleGuid: String): ContentState<DownloadArticleContentData> {
        // This article path never calls offlineBlockOf, so it makes no expiry or revoke check.
        // Only the record and the key are required.
        val record = store.queryArticleRecord(articleGuid).getOrNull()
        if (record == null) {
            logTestMessage("not found downloaded record in db -> failure")
            return ContentState.StaleState
        }
        val optKey = keyStore.loadArticleOptKey2(articleGuid)
        if (optKey == null) {
            logTestMessage("opt_key missing in keystore for article:$articleGuid -> failure")
            // A missing key yields LoadingState, while a missing record yields StaleState.
            return ContentState.LoadingState
        }
        logTestMessage("saved chapter is valid")
        return ContentState.UsableState(record.mapToApiData(optKey))
    }

    suspend fun resolveChapterForContent(chapterGuid: String): ContentState<DownloadChapterContentData> {
        val row = store.queryChapterWithArticle(chapterGuid)
        if (row == null) {
            logTestMessage("not found downloaded record in db -> failure")
            return ContentState.StaleState
        }
        // The type argument only fixes the ContentState type of a blocked result. The blocked
        // states carry no data.
        val blocked = offlineBlockOf<DownloadChapterContentData>(row)
        if (blocked != null) return blocked

        val chapter = row.chapter
        // The key is looked up only after the block check, so expired or revoked chapters return
        // before the key store is read.
        val optKey = keyStore.loadChapterOptKey2(chapterGuid)
        if (optKey == null) {
            logTestMessage("opt_key missing in keystore for chapter:$chapterGuid -> failure")
            return ContentState.LoadingState
        }
        logTestMessage("saved chapter is valid")
        return ContentState.UsableState(chapter.mapToApiData(optKey))
    }

    /**
     * Info needs no opt key: only the stored record and its block check matter.
     */
    suspend fun resolveChapterForInfo(chapterGuid: String): ContentState<ArticleChapter> {
        val row = store.queryChapterWithArticle(chapterGuid)
        if (row == null) {
            logTestMessage("not found downloaded record in db -> failure")
            return ContentState.StaleState
        }
        val blocked = offlineBlockOf<ArticleChapter>(row)
        if (blocked != null) return blocked

        val chapter = row.chapter
        val article = row.article
        // Blank content becomes null, and a JSON parse failure also becomes null through
        // runCatching. In both cases toContentList receives null.
        val yourNameRaw = article.yourNameContent.takeIf { it.isNotBlank() }
        val yourName = YourNameContentMapper.toContentList(
            yourNameRaw?.let {
                runCatching {
                    GsonHelper.fromJson<List<YourNameContentData>>(
                        it,
                        object : TypeToken<List<YourNameContentData>>() {}.type,
                    )
                }.getOrNull()
            },
        )
        return ContentState.UsableState(chapter.mapToArticleChapter(article, yourName))
    }

}
