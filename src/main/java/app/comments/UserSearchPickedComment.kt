package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetTopCommentData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserSearchPickedCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Fetches the picked comments of an article. Both an error code of 11 and an empty result count as
 * NoComment.
 */
class UserSearchPickedComment(private val api: TitleCommentAPI) {

    suspend fun execute(
        token: String?,
        articleId: String?
    ): Result<UserSearchPickedCommentResult, UserGetTopCommentData> {
        // Only the token and the article are given; the other request fields keep their defaults
        val request = UserSearchPickedCommentRequest(token, value = articleId.orEmpty())
        val result = api.userSearchPickedComment(request).awaitWithStatus()
        if (result.isFailure) {
            val e = result.failure!!
            val msg: UserSearchPickedCommentResult = when {
                e.isNetworkFail -> UserSearchPickedCommentResult.NetworkError(e.code)
                // Code 11 is checked before the maintenance code and is reported as NoComment, not
                // as an error.
                e.code == 11 -> UserSearchPickedCommentResult.NoComment
                e.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE -> UserSearchPickedCommentResult.MaintenanceError(e.description)
                else -> UserSearchPickedCommentResult.Error(e.description)
            }
            return Result.failure(msg)
        }
        val data = result.success
        // The list passed through filterNotNull replaces the original list in the returned data.
        val comments = data?.comment_list?.let {
            it.filterNotNull()
        }
        // A null body, a missing list or an empty list after filterNotNull all fail with NoComment, so
        // success always holds at least one comment.
        if (data == null || comments.isNullOrEmpty()) {
            return Result.failure(UserSearchPickedCommentResult.NoComment)
        }
        // The data is copied with the new list; all other fields are left as they came.
        return Result.success(data.copy(comment_list = comments))
    }

    sealed class UserSearchPickedCommentResult {
        class Error(val message: String) : UserSearchPickedCommentResult()

        class MaintenanceError(val message: String) : UserSearchPickedCommentResult()

        class NetworkError(val code: Int) : UserSearchPickedCommentResult()

        object NoComment : UserSearchPickedCommentResult()
    }
}
