/*
 * Keeps the reading history on the device and on the web service. Each save call launches onto the
 * class's own scope; the position row is written, the article's history row is touched, and the
 * finished flag and a pending request go into two in-memory maps before syncAll tries to send.
 * Reads take the newest position row by createDate for the current user name. The two maps live
 * only in memory, are emptied by clear, and are trimmed by markDeleted and a successful syncAll.
 * bindView fills a view's paging state from the web service when signed in, or from the local
 * table otherwise.
 */
package com.dorvoza.readawrite.business.myhistory

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.localhistory.LocalHistoryData
import app.localhistory.ReadingHistory
import app.utils.CrashLog
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.articles.model.toArticleCoverType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyHistoryDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.ReadingPositionDBRecord
import com.dorvoza.readawrite.dataaccess.repository.ChapterHistoryDao
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.SaveReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserDeleteReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSaveBatchReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchContinueReadingArticlesRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reading history: the articles read and where each was left, kept in the local "myhistory"
 * (one row per article) and "readingposition" (one row per user, article and chapter) tables, and
 * sent to the web service (My api) for a signed-in user. Positions that could not be sent wait
 * until [syncAll] sends them in one batch. Signed out, the history is kept under
 * [ANONYMOUS_USER].
 */
class MyHistoryManager(
        private val userManager: UserManager,
        private val localDatabase: LocalDatabase,
        private val webService: ApiRegistry,
        private val chapterHistoryDao: ChapterHistoryDao,
) : ReadingHistoryRepository {

    /**
     * A SupervisorJob, so one failed save does not cancel the others; IO, because every launched
     * save does database and network work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Whether a finished article was read to its end, by article guid (what the server is told). */
    private val finished = ConcurrentHashMap<String, Boolean>()

    /** Positions not sent yet, by article guid: the latest one of each article. */
    private val unsent = ConcurrentHashMap<String, ReadingHistoryRequest>()

    /**
     * Volatile because setSyncEnabled may write it while saves read it on IO threads; while false,
     * positions pile up in unsent until sync is turned back on.
     */
    @Volatile
    private var syncEnabled = true

    /**
     * Rows written while signed out get ANONYMOUS_USER, which is the only user name bindView reads
     * for the signed-out list.
     */
    private fun username(): String = userManager.getUser()?.username ?: ANONYMOUS_USER

    /**
     * The author, chapter, publisher, collaboration and selling fields are not passed in, so they
     * are carried over from the existing row; createDate becomes now, and tags are stored as their
     * Gson JSON.
     */
    override suspend fun saveArticleInfo(
            articleGuid: String,
            title: String,
            subtitle: String,
            coverUrl: String,
            thumbnailUrl: String,
            summary: String,
            unPromotedCoverType: UnPromotedCoverType,
            genre: String,
            language: String,
            isPromoted: Boolean,
            tags: List<TagData>,
            coverType: ArticleCoverType,
            isPrivate: Boolean
    ) = withContext(Dispatchers.IO) {
        // Database errors are logged and swallowed, so the caller cannot tell whether the row was
        // written.
        runCatching {
            val dao = localDatabase.getMyHistoryDao()
            // On a first save there is no old row, so the carried fields become null, "" for the
            // publisher, or false.
            val old = dao.queryForId(articleGuid)
            dao.createOrUpdate(
                    MyHistoryDBRecord(
                            username(), articleGuid, title, old?.authorName, old?.articleChapterGuid,
                            old?.chapterName, System.currentTimeMillis(), coverUrl.ifEmpty { thumbnailUrl },
                            unPromotedCoverType.type, genre, old?.userIdPublisher ?: "",
                            old?.isCollaboration ?: false, GsonProvider.getGson().toJson(tags),
                            old?.isSelling ?: false, coverType
                    )
            )
        }.onFailure { CrashLog.logException(it) }
        // Makes the block return Unit rather than the runCatching Result.
        Unit
    }

    /**
     * Returns at once; the work runs later on scope, so callers get no result or error.
     */
    override fun saveRecentReading(
            articleGuid: String,
            chapterGuid: String?,
            lastBubbleIndex: Int,
            isReachLastMessage: Boolean,
            species: ArticleSpecies
    ) {
        scope.launch { keepPosition(articleGuid, chapterGuid, lastBubbleIndex, isReachLastMessage, species) }
    }

    /**
     * Takes the same path as saveRecentReading, so of its extra arguments none is kept.
     */
    override fun saveProgress(
            articleGuid: String,
            chapterGuid: String?,
            lastBubbleIndex: Int,
            clickReadMessageCount: Int,
            totalMessageCount: Int,
            isReachLastMessage: Boolean,
            isReadRegistered: Boolean,
            species: ArticleSpecies
    ) = saveRecentReading(articleGuid, chapterGuid, lastBubbleIndex, isReachLastMessage, species)

    /**
     * Likewise delegates; clickReadMessageCount is not kept.
     */
    override fun saveChapterProgress(
            articleGuid: String,
            chapterGuid: String?,
            lastBubbleIndex: Int,
            isReachLastMessage: Boolean,
            clickReadMessageCount: Int,
            species: ArticleSpecies
    ) = saveRecentReading(articleGuid, chapterGuid, lastBubbleIndex, isReachLastMessage, species)

    /** The position is kept locally, then sent (or left for [syncAll] when it can't be). */
    private suspend fun keepPosition(
            articleGuid: String,
            chapterGuid: String?,
            index: Int,
            isFinished: Boolean,
            species: ArticleSpecies
    ) {
        // One timestamp feeds the row, the history touch and the request so they agree; the
        // request carries seconds, e.g. 1700000000123 ms becomes 1700000000.
        val now = System.currentTimeMillis()
        // A database failure is only logged; the flag and pending request below are still
        // recorded, so the position can still reach the server.
        runCatching {
            localDatabase.getReadingPositionDao().createOrUpdate(
                    ReadingPositionDBRecord(username(), articleGuid, chapterGuid, now, index, false, 0, index)
            )
            // Only moves an existing history row; an article never given to saveArticleInfo gets
            // no history row here.
            touchArticle(articleGuid, chapterGuid, now)
        }.onFailure { CrashLog.logException(it) }
        // The newest save wins, overriding an earlier markReadStatus for the same article.
        finished[articleGuid] = isFinished
        // Keyed by article, so a newer position replaces one still waiting and a batch carries at
        // most one position per article.
        unsent[articleGuid] = ReadingHistoryRequest(
                articleGuid, chapterGuid, index, if (isFinished) 1 else 0, now / 1000, species.nameArticle
        )
        // Runs inside this coroutine; when sync is off the request just waits in unsent.
        if (syncEnabled) syncAll()
    }

    /**
     * Synchronous and throws on database errors; callers wrap it in runCatching. A null
     * chapterGuid keeps the stored chapter but still moves the time.
     */
    private fun touchArticle(articleGuid: String, chapterGuid: String?, time: Long) {
        val dao = localDatabase.getMyHistoryDao()
        val record = dao.queryForId(articleGuid) ?: return
        if (chapterGuid != null) record.articleChapterGuid = chapterGuid
        record.createDate = time
        dao.update(record)
    }

    /**
     * Filters by the current user name and article; a null chapterGuid leaves out the chapter
     * filter, giving every chapter's row of the article.
     */
    private fun positions(articleGuid: String, chapterGuid: String?): List<ReadingPositionDBRecord> {
        val where = localDatabase.getReadingPositionDao().queryBuilder().where()
                .eq("username", username()).and().eq("articleGuid", articleGuid)
        if (chapterGuid != null) where.and().eq("articleChapterGuid", chapterGuid)
        return where.query()
    }

    /**
     * Runs on the caller's thread. The finished value is null when this process has not recorded
     * it, else 1 or 0; the time is in seconds. Null on no rows or a database error.
     */
    override fun observeArticle(articleGuid: String): LocalHistoryData? {
        val latest = runCatching { positions(articleGuid, null).maxByOrNull { it.createDate } }
                .onFailure { CrashLog.logException(it) }.getOrNull() ?: return null
        return LocalHistoryData(
                latest.articleChapterGuid,
                finished[articleGuid]?.let { if (it) 1 else 0 },
                latest.createDate / 1000
        )
    }

    override suspend fun getRecentReading(articleGuid: String, chapterGuid: String?): RecentReading? =
            withContext(Dispatchers.IO) {
                // The newest row wins: rows created at 1000 and 2000 give the one of 2000.
                runCatching { positions(articleGuid, chapterGuid).maxByOrNull { it.createDate } }
                        .onFailure { CrashLog.logException(it) }.getOrNull()
                        ?.let {
                            RecentReading(it.articleChapterGuid, it.paragraphIndex, it.createDate, it.readingOffset, finished[articleGuid])
                        }
            }

    override suspend fun isArticleInList(articleGuid: String): Boolean = withContext(Dispatchers.IO) {
        runCatching { localDatabase.getMyHistoryDao().idExists(articleGuid) }.getOrDefault(false)
    }

    /**
     * No row and a database error both become the same failure message.
     */
    override suspend fun loadRecentReading(articleGuid: String, chapterGuid: String?): Result<String, RecentReading> =
            getRecentReading(articleGuid, chapterGuid)?.let { success(it) } ?: failure("No reading history for $articleGuid")

    /** One page of the articles to continue reading, as the web service lists them. */
    override suspend fun fetchPage(pageType: PageType, page: Int, pageSize: Int, includeBooks: Boolean): Result<Status, MyHistoryPage> {
        // Signed out is not an error: an empty page comes back as success.
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return success(MyHistoryPage(page, pageSize))
        // An empty page-type key sends no filter; includeBooks true sends null and false sends 0.
        val request = UserSearchContinueReadingArticlesRequest(
                token, pageSize, page, pageType.key.takeIf { it.isNotEmpty() }?.let { listOf(it) }, if (includeBooks) null else 0
        )
        val answer = webService.fetchMyApi().userSearchContinueReadingArticles(request).awaitWithStatus()
        if (answer.isFailure) return failure(answer.failure!!)
        val data = answer.success ?: return success(MyHistoryPage(page, pageSize))
        val articles = ContinueReadingArticleMapper.toArticleList(data)
        // More pages remain while page times pageSize is below the server's count and this page
        // had items: page 2 of 20 with count 50 gives 40 < 50, true; page 3 gives 60 < 50, false.
        return success(MyHistoryPage(page, pageSize, page * pageSize < data.count && articles.isNotEmpty(), articles))
    }

    override suspend fun buildRecentReading(data: Article?): Result<String, Boolean> {
        val articleGuid = data?.articleGuid ?: return failure("No article")
        return success(hasRecentReading(articleGuid))
    }

    /**
     * Returns the value just set; enabling sends waiting positions at once in the caller's
     * coroutine.
     */
    override suspend fun setSyncEnabled(isEnabled: Boolean): Boolean {
        syncEnabled = isEnabled
        if (isEnabled) syncAll()
        return syncEnabled
    }

    /**
     * Local forgetting happens even when signed out; the server and chapterHistoryDao are only
     * touched with a token, and their failures are only logged after the local rows are already
     * gone.
     */
    override suspend fun removeArticles(articleGuidArray: List<String>) {
        if (articleGuidArray.isEmpty()) return
        markDeleted(articleGuidArray)
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return
        runCatching {
            chapterHistoryDao.deleteArticleGuids(userManager.getUserId(), articleGuidArray)
            webService.fetchMyApi().userDeleteReadingHistory(UserDeleteReadingHistoryRequest(token, articleGuidArray)).awaitWithStatus()
        }.onFailure { CrashLog.logException(it) }
    }

    /** Forgets the articles locally: their history rows, positions and unsent positions. */
    private suspend fun markDeleted(articleGuids: List<String>) = withContext(Dispatchers.IO) {
        // Pending requests are dropped first so a later syncAll does not send a deleted article's
        // position.
        articleGuids.forEach {
            unsent.remove(it)
            finished.remove(it)
        }
        runCatching {
            localDatabase.getMyHistoryDao().deleteIds(articleGuids)
            val delete = localDatabase.getReadingPositionDao().deleteBuilder()
            // Position rows go only for the current user name, while history rows are deleted by
            // guid alone.
            delete.where().eq("username", username()).and().`in`("articleGuid", articleGuids)
            delete.delete()
        }.onFailure { CrashLog.logException(it) }
        Unit
    }

    /**
     * Only in memory, so waiting positions are lost when the process ends.
     */
    override suspend fun hasPendingSync(): Boolean = unsent.isNotEmpty()

    /** Sends the positions not sent yet in one batch; they stay waiting when that fails. */
    override suspend fun syncAll() {
        // With nothing waiting or no token it returns; positions keep waiting for a later call.
        if (unsent.isEmpty()) return
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return
        // A snapshot, so saves made during the request are not part of this batch.
        val batch = unsent.values.toList()
        val answer = runCatching {
            webService.fetchMyApi().userSaveBatchReadingHistory(UserSaveBatchReadingHistoryRequest(token, batch)).awaitWithStatus()
        }.onFailure { CrashLog.logException(it) }.getOrNull() ?: return
        // Any failure keeps the whole batch waiting for the next call.
        if (answer.isFailure) return
        // Removes an entry only if it is still the one sent: a newer position saved for the same
        // article during the request stays for the next sync.
        batch.forEach { unsent.remove(it.article_guid, it) }
    }

    /**
     * The flag is set locally even when signed out or when the request fails, in which cases false
     * is returned.
     */
    override suspend fun markReadStatus(isRead: Boolean, articleGuid: String): Boolean {
        finished[articleGuid] = isRead
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return false
        val latest = getRecentReading(articleGuid, null)
        // Without a known position the paragraph sent is -1.
        val request = SaveReadingHistoryRequest(token, articleGuid, latest?.chapterGuid, latest?.paragraphNo ?: -1, if (isRead) 1 else 0)
        return runCatching { webService.fetchMyApi().saveReadingHistory(request).awaitWithStatus().isSuccess }
                .onFailure { CrashLog.logException(it) }.getOrDefault(false)
    }

    /** Forgets what is held in memory (at log-out); the local tables stay. */
    override fun clear() {
        unsent.clear()
        finished.clear()
    }

    /**
     * Only touches the history row; no position is written and nothing is queued for sending.
     */
    override suspend fun updateChapterProgress(articleGuid: String, chapterGuid: String?) = withContext(Dispatchers.IO) {
        runCatching { touchArticle(articleGuid, chapterGuid, System.currentTimeMillis()) }.onFailure { CrashLog.logException(it) }
        Unit
    }

    override suspend fun removeArticle(articleGuid: String) = removeArticles(listOf(articleGuid))

    override suspend fun markArticleDeleted(articleGuid: String) = markDeleted(listOf(articleGuid))

    override suspend fun hasRecentReading(articleGuid: String): Boolean = getRecentReading(articleGuid, null) != null

    /** The chapter last read of the article, or "" when none is known. */
    override suspend fun resolveChapterGuid(articleGuid: String): String =
            getRecentReading(articleGuid, null)?.chapterGuid
                    ?: withContext(Dispatchers.IO) {
                        // Falls back to the history row's chapter when no position row exists.
                        runCatching { localDatabase.getMyHistoryDao().queryForId(articleGuid)?.articleChapterGuid }.getOrNull()
                    }
                    ?: ""

    /**
     * Loads the next page of the history into the view's state and hands the view all its items:
     * from the web service for a signed-in user (page by page, by load-more key), else from the
     * local table in one page.
     */
    override suspend fun bindView(view: ContinueReadingView) {
        // The loading flag keeps a second call from starting a load while one is running.
        val state = view.getState()
        if (state.isLoading) return
        state.setLoading(true)
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) {
            val local = withContext(Dispatchers.IO) {
                // Reads every ANONYMOUS_USER row at once, so the list ends after this single page.
                runCatching { localDatabase.getMyHistoryDao().queryForEq("username", ANONYMOUS_USER) }.getOrDefault(emptyList())
            }
            state.mergeItems(local.map { it.toReadingHistory() })
            state.setEndReached(true)
        } else {
            val answer = try {
                webService.fetchMyApi()
                        .userSearchReadingHistory(UserSearchReadingHistoryRequest(token, PAGE_SIZE, state.nextKey))
                        .awaitWithStatus()
            } catch (e: Throwable) {
                // Reset before rethrowing so the view is not left stuck in loading.
                state.setLoading(false)
                throw e
            }
            // On a failure the view gets the error and no items, and nextKey is left as it was, so
            // the same page can be asked for again.
            if (answer.isFailure) {
                state.setLoading(false)
                view.onError(answer.failure!!.parseToGenericWebServiceFailure())
                return
            }
            val data = answer.success
            // A missing load-more key ends paging; a missing body also counts as the end.
            state.nextKey = data?.load_more_key
            state.setEndReached(data?.load_more_key == null)
            state.mergeItems(data?.article_list.orEmpty().map { it.toReadingHistory() })
        }
        // The view gets all merged items so far, not just this page.
        state.setLoading(false)
        view.onItemsLoaded(state.items)
        // The view takes a finished load as "nothing to show" (its empty state).
        if (state.items.isEmpty()) view.onLoadFinished()
    }

    /** A history row as the list shows it; its readers take the "featured" flag as whether the article was read to its end. */
    private fun ArticleData.toReadingHistory() = ReadingHistory(
            articleGuid, articleName, chapter_title, authorName, articleThumbnailPath, articleSynopsis,
            latest_reading_time?.time ?: editDate?.time ?: 0L, unpromoted_cover_image, articleSpecies,
            latestReadingChapterGuid, isSelling, tagsList.orEmpty().map { it.mapToNewTagData() }, finished[articleGuid] == true,
            is_ai_cover().toArticleCoverType(), null
    )

    /**
     * The local table has no synopsis or tags, so those come out empty.
     */
    private fun MyHistoryDBRecord.toReadingHistory() = ReadingHistory(
            articleGuid, articleName, chapterName, authorName, imageUrl, "", createDate, unpromotedCoverImage,
            articleSpecies, articleChapterGuid, isSelling, emptyList(), finished[articleGuid] == true, articleCoverType, null
    )

    companion object {
        /** The user name the history is kept under when no one is signed in. */
        const val ANONYMOUS_USER = "raw_anonymous_user"
        // Rows asked of the web service per bindView page.
        private const val PAGE_SIZE = 40
    }
}
