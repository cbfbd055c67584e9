/*
 * Keeps one cached list's details in a state flow and updates them after edits, follows and
 * unfollows, so collectors see the changes without fetching again. getListDetail resets the state
 * to null, cancels any earlier load and fetches on a background scope. Both flow getters filter
 * out the null state. The three mutating methods call the server first and patch the cache only
 * when it holds a success whose listGuid matches their argument.
 */
package app.mylist4

import android.net.Uri
import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.mylist2.ToggleState
import app.ui.util.EventBus
import app.utils.baseUrl
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.CreateListTagData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserEditListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListInfoRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class UserGetListInfo(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    /**
     * Holds the load started by getListDetail so the next call can cancel it before it starts a
     * new one.
     */
    private var job: Job? = null
    /**
     * The SupervisorJob keeps one failing load from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Null means nothing is loaded yet, or a new load has just begun; collectors of the filtered
     * flows never receive it.
     */
    private val listState = MutableStateFlow<Result<ApiError, ListInfo>?>(null)
    private val listStateFlow = listState.asStateFlow()

    /**
     * With the state null, the mutating methods stop patching until another load succeeds, and
     * collectors receive nothing new.
     */
    fun clear() {
        listState.value = null
    }

    suspend fun editListSuspend(
            listGuid: String?,
            listName: String?,
            listDescription: String?,
            isPublic: Boolean,
            thumbnail: File?,
            tagList: List<CreateListTagData>?,
            downloadSetting: Int,
            keepMostRecentEnabled: Boolean
    ): Result<ApiError, Unit> {

        val token = userManager.getUserToken()

        val thumbnailFile: MultipartBody.Part? =
                if (thumbnail != null) {
                    val requestFile = thumbnail.asRequestBody("image/*".toMediaType())
                    MultipartBody.Part.createFormData("list_thumbnail", thumbnail.name, requestFile)
                } else null

        // The two booleans are encoded as 1 or 0 for the request.
        val editList =
                UserEditListRequest(
                        token,
                        listGuid,
                        listName,
                        listDescription,
                        if (isPublic) 1 else 0,
                        tagList,
                        downloadSetting,
                        if (keepMostRecentEnabled) 1 else 0
                )

        val request = webService.fetchUploadApi().userEditList(thumbnailFile, editList)
        val result = request.await()
        // On failure the method returns before it touches the cache or posts the event.
        if (result.isFailure()) return failure(result.getGenericFailure()!!)

        // The cache is patched only if it holds a success for this same listGuid; otherwise it is
        // left as it is.
        val listInfo = listState.value
        if (listInfo != null && listInfo.isSuccess()) {
            val currentListInfo = listInfo.successOrNull()!!
            if (currentListInfo.listGuid == listGuid) {
                // A new thumbnail is stored as its local file URI's baseUrl, and thumbnailEdition
                // rises by one, e.g. 3 becomes 4. Null name or description keep the cached values,
                // while isPublic and useAutoThumbnail are always overwritten.
                val updateThumbnail =
                        if (thumbnail != null) {
                            val uri = Uri.fromFile(thumbnail)
                            uri.baseUrl
                        } else {
                            null
                        }
                listState.emit(
                        success(
                                currentListInfo.copy(
                                        listName = listName ?: currentListInfo.listName,
                                        listDescription = listDescription ?: currentListInfo.listDescription,
                                        isPublic = isPublic,
                                        thumbnailPath = updateThumbnail
                                                ?: currentListInfo.thumbnailPath,
                                        thumbnailEdition =
                                                if (updateThumbnail != null)
                                                        currentListInfo.thumbnailEdition + 1
                                                else currentListInfo.thumbnailEdition,
                                        useAutoThumbnail = keepMostRecentEnabled
                                        // All other fields remain the same since they're not edited in this flow
                                )
                        )
                )
            }
        }
        // Posted after every successful edit, whether or not the cache matched.
        EventBus.post(ToggleState(true))

        return success(Unit)
    }

    /**
     * The returned flow is live and keeps emitting later patches from the follow, unfollow and
     * edit calls.
     */
    fun getListDetail(listGuid: String?): Flow<Result<ApiError, ListInfo>> {
        listState.value = null
        job?.cancel()
        job =
                scope.launch {
                    // A null or blank guid is reported as ApiError.Timeout, and no network call is
                    // made.
                    if (listGuid.isNullOrBlank()) {
                        listState.emit(Result.Failure(ApiError.Timeout))
                        return@launch
                    }
                    // A missing token is sent as an empty string.
                    val token = userManager.getUserToken() ?: ""
                    val request = UserGetListInfoRequest(token, listGuid)
                    val listInfoRes = webService.fetchMyListApi().userGetListInfo(request).await()
                    when (listInfoRes) {
                        is Result.Failure -> {
                            listState.emit(Result.Failure(listInfoRes.getGenericFailure()!!))
                        }
                        is Result.Success -> {
                            val listInfo = listInfoRes.successOrNull()!!.toListInfo()
                            listState.emit(Result.Success(listInfo))
                        }
                    }
                }

        // Only non-null states are passed on to collectors
        return listState.mapNotNull { it }
    }

    /**
     * Starts no load. A collector first gets the current non-null value, then every later update.
     */
    fun getListInfoFlow(): Flow<Result<ApiError, ListInfo>> {
        return listState.mapNotNull { it }
    }

    /**
     * A failure from the updater is returned unchanged. On success a matching cache gets
     * isFollowing true and followerCount plus one, e.g. 10 becomes 11.
     */
    suspend fun userFollowList(listGuid: String): Result<ApiError, Unit> {
        val request = UserFollowListUpdater()
        val result = request.execute(FollowAction.FOLLOW, listGuid)
        if (result.isFailure()) return result
        val listInfo = listState.value
        if (listInfo != null && listInfo.isSuccess()) {
            val currentListInfo = listInfo.successOrNull()!!
            if (currentListInfo.listGuid == listGuid) {
                // Only follower related fields are updated here
                listState.emit(
                        success(
                                currentListInfo.copy(
                                        isFollowing = true,
                                        followerCount = currentListInfo.followerCount + 1
                                )
                        )
                )
            }
        }
        return success(Unit)
    }

    /**
     * Mirrors userFollowList: on success a matching cache gets isFollowing false and followerCount
     * minus one, e.g. 11 becomes 10.
     */
    suspend fun userUnFollowList(listGuid: String): Result<ApiError, Unit> {
        val request = UserFollowListUpdater()
        val result = request.execute(FollowAction.UN_FOLLOW, listGuid)
        if (result.isFailure()) return result
        val listInfo = listState.value
        if (listInfo != null && listInfo.isSuccess()) {
            val currentListInfo = listInfo.successOrNull()!!
            if (currentListInfo.listGuid == listGuid) {
                listState.emit(
                        success(
                                currentListInfo.copy(
                                        isFollowing = false,
                                        followerCount = currentListInfo.followerCount - 1
                                )
                        )
                )
            }
        }
        return success(Unit)
    }
}
