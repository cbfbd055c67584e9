/*
 * Manages the user's reading lists: it creates, edits, deletes, follows and reviews lists through
 * the web service, and builds paging flows of lists and their articles. Several suspend methods
 * first read the user token and return a NoConnection failure when it is missing, then await the
 * call and turn a failed response into a generic ApiError. After a successful change, a method
 * publishes on one of three shared flows: a sync time after follow or unfollow, a list guid after
 * article edits, and the latest review. Listener, pending-count, removal and list-name calls go to
 * the cache store. The callback-based list loading keeps a set of ListLoadCallback listeners;
 * fetchLists resets paging, and refreshLists fetches one page per call, tracking currentPage.
 */
package app.mylist4

import app.api.ApiRegistry
import app.article.display.ArticleSortOrder
import app.articles.usecase.MyListArticleAdder
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.mylist2.ToggleState
import app.ui.util.EventBus
import app.utils.Urls
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.CreateListTagData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserDeleteListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserEditArticleInListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserEditArticleListReviewRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListArticlesRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchUserListRequest
import app.utils.CountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class MyListManager(
    private val legacyManager: MyListCacheStore,
    private val webServiceManager: ApiRegistry,
    private val userManager: UserManager,
) : IMyListManager {

    private val pagedLists = UserListPagerFactory(webServiceManager, userManager)
    private val ownerLists = CommentRepository(webServiceManager, userManager)
    private val listRepository = UserGetListInfo(webServiceManager, userManager)
    private val articlePager = MyListArticlePager(webServiceManager)

    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the value, and a
     * collector that subscribes later never sees earlier sync times.
     */
    private val syncTimeState = MutableSharedFlow<Long>()
    override val syncTimeFlow: SharedFlow<Long> = syncTimeState

    /**
     * The single extra buffer slot lets ListCallback publish with the non-suspending tryEmit; with
     * no collectors, the value is dropped.
     */
    private val listGuidSignal: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    override val listGuidFlow: SharedFlow<String> = listGuidSignal.asSharedFlow()

    /**
     * Replay of one means a screen that starts collecting after a review edit still receives the
     * latest saved review.
     */
    private val reviewState: MutableSharedFlow<ArticleContentResult> = MutableSharedFlow(replay = 1)
    override val reviewFlow: SharedFlow<ArticleContentResult> = reviewState.asSharedFlow()

    /**
     * Every registered callback receives each page that refreshLists loads, until unregister
     * removes it.
     */
    private val listLoadCallbacks = mutableSetOf<ListLoadCallback>()

    /** The last page of the user's lists that loaded; 0 until the first page arrives. */
    var currentPage = 0
        private set

    /**
     * Registers [callback] for the pages of [userId]'s lists and loads the first page.
     */
    fun fetchLists(callback: ListLoadCallback, userId: String) {
        listLoadCallbacks.add(callback)
        // Resetting to 0 makes the following refreshLists request page 1, so a new registration
        // restarts paging from the top.
        currentPage = 0
        refreshLists(userId)
    }

    /**
     * Loads the page after currentPage and hands it to every registered callback; currentPage
     * advances only on success.
     */
    fun refreshLists(userId: String) {
        // The snapshot fixes which callbacks this load will notify, so callbacks added or removed
        // while the request runs do not change who gets this page.
        val callbacks = listLoadCallbacks.toList()
        // The page size comes from the first registered callback; with no callbacks, nothing is
        // loaded.
        val pageSize = callbacks.firstOrNull()?.getPageSize() ?: return
        val page = currentPage + 1
        GlobalScope.launch(Dispatchers.Main) {
            val result = webServiceManager.fetchMyListApi().userSearchUserList(
                UserSearchUserListRequest(userManager.getUserToken(), userId, pageSize, page)
            ).await()
            if (result.isFailure) {
                val message = CountFormatter.getErrorMessage(result.getGenericFailure())
                callbacks.forEach { it.onLoadError(message) }
            } else {
                val data = result.success!!
                currentPage = page
                // Ceiling division gives the total page count. For example, count 25 with pageSize
                // 10 gives 34 / 10 = 3 pages, so pages 1 and 2 report a next page and page 3 does
                // not.
                val hasNextPage = page < (data.count + pageSize - 1) / pageSize
                callbacks.forEach { it.onLoadSuccess(data.list_list?.toMutableList(), hasNextPage) }
            }
            // Runs after both the success and the error branch, so callbacks can stop loading
            // indicators in either case.
            callbacks.forEach { it.onLoadFinished() }
        }
    }

    fun unregister(callback: ListLoadCallback) {
        listLoadCallbacks.remove(callback)
    }

    override suspend fun userUnFollowList(listGuid: String): Result<ApiError, Unit> {
        val result = listRepository.userUnFollowList(listGuid)
        if (result.isSuccess) {
            // Only a successful unfollow publishes the current time, which signals syncTimeFlow
            // collectors that the followed lists changed.
            syncTimeState.emit(System.currentTimeMillis())
        }
        return result
    }

    override suspend fun editArticleInListSuspend(listGuid: String, articleGuids: List<String>): Result<ApiError, Unit> {
        val token = userManager.getUserToken() ?: return ApiError.NoConnection.failure()
        val request = UserEditArticleInListRequest(token, listGuid, articleGuids)
        val call = webServiceManager.fetchMyListApi().userEditArticleInList(request)
        val response = call.await()

        if (response.isFailure) {
            return response.getGenericFailure()!!.failure()
        }

        // An empty guid counts as success but is not published on listGuidFlow.
        if (listGuid.isNotEmpty()) {
            listGuidSignal.emit(listGuid)
        }

        return Unit.success()
    }

    override fun addListener(listener: ConnectSocialEvent, listGuid: String) = 
        legacyManager.addListener(listener, listGuid)

    override fun observeList(listGuid: String): Flow<Result<ApiError, ListInfo>> = 
        listRepository.getListDetail(listGuid)

    override suspend fun createListSuspend(
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        thumbnail: File?,
        tags: List<CreateListTagData>,
        mainCategoryId: Int,
        mainCategoryName: String,
        thumbnailEdition: String,
        useAutoThumbnail: Boolean,
    ): Result<ApiError, UserCreateListData> {
        val token = userManager.getUserToken() ?: return ApiError.NoConnection.failure()
        
        // With no file, the part is null and the list is created without an uploaded thumbnail.
        val thumbnailPart = thumbnail?.let { file ->
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The form field name is list_thumbnail, and the file's own name is sent as the upload
            // filename.
            MultipartBody.Part.createFormData("list_thumbnail", file.name, body)
        }

        // The public flag is sent as 1 or 0.
        val request = UserCreateListRequest(
            token, listName, listDescription, if (isPublic) 1 else 0, tags,
            mainCategoryId, mainCategoryName, thumbnailEdition, if (useAutoThumbnail) 1 else 0
        )

        val call = webServiceManager.fetchUploadApi().userCreateList(thumbnailPart, request)
        val response = call.await()

        if (response.isFailure) {
            return response.getGenericFailure()!!.failure()
        }

        val data = response.success!!
        // The ToggleState(true) event is posted on the EventBus only after the server accepts the
        // new list.
        EventBus.post(ToggleState(true))
        return data.success()
    }

    override fun updateListArticles(
        listGuid: String,
        articleDataList: List<ArticleListDataRequest>,
        callback: ResultCallback<Boolean>,
    ) {
        // The caller's callback is wrapped in ListCallback, so a successful add also publishes the
        // list guid before the caller hears of it.
        MyListArticleAdder(webServiceManager.getMyListApi(), listGuid, articleDataList)
            .addManyArticles(ListCallback(listGuid, this, callback))
    }

    override fun getPendingCount(): Int? = legacyManager.getPendingCount()

    override fun removeListener(listener: ConnectSocialEvent) = 
        legacyManager.removeListener(listener)

    override fun removeList(listGuid: String) = legacyManager.removeList(listGuid)

    override fun clearCache() {
        // Only the repository behind observeList and observeLists is cleared; the cache store and
        // the paging sources are left as they are.
        listRepository.clear()
    }

    /**
     * Despite its name, this takes an existing listGuid and forwards every argument to the
     * repository's edit call.
     */
    override suspend fun createList(
        listGuid: String,
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        thumbnail: File?,
        tags: List<CreateListTagData>,
        mainCategoryId: Int,
        useAutoThumbnail: Boolean,
    ): Result<ApiError, Unit> = listRepository.editListSuspend(
        listGuid, listName, listDescription, isPublic, thumbnail, tags, mainCategoryId, useAutoThumbnail
    )

    override fun getListName(listGuid: String): String = legacyManager.getListName(listGuid)

    /** The web link of a list: the /list/<guid> page that ListDetailActivity also opens. */
    fun getShareUrl(listGuid: String): String =
        Urls.getBaseUri()?.buildUpon()?.appendPath("list")?.appendPath(listGuid)?.build()?.toString().orEmpty()

    /**
     * Unlike the token-based calls, this request sends no user token and uses awaitWithStatus, so
     * failures are parsed from a status-bearing error.
     */
    override suspend fun getAllArticleInMyList(listGuid: String): Result<ApiError, List<Article>> {
        val request = UserGetListArticlesRequest(listGuid, 900, 1, 0, 1)
        val call = webServiceManager.fetchMyListApi().userGetListArticles(request)
        val response = call.awaitWithStatus()

        if (response.isFailure) {
            val error = response.failure!!
            return error.parseToGenericWebServiceFailure().failure()
        }

        val articles = response.success!!.article_list
        // A missing article list from the server yields an empty result rather than a failure.
        val result = articles?.map { Article(it) } ?: emptyList()
        return result.success()
    }

    override suspend fun userFollowList(listGuid: String): Result<ApiError, Unit> {
        val result = listRepository.userFollowList(listGuid)
        if (result.isSuccess) {
            // Mirrors userUnFollowList: a successful follow publishes the current time on
            // syncTimeFlow.
            syncTimeState.emit(System.currentTimeMillis())
        }
        return result
    }

    override fun getFollowedLists(page: Int): Flow<PagingData<UserListItem>> =
        pagedLists.userListPages(page)

    override suspend fun getAllArticleGuidInMyList(listGuid: String): Result<ApiError, List<String>> {
        val request = UserGetListArticlesRequest(listGuid, 900, 1, 1, null)
        val call = webServiceManager.fetchMyListApi().userGetListArticles(request)
        val response = call.awaitWithStatus()

        if (response.isFailure) {
            val error = response.failure!!
            // Status code 6 is treated as an empty list, not as a failure.
            if (error.code == 6) {
                return emptyList<String>().success()
            }
            return error.parseToGenericWebServiceFailure().failure()
        }

        // Null entries are removed, and a missing guid list becomes an empty list.
        val guids = response.success!!.article_guid_list?.let {
            it.filterNotNull()
        } ?: emptyList()

        return guids.success()
    }

    override fun getUserLists(userIdOwner: String, page: Int): Flow<PagingData<UserListItem>> =
        ownerLists.loadUserComments(userIdOwner, page)

    override suspend fun addArticleToMyListSuspend(listGuid: String, articles: List<ArticleListDataRequest>): Result<ApiError, Unit> {
        val result = MyListArticleAdder(webServiceManager.getMyListApi(), listGuid, articles).addManyArticlesSuspend()
        // Unlike editArticleInListSuspend, this also skips guids that contain only whitespace
        // before publishing on listGuidFlow.
        if (result.isSuccess && !listGuid.isBlank()) {
            listGuidSignal.emit(listGuid)
        }
        return result
    }

    override suspend fun deleteList(listGuid: String): Result<ApiError, Unit> {
        val token = userManager.getUserToken() ?: return ApiError.NoConnection.failure()
        val request = UserDeleteListRequest(token, listGuid)
        val call = webServiceManager.fetchMyListApi().userDeleteList(request)
        val response = call.await()

        if (response.isFailure) {
            return response.getGenericFailure()!!.failure()
        }
        return Unit.success()
    }

    override suspend fun userEditArticleListReview(listGuid: String, review: String, reviewTitle: String): Result<ApiError, Unit> {
        // The token is requested with the method name as a label; if no token is available, the
        // call fails as NoConnection without reaching the server.
        val token = userManager.requireUserTokenSuspend("userEditArticleListReview") ?: return ApiError.NoConnection.failure()
        val request = UserEditArticleListReviewRequest(token, listGuid, review, reviewTitle)
        val call = webServiceManager.fetchMyListApi().userEditArticleListReview(request)
        val response = call.await()

        if (response.isFailure) {
            return response.getGenericFailure()!!.failure()
        }

        // The new review is published only after the server accepts it, and replay keeps it for
        // collectors that subscribe later.
        reviewState.emit(ArticleContentResult(listGuid, review, reviewTitle))
        return Unit.success()
    }

    override fun getListArticles(listGuid: String, page: Int, sortOption: ArticleSortOrder): Flow<PagingData<Article>> =
        articlePager.pagedArticles(listGuid, page, sortOption)

    override fun observeLists(): Flow<Result<ApiError, ListInfo>> = listRepository.getListInfoFlow()

    override suspend fun setListReview(listGuid: String, review: String): Result<ApiError, Unit> =
        userEditArticleListReview(listGuid, review, "")

    override fun getOwnerLists(page: Int): Flow<PagingData<UserListItem>> =
        ownerLists.loadComments(page)

    /**
     * The page argument serves as both the page size and the initial load size, with prefetching
     * one item ahead of the end.
     */
    fun getLists(page: Int): Flow<PagingData<UserListItem>> =
        Pager(PagingConfig(pageSize = page, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = page)) {
            // A fresh paging source is built each time the pager needs one, for example after an
            // invalidation.
            AllMyListPagingSource(webServiceManager, userManager)
        }.flow.map { data ->
            data.map {
                // The first count passed is articleCount plus publisherCount, and the private flag
                // is the negation of isPublic.
                UserListItem(it.listGuid, it.thumbnailPath, it.previewArticleThumbnailList, it.articleCount + it.publisherCount,
                    it.listName, it.listDescription, it.articleCount, it.followerCount, !it.isPublic, it.editDate, it.useAutoThumbnail)
            }
        }

    /**
     * Wraps a caller's callback so that a successful article update also publishes the list guid
     * on listGuidFlow before the caller is notified.
     */
    private class ListCallback(
        private val listGuid: String,
        private val manager: MyListManager,
        private val callback: ResultCallback<Boolean>,
    ) : ResultCallback<Boolean> {
        override fun onSuccess(value: Boolean) {
            if (!listGuid.isBlank()) {
                // tryEmit is used because this callback cannot suspend; it relies on the flow's
                // one-slot extra buffer.
                manager.listGuidSignal.tryEmit(listGuid)
            }
            callback.onSuccess(value)
        }

        override fun onFailure(code: Int, error: String, throwable: Throwable?) {
            // Failures pass through unchanged, and nothing is published on listGuidFlow.
            callback.onFailure(code, error, throwable)
        }
    }
}
