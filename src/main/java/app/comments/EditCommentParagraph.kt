/*
 * Sends an edit of a user's paragraph comment or reply to the article API and, once the call
 * succeeds, announces the change. execute turns an EditCommentRequest into one request, waits for
 * it with awaitWithStatus and maps a failed status to an EditCommentError. On success it posts an
 * event on EventBus that matches the request kind, then calls onSuccess. The token comes from the
 * UserManager held by the class.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import app.utils.DeviceId
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserEditCommentSuccessEvent
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserEditReplyCommentSuccessEvent
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserEditCommentParagraph
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

class EditCommentParagraph(
    private val api: ArticleAPI,
) {
    /**
     * Resolved when the object is constructed, so ManagerLocator must already be able to supply a
     * UserManager at that point.
     */
    private val userManager: UserManager = ManagerLocator.getUserManager()

    /**
     * NetworkError is chosen when the failed status reports a network failure, and ServerError
     * otherwise; only ServerError keeps the server's description.
     */
    sealed class EditCommentError {
        class ServerError(val code: Int, val message: String) : EditCommentError()
        class NetworkError(val code: Int) : EditCommentError()
    }

    suspend fun execute(
        type: CommentPageType,
        request: EditCommentRequest,
        onSuccess: () -> Unit
    ): Result<EditCommentError, Unit> {
        // Both edit kinds go to one endpoint and mode tells them apart; a null chapterGuid is sent
        // as "-1", and parent_key is only set for a ReplyRequest.
        val call = api.userEditCommentParagraph(
            UserEditCommentParagraph.Request(
                token = userManager.getToken(),
                article_guid = request.articleGuid,
                chapter_guid = request.chapterGuid ?: "-1",
                par_id = request.parId,
                content = request.content,
                parent_key = (request as? EditCommentRequest.ReplyRequest)?.parentKey,
                comment_key = request.commentKey,
                device_id = DeviceId.getInstance().getDeviceId()!!,
                mode = when (request) {
                    is EditCommentRequest.CommentRequest -> "COMMENT"
                    is EditCommentRequest.ReplyRequest -> "REPLY"
                },
            )
        )
        // The result holds either a failure status or a success; the success payload is not read
        // here.
        val result = call.awaitWithStatus()

        if (result.isFailure) {
            val status = result.failure!!
            return failure(
                if (status.isNetworkFail) EditCommentError.NetworkError(status.code)
                else EditCommentError.ServerError(status.code, status.description)
            )
        }

        // Events are posted only after a successful call. Both events pass null as their fourth
        // argument and carry the new content and commentNumber. Only the reply event adds
        // parentLevel.
        when (request) {
            is EditCommentRequest.CommentRequest -> EventBus.post(
                OnCurrentUserEditCommentSuccessEvent(type, request.commentKey, null, request.content, request.commentNumber)
            )
            is EditCommentRequest.ReplyRequest -> EventBus.post(
                OnCurrentUserEditReplyCommentSuccessEvent(
                    type, request.commentKey, null, request.content, request.parentLevel, request.commentNumber
                )
            )
        }
        // Runs after the event is posted and is never reached on failure.
        onSuccess()

        return success(Unit)
    }
}
