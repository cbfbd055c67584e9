/*
 * Keeps the signed-in user's purchased chapter guids and pass-readable chapters in memory and in
 * the local database, and brings both in line with the server. Each non-null user from
 * userBE.userFlow starts a job that reloads purchasedChapterIds from galdeVelDao. refreshStatus
 * sends a sync request carrying the user's stored version. Its callback works out additions and
 * deletions, updates the in-memory set, writes galdeVelDao and the new version, swaps in a new
 * passChapterMap with a database diff, then posts ConnectSocialEvent and calls back. Readers of
 * purchasedChapterIds join syncJob first, so they never see a half-loaded set.
 */
package app.mypurchase

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.events.ConnectSocialEvent
import app.ui.util.EventBus
import app.utils.CrashLog
import app.utils.DateFormatter
import app.utils.createOrUpdateBackground
import app.utils.parallelDispatcher
import app.utils.readDispatcher
import app.utils.queryForEqBackground
import com.dorvoza.readawrite.business.articles.model.ArticleChapterPurchased
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyPassChapterDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.MyPurchaseDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.getMyPassChapterDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapPassChapterToMyPassChapterDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PassChapter
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PurchaseChapter
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchMyPurchaseChapterGroupByArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchMyPurchaseChapterGroupByArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncMyPurchase
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException
import java.sql.SQLException
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MyPurchaseManager(
    private val webServiceManager: ApiRegistry,
    private val localDBManager: LocalDatabase,
    private val userBE: UserManager
) : PurchasedArticleRepository {
    /**
     * SupervisorJob keeps the userFlow collector launched in init alive if a child launched here,
     * such as a pass-chapter batch, fails.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Job that loads purchasedChapterIds for the latest user; chapterIdPurchasedSetSuspend joins
     * it before handing out the set.
     */
    private var syncJob: Job? = null
    /**
     * Shared purchased set: cleared and refilled for each new user, and changed in place by sync
     * and addChapterGuidsToLocal.
     */
    private val purchasedChapterIds = mutableSetOf<String>()

    /**
     * Keyed by chapter guid. A null value marks a chapter passed to clearPurchase whose key is
     * kept, so isPurchased still matches it. applyPassChapters replaces the whole map on each
     * sync.
     */
    private var passChapterMap: HashMap<String, PassChapter?> = hashMapOf()

    /**
     * Reads this user's galdeVelDao rows, matched on the username column that buildRecord fills,
     * and returns their chapter guids. A user without a username, or an SQLException, gives an
     * empty set. Any other failure also gives an empty set but is not logged.
     */
    private suspend fun initGaldeVel(user: User): Set<String> {
        val username = user.username ?: return emptyList<String>().toSet()
        val result = localDBManager.galdeVelDao.queryForEqBackground("username", username)
        val exception = result.exceptionOrNull()
        if (exception is SQLException) {
            CrashLog.logException(exception)
            return emptyList<String>().toSet()
        }
        return (result.getOrNull() ?: emptyList()).map {
            it.articleChapterGuid
        }.toSet()
    }

    init {
        // Cancelling the previous job first stops a slower load for an earlier user from refilling
        // the set after the new user's load has started.
        userBE.userFlow.filterNotNull().onEach { user ->
            syncJob?.cancel()
            syncJob =
                user.userScope.launch(parallelDispatcher) {
                    // Clearing before filling stops guids of the previous user from staying in the
                    // shared set.
                    purchasedChapterIds.clear()
                    purchasedChapterIds.addAll(initGaldeVel(user))
                }
        }.launchIn(scope)
    }

    /**
     * A null or zero update means the server reports no changes; any other number counts as an
     * update.
     */
    private fun hasUpdate(data: UserSyncMyPurchase.Data) =
        data.update != null && data.update != 0

    private fun chapterGuidOf(chapter: PurchaseChapter) = chapter.article_chapter_guid

    /**
     * Diffs the server's pass list against passChapterMap to get database writes. Example: the map
     * holds A and B, and the list brings B and C, so B is updated, C is created and A is deleted.
     * Nothing happens when user is null.
     */
    private fun applyPassChapters(
        list: List<PassChapter>?,
        user: User?,
    ) {
        if (user == null) return
        try {
            val newPassChapterMap: HashMap<String, PassChapter?> = hashMapOf()
            val newPassList: MutableList<MyPassChapterDBRecord> = mutableListOf()
            val updatePassList: MutableList<MyPassChapterDBRecord> = mutableListOf()
            val deletedPassList: MutableList<MyPassChapterDBRecord> = mutableListOf()

            list?.forEach {
                val myPassRecord = it.mapPassChapterToMyPassChapterDBRecord(user.username)
                // Classification is by key only, so a chapter nulled by clearPurchase and listed
                // again is updated rather than created.
                if (passChapterMap.containsKey(it.article_chapter_guid)) {
                    updatePassList.add(myPassRecord)
                } else {
                    newPassList.add(myPassRecord)
                }
                // An entry without a guid is still written as new but is left out of the new map.
                it.article_chapter_guid?.let { guid -> newPassChapterMap[guid] = it }
            }

            // Null values are skipped, so chapters cleared through clearPurchase are never queued
            // for deletion here.
            passChapterMap.values.forEach {
                if (it != null && !newPassChapterMap.containsKey(it.article_chapter_guid)) {
                    deletedPassList.add(it.mapPassChapterToMyPassChapterDBRecord(user.username))
                }
            }
            // The map is swapped before the database writes are launched, so in-memory lookups
            // reflect the server at once while the database catches up on scope.
            passChapterMap = newPassChapterMap

            scope.launch {
                runDbBatch(updatePassList, newPassList, deletedPassList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies updates, then creates, then deletes inside one callBatchTasks call; any exception is
     * logged and the remaining writes are dropped.
     */
    private fun runDbBatch(
        updatePassList: MutableList<MyPassChapterDBRecord>,
        newPassList: MutableList<MyPassChapterDBRecord>,
        deletedPassList: MutableList<MyPassChapterDBRecord>,
    ) {
        try {
            val myPassChapterDao = localDBManager.myPassChapterDao
            myPassChapterDao.callBatchTasks {
                for (c in updatePassList) {
                    myPassChapterDao.update(c)
                }
                for (c in newPassList) {
                    myPassChapterDao.create(c)
                }
                for (c in deletedPassList) {
                    myPassChapterDao.delete(c)
                }
                // The batch block has to return a value; none is needed, so it returns null.
                null
            }
        } catch (e: Exception) {
            CrashLog.logException(e)
        }
    }

    /**
     * Skips work for a missing user or a response without an update. Otherwise the set is changed
     * before the database, so lookups see the result first.
     */
    private suspend fun updateGaldeVel(
        user: User?,
        syncMyPurchase: UserSyncMyPurchase.Data,
    ) {
        if (user == null) return

        if (!hasUpdate(syncMyPurchase)) return

        val syncResult = getSyncDbUpdateResult(syncMyPurchase)
        updateSyncPurchasedToMap(syncResult)
        updateSyncPurchasedToDb(syncResult, syncMyPurchase.version, user)
    }

    /**
     * Upserts every added chapter and deletes the removed ids in one batch on readDispatcher. A
     * failure is logged and returned as a failed Result instead of being thrown.
     */
    private suspend fun updateSyncPurchasedToDb(
        syncResult: Pair<List<ArticleChapterPurchased>, List<String>>,
        syncVersion: String?,
        user: User,
    ): kotlin.Result<Unit> =
        withContext(readDispatcher) {
            val (syncAdd, syncDelete) = syncResult
            val listPurchased = syncAdd.map { buildRecord(user.username, it) }
            val result =
                runCatching {
                    val galdeVelDao = localDBManager.galdeVelDao
                    galdeVelDao.callBatchTasks {
                        listPurchased.forEach {
                            galdeVelDao.createOrUpdate(it)
                        }
                        if (syncDelete.isNotEmpty()) {
                            galdeVelDao.deleteIds(syncDelete)
                        }
                    }
                    Unit
                }
            result.onFailure {
                CrashLog.logException(it)
            }
            // This version is what buildSyncRequest sends on the next sync.
            user.syncGaldeVelVersion2 = syncVersion
            result
        }

    /**
     * Additions are applied before removals, so a guid present in both lists ends up removed.
     */
    private suspend fun updateSyncPurchasedToMap(
        syncResult: Pair<List<ArticleChapterPurchased>, List<String>>,
    ): Set<String> =
        withContext(Dispatchers.Default) {
            val (syncAdd, syncDelete) = syncResult
            chapterIdPurchasedSetSuspend().apply {
                addAll(syncAdd.map { it.articleChapterGuid })
                syncDelete.forEach { remove(it) }
            }
        }

    /**
     * Returns null when the user is not logged in, or when the token, the user or its stored sync
     * version is null. Otherwise it returns an unsent call that asks for changes since that
     * version.
     */
    fun buildSyncRequest() =
        when {
            userBE.loginState != LoginState.LOGGED_IN -> null
            else ->
                userBE.token?.let { accessToken ->
                    userBE.user?.syncGaldeVelVersion2?.let { syncVersion ->
                        webServiceManager.getMyApi().userSyncMyPurchase(
                            UserSyncMyPurchase.Request(
                                token = accessToken,
                                version = syncVersion,
                                versionType = "incremental",
                            ),
                        )
                    }
                }
        }

    /**
     * Passes the request fields positionally in an order that differs from this method's
     * parameters (specialId comes second, orderBy and orderType after categoryIdList). Both
     * callback paths are forwarded to baseCallback.
     */
    fun searchPurchasedChapters(
        accessToken: String?,
        orderBy: String?,
        orderType: String?,
        articleType: String?,
        searchKey: String?,
        categoryIdList: String?,
        specialId: String?,
        limit: Int,
        page: Int?,
        baseCallback: ResultCallback<UserSearchMyPurchaseChapterGroupByArticleData>,
    ) = webServiceManager.getMyApi().userSearchMyPurchaseChapterGroupByArticle(
        UserSearchMyPurchaseChapterGroupByArticleRequest(
            accessToken,
            specialId,
            articleType,
            searchKey,
            categoryIdList,
            orderBy,
            orderType,
            limit,
            page,
        ),
    ).enqueue(
        object : BaseCallback<UserSearchMyPurchaseChapterGroupByArticleData>() {
            override fun onFailure(
                responseBody: ResponseBody<UserSearchMyPurchaseChapterGroupByArticleData>,
                throwable: Throwable?,
            ) {
                // The server status code and description are passed on unchanged.
                baseCallback.onFailure(responseBody.status.code, responseBody.status.description, throwable)
            }

            override fun onSuccess(responseBody: ResponseBody<UserSearchMyPurchaseChapterGroupByArticleData>) {
                baseCallback.onSuccess(responseBody.data)
            }
        },
    )

    /**
     * Suspending form of searchPurchasedChapters with fixed empty ordering and search key, no
     * category filter and 60 results per page. Both outcomes resume normally with a domain Result,
     * so the caller never receives a thrown exception. suspendCoroutine does not react to
     * cancellation while the request runs.
     */
    override suspend fun searchPurchased(
        accessToken: String,
        articleGuid: String?,
        species: String,
        page: Int?,
    ): Result<MyPurchaseException, UserSearchMyPurchaseChapterGroupByArticleData> = suspendCoroutine { coroutine ->
        searchPurchasedChapters(
            accessToken = accessToken,
            orderBy = "",
            orderType = "",
            articleType = species,
            searchKey = "",
            categoryIdList = null,
            specialId = articleGuid,
            limit = 60,
            page = page,
            baseCallback = object : ResultCallback<UserSearchMyPurchaseChapterGroupByArticleData> {
                override fun onSuccess(data: UserSearchMyPurchaseChapterGroupByArticleData?) {
                    coroutine.resumeWith(
                        when (data) {
                            // A success with null data becomes a failure with code -11.
                            null -> kotlin.Result.success(failure(MyPurchaseException(-11, "Empty response", Throwable())))
                            else -> kotlin.Result.success(success(data))
                        },
                    )
                }

                override fun onFailure(
                    code: Int,
                    description: String?,
                    throwable: Throwable?,
                ) {
                    coroutine.resumeWith(kotlin.Result.success(failure(MyPurchaseException(code, description, throwable))))
                }
            },
        )
    }

    /**
     * Returns the pass's readable end date only for a pass-readable chapter that is not bought. A
     * chapter nulled by clearPurchase still passes isPurchased but gives null here.
     */
    override fun findPurchaseDate(chapterGuid: String): Date? =
        when {
            isPurchased(chapterGuid) -> passChapterMap[chapterGuid]?.readable_end_datetime
            else -> null
        }

    /**
     * The isActive checks stop a cancelled caller from being resumed. When refreshStatus makes no
     * request, neither callback runs and the call stays suspended until it is cancelled.
     */
    override suspend fun checkLogin(): Result<String, Boolean> =
        suspendCancellableCoroutine { coroutine ->
            refreshStatus(
                object : ResultCallback<Boolean> {
                    override fun onSuccess(data: Boolean?) {
                        if (coroutine.isActive) {
                            coroutine.resumeWith(kotlin.Result.success(success(data ?: false)))
                        }
                    }

                    override fun onFailure(
                        code: Int,
                        description: String?,
                        throwable: Throwable?,
                    ) {
                        if (coroutine.isActive) {
                            coroutine.resumeWith(kotlin.Result.success(failure(description ?: "")))
                        }
                    }
                },
            )
        }

    /**
     * Returns without calling back when not logged in or when buildSyncRequest yields null.
     */
    override fun refreshStatus(callback: ResultCallback<Boolean>) {
        if (userBE.loginState != LoginState.LOGGED_IN) return

        buildSyncRequest()?.enqueue(getSyncRequestCallBackBlocking(callback))
    }

    // True for a chapter that is readable through a pass but not bought
    override fun isPurchased(chapterGuid: String): Boolean =
        !hasPurchased(chapterGuid) && passChapterMap.containsKey(chapterGuid)

    /**
     * Blocks the calling thread until the current user's purchased set has loaded.
     */
    override fun hasPurchased(chapterGuid: String): Boolean =
        runBlocking {
            chapterIdPurchasedSetSuspend().contains(chapterGuid)
        }

    /**
     * Adds the guids to the in-memory set first, then writes one record per guid, each built only
     * from its chapter guid. Nothing happens for an empty list or a missing user or username.
     */
    override suspend fun addChapterGuidsToLocal(articleChapterGuidList: List<String>) {
        if (articleChapterGuidList.isEmpty()) return
        val user = userBE.user ?: return
        val username = user.username ?: return
        chapterIdPurchasedSetSuspend().apply {
            addAll(articleChapterGuidList)
        }

        articleChapterGuidList.forEach {
            val record = buildRecord(username, ArticleChapterPurchased(it))
            localDBManager.galdeVelDao.createOrUpdateBackground(record)
        }
    }

    /**
     * Keeps the key with a null value instead of removing it. It also stores a pass-chapter record
     * built from the username and guid, and only an SQLException is caught and printed.
     */
    override fun clearPurchase(chapterGuid: String) {
        val user = userBE.user ?: return
        passChapterMap[chapterGuid] = null
        try {
            localDBManager.myPassChapterDao.create(getMyPassChapterDBRecord(user.username, chapterGuid))
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Adapts the sync response into the local updates and the Boolean result. currentUser is
     * captured when the callback is built; the work itself uses the user current when the response
     * arrives.
     */
    fun getSyncRequestCallBackBlocking(callback: ResultCallback<Boolean>?): MultipleRequestCallBack<UserSyncMyPurchase.Data> {
        val currentUser: User = userBE.user
        return object : MultipleRequestCallBack<UserSyncMyPurchase.Data>() {
            override fun onSuccess(responseBody: ResponseBody<UserSyncMyPurchase.Data>) {
                val data = responseBody.data
                // Server time from the response is recorded before anything else, and only when
                // present.
                data.serverDatetime?.let {
                    DateFormatter.setServerTime(it.time)
                }
                val user: User = userBE.user

                currentUser?.let { it.userId == user.userId }

                // Runs on the main dispatcher. updateGaldeVel suspends until the set and database
                // are updated, so the event and the callback come after those writes.
                GlobalScope.launch(Dispatchers.Main) {
                    updateGaldeVel(user, data!!)
                    val hasUpdate = hasUpdate(data!!)
                    // Pass chapters are applied on every successful sync, whether or not the
                    // purchase list changed.
                    applyPassChapters(data.chapterPassList, user)

                    EventBus.post(ConnectSocialEvent(hasUpdate))
                    callback?.onSuccess(hasUpdate)
                }
            }

            /**
             * The server status is forwarded; nothing local is changed on failure.
             */
            override fun onFailure(responseBody: ResponseBody<UserSyncMyPurchase.Data>, throwable: Throwable?) {
                callback?.onFailure(responseBody.status.code, responseBody.status.description, throwable)
            }
        }
    }

    // Waits for the current user's purchased set to finish loading
    private suspend fun chapterIdPurchasedSetSuspend(): MutableSet<String> {
        // Before any user has been seen, syncJob is null and a fresh empty set is returned.
        // Lookups then answer false, and anything added to it is not kept.
        return when (val syncJob = syncJob) {
            null -> mutableSetOf<String>()
            else -> {
                syncJob.join()
                purchasedChapterIds
            }
        }
    }

    /**
     * Turns a sync response into a pair of chapters to add and guids to delete, and returns two
     * empty lists when there is no update.
     */
    private suspend fun getSyncDbUpdateResult(
        syncData: UserSyncMyPurchase.Data,
    ): Pair<List<ArticleChapterPurchased>, List<String>> =
        withContext(Dispatchers.Default) {
            when {
                !hasUpdate(syncData) ->
                    listOf<ArticleChapterPurchased>() to listOf<String>()
                else -> {

                    // A missing chapter list gives no additions, and a missing deleted list gives
                    // no deletions.
                    val syncAdd = syncData.chapterList?.map { ArticleChapterPurchased(it) } ?: listOf()
                    val syncDelete =
                        syncData.deletedChapterList?.asSequence()?.map { chapterGuidOf(it) }?.toList() ?: listOf()
                    val (newPurchased, oldPurchase) =
                        syncAdd.partition { chapterIdPurchasedSetSuspend().contains(it.articleChapterGuid) }

                    // Any versionType other than exactly "incremental", including null, is handled
                    // as a full sync.
                    val isIncremental = syncData.versionType == "incremental"

                    when {
                        isIncremental -> syncAdd to syncDelete
                        else -> {
                            // A full sync deletes every known chapter the server no longer lists
                            val syncAddMap = syncAdd.associateBy { v -> v.articleChapterGuid }
                            // Example: the local set holds A, B and C, and a full sync lists B and
                            // D. B and D are added, and A and C are deleted.
                            syncAdd to
                                chapterIdPurchasedSetSuspend()
                                    .asSequence()
                                    .filter { syncAddMap.isNotInMap(it) }
                                    .toList()
                        }
                    }
                }
            }
        }

    /**
     * Reads better inside the filter than a negated containsKey.
     */
    private fun Map<String, ArticleChapterPurchased>.isNotInMap(key: String) = !containsKey(key)

    /**
     * Copies each chapter field one to one into a new row and stamps the username, which
     * initGaldeVel queries on.
     */
    private fun buildRecord(username: String, purchased: ArticleChapterPurchased) =
        MyPurchaseDBRecord().apply {
            this.username = username
            articleGuid = purchased.articleGuid
            articleName = purchased.articleName
            authorName = purchased.authorName
            authorGuid = purchased.authorGuid
            articleType = purchased.articleType
            articleTypeText = purchased.articleTypeText
            articleSpecies = purchased.articleSpecies
            articleSpeciesText = purchased.articleSpeciesText
            categoryId = purchased.categoryId
            categoryName = purchased.categoryName
            userIdPublisher = purchased.userIdPublisher
            publisherName = purchased.publisherName
            articleChapterGuid = purchased.articleChapterGuid
            chapterOrder = purchased.chapterOrder
            chapterSubtitle = purchased.chapterSubtitle
            chapterTitle = purchased.chapterTitle
            status = purchased.status
            statusText = purchased.statusText
            uploadStatus = purchased.uploadStatus
            hasDraft = purchased.hasDraft
            viewCount = purchased.viewCount
            commentCount = purchased.commentCount
            firstPublishedDate = purchased.firstPublishedDate
            createDate = purchased.createDate
            editDate = purchased.editDate
        }
}
