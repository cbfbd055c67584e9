/*
 * Sends a publisher's pick request for a comment and maps the reply to a Result whose success
 * carries Unit and whose failure carries a PickResult.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherPickCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class PublisherPickCommentApi(
    private val api: TitleCommentAPI,
) {

    /**
     * Possible failure payloads; Success and Conflict arrive on the failure side of the Result,
     * not as its success.
     */
    sealed class PickResult {
        object Success : PickResult()
        class Failure(val message: String) : PickResult()
        object Conflict : PickResult()
        class NetworkFailure(val code: Int) : PickResult()
        class Maintenance(val message: String) : PickResult()
    }

    suspend fun execute(
        articleId: String?,
        commentId: String?,
        blockId: String?,
        pickedOrder: String?,
    ): Result<PickResult, Unit> {
        val body = PublisherPickCommentRequest(
            articleId,
            commentId,
            blockId,
            pickedOrder,
        )

        // No field is validated before the call, so null ids go into the request object unchanged.
        return api.publisherPickComment(body).awaitWithStatus().use(
            success = { success(Unit) },
            failure = { status ->
                val result = when {
                    status.isNetworkFail() -> PickResult.NetworkFailure(status.code)
                    // Network failure is tested before codes 12 and 13 and the maintenance code,
                    // and any other status becomes Failure with its description.
                    status.code == 12 -> PickResult.Success
                    status.code == 13 -> PickResult.Conflict
                    status.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> PickResult.Maintenance(status.description)
                    else -> PickResult.Failure(status.description)
                }
                failure(result)
            }
        )
    }
}
