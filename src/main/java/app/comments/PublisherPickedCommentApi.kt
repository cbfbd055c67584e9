/*
 * Sends one request for an article that picks and unpicks comments and adds or removes blocks,
 * then maps the reply to a Result with Unit on success.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherManagePickedCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class PublisherPickedCommentApi(
    private val api: TitleCommentAPI,
) {

    /**
     * Only three failure kinds exist here; no status code other than the maintenance code gets its
     * own case.
     */
    sealed class PickedResult {
        class Failure(val message: String) : PickedResult()
        class NetworkFailure(val code: Int) : PickedResult()
        class Maintenance(val message: String) : PickedResult()
    }

    suspend fun execute(
        articleId: String?,
        commentId: String?,
        pickCommentIds: List<String>?,
        unpickCommentIds: List<String>?,
        addEdiaBlockIds: List<String>?,
        removeEdiaBlockIds: List<String>?,
    ): Result<PickedResult, Unit> {
        // All four lists may be null or empty and are handed to the request as given; nothing here
        // merges them or checks them for overlap.
        val body = PublisherManagePickedCommentRequest(
            articleId,
            commentId,
            pickCommentIds,
            unpickCommentIds,
            addEdiaBlockIds,
            removeEdiaBlockIds,
        )
        return api.publisherManagePickedComment(body).awaitWithStatus().use(
            success = { success(Unit) },
            failure = { status ->
                val res = when {
                    // A network failure is matched before the maintenance code.
                    status.isNetworkFail() -> PickedResult.NetworkFailure(status.code)
                    status.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> PickedResult.Maintenance(status.description)
                    else -> PickedResult.Failure(status.description)
                }
                failure(res)
            }
        )
    }
}
