/*
 * Loads one page of paragraph comments for an article and returns the converted comments, the
 * server's load-more key and the comment count as a Triple. execute sends a page size of LIMIT
 * together with the caller's load-more key. It converts comment_list with toUserCommentParagraphs
 * and maps failures to ServerError or NetworkError.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.paragraphcomment.toUserCommentParagraphs
import app.paragraphcomment.ParagraphComment
import app.utils.SortOrder
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphComment
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetCommentParagraph
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import java.util.Locale

class GetCommentParagraph(
    private val api: ArticleAPI
) {
    /**
     * Lazy, so ManagerLocator is first asked for the UserManager when execute runs, not at
     * construction.
     */
    private val userManager: UserManager by lazy { ManagerLocator.getUserManager() }

    /**
     * Both subtypes expose code, so callers can read it without checking which one they got.
     */
    sealed class GetCommentParagraphResult {
        abstract val code: Int
        class ServerError(override val code: Int, val message: String) : GetCommentParagraphResult()
        class NetworkError(override val code: Int) : GetCommentParagraphResult()
    }

    suspend fun execute(
        articleGuid: String,
        parentKey: String?,
        level: Int,
        sortOrder: SortOrder,
        comment: LoadMoreKeyParagraphComment?
    ): Result<GetCommentParagraphResult, Triple<List<ParagraphComment>, LoadMoreKeyParagraphComment?, Int>> {
        // parentKey is sent as chapter_guid and level as par_id. A null or empty parentKey becomes
        // "-1". The sort key is uppercased with Locale.ROOT so the device locale cannot change the
        // letters, e.g. "asc" always becomes "ASC".
        val call = api.userGetCommentParagraph(
            UserGetCommentParagraph.Request(
                token = userManager.getToken(),
                article_guid = articleGuid,
                chapter_guid = if (parentKey.isNullOrEmpty()) "-1" else parentKey,
                par_id = level,
                sort_type = sortOrder.key.uppercase(Locale.ROOT),
                result_per_page = LIMIT,
                load_more_key = comment
            )
        )
        val result = call.awaitWithStatus()
        // A missing comment_list yields an empty list and a missing comment_count yields 0.
        // load_more_key is passed through unchanged and may be null.
        return if (!result.isFailure) {
            val data = result.success!!
            success(
                Triple(
                    data.comment_list?.toUserCommentParagraphs()
                        ?: emptyList(),
                    data.load_more_key,
                    data.comment_count ?: 0
                )
            )
        } else with(result.failure!!) {
            failure(
                if (isNetworkFail) GetCommentParagraphResult.NetworkError(code)
                else GetCommentParagraphResult.ServerError(code, description)
            )
        }
    }

    companion object {
        /**
         * Page size sent as result_per_page on every request.
         */
        private const val LIMIT = 20
    }
}
