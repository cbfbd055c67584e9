/*
 * Follows or unfollows a target user's list through the list API and reduces the outcome to a
 * Result of ApiError or Unit. A token is fetched first from the user manager, keyed by a string
 * chosen from the action, then the matching request is sent and awaited.
 */
package app.mylist4

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserFollowListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserUnFollowListRequest

class UserFollowListUpdater(
    private val webService: ApiRegistry =
        ServiceLocator.getNetworkClient(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
)
{
    /**
     * Suspends twice: once for the token, once for the awaited web call.
     */
    suspend fun execute(action: FollowAction, targetUserId: String): Result<ApiError, Unit> {
        val listType = when (action) {
            FollowAction.FOLLOW -> "userFollowList"
            FollowAction.UN_FOLLOW -> "userUnfollowList"
        }
        // A null token ends the call before any request is sent, and it is reported as
        // NoConnection.
        val listId = userManager.requireUserTokenSuspend(listType)
            ?: return ApiError.NoConnection.failure()

        val result = when (action) {
            FollowAction.FOLLOW -> {
                val request = UserFollowListRequest(listId, targetUserId)
                webService.fetchMyListApi().userFollowList(request).await()
            }
            FollowAction.UN_FOLLOW -> {
                val request = UserUnFollowListRequest(listId, targetUserId)
                webService.fetchMyListApi().userUnfollowList(request).await()
            }
        }

        // Any failed response is passed on as the generic failure it carries; success carries no
        // payload.
        return if (result.isFailure()) {
            result.getGenericFailure()!!.failure()
        } else {
            // Follow List was updated successfully
            Unit.success()
        }
    }
}
