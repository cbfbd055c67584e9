/*
 * Sends a publisher unpick-comment request and turns the reply into a Result, with Unit on success
 * or one of three error kinds on failure. execute builds a PublisherPickCommentRequest from its
 * four nullable arguments and awaits the call. It sorts any failure by the network flag first,
 * then the maintenance status code, then falls back to the server description.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherPickCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class PublisherUnpickComment(private val api: TitleCommentAPI) {

    suspend fun execute(
        token: String?,
        articleId: String?,
        commentId: String?,
        segment: String?
    ): Result<PublisherUnpickCommentResult, Unit> {
        val request = PublisherPickCommentRequest(token, articleId, commentId, segment)
        val result = api.publisherUnpickComment(request)
            .awaitWithStatus()
        if (result.isFailure) {
            val e = result.failure!!
            // Order matters: a network failure wins even if its code equals the maintenance code,
            // and any other failure becomes Error with the server description.
            val msg: PublisherUnpickCommentResult = when {
                e.isNetworkFail -> PublisherUnpickCommentResult.NetworkError(e.code)
                e.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> PublisherUnpickCommentResult.MaintenanceError(e.description)
                else -> PublisherUnpickCommentResult.Error(e.description)
            }
            return Result.failure(msg)
        }
        return Result.success(Unit)
    }

    sealed class PublisherUnpickCommentResult {
        class Error(val message: String) : PublisherUnpickCommentResult()

        class MaintenanceError(val message: String) : PublisherUnpickCommentResult()

        class NetworkError(val code: Int) : PublisherUnpickCommentResult()
    }
}
