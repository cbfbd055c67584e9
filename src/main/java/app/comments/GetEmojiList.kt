/*
 * Fetches the emoji list from the article API and turns it into EmojiItem values, mapping a failed
 * status to NetworkError or ApiError.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.paragraphcomment.EmojiItem
import app.paragraphcomment.toEmojiItems
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiList
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class GetEmojiList(
    private val api: ArticleAPI
) {
    // =========================================================================
    //  Abstract class
    // =========================================================================
    sealed class Error {
        /**
         * Chosen when the status reports a network failure; ApiError covers every other failing
         * status and exposes its message.
         */
        class NetworkError(private val code: Int) : Error()
        class ApiError(private val code: Int, val message: String) : Error()
    }

    suspend fun execute(): Result<Error, List<EmojiItem>> {

        // awaitWithStatus suspends until the call finishes, giving a Result whose failure side is
        // the response Status.
        val call = api.userGetEmojiList(
            UserGetEmojiList.Request()
        ).awaitWithStatus()

        if (call.isFailure) {
            val status: Status = call.failure!!
            val error =
                if (status.isNetworkFail) Error.NetworkError(status.code) else Error.ApiError(status.code, status.description)
            return failure(error)
        }

        val data = call.success!!
        // A missing emoji_list yields an empty list, so the success value is never null.
        val emojiList = data.emoji_list?.toEmojiItems() ?: emptyList()

        return success(emojiList)
    }
}
