package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherDalmeNexRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Wraps the publisher's unpick-comment call and maps its failures to one of three result kinds.
 */
class PublisherUnDalmeNex(private val api: TitleCommentAPI) {

    suspend fun execute(
        token: String?,
        articleId: String?,
        commentId: String?,
        segment: String?
    ): Result<PublisherUnDalmeNexResult, Unit> {
        // Unpick reuses the pick request type; all four values go through unchecked, nulls
        // included.
        val request = PublisherDalmeNexRequest(token, articleId, commentId, segment)
        val result = api.publisherUnDalmeNex(request)
            .awaitWithStatus()
        if (result.isFailure) {
            val e = result.failure!!
            // Order matters: a network failure wins over the maintenance code, which wins over the
            // generic error.
            val msg: PublisherUnDalmeNexResult = when {
                e.isNetworkFail -> PublisherUnDalmeNexResult.NetworkError(e.code)
                e.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> PublisherUnDalmeNexResult.MaintenanceError(e.description)
                else -> PublisherUnDalmeNexResult.Error(e.description)
            }
            return Result.failure(msg)
        }
        // Success carries no data, only Unit.
        return Result.success(Unit)
    }

    sealed class PublisherUnDalmeNexResult {
        class Error(val message: String) : PublisherUnDalmeNexResult()

        class MaintenanceError(val message: String) : PublisherUnDalmeNexResult()

        class NetworkError(val code: Int) : PublisherUnDalmeNexResult()
    }
}
