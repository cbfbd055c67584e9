/*
 * Sends the user's emoji choice for one paragraph of an article and reports success as Unit or
 * failure as a network or general error. The request combines the user token, the device id and
 * the caller's indices. There is no maintenance case here, so the general Error also keeps the
 * status code.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.DeviceId
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserUpdateEmojiParagraph
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class UpdateEmojiParagraph(
    private val api: ArticleAPI
) {

    private val userManager = ManagerLocator.getUserManager()

    suspend fun execute(
        articleId: String?,
        selectedYellowPencilEmoji: String?,
        pickedParagraphIndex: Int,
        selectedEmojiIndex: Int
    ): Result<UpdateEmojiParagraphResult, Unit> {
        // A null article becomes an empty string and a null emoji becomes "-1"; deviceId must be
        // set, or the !! throws before any call is made.
        val request = UserUpdateEmojiParagraph.Request(
            userManager.getUserToken(),
            articleId.orEmpty(),
            selectedYellowPencilEmoji ?: "-1",
            pickedParagraphIndex,
            selectedEmojiIndex,
            DeviceId.getInstance().deviceId!!
        )
        val result = api.userUpdateEmojiParagraph(request).awaitWithStatus()
        if (result.isFailure) {
            val e = result.failure!!
            val msg: UpdateEmojiParagraphResult = when {
                e.isNetworkFail -> UpdateEmojiParagraphResult.NetworkError(e.code)
                else -> UpdateEmojiParagraphResult.Error(e.code, e.description)
            }
            return Result.failure(msg)
        }
        return Result.success(Unit)
    }

    sealed class UpdateEmojiParagraphResult {
        class Error(val code: Int, val message: String) : UpdateEmojiParagraphResult()

        class NetworkError(val code: Int) : UpdateEmojiParagraphResult()
    }
}
