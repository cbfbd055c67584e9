package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.braberio.offline.logTestMessage
import app.draft.cache.DataCache
import app.utils.createOrUpdateBackground
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToArticleDbRecord
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData

class OfflineStore private constructor(
    // ── Injectable dependencies ──────────────────────────────────────
    private val userManager: UserManager,
    private val webService: ApiRegistry,
    private val localDb: LocalDatabase,
    private val quotaManager: OfflineQuotaManager,
    private val keyStore: OfflineKeyStore,
    private val queueManager: OfflineDownloadQueueManager,
    private val ioDispatcher: Lazy<Any>
    ) {

    /**
     * Lightweight idempotent upsert that just guarantees an `offline_articles`
     * row exists for `(userId, article)`. Does NOT touch chapters, quota, or
     * encryption keys — only the row.
     *
     * Idempotent: when the mapped row equals the existing one nothing is
     * written. A null status keeps the existing row's status; the existing
     * row is also handed to the mapper.
     */
    suspend fun ensureArticleRow(
        chapter: ArticleChapter,
        data: DownloadChapterContentData,
        articleName: String?,
        authorName: String?,
        status: Int?,
        allowOffline: Int?,
        userIdPublisher: Int?,
        unpromotedCoverImage: Int?,
        coverEdition: Int?,
        sortOrder: Int?,
        chapterId: String?,
    ) {
        val articleGuid = chapter.articleGuid
        // Without an article GUID there is no row to key, so the call returns without writing.
        if (articleGuid.isNullOrEmpty()) return
        // A blank or missing chapterId falls back to the current encoded user id; with neither, no
        // row is written.
        val chapterGuid = chapterId.takeUnless { it.isNullOrBlank() } ?: currentEncUserId() ?: return
        val existing = getArticleRecord(articleGuid, chapterGuid).getOrNull()
        val target = mapToArticleDbRecord(
            data,
            chapterGuid,
            articleGuid,
            chapter.articleSpecies ?: "",
            chapter.articleContentThumbnailEdition,
            isEnableYourName = chapter.isEnableYourName,
            articleName,
            authorName,
            status ?: existing?.articleStatus,
            allowOffline = allowOffline,
            ownerUserIdPublisher = userIdPublisher,
            unpromotedCoverImage,
            coverEdition,
            highestSortOrder = sortOrder,
            existing,
        )
        // Equality against the existing row skips the write, which keeps repeated calls from
        // touching the database.
        if (target == existing) return

        val articleDao = localDb.getOfflineArticleTableDao()
        // Write failures are only logged; the suspend call returns normally either way.
        articleDao.createOrUpdateBackground(target)
            .onSuccess { logTestMessage("ensureArticleRow article=$articleGuid (${if (existing == null) "created" else "refreshed"}) species=${target.articleSpecies} yourName=${target.enableYourName}") }
            .onFailure { logTestMessage("ensureArticleRow($articleGuid) failed: ${it.message}") }
    }

    /**
     * Lighter sibling of [ensureArticleRow] for callers that have plain
     * values (article GUID, author, species, thumbnail) but no
     * [DownloadChapterContentData] for the full row mapper.
     *
     * Null/empty/0 fold semantics: the existing row value is preserved
     * whenever the caller doesn't supply one.
     */
    suspend fun ensureArticleRowFromSync(
        chapterGuid: String,
        articleGuid: String,
        articleName: String,
        authorName: String,
        articleSpecies: String,
        articleThumbnailPath: String,
        thumbnailEdition: Int,
        allowOffline: Int?,
        articleStatus: Int?,
        userIdPublisher: Int?,
        unpromotedCoverImage: Int?,
    ) {
        // Unlike chapterGuid, an empty articleGuid stops the call because no row can be keyed
        // without it.
        if (articleGuid.isEmpty()) return
        val existing = getArticleRecord(articleGuid, chapterGuid).getOrNull()
        val base = existing ?: OfflineArticleDbRecord()
        // Each field prefers the caller's value, then the existing row's, then a default; empty
        // strings and 0 count as not supplied, so a caller can never clear a stored value with ""
        // or 0.
        val target = base.copy(
            id = OfflineArticleDbRecord.createId(chapterGuid, articleGuid),
            chapterGuid = chapterGuid,
            articleGuid = articleGuid,
            articleThumbnailPath = articleThumbnailPath.takeIf { it.isNotEmpty() } ?: existing?.articleThumbnailPath ?: "",
            articleName = articleName.takeIf { it.isNotEmpty() } ?: existing?.articleName ?: "",
            authorName = authorName.takeIf { it.isNotEmpty() } ?: existing?.authorName ?: "",
            userIdPublisher = userIdPublisher?.takeIf { it != 0 } ?: existing?.userIdPublisher ?: 0,
            thumbnailEdition = thumbnailEdition.takeIf { it != 0 } ?: existing?.thumbnailEdition ?: 0,
            allowOffline = allowOffline ?: existing?.allowOffline ?: 1,
            articleSpecies = articleSpecies.takeIf { it.isNotEmpty() } ?: existing?.articleSpecies ?: "",
            articleStatus = articleStatus ?: existing?.articleStatus,
            unpromotedCoverImage = unpromotedCoverImage ?: existing?.unpromotedCoverImage ?: 0,
        )
        // A freshly built row never equals a null existing record, so a missing row is always
        // created.
        if (target == existing) return

        val articleDao = localDb.getOfflineArticleTableDao()
        articleDao.createOrUpdateBackground(target)
            .onSuccess { logTestMessage("ensureArticleRowFromSync article=$articleGuid (${if (existing == null) "created" else "refreshed"})") }
            .onFailure { logTestMessage("ensureArticleRowFromSync($articleGuid) failed: ${it.message}") }
    }


    fun getOfflineStatus(): DataCache {
        // The cast throws ClassCastException if the lazy value is not a DataCache.
        return ioDispatcher.value as DataCache
    }

    companion object {
        // ── Singleton ────────────────────────────────────────────────

        @Volatile
        private var instance: OfflineStore? = null

    }
}
