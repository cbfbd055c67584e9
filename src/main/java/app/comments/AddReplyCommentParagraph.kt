/*
 * Sends a reply to a paragraph comment through the article API and maps the awaited status to a
 * Result. Network failures and server failures become separate failure variants, and a success
 * without a comment key becomes EmptyKeyFailure. A success that does carry a key posts a reply
 * event that includes the sticker ID, calls onSuccess, and returns the new comment key.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import app.utils.DeviceId
import com.dorvoza.readawrite.business.comments.model.OnUserParagraphReplyCommentSuccessEvent
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserAddReplyCommentParagraph
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

class AddReplyCommentParagraph(private val api: ArticleAPI) {
    sealed class AddReplyCommentResult {
        class Failure(private val code: Int, val message: String): AddReplyCommentResult()
        class EmptyKeyFailure(private val code: Int): AddReplyCommentResult()
        class NetworkFailure(val code: Int): AddReplyCommentResult()
    }

    private val userSession = ManagerLocator.getUserManager()

    suspend fun execute(
        type: CommentPageType,
        key: String,
        parentKey: String?,
        comment: String,
        paragraphIndex: Int,
        paragraphTag: String,
        stickerId: String,
        replyKey: String,
        onSuccess: () -> Unit
    ): Result<AddReplyCommentResult, String> {
        val deviceId = DeviceId.instance.deviceId
        // The user ID, not a session token, fills the request's first field.
        val userId = userSession.getUserId()
        // A null parentKey is sent as "-1", while the posted event keeps the null.
        val finalKey = parentKey ?: "-1"
        val request =
            UserAddReplyCommentParagraph.Request(
                userId, key, finalKey, paragraphIndex, paragraphTag,
                stickerId, deviceId, replyKey
            )
        val call = api.userAddReplyCommentParagraph(request)
        val result = call.awaitWithStatus()
        return if (result.isFailure) {
            // This is non-null because isFailure was checked just above.
            val status = result.failureOrNull()!!
            if (status.isNetworkFail()) {
                failure(
                    AddReplyCommentResult.NetworkFailure(
                        status.code
                    )
                )
            } else {
                failure(
                    AddReplyCommentResult.Failure(
                        status.code,
                        status.description
                    )
                )
            }
        } else {
            // The elvis return exits early, so no event is posted and onSuccess is never called
            // when comment_key is missing.
            val commentKey = result.success?.comment_key
                ?: return failure(
                    AddReplyCommentResult.EmptyKeyFailure(-1)
                )
            // Unlike the plain comment event, this one also carries stickerId, and its
            // paragraphTag comes before the comment key.
            EventBus.post(
                OnUserParagraphReplyCommentSuccessEvent(
                    type,
                    key,
                    parentKey,
                    comment,
                    paragraphIndex,
                    paragraphTag,
                    commentKey,
                    stickerId
                )
            )
            // This runs only after the event has been posted.
            onSuccess()
            success(commentKey)
        }
    }
}
