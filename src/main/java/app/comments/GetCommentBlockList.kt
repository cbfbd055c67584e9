/*
 * Fetches the comment block list from TitleCommentAPI for the current user's token and maps the
 * outcome to a Result. A missing token ends the call at once with an ErrorMessage, and no request
 * is sent. A failed status is classified in a fixed order into network, session, maintenance or
 * generic message errors.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherBlockUserCommentData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetUserCommentBlockListRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * userManager defaults to the locator's instance but can be supplied by the caller.
 */
class GetCommentBlockList(
    private val api: TitleCommentAPI,
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    sealed class GetCommentBlockListResult {
        class ErrorMessage(val message: String) : GetCommentBlockListResult()
        class NetworkError(val code: Int) : GetCommentBlockListResult()
        object SessionExpired : GetCommentBlockListResult()
        class MaintenanceError(val message: String) : GetCommentBlockListResult()
    }

    suspend fun execute(): Result<GetCommentBlockListResult, List<PublisherBlockUserCommentData>> {
        // A null token fails as ErrorMessage("Invalid token") without any network call.
        val token = userManager.getToken() ?: return failure(GetCommentBlockListResult.ErrorMessage("Invalid token"))

        val call = api.publisherGetUserCommentBlockList(
            PublisherGetUserCommentBlockListRequest(token)
        )
        val result = call.awaitWithStatus()

        return if (!result.isFailure) success(result.success!!)
        else failure(with(result.failure!!) {
            // The order of checks matters: a network failure becomes NetworkError even if its code
            // is 3. Otherwise code 3 gives SessionExpired, and SYSTEM_MAINTENANCE_STATUS_CODE
            // gives MaintenanceError with the server's description. Any other code gives
            // ErrorMessage with that description.
            when {
                isNetworkFail -> GetCommentBlockListResult.NetworkError(code)
                code == 3 -> GetCommentBlockListResult.SessionExpired
                code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> GetCommentBlockListResult.MaintenanceError(description)
                else -> GetCommentBlockListResult.ErrorMessage(description)
            }
        })
    }
}
