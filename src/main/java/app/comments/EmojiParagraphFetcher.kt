/*
 * Fetches the emoji reactions for one paragraph from ArticleAPI and turns the response into the
 * current emoji id paired with a list of EmojiCount. execute builds the request from the session
 * token, the device id and the paragraph id, then awaits it with status. A failed call becomes one
 * of two EmojiParagraphResult cases, depending on whether the network failed.
 */
package app.comments

import app.utils.DeviceId
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.paragraphcomment.toEmojiCounts
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiParagraph
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

class EmojiParagraphFetcher(private val api: ArticleAPI) {
    /**
     * The user manager is captured once, but its token is read on each execute, so a token change
     * shows up in the next request.
     */
    private val userSession = ManagerLocator.getUserManager()

    suspend fun execute(articleId: String, paragraphId: String?, pageIndex: Int): Result<EmojiParagraphResult, Pair<Int, List<EmojiCount>>> {
        val deviceId = DeviceId.getInstance().getDeviceId()
        val token = userSession.token
        // "-1" is sent when no paragraph is given
        val pId = if (paragraphId.isNullOrEmpty()) "-1" else paragraphId
        // deviceId!! throws a NullPointerException when DeviceId returns null, before any request
        // is sent.
        val call = api.userGetEmojiParagraph(UserGetEmojiParagraph.Request(token, articleId, pId, pageIndex, deviceId!!))
        // fold takes the failure lambda first and the success lambda second.
        return call.awaitWithStatus().fold({ err ->
            failure(
                if (err.isNetworkFail) EmojiParagraphResult.NetworkFailure(err.code)
                else EmojiParagraphResult.Failure(err.code, err.description)
            )
        }, { response ->
            val id = response!!.current_emoji_id ?: 0
            // A missing emoji_list becomes an empty list and a missing current_emoji_id becomes 0,
            // so success always carries both values; for example, a response holding only
            // current_emoji_id 3 yields Pair(3, []).
            val emojis = response!!.emoji_list?.toEmojiCounts() ?: emptyList()
            success(
                Pair(id, emojis)
            )
        })
    }

    /**
     * Both cases keep code private, so callers can only tell them apart by type, plus the message
     * on Failure.
     */
    sealed class EmojiParagraphResult {
        class Failure(private val code: Int, val message: String) : EmojiParagraphResult()
        class NetworkFailure(private val code: Int) : EmojiParagraphResult()
    }
}
