/*
 * Sends a publisher's request to block a comment, choosing the anonymous or user endpoint from the
 * user id, and turns the reply into a Result. Success carries Unit. Every failure carries a
 * BlockResult, chosen by checking network failure first, then status code 8, then the maintenance
 * code, and otherwise falling back to the status description. Both endpoints map statuses the same
 * way, so a change to one mapping must be mirrored in the other.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherBlockAnonCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherBlockUserCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class PublisherBlockCommentApi(
    private val api: TitleCommentAPI,
) {

    /**
     * Failure payloads a caller can switch on; Empty means no request was sent.
     */
    sealed class BlockResult {
        object Blocked : BlockResult()
        class Failure(val message: String) : BlockResult()
        object Empty : BlockResult()
        class NetworkFailure(val code: Int) : BlockResult()
        class Maintenance(val message: String) : BlockResult()
    }

    private suspend fun callAPIBlockAnonymousComment(
        articleId: String?,
        commentId: String?,
        reason: String?,
        description: String?,
        reasonType: Int?,
    ): Result<BlockResult, Unit> {
        // A null or blank comment id returns Empty before any request is built, so the anonymous
        // endpoint is never called without one.
        if (commentId.isNullOrBlank()) {
            return failure(BlockResult.Empty)
        } else {
            val body = PublisherBlockAnonCommentRequest(
                articleId,
                commentId,
                reason,
                description,
                reasonType,
            )
            return api.publisherBlockAnonComment(body).awaitWithStatus().use(
                success = {
                    success(Unit)
                },
                failure = { status ->
                    val res = when {
                        // Checked first, so a network failure is reported as NetworkFailure even
                        // if its code would also match a later case.
                        status.isNetworkFail() -> BlockResult.NetworkFailure(status.code)
                        // Code 8 still comes back on the failure side, carrying Blocked rather
                        // than Unit.
                        status.code == 8 -> BlockResult.Blocked
                        status.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> BlockResult.Maintenance(status.description)
                        else -> BlockResult.Failure(status.description)
                    }
                    failure(res)
                }
            )
        }
    }

    private suspend fun callAPIBlockUserComment(
        articleId: String?,
        userId: Int,
        reason: String?,
        description: String?,
        reasonType: Int?,
    ): Result<BlockResult, Unit> {
        // Unlike the anonymous path, no id is checked here, and the comment id is not sent at all.
        val body = PublisherBlockUserCommentRequest(
            articleId,
            userId,
            reason,
            description,
            reasonType,
        )
        return api.publisherBlockUserComment(body).awaitWithStatus().use(
            success = { success(Unit) },
            failure = { status ->
                val res = when {
                    status.isNetworkFail() -> BlockResult.NetworkFailure(status.code)
                    status.code == 8 -> BlockResult.Blocked
                    status.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> BlockResult.Maintenance(status.description)
                    else -> BlockResult.Failure(status.description)
                }
                failure(res)
            }
        )
    }

    /**
     * Zero or negative user ids take the anonymous path. For example, userId 0 with commentId "c1"
     * calls the anonymous endpoint, while userId 42 calls the user endpoint and ignores commentId.
     */
    suspend fun blockComment(
        articleId: String?,
        userId: Int,
        reason: String?,
        description: String?,
        reasonType: Int?,
        commentId: String?,
    ): Result<BlockResult, Unit> = if (userId <= 0) {
        callAPIBlockAnonymousComment(
            articleId = articleId,
            commentId = commentId,
            reason = reason,
            description = description,
            reasonType = reasonType,
        )
    } else {
        callAPIBlockUserComment(
            articleId = articleId,
            userId = userId,
            reason = reason,
            description = description,
            reasonType = reasonType,
        )
    }
}
