/*
 * Asks the article API to delete a comment or reply on a paragraph and maps the server's answer to
 * a Result. execute derives the request fields from the DeleteCommentTarget subtype and awaits the
 * call. On failure it picks a network or message error variant. On success it posts
 * OnCurrentUserDeleteCommentSuccessEvent on the EventBus and returns success(Unit).
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import app.utils.DeviceId
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserDeleteCommentSuccessEvent
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserDeleteCommentParagraph
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

class DeleteCommentParagraph(private val api: ArticleAPI) {

    /**
     * Fetched once when the object is built; each execute call reads the user id from it and sends
     * it as the request token.
     */
    private val currentUser: UserManager = ManagerLocator.getUserManager()

    /**
     * The failure side of the returned Result carries a DeleteCommentResult, and the success side
     * carries Unit.
     */
    suspend fun execute(
        type: CommentPageType,
        target: DeleteCommentTarget
    ): Result<DeleteCommentResult, Unit> {
        val userId = currentUser.getUserId()
        val deviceId = DeviceId.getInstance().deviceId
        // A missing parent comment key is sent as "-1" in chapter_guid.
        val parentCommentKey = target.parentCommentKey ?: "-1"
        val paragraphIndex = target.paragraphIndex
        // Only replies have a parentKey, so parent_key is null for article comments.
        val parentKey = (target as? DeleteCommentTarget.ReplyCommentTarget)?.parentKey
        val commentKey = target.commentKey
        // Because DeleteCommentTarget is sealed, this when is exhaustive: article comments are
        // deleted with mode COMMENT and replies with REPLY.
        val actionType = when (target) {
            is DeleteCommentTarget.ArticleCommentTarget -> "COMMENT"
            is DeleteCommentTarget.ReplyCommentTarget -> "REPLY"
        }

        val request = UserDeleteCommentParagraph.Request(
            token = userId,
            article_guid = target.articleGuid,
            chapter_guid = parentCommentKey,
            par_id = paragraphIndex,
            parent_key = parentKey,
            comment_key = commentKey,
            device_id = deviceId!!,
            mode = actionType
        )

        api.userDeleteCommentParagraph(request).awaitWithStatus().run {
            return if (isFailure) {
                // On the failure branch the error object is expected to be present.
                val error = failure!!

                // A network failure keeps only the status code, while any other failure also
                // passes on the server's description as the message.
                if (error.isNetworkFail) {
                    failure(DeleteCommentResult.NetworkError(error.code))
                } else {
                    failure(DeleteCommentResult.ErrorWithMessage(error.code, error.description))
                }
            } else {
                // The event is posted only after the server reports success. isReply is true only
                // for replies.
                EventBus.postToBus(
                    OnCurrentUserDeleteCommentSuccessEvent(
                        type,
                        target.deleteCommentReason,
                        "",
                        target is DeleteCommentTarget.ReplyCommentTarget,
                        target.commentKey,
                        null,
                    )
                )
                success(Unit)
            }
        }
    }

    /**
     * Failure values returned by execute; callers can tell a network problem from a
     * server-reported error by the subtype.
     */
    sealed class DeleteCommentResult {
        class ErrorWithMessage(
            val code: Int,
            val message: String
        ) : DeleteCommentResult()

        class NetworkError(
            val code: Int
        ) : DeleteCommentResult()
    }
}
