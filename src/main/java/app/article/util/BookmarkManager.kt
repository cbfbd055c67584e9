/*
 * Keeps the signed-in user's bookmarked chapters in an in-memory map keyed by chapter guid, and
 * keeps that map in step with a local bookmark table and the web service. Each time the user flow
 * emits a user, the map is cleared and reloaded from that user's rows in the table. A sync
 * response is merged into the map first, then written to the table, and its version is saved last.
 * Add and delete requests never edit the map directly; whatever their outcome, they start a sync.
 * Readers either check the map, blocking while a load is running, or observe a flow of its keys.
 */
package app.article.util

import app.api.ApiRegistry
import app.api.LocalDatabase
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import app.bookmark.ToggleState
import app.callback3.ResultCallback
import app.myreading.GuidSelection
import app.myreading.GuidTarget
import app.ui.util.EventBus
import app.utils.CrashLog
import app.utils.queryForEqBackground
import app.utils.readDispatcher
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyBookmarkDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserAddBookmarkRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserDeleteBookmarkRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchBookmarkData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchBookmarkRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncMyBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.sql.SQLException

/**
 * The gateway methods carry bookmark work: setSpecies pages through the server's bookmark list,
 * isAllowed tests whether a guid is in the cache, loadDetail adds one bookmark, loadBatch deletes
 * bookmarks, and observeStatus watches one guid.
 */
class BookmarkManager(
    private val webServiceManager: ApiRegistry,
    val localDBManager: LocalDatabase,
    val userBE: UserManager
) : ArticleSpeciesGateway {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so the user-flow collector
     * keeps running.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Maps chapter guid to chapter. It is replaced whole or changed through update, and never
     * mutated in place.
     */
    private val cacheState = MutableStateFlow(emptyMap<String, ArticleChapter>())
    /**
     * Eagerly starts collecting at construction, so the key set follows the cache even before
     * anyone subscribes.
     */
    private val bookmarkKeysFlow: StateFlow<Set<String>> =
        cacheState.map { it.keys }.stateIn(scope, SharingStarted.Eagerly, emptySet())
    /**
     * The load job for the latest user. awaitInit joins it, and isAllowed checks whether it has
     * finished.
     */
    private var currentJob: Job? = null

    init {
        userBE.userFlow
            .filterNotNull()
            .onEach { user ->
                currentJob?.cancel()
                cacheState.value = emptyMap()
                currentJob = user.userScope.launch {
                    val map = initMyBookmark(user)
                    // If a newer user cancelled this job after the query returned, this throws
                    // rather than writing a stale map.
                    ensureActive()
                    cacheState.value = map
                }
            }
            .launchIn(scope)
    }

    private suspend fun awaitInit(): Map<String, ArticleChapter> {
        // join returns at once when there is no job or it has already finished.
        currentJob?.join()
        return cacheState.value
    }

    private suspend fun initMyBookmark(user: User): Map<String, ArticleChapter> {
        // A user without a username gets an empty cache and no query is made.
        val username = user.username2 ?: return emptyMap()
        val dao = localDBManager.myBookmarkDao
        val result = dao.queryForEqBackground("username", username)
        val error = result.exceptionOrNull()
        // Only an SQLException is logged. Any other failure makes getOrNull return null, which
        // also yields an empty map.
        if (error is SQLException) {
            CrashLog.logException(error)
            return emptyMap()
        }
        // If two records share a guid, associateBy keeps the last one.
        return (result.getOrNull() ?: emptyList()).map { ArticleChapter(it) }.associateBy { it.chapterGuid }
    }

    private suspend fun getSyncDbUpdateResult(data: UserSyncMyBookmark.Data): Pair<List<ArticleChapter>, List<ArticleChapter>> =
        withContext(Dispatchers.Default) {
            // The result is always a pair of (items to store, items to remove).
            if (!data.isUpdate()) return@withContext Pair(emptyList(), emptyList())
            val addedItems = data.chapterList?.map{ ArticleChapter(it) } ?: emptyList()
            val deletedItems = data.deletedChapterList?.map { ArticleChapter(it) }?: emptyList()
            // An incremental response is applied exactly as listed.
            if (data.versionType == "incremental") return@withContext Pair(addedItems, deletedItems)
            // A full response replaces everything: each cached chapter missing from the new list
            // is removed. Example: cache {a,b,c} and list {b,d} give added [b,d] and removed
            // [a,c].
            val updatedSet = addedItems.associateBy { it.chapterGuid }
            // Waits for any running load so the removal set is computed from the finished cache.
            val tmp = awaitInit()
            val wontDeleteItems = tmp.values.filterNot { updatedSet.containsKey(it.chapterGuid) }
            Pair(addedItems, wontDeleteItems)
        }

    /**
     * Returns null when there is no username. Otherwise it builds a row keyed by username and
     * chapter guid and copies the chapter's fields into it.
     */
    private fun toDbRecordFor(username: String?, chapter: ArticleChapter): MyBookmarkDBRecord? {
        val username = username ?: return null
        return MyBookmarkDBRecord(username, chapter.chapterGuid).apply {
            articleGuid = chapter.articleGuid
            articleName = chapter.articleName
            articleSpecies = chapter.articleSpecies
            articleThumbnailPath = chapter.articleThumbnailPath
            authorGuid = chapter.authorGuid
            authorName = chapter.authorName
            categoryId = chapter.categoryId
            categoryName = chapter.categoryName
            chapterSubtitle = chapter.chapterSubtitle
            chapterTitle = chapter.chapterTitle
            commentCount = chapter.commentCount
            editDate = chapter.editDate
            firstPublishedDate = chapter.firstPublishedDate
            publisherName = chapter.publisherName
            editDate = chapter.editDate
            articleSpecies = chapter.articleSpecies
            ratingCount = chapter.ratingCount
            viewCount = chapter.viewCount
            commentCount = chapter.commentCount
            ratingCount = chapter.ratingCount
            ratingTotal = chapter.ratingTotal
        }
    }

    private suspend fun updateSyncBookmarkToDb(
        data: Pair<List<ArticleChapter>, List<ArticleChapter>>,
        dataVersion: String?,
        user: User
    ) {
        withContext(readDispatcher) {
            val (added, deleted) = data
            // Records are built before the batch, so no conversion runs inside it.
            val addedRecords = added.map { toDbRecordFor(user.username2, it) }
            val deletedRecords = deleted.map { toDbRecordFor(user.username2, it) }
            runCatching {
                val dao = localDBManager.myBookmarkDao
                // All inserts and deletes run in one batch call, and any failure inside it goes to
                // onFailure.
                dao.callBatchTasks {
                    addedRecords.forEach { dao.createOrUpdate(it) }
                    deletedRecords.forEach { dao.delete(it) }
                }
            }.onFailure { error ->
                CrashLog.logException(error)
                return@withContext
            }
            // The sync version is stored only after the batch succeeds, so a failed batch is
            // requested again by the next sync.
            user.setSyncMyBookmarkVersion2(dataVersion)
        }
    }

    private suspend fun updateSyncBookmarkToMap(data: Pair<List<ArticleChapter>, List<ArticleChapter>>) {
        withContext(Dispatchers.Default) {
            val (updatedItems, deletedItems) = data
            // Waiting first stops a running load from later overwriting the merged map with table
            // contents.
            awaitInit()
            val deletedKeys = deletedItems.mapNotNull { it.chapterGuid }.toSet()
            val addedMap = updatedItems.associateBy { it.chapterGuid }
            // Puts run before removals, so a guid present in both lists ends up removed. update
            // reapplies the change if another writer got in first.
            cacheState.update { it.toMutableMap().apply { putAll(addedMap); deletedKeys.forEach { remove(it) } } }
        }
    }

    override fun setSpecies(
        species: ArticleSpecies,
        page: Int,
        callback: ArticleSpeciesCallback?
    ) {
        // Without a token no request is sent and the callback is never called.
        val auth = userBE.requireUserToken("userSearchBookmark", false)
        if (!auth.isNullOrEmpty()) {
            webServiceManager.getMyApi()
                .userSearchBookmark(
                    UserSearchBookmarkRequest(
                        auth, species.nameArticle, 30,
                        page
                    )
                )
                .enqueue(object : BaseCallback<UserSearchBookmarkData>() {
                    override fun onFailure(
                        responseBody: ResponseBody<UserSearchBookmarkData>,
                        error: Throwable
                    ) {
                        val status = responseBody.status
                        callback?.onFailure(status.code, status.description, error)
                    }

                    override fun onSuccess(responseBody: ResponseBody<UserSearchBookmarkData>) {
                        val data = responseBody.data
                        val bookmarks = ArrayList<BookmarkChapterData>()
                        // A count of zero or less reports 0 and an empty list, whatever
                        // chapterList holds.
                        if (data.count > 0) {
                            bookmarks.addAll(data.chapterList)
                            callback?.onSuccess(data.count, bookmarks)
                        } else {
                            callback?.onSuccess(0, bookmarks)
                        }
                    }
                })
        }
    }

    override fun isAllowed(guid: String?): Boolean {
        // This is true only when a load job exists and has not finished.
        val isJobActive = currentJob?.isCompleted == false
        return if (isJobActive) {
            // Blocks the calling thread until the load ends, then answers from the loaded map.
            runBlocking { return@runBlocking awaitInit().containsKey(guid) }
        } else {
            this.cacheState.value.containsKey(guid)
        }
    }

    override fun loadDetail(guid: String?, callback: ResultCallback<Any?>) {
        val auth = userBE.requireUserToken("userAddBookmark", false)
        if (!auth.isNullOrEmpty()) {
            webServiceManager.getMyApi()
                .userAddBookmark(UserAddBookmarkRequest(auth, guid))
                .enqueue(object : BaseCallback<Any>() {
                    override fun onFailure(responseBody: ResponseBody<Any>, t: Throwable) {
                        // Syncs on failure too, so the cache matches the server whatever the add
                        // actually did.
                        syncBookmarks(null)
                        callback.onFailure(
                            responseBody.status.code,
                            responseBody.status.description,
                            t
                        )
                    }

                    override fun onSuccess(responseBody: ResponseBody<Any>) {
                        syncBookmarks(null)
                        val status = responseBody.status
                        callback.onSuccess(status.description)
                        // The event is posted after the callback, marking a selection with no
                        // target.
                        EventBus.post(GuidSelection(true, null))
                    }
                })
        }
    }

    override fun loadBatch(chapterGuidList: List<String>, callback: ResultCallback<Any?>) {
        val auth = userBE.requireUserToken("userDeleteBookmark", false)
        if (!auth.isNullOrEmpty()) {
            // With one guid the single-guid field is used; with any other count, including zero,
            // the list field is used. Example: ["x"] sends "x"; ["x","y"] sends the list.
            val deleteRequest = if (chapterGuidList.size == 1)
                UserDeleteBookmarkRequest(auth, chapterGuidList[0], null)
            else
                UserDeleteBookmarkRequest(auth, null, ArrayList(chapterGuidList))
            webServiceManager.getMyApi()
                .userDeleteBookmark(deleteRequest)
                .enqueue(object : BaseCallback<Any>() {
                    override fun onFailure(responseBody: ResponseBody<Any>, t: Throwable) {
                        syncBookmarks(null)
                        callback.onFailure(
                            responseBody.status.code,
                            responseBody.status.description,
                            t
                        )
                    }

                    override fun onSuccess(responseBody: ResponseBody<Any>) {
                        syncBookmarks(null)
                        val status = responseBody.status
                        callback.onSuccess(status.description)
                        EventBus.post(
                            GuidSelection(
                                false,
                                GuidTarget.ChapterGuidTarget(chapterGuidList.filterIsInstance<String>())
                            )
                        )
                    }
                })
        }
    }

    override fun observeStatus(chapterGuid: String): Flow<Boolean> {
        // Emits whether the guid is bookmarked each time the key set changes.
        return bookmarkKeysFlow.map { chapterGuid in it }
    }

    /**
     * Builds the handler for sync responses that syncBookmarks enqueues.
     */
    fun getSyncRequestCallBackBlocking(callback: ResultCallback<Boolean>?) = object : MultipleRequestCallBack<UserSyncMyBookmark.Data>() {

        override fun onFailure(responseBody: ResponseBody<UserSyncMyBookmark.Data>, error: Throwable) {
            val status = responseBody.status
            callback?.onFailure(status.code, status.description, error)
        }

        override fun onSuccess(responseBody: ResponseBody<UserSyncMyBookmark.Data>) {
            // With no current user the response is dropped and the callback is not called.
            val user = userBE.user ?: return

            val data = responseBody.data
            // A response that reports no update leaves cache and table as they are and reports
            // false.
            if (!data.isUpdate()) {
                callback?.onSuccess(false)
                return
            }

            // Order matters: the map is updated before the table, so readers see the change first.
            // The version is saved only in the table step, and the event and callback run on Main
            // only after both steps are done.
            GlobalScope.launch(Dispatchers.Default) {
                // Gather all update.
                val updatedData = getSyncDbUpdateResult(data)
                updateSyncBookmarkToMap(updatedData)
                updateSyncBookmarkToDb(updatedData, data.version, user)
                withContext(Dispatchers.Main) {
                    EventBus.post(ToggleState(true))
                    callback?.onSuccess(true)
                }
            }
        }
    }

    /**
     * Builds the request that syncs all user bookmarks.
     *
     * @return the request, or null when not logged in or without a token.
     */
    fun getSyncBookmarkRequest(): Call<*>? {
        // Returns null when not logged in, before any token is requested.
        if (userBE.loginState != LoginState.LOGGED_IN)
            return null

        val auth = userBE.requireUserToken("userSyncMyBookmark", true)
        return if (!auth.isNullOrEmpty()) {
            val user = userBE.user
            // This version is the one updateSyncBookmarkToDb saves after a batch succeeds. It is
            // null when there is no user.
            val version = user?.syncMyBookmarkVersion2
            // The call is built but not enqueued; the caller runs it.
            webServiceManager.getMyApi().userSyncMyBookmark(
                UserSyncMyBookmark.Request(
                    auth,
                    version,
                    "incremental"
                )
            )
        } else null
    }

    /**
     * Sync all user bookmark.
     *
     * @param callback called when error or request successfully.
     */
    fun syncBookmarks(callback: ResultCallback<Boolean>?) {
        // When not logged in nothing is sent and the callback is not called. The same holds when
        // there is no token.
        if (userBE.loginState != LoginState.LOGGED_IN)
            return

        val auth = userBE.requireUserToken("userSyncMyBookmark", false)
        if (!auth.isNullOrEmpty()) {
            val user = userBE.user
            val version = user?.syncMyBookmarkVersion2
            webServiceManager.getMyApi().userSyncMyBookmark(
                UserSyncMyBookmark.Request(
                    auth,
                    version,
                    "incremental"
                )
            ).enqueue(getSyncRequestCallBackBlocking(callback))
        }
    }
}
