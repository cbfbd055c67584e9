/*
 * Fetches one page of replies under a paragraph comment from ArticleAPI and maps the response to a
 * Triple of the replies, the next load-more key and the reply count. The caller's sortOrder and
 * loadMoreKeyReply go into the request. The key returned with the page is what gets passed back
 * for the following page. Failures split into network failures and other failures, and both expose
 * their code.
 */
package app.comments

import app.utils.SortOrder
import app.paragraphcomment.ReplyParagraphComment
import app.paragraphcomment.toReplyParagraphComments
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetReplyCommentParagraph

class ReplyCommentParagraphFetcher(private val api: ArticleAPI) {
    suspend fun execute(articleId: String, paragraphId: String?, pageIndex: Int, commentKey: String, sortOrder: SortOrder, userId: String?, loadMoreKeyReply: LoadMoreKeyParagraphReply?): Result<ReplyParagraphResult, Triple<List<ReplyParagraphComment>, LoadMoreKeyParagraphReply?, Int>> {
        // "-1" is sent when no paragraph is given
        val pId = paragraphId ?: "-1"
        // The page size is fixed at 10 and the sort value is upper-cased before sending. Only a
        // null paragraphId becomes "-1"; an empty one is sent as is, unlike in
        // EmojiParagraphFetcher.
        val call = api.userGetReplyCommentParagraph(UserGetReplyCommentParagraph.Request(articleId, pId, pageIndex, commentKey, 10, sortOrder.value.uppercase(), userId, loadMoreKeyReply))
        return call.awaitWithStatus().fold({ err ->
            failure(
                if (err.isNetworkFail) ReplyParagraphResult.NetworkFailure(err.code)
                else ReplyParagraphResult.Failure(err.code, err.description)
            )
        }, { response ->
            val comments = response!!.reply_comment_list?.toReplyParagraphComments() ?: emptyList()
            // The key is passed through exactly as the response gives it, null included.
            val loadMoreKey = response!!.load_more_key
            // A missing reply_count becomes 0, and a missing reply_comment_list becomes an empty
            // list.
            success(
                Triple(comments, loadMoreKey, response!!.reply_count ?: 0)
            )
        })
    }

    sealed class ReplyParagraphResult {
        /**
         * The abstract property makes code readable on either case without checking which case it
         * is.
         */
        abstract val code: Int

        class Failure(override val code: Int, val message: String) : ReplyParagraphResult()
        class NetworkFailure(override val code: Int) : ReplyParagraphResult()
    }
}
