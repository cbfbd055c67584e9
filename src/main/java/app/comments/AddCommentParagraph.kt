/*
 * Posts a new paragraph comment to the article API and turns the awaited status into a Result.
 * Network failures and server failures come back as separate failure variants, and a response with
 * no comment key becomes EmptyKeyFailure. On success it posts an event on the EventBus, runs the
 * caller's onSuccess callback, and then returns the new comment key.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import app.utils.DeviceId
import com.dorvoza.readawrite.business.comments.model.OnUserParagraphCommentSuccessEvent
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserAddCommentParagraph
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

class AddCommentParagraph(private val api: ArticleAPI) {
    /**
     * These variants are returned on the failure side of the Result. Of their data, only
     * NetworkFailure's code and Failure's message are readable from outside.
     */
    sealed class AddCommentResult {
        class Failure(private val code: Int, val message: String): AddCommentResult()
        class EmptyKeyFailure(private val code: Int): AddCommentResult()
        class NetworkFailure(val code: Int): AddCommentResult()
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
        onSuccess: () -> Unit
    ): Result<AddCommentResult, String> {
        val deviceId = DeviceId.instance.deviceId
        val token = userSession.getToken()
        // A missing parent is sent as "-1", as for a top-level comment. The event below still
        // receives the original null parentKey.
        val finalKey = parentKey ?: "-1"
        val request =
            UserAddCommentParagraph.Request(
                token, key, finalKey, paragraphIndex, paragraphTag,
                deviceId, stickerId
            )
        val call = api.userAddCommentParagraph(request)
        val result = call.awaitWithStatus()
        return if (result.isFailure) {
            // This is non-null because isFailure was checked just above.
            val status = result.failureOrNull()!!
            if (status.isNetworkFail()) {
                failure(
                    AddCommentResult.NetworkFailure(
                        status.code
                    )
                )
            } else {
                failure(
                    AddCommentResult.Failure(
                        status.code,
                        status.description
                    )
                )
            }
        } else {
            // A successful call with no comment_key is still reported as a failure. The elvis
            // return exits before any event is posted or callback runs.
            val commentKey = result.success?.comment_key
                ?: return failure(
                    AddCommentResult.EmptyKeyFailure(-1)
                )
            // The event is posted before onSuccess runs, so listeners already have the new comment
            // key by the time the callback fires.
            EventBus.post(
                OnUserParagraphCommentSuccessEvent(
                    type,
                    key,
                    parentKey,
                    comment,
                    paragraphIndex,
                    commentKey,
                    paragraphTag
                )
            )
            onSuccess()
            success(commentKey)
        }
    }
}
