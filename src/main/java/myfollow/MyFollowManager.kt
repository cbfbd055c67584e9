/*
 * Keeps in-memory caches of the followed authors and publishers for the current user. A local
 * table backs the caches, and a follow web API keeps them in step with the server. When the user
 * flow emits a user, the init block clears both caches and launches a load from the table. The
 * handle to that load is kept in syncJob, and readers join it before reading the maps. Follow and
 * unfollow methods call the remote API first, then update the cache and the table through the
 * handle* helpers. Sync methods replace all of a user's rows in one transaction and then reset the
 * caches from the downloaded lists.
 */
package myfollow

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyFollowDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.RequestWithToken
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncMyFollowData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncMyFollowRequest
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AddFollowListRequest
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.DeleteFollowListRequest
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.FollowArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.FollowListData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.PublisherData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.SearchFollowArticleRequest
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import app.api.ApiRegistry
import app.api.LocalDatabase
import app.ui.util.EventBus
import app.myreading.GuidSelectionResult
import app.myreading.GuidTarget
import java.sql.SQLException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import retrofit2.Call
import app.utils.UiHelper
import app.utils.createOrUpdateBackground
import app.utils.deleteBackground
import app.utils.queryForEqBackground
import app.utils.withTransactionBackground

class MyFollowManager(
    private val webServiceManager: ApiRegistry,
    private val localDBManager: LocalDatabase,
    private val userBE: UserManager,
) : FollowManager {
    /**
     * Uses the Default dispatcher with a SupervisorJob, and only collects the user flow in the
     * init block, so one failing child does not cancel the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Followed authors keyed by guid, changed through value or update so that observeFollowStatus
     * sees each change.
     */
    private val authorMap: MutableStateFlow<Map<String, AuthorData2>> = MutableStateFlow(mapOf())
    /**
     * Followed publishers keyed by the publisher id as a string, so id 42 is stored under "42".
     */
    private val publisherMap: MutableStateFlow<Map<String, PublisherInfo2>> = MutableStateFlow(mapOf())

    // Init job of the current user; awaited before the caches are read.
    private var syncJob: Job? = null

    init {
        // Each non-null user restarts the load. mapLatest drops any unfinished transform for the
        // previous user, and the transform cancels the previous syncJob before replacing it.
        userBE.userFlow.filterNotNull()
            .mapLatest { user ->
                syncJob?.cancel()
                // Cleared before the new load so that the previous user's entries are not served
                // while the new user's rows are read.
                authorMap.value = mapOf()
                publisherMap.value = mapOf()
                // Launched in the user's own scope, so the load stops with that scope; anyone
                // joining then gets the empty maps set just above.
                syncJob = user.userScope.launch {
                    // Any exception from the load, such as a non-numeric publisher guId failing
                    // toInt in toPublisherData, falls back to two empty maps instead of failing
                    // the job.
                    val (authorDataResult, publisherDataResult) = runCatching {
                        initMyFollow(user)
                    }.getOrDefault(Pair(mapOf(), mapOf()))
                    // runCatching also swallows cancellation, so this check is what stops a job
                    // cancelled for a newer user from writing stale maps over the caches.
                    if (!isActive) {
                        return@launch
                    }
                    authorMap.value = authorDataResult
                    publisherMap.value = publisherDataResult
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Joins the current load first, so entries a writer adds afterwards are not overwritten when
     * the load assigns its result; it returns at once when no user has been seen.
     */
    private suspend fun awaitInitAuthorMap(): Map<String, AuthorData2> {
        syncJob?.join()
        return authorMap.value
    }

    private suspend fun awaitInitPublisherMap(): Map<String, PublisherInfo2> {
        syncJob?.join()
        return publisherMap.value
    }

    /**
     * Returns null unless guid, name and thumbnailPath are all set; callers then skip the table
     * write, so such an author can be in the cache without a row.
     */
    private fun buildAuthorRecord(username: String, author: AuthorData2): MyFollowDBRecord? {
        if (author.guid == null || author.name == null || author.thumbnailPath ==null) {
            return null
        }

        return MyFollowDBRecord(username, author.guid, "AUTHOR").also {
            it.username = username
            it.guId = author.guid
            it.name = author.name
            it.thumbnailPath = author.thumbnailPath
            it.type = "AUTHOR"
        }
    }

    /**
     * Same rule as buildAuthorRecord, for publishers keyed by the id as a string; the id itself is
     * not checked.
     */
    private fun buildPublisherRecord(username: String, publisher: PublisherInfo2): MyFollowDBRecord? {
        if (publisher.name == null || publisher.thumbnailPath ==null) {
            return null
        }

        return MyFollowDBRecord(username, publisher.id.toString(), "PUBLISHER").also {
            it.username = username
            it.guId = publisher.id.toString()
            it.name = publisher.name
            it.thumbnailPath = publisher.thumbnailPath
            it.type = "PUBLISHER"
        }
    }

    /**
     * Builds the request used to sync my follow list.
     * @return null if user is not logged in or no token or sync version is available.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getSyncRequestCall(): Call<ResponseBody<UserSyncMyFollowData>>? {
        if (!userBE.isLoggedIn()) {
            return null
        }

        val token = userBE.requireUserTokenSuspend("userSyncMyFollow", true).takeIf { !it.isNullOrEmpty() }
            ?: return null

        val version = userBE.currentUser.syncMyFollowVersion2 ?: return null

        val myApiWebService = webServiceManager.fetchMyApi()

        return myApiWebService.userSyncMyFollow(UserSyncMyFollowRequest(token, version))
    }

    private suspend fun handleFollowAuthorAdded(author: AuthorData2, username: String) {
        // Add new entry into cache.
        awaitInitAuthorMap()
        // The guid must be non-null here, or the !! throws.
        authorMap.update { it + (author.guid!! to author) }

        // The cache already holds the author even when the record is rejected and nothing is
        // stored.
        val authorRecord = buildAuthorRecord(username, author) ?: return
        val dao = localDBManager.myFollowDao
        // A failed table write is rethrown to the caller, after the cache has already been
        // updated.
        dao.createOrUpdateBackground(authorRecord).getOrThrow()
    }

    private suspend fun handleFollowPublisherAdded(publisher: PublisherInfo2, username: String) {
        // Add new entry into cache.
        awaitInitPublisherMap()
        val publisherGuid = publisher.id.toString()
        publisherMap.update { it + (publisherGuid to publisher) }

        val publisherRecord = buildPublisherRecord(username, publisher) ?: return
        val dao = localDBManager.myFollowDao
        dao.createOrUpdateBackground(publisherRecord).getOrThrow()
    }

    /**
     * Only entries the cache knows are deleted. An id missing from the cache returns without
     * touching the table, and the row to delete is rebuilt from the cached entry, so an entry
     * lacking name or thumbnail leaves only the cache.
     */
    private suspend fun handleMyFollowDeleted(sourceType: AuthorInfoType, id: String, username: String) {
        when (sourceType) {
            AuthorInfoType.AUTHOR -> {
                val author = awaitInitAuthorMap()[id] ?: return
                // Remove entry from cache.
                authorMap.update { it - id }
                val authorRecord = buildAuthorRecord(username, author) ?: return
                val dao = localDBManager.myFollowDao

                dao.deleteBackground(authorRecord).getOrThrow()
            }
            AuthorInfoType.PUBLISHER -> {
                val publisher = awaitInitPublisherMap()[id] ?: return
                // Remove entry from cache.
                publisherMap.update { it - id }
                val publisherRecord = buildPublisherRecord(username, publisher) ?: return
                val dao = localDBManager.myFollowDao
                dao.deleteBackground(publisherRecord).getOrThrow()
            }
        }
    }

    /**
     * Read myFollow data from db into the map to provide fast access from memory.
     */
    private suspend fun initMyFollow(user: User): Pair<Map<String, AuthorData2>, Map<String, PublisherInfo2>> {
        val dao = localDBManager.myFollowDao

        // Loads every row stored for this username. An SQLException gives empty caches, while any
        // other failure or a null list is treated as no rows.
        val queryResult = dao.queryForEqBackground("username", user.username)
        // if there is db failure, pass empty data to caches
        if (queryResult.exceptionOrNull() is SQLException) {
            return mapOf<String, AuthorData2>() to mapOf<String, PublisherInfo2>()
        }
        val myFollowDBRecord = queryResult.getOrNull() ?: listOf()

        // Filter out invalid record
        val (authorList, publisherList) = myFollowDBRecord
            .asSequence()
            .filter { it.isAuthor() }
            // Separate author from publisher list
            .partition { it.type.equals("AUTHOR", ignoreCase = true) }

        // Rows without a guid are dropped; with duplicate guids, associateBy keeps the last row.
        val authorCacheMap = authorList.asSequence()
            .filterNot { it.hasNoGuid() }
            .map {
                it.toAuthorEntry()
            }.associateBy{ it.guid!! } // use author id as map key

        // The key is the id converted back to a string, so a row with guId "007" becomes id 7 and
        // is keyed "7".
        val publisherCacheMap = publisherList.asSequence()
            .filterNot { it.hasNoGuId() }
            .map {
                it.toPublisherEntry()
            }.associateBy{ it.id.toString() } // use publisher id as map key

        return authorCacheMap to publisherCacheMap
    }

    /**
     * True for both AUTHOR and PUBLISHER, ignoring case, so it only drops rows of other types
     * before the partition.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun MyFollowDBRecord.isAuthor(): Boolean {
        return "AUTHOR".equals(this.type, ignoreCase = true) ||
                "PUBLISHER".equals(this.type, ignoreCase = true)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun MyFollowDBRecord.hasNoGuid(): Boolean {
        return guid == null
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun MyFollowDBRecord.toAuthorEntry(): AuthorData2 {
        return this.toAuthorData()
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun MyFollowDBRecord.hasNoGuId(): Boolean {
        return guId == null
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun MyFollowDBRecord.toPublisherEntry(): PublisherInfo2 {
        return this.toPublisherData()
    }

    private fun MyFollowDBRecord.toAuthorData(): AuthorData2 {
        return AuthorData2(guId, name, thumbnailPath)
    }

    /**
     * guId must be a decimal integer string, or toInt throws.
     */
    private fun MyFollowDBRecord.toPublisherData(): PublisherInfo2 {
        return PublisherInfo2(name, guId.toInt(), thumbnailPath)
    }

    internal suspend fun saveSyncedData(authorList: List<AuthorData>, publisherList: List<PublisherData>, user: User, syncMyFollowVersion: String?) {
        // NonCancellable lets the transaction and the following version and cache updates run to
        // the end even when the calling coroutine is cancelled.
        withContext(NonCancellable) {
            val dao = localDBManager.myFollowDao

            withTransactionBackground(dao) {
                // Every row of this user is deleted first, so entries missing from the lists stop
                // being followed; other users' rows stay.
                deleteBuilder().apply { where().eq("username", user.username) }.delete()
                authorList.forEach {
                    // Entries that buildAuthorRecord or buildPublisherRecord rejects are skipped
                    // rather than failing the transaction.
                    buildAuthorRecord(user.username, AuthorData2(it))?.let { record -> createOrUpdate(record) }
                }

                publisherList.forEach {
                    buildPublisherRecord(user.username, PublisherInfo2(it.publisherName, it.publisherId, it.publisherThumbnailPath))?.let { record -> createOrUpdate(record) }
                }
            }.also { result ->
                // The stored version is replaced only when one is given; a null version, as passed
                // from fetchFollowList, keeps the previous one. Nothing is updated when the
                // transaction fails.
                if (result.isSuccess) {
                    syncMyFollowVersion?.also {
                        user.syncMyFollowVersion2 = it
                    }
                    // The caches take the synced lists when the synced user is the current one,
                    // with the entries that the table leaves out.
                    if (userBE.currentUser?.username == user.username) {
                        // Authors without a guid cannot be keyed and are left out; in both maps a
                        // later entry with the same key replaces an earlier one.
                        authorMap.value = authorList.map { AuthorData2(it) }.filter { it.guid != null }.associateBy { it.guid!! }
                        publisherMap.value = publisherList.map { PublisherInfo2(it) }.associateBy { it.id.toString() }
                    }
                }
            }
        }
    }

    /**
     * Sends an add request for the type label and name. A success returns the name that was sent
     * rather than server data, and a failure returns the status from awaitWithStatus.
     */
    private suspend fun addFollowListRemote(type: AuthorInfoType, name: String): Result<Status, String> {
        val myFollowAPI = webServiceManager.fetchMyFollowApi()
        val userToken = userBE.getUserToken()
        val call = myFollowAPI.addFollowList(
            AddFollowListRequest(userToken, type.label, name)
        )

        val callResult = call.awaitWithStatus()

        return when {
            callResult.isSuccess -> {
                success(name)
            }
            else -> {
                failure(callResult.failure!!)
            }
        }
    }

    /**
     * Adds the author to the follow list.
     */
    override suspend fun followArticle(author: AuthorData2): Result<Status, String> = withContext(NonCancellable) {
        // Both login checks fail with the same status and message: first the logged-in flag, then
        // the current user's username.
        if (!userBE.isLoggedIn()) {
            return@withContext failure(Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message)))
        }

        val currentUserName = userBE.currentUser?.username ?: return@withContext failure(
            Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message))
        )

        // If cache contain guid, try adding new record first. It will be override by response from server.
        if (author.guid?.let { isFollowing(it) } == true) {
            handleFollowAuthorAdded(author, currentUserName)
        }

        // A null guid is sent as an empty string.
        val result = addFollowListRemote(AuthorInfoType.AUTHOR, author.guid.orEmpty())

        if (result.isFailure) {
            val status = result.failure!!

            when {
                (status.code == 9) -> {
                    // Status code 9 is handled as a success. The author is cached and stored and
                    // an empty string is returned, but no events are posted.
                    handleFollowAuthorAdded(author, currentUserName)
                    return@withContext success("")
                }
                else -> { // Other error
                    return@withContext failure(status)
                }
            }
        }

        val addedGuid = result.success!!

        handleFollowAuthorAdded(author, currentUserName)

        // Events are posted only on a plain success; the change event carries the AUTHOR type.
        EventBus.post(FollowChangedEvent(AuthorInfoType.AUTHOR))

        // If following request is triggered from GuidBS, emit event to dismiss GuidBS.
        EventBus.post(GuidSelectionResult(true, null))

        success(addedGuid)
    }

    /**
     * Follows a publisher by sending its id as the name. Unlike followArticle, status code 9 still
     * returns the failure, after the publisher is cached and stored. The change event is posted
     * only when isStartReader is true, and no selection result is posted.
     */
    override suspend fun updateFollowState(publisher: PublisherInfo2, isStartReader: Boolean): Result<Status, String> = withContext(NonCancellable) {
        if (!userBE.isLoggedIn()) {
            return@withContext failure(Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message)))
        }

        val currentUserName = userBE.currentUser?.username ?: return@withContext failure(
            Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message))
        )

        val result = addFollowListRemote(AuthorInfoType.PUBLISHER, publisher.id.toString())

        if (result.isFailure) {
            val status = result.failure!!
            if (status.code == 9) {
                handleFollowPublisherAdded(publisher, currentUserName)
            }
            return@withContext failure(status)
        }

        val addedGuid = result.success!!

        handleFollowPublisherAdded(publisher, currentUserName)

        if (isStartReader) {
            EventBus.post(FollowChangedEvent(AuthorInfoType.PUBLISHER))
        }

        success(addedGuid)
    }

    /**
     * Blocks the calling thread to read the current user, then passes that user and this manager
     * to SyncFollowCallback.
     */
    fun getSyncRequestCallBackBlocking(callback: ResultCallback<Boolean>): MultipleRequestCallBack<UserSyncMyFollowData> {
        val user = runBlocking { userBE.currentUser }
        return SyncFollowCallback(user, callback, this)
    }

    /**
     * Blocks the calling thread while the token is obtained and the call is built; the returned
     * call has not been executed yet.
     */
    fun getSyncRequestCallBlocking(): Call<ResponseBody<UserSyncMyFollowData>>? {
        return runBlocking { getSyncRequestCall() }
    }

    /**
     * Waits for the current load, then checks the author cache by guid.
     */
    override suspend fun isFollowing(guid: String): Boolean {
        guid ?: return false
        val authorGuidMap = awaitInitAuthorMap()
        return authorGuidMap.containsKey(guid)
    }

    /**
     * Removes an author or publisher by type and name, where name is the guid or the id string.
     * Status code 8 still removes the entry locally but returns the failure. A plain success
     * removes it locally and, when isStartReader is true, posts the change event and a selection
     * result with false and an author target for the name.
     */
    override suspend fun updateAuthorInfo(
        type: AuthorInfoType, name: String, isStartReader: Boolean
    ): Result<Status, String> = withContext(NonCancellable) {
        if (!userBE.isLoggedIn()) {
            return@withContext failure(Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message)))
        }

        val currentUserName = userBE.currentUser?.username ?: return@withContext failure(
            Status(Status.USER_NOT_LOGGED_IN_CODE, UiHelper.getString(R.string.add_author_follow_error_message))
        )

        val myFollowAPI = webServiceManager.fetchMyFollowApi()
        val call = myFollowAPI.deleteFollowList(
            DeleteFollowListRequest(userBE.getUserToken(), type.label, name)
        )

        val callResult = call.awaitWithStatus()

        if (callResult.isFailure) {
            val status = callResult.failure
            if (status != null) {
                if (status.code == 8) {
                    handleMyFollowDeleted(type, name, currentUserName)
                }
                return@withContext failure(status)
            }
        }

        handleMyFollowDeleted(type, name, currentUserName)
        if (isStartReader) {
            EventBus.post(FollowChangedEvent(type))
            // Emit event to dismiss GuidBS.
            EventBus.post(GuidSelectionResult(false, GuidTarget.AuthorGuidTarget(name)))
        }

        success(name)
    }

    /**
     * Calls updateAuthorInfo with isStartReader true; a null guid becomes an empty name.
     */
    override suspend fun unfollowArticle(author: AuthorData2): Result<Status, String> {
        return updateAuthorInfo(AuthorInfoType.AUTHOR, author.guid.orEmpty(), true)
    }

    /**
     * Uses the publisher id as a string, with isStartReader true.
     */
    override suspend fun updateFollowList(publisher: PublisherInfo2): Result<Status, String> {
        return updateAuthorInfo(AuthorInfoType.PUBLISHER, publisher.id.toString(), true)
    }

    /**
     * Reads the author from cache once the init job has completed, otherwise waits for it.
     */
    override fun isFollowed(guid: String): Boolean {
        // Reads without blocking once the load has finished. Otherwise, including when no load was
        // ever started, runBlocking holds the calling thread until isFollowing has joined the
        // load.
        return if (syncJob?.isCompleted == true) {
            authorMap.value.containsKey(guid)
        } else {
            return runBlocking {
                isFollowing(guid)
            }
        }
    }

    override suspend fun fetchFollowedArticles(
        articleSpecies: ArticleSpecies, page: Int, startDate: Date, endDate: Date
    ): Result<Status, FollowArticleData> {
        val myFollowAPI = webServiceManager.fetchMyFollowApi()
        val userToken = userBE.getUserToken()
        // Asks for one page of 20 articles of the species name between the two dates.
        val call = myFollowAPI.searchFollowArticle(
            SearchFollowArticleRequest(
                userToken, articleSpecies.nameArticle, page, 20, startDate, endDate
            )
        )

        val callResult = call.awaitWithStatus()
        if (callResult.isFailure) {
            callResult.failure?.let { return failure(it) }
        }

        val data = callResult.success!!

        val count = data.count

        // The count is returned as sent, but the list is mapped into Article only when count is
        // positive; a count of 0 yields an empty list even if articles were sent.
        val articleList = when {
            data.count > 0 -> {
                data.articleList?.map { Article(it) } ?: listOf()
            }
            else -> listOf()
        }

        return success(FollowArticleData(count, articleList))
    }

    /**
     * Sync my follow list from Web Server.
     * If version is changed, save the synced data and the new version number.
     * @return successful Result will contain Boolean value, true if version is changed and false if version is unchanged.
     */
    override suspend fun fetchFollowStatus(): Result<String, Boolean> {
        // The user is read before the request, so synced data is saved for the user who was
        // current when the sync began.
        val user = userBE.currentUser
        // When no request could be built, the result is a failure with the generic follow error
        // message rather than an exception.
        val callResult = getSyncRequestCall()?.awaitWithStatus()
            ?: return failure(UiHelper.getString(R.string.add_author_follow_error_message))

        if (callResult.isFailure) {
            callResult.failure?.let { return failure(it.description) }
        }

        val data = callResult.success!!

        // Any non-zero update flag counts as changed. The lists and the new version are saved only
        // then, and nothing is saved when no user was current.
        val isVersionUpdated = data.update != 0
        if (isVersionUpdated && user != null) {
            saveSyncedData(data.authorList, data.publisherList, user, data.version)
        }
        return success(isVersionUpdated)
    }

    /**
     * Blocks the calling thread for a full sync, then returns whether the version changed, or null
     * when the sync failed.
     */
    override fun hasCachedFollowState(): Boolean? {
        return runBlocking {
            val result = fetchFollowStatus()
            if (result.isSuccess) result.success else null
        }
    }

    /**
     * Emits the follow state of one guid each time the author cache changes, starting with its
     * current value. It does not wait for the load, so it can emit false before the load
     * completes.
     */
    override fun observeFollowStatus(guid: String): Flow<Boolean> {
        return authorMap.map { guidMap -> guidMap.containsKey(guid) }
    }

    override suspend fun fetchFollowList(): Result<Status, FollowListData> {
        val myFollowAPI = webServiceManager.fetchMyFollowApi()
        val call = myFollowAPI.searchFollowList(
            RequestWithToken(userBE.getUserToken())
        )
        val callResult = call.awaitWithStatus()
        if (callResult.isFailure) {
            callResult.failure?.let { return failure(it) }
        }
        val data = callResult.success!!

        // The full list is saved with a null version, so the stored sync version stays. Nothing is
        // saved when no user is current, but the list is still returned.
        userBE.currentUser?.let { user ->
            saveSyncedData(data.authorList ?: listOf(), data.publisherList ?: listOf(), user, null)
        }

        // Null lists from the server become empty lists in the result.
        return success(FollowListData(data.authorList?.map { AuthorData2(it) } ?: listOf(),
            data.publisherList?.map { PublisherInfo2(it) } ?: listOf()
        )
        )
    }

    /**
     * Looks the name up among the publisher id keys after the load completes, so it must be the id
     * as a decimal string, such as "42".
     */
    override suspend fun checkFollowStatus(name: String): Boolean {
        name ?: return false
        val publisherGuidMap = awaitInitPublisherMap()
        return publisherGuidMap.containsKey(name)
    }
}
