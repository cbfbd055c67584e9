/*
 * Asks the server to unblock the user behind a comment, using the current user's token, and maps
 * the reply into a Result of Unit or one of three error kinds. The token comes from the
 * UserManager, which defaults to the one from ManagerLocator unless another is passed to the
 * constructor.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherUnblockUserCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class UnblockUserComment(
    private val api: TitleCommentAPI,
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    suspend fun execute(
        commentId: Int
    ): Result<UnblockUserCommentResult, Unit> {
        // With no token, no request is sent and execute fails at once with Error carrying the
        // fixed text "Invalid token".
        val token = userManager.getUserToken()
            ?: return Result.failure(UnblockUserCommentResult.Error("Invalid token"))
        val request = PublisherUnblockUserCommentRequest(token, commentId)
        val result = api.publisherUnblockUserComment(request).awaitWithStatus()
        if (result.isFailure) {
            val e = result.failure!!
            // The network failure check comes before the maintenance code, so it takes precedence,
            // and anything else maps to Error.
            val msg: UnblockUserCommentResult = when {
                e.isNetworkFail -> UnblockUserCommentResult.NetworkError(e.code)
                e.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> UnblockUserCommentResult.MaintenanceError(e.description)
                else -> UnblockUserCommentResult.Error(e.description)
            }
            return Result.failure(msg)
        }
        return Result.success(Unit)
    }

    sealed class UnblockUserCommentResult {
        class Error(val message: String) : UnblockUserCommentResult()

        class MaintenanceError(val message: String) : UnblockUserCommentResult()

        class NetworkError(val code: Int) : UnblockUserCommentResult()
    }
}
