/*
 * Asks the article API to block a paragraph comment or a reply. A BlockMode2 value selects which
 * one, supplying the mode text and, for replies, the parent key. The awaited status becomes a
 * Result whose success side carries Unit and whose failure side carries a BlockResult. Network
 * failures, status code 8, and all other server failures each map to a different BlockResult.
 */
package app.comments

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.DeviceId
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherBlockCommentParagraph

class BlockCommentParagraph(private val api: ArticleAPI) {

    /**
     * Each mode's modeText defaults to the string sent as the request's mode field. Reply also
     * requires a parent key.
     */
    sealed class BlockMode2 {
        abstract val modeText: String

        data class Comment(
            override val modeText: String = "COMMENT"
        ) : BlockMode2()

        data class Reply(
            override val modeText: String = "REPLY",
            val parentKey: String
        ) : BlockMode2()
    }


    sealed class BlockResult {
        object Success : BlockResult()

        class Failure(private val code: Int, val message: String) : BlockResult()

        class NetworkFailure(val code: Int) : BlockResult()
    }

    private val userSession = ManagerLocator.getUserManager()

    suspend fun execute(
        key: String,
        articleGuid: String?,
        paragraphIndex: Int,
        reason: String,
        mode: BlockMode2
    ): Result<BlockResult, Unit> {
        val userId = userSession.getUserId()
        val deviceId = DeviceId.instance.deviceId
        // A missing article GUID is sent as "-1".
        val finalArticleGuid = articleGuid ?: "-1"

        // Comments send a null parent_key and replies send their own parentKey. For example,
        // Reply(parentKey = "p1") sends mode REPLY with parent_key p1.
        val parentKey = when(mode) {
            is BlockMode2.Comment -> null
            is BlockMode2.Reply -> mode.parentKey
        }

        val request =
            PublisherBlockCommentParagraph.Request(
                token = userId,
                comment_key = key,
                article_guid = finalArticleGuid,
                par_id = paragraphIndex,
                chapter_guid = reason,
                device_id = deviceId,
                mode = mode.modeText,
                parent_key = parentKey
            )

        val call = api.publisherBlockCommentParagraph(request)
        val result = call.awaitWithStatus()
        return if (result.isFailure) {
            val status = result.failureOrNull()!!
            when {
                status.isNetworkFail() -> {
                    failure(BlockResult.NetworkFailure(status.code))
                }
                // Code 8 still lands on the failure side of the Result. Callers that treat it as
                // done have to look for BlockResult.Success inside the failure.
                status.code == 8 -> {
                    // Status code 8 is reported through the Success object
                    failure(BlockResult.Success)
                }
                else -> {
                    failure(
                        BlockResult.Failure(
                            status.code,
                            status.description
                        )
                    )
                }
            }
        } else {
            success(Unit)
        }
    }
}
