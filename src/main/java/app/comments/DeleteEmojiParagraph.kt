/*
 * Asks the article API to delete the user's emoji on a paragraph and maps the reply to a Result.
 * It builds its request the way the comment deletion does, but it sends no comment keys or mode
 * and posts no event on success.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.DeviceId
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserDeleteEmojiParagraph
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class DeleteEmojiParagraph(private val api: ArticleAPI) {

    private val currentUser: UserManager = ManagerLocator.getUserManager()

    suspend fun execute(
        articleGuid: String,
        parentCommentKey: String?,
        paragraphIndex: Int
    ): Result<DeleteEmojiResult, Unit> {
        // The user id from the UserManager fetched at construction is sent as the token.
        val userId = currentUser.getUserId()
        val deviceId = DeviceId.getInstance().deviceId
        // A null parent comment key is sent as "-1" in chapter_guid, the same as in
        // DeleteCommentParagraph.
        val pId = parentCommentKey ?: "-1"

        val request = UserDeleteEmojiParagraph.Request(
            token = userId,
            article_guid = articleGuid,
            chapter_guid = pId,
            par_id = paragraphIndex,
            device_id = deviceId!!
        )

        api.userDeleteEmojiParagraph(request).awaitWithStatus().run {
            return if (isFailure) {
                val error = failure!!

                // A network failure yields EmojiNetworkError with the code, and any other failure
                // yields EmojiErrorWithMessage with the server's description.
                if (error.isNetworkFail) {
                    failure(DeleteEmojiResult.EmojiNetworkError(error.code))
                } else {
                    failure(DeleteEmojiResult.EmojiErrorWithMessage(error.code, error.description))
                }
            } else {
                success(Unit)
            }
        }
    }

    sealed class DeleteEmojiResult {
        class EmojiErrorWithMessage(
            val code: Int,
            val message: String
        ) : DeleteEmojiResult()

        class EmojiNetworkError(
            val code: Int
        ) : DeleteEmojiResult()
    }
}
