/*
 * Loads per-paragraph comment counts and emoji counts for an article, optionally along with a
 * paragraph id list, and merges them into one FrameProfileDialog. fetchCountAndEmoji registers two
 * or three requests on one multiple-request call. Each callback stores either its status or its
 * data in captured variables, raises its own done flag, and then calls resumeIfComplete. That
 * check resumes the suspended coroutine once all three flags are raised, with either a failure
 * built from the comment request's status or a success holding the merged map. The two public
 * methods differ only in whether the paragraph id request is added.
 */
package app.comments

import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import app.paragraphcomment.toEmojiCountParagraphMap
import app.paragraphcomment.toParagraphCommentCountMap
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetCommentParagraphCount
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiCountEachParagraph
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetParIdList
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each fetch builds its own flags and captured variables, so concurrent fetches share only api and
 * userManager.
 */
class GetCommentParagraphCountAndEmoji(
    private val api: ArticleAPI
) {
    // =========================================================================
    //  Abstract class
    // =========================================================================
    sealed class Error {
        /**
         * Chosen by resumeIfComplete when the comment request's status reports a network failure;
         * it carries that status's code.
         */
        class NetworkError(private val code: Int) : Error()
        /**
         * Chosen for any other failing comment status, carrying the status code and its
         * description.
         */
        class ApiError(private val code: Int, private val message: String) : Error()
    }

    /**
     * Obtained once when the class is constructed; fetchCountAndEmoji asks it for the token again
     * on every fetch.
     */
    private val userManager: UserManager = ManagerLocator.getUserManager()

    /**
     * Runs without the paragraph id list request. With that request left out, a failure is
     * reported when both count requests fail; otherwise it returns whatever they produced.
     */
    suspend fun execute(
        articleId: String,
        parId: String?
    ): Result<Error, FrameProfileDialog> {

        val result = fetchCountAndEmoji(articleId, parId, includeMyComment = false)
        // The result is unwrapped and rewrapped with the same value, so execute returns exactly
        // what fetchCountAndEmoji produced.
        return if (result.isSuccess) {
            val data = result.success!!
            success(data)
        } else {
            val error = result.failure!!
            failure(error)
        }
    }

    /**
     * Same as execute, but it also requests the paragraph id list; a returned list keeps the call
     * successful even when both count requests fail.
     */
    suspend fun getCountAndEmojiAndParIds(
        articleId: String,
        parId: String?
    ): Result<Error, FrameProfileDialog> = fetchCountAndEmoji(articleId, parId, includeMyComment = true)

    /**
     * Suspends until resumeIfComplete resumes cont; the requests are only sent at enqueue, after
     * every callback and flag is in place.
     */
    private suspend fun fetchCountAndEmoji(
        articleId: String,
        parId: String?,
        includeMyComment: Boolean
    ): Result<Error, FrameProfileDialog> = suspendCoroutine { cont ->
        val userToken = userManager.getToken()
        val multipleCall = ServiceLocator.getNetworkClient().getMultipleRequestCall()

        // Each flag is raised by its request's callback whether that request failed or succeeded;
        // resumeIfComplete waits for all three.
        val emojiDone = AtomicBoolean(false)
        val commentDone = AtomicBoolean(false)
        val parIdDone = AtomicBoolean(false)

        // A non-null status marks that request as failed; a success leaves it null and fills the
        // matching data variable instead.
        var commentStatus: Status? = null
        var emojiStatus: Status? = null
        var parIdStatus: Status? = null

        var emojiData: UserGetEmojiCountEachParagraph.Data? = null
        var commentData: UserGetCommentParagraphCount.Data? = null
        var parIdData: UserGetParIdList.Data? = null

        // Comment Request
        multipleCall.addCall(
            api.userGetCommentParagraphCount(
                UserGetCommentParagraphCount.Request(userToken, articleId, if (parId.isNullOrEmpty()) "-1" else parId)
            ),
            object : MultipleRequestCallBack<UserGetCommentParagraphCount.Data>() {
                override fun onFailure(
                    responseBody: ResponseBody<UserGetCommentParagraphCount.Data>,
                    error: Throwable?
                ) {
                    // Only the status is kept and the Throwable is ignored; commentData stays
                    // null, so the merge treats the comment counts as absent.
                    commentStatus = responseBody.status
                    commentDone.set(true)
                    // The current values of all captured variables are passed, so whichever
                    // callback finishes last hands resumeIfComplete the complete set of results.
                    resumeIfComplete(emojiDone, commentDone, parIdDone,
                        commentStatus, emojiStatus, parIdStatus,
                        cont, emojiData, commentData, parIdData)
                }

                override fun onSuccess(responseBody: ResponseBody<UserGetCommentParagraphCount.Data>) {
                    commentData = responseBody.data
                    commentDone.set(true)
                    resumeIfComplete(emojiDone, commentDone, parIdDone,
                        commentStatus, emojiStatus, parIdStatus,
                        cont, emojiData, commentData, parIdData)
                }
            })

        // Emoji Request
        multipleCall.addCall(
            api.userGetEmojiCountEachParagraph(
                UserGetEmojiCountEachParagraph.Request(userToken, articleId, if (parId.isNullOrEmpty()) "-1" else parId)
            ),
            object : MultipleRequestCallBack<UserGetEmojiCountEachParagraph.Data>() {
                override fun onFailure(
                    responseBody: ResponseBody<UserGetEmojiCountEachParagraph.Data>,
                    error: Throwable?
                ) {
                    // Mirrors the comment callbacks, except that emojiStatus only feeds the
                    // both-failed test and is never the error that gets reported.
                    emojiStatus = responseBody.status
                    emojiDone.set(true)
                    resumeIfComplete(emojiDone, commentDone, parIdDone,
                        commentStatus, emojiStatus, parIdStatus,
                        cont, emojiData, commentData, parIdData)
                }

                override fun onSuccess(responseBody: ResponseBody<UserGetEmojiCountEachParagraph.Data>) {
                    emojiData = responseBody.data
                    emojiDone.set(true)
                    resumeIfComplete(emojiDone, commentDone, parIdDone,
                        commentStatus, emojiStatus, parIdStatus,
                        cont, emojiData, commentData, parIdData)
                }
            })

        // ParIdList Request (conditional)
        if (includeMyComment) {
            // A null or empty parId becomes "-1" here, the same as in the two count requests above.
            multipleCall.addCall(
                api.userGetParIdList(
                    UserGetParIdList.Request(userToken, if (parId.isNullOrEmpty()) "-1" else parId)
                ),
                object : MultipleRequestCallBack<UserGetParIdList.Data>() {
                    override fun onFailure(
                        responseBody: ResponseBody<UserGetParIdList.Data>,
                        error: Throwable?
                    ) {
                        // A failed id list leaves parIdData null, so the both-failed rule applies
                        // exactly as when the list was never requested.
                        parIdStatus = responseBody.status
                        parIdDone.set(true)
                        resumeIfComplete(emojiDone, commentDone, parIdDone,
                            commentStatus, emojiStatus, parIdStatus,
                            cont, emojiData, commentData, parIdData)
                    }

                    override fun onSuccess(responseBody: ResponseBody<UserGetParIdList.Data>) {
                        parIdData = responseBody.data
                        parIdDone.set(true)
                        resumeIfComplete(emojiDone, commentDone, parIdDone,
                            commentStatus, emojiStatus, parIdStatus,
                            cont, emojiData, commentData, parIdData)
                    }
                })
        } else {
            // Without the id request, its flag is raised up front; this check returns early
            // because no count request has run yet, but it lets the last count callback complete
            // the fetch.
            parIdDone.set(true)
            resumeIfComplete(emojiDone, commentDone, parIdDone,
                commentStatus, emojiStatus, parIdStatus,
                cont, emojiData, commentData, parIdData)
        }

        // The requests are sent here, after all callbacks have been registered.
        multipleCall.enqueue()
    }

    companion object {
        private fun resumeIfComplete(
            emojiDone: AtomicBoolean,
            commentDone: AtomicBoolean,
            parIdDone: AtomicBoolean,
            commentStatus: Status?,
            emojiStatus: Status?,
            parIdStatus: Status?,
            cont: Continuation<Result<Error, FrameProfileDialog>>,
            emojiData: UserGetEmojiCountEachParagraph.Data?,
            commentData: UserGetCommentParagraphCount.Data?,
            parIdData: UserGetParIdList.Data?
        ) {
            // A request that is still pending will call back later, so nothing is resumed yet.
            if (!emojiDone.get() || !commentDone.get() || !parIdDone.get()) {
                return
            }

            // Reported as a failure only when both count requests returned an error status and no
            // paragraph id list came back (it failed, or was not requested)
            if (commentStatus != null && emojiStatus != null && parIdData == null) {
                // The error comes from the comment status alone; the emoji status only decides
                // whether this branch is taken. Example: the comment request fails with a network
                // status and the emoji request with an API error, so the result is a NetworkError
                // with the comment code.
                cont.resume(
                    failure(
                        if (commentStatus.isNetworkFail) {
                            Error.NetworkError(commentStatus.code)
                        } else {
                            Error.ApiError(commentStatus.code, commentStatus.description)
                        }
                    )
                )
                return
            }

            // Collects every paragraph index from both maps, emoji first; an index present in both
            // maps appears twice.
            val finalList = mutableListOf<Int>()
            val emojiMap = emojiData?.emoji_count_list?.toEmojiCountParagraphMap()
            val commentMap = commentData?.comment_list?.toParagraphCommentCountMap()

            // When the id list was not requested or failed, parIdData is null and the parser
            // receives null.
            val parIdList = Article.parseParIdList(parIdData?.par_id_list)
            // A missing id response gives version 0.
            val commentParagraphVersion = parIdData?.comment_paragraph_version ?: 0

            emojiMap?.forEach { (parIdIndex, _) -> finalList.add(parIdIndex) }
            commentMap?.forEach { (parIdIndex, _) -> finalList.add(parIdIndex) }

            // associateWith keeps one entry per distinct index, so duplicates collapse. Example:
            // emoji keys {1, 3} and comment keys {3, 5} give finalList [1, 3, 3, 5] and the map 1
            // → (null, e1), 3 → (c3, e3), 5 → (c5, null).
            val mergedMap: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>> =
                finalList.associateWith { parIdIndex ->
                    Pair(
                        commentMap?.get(parIdIndex),
                        emojiMap?.get(parIdIndex)
                    )
                }

            // Also reached when only one count request failed, or when both failed but an id list
            // arrived; a failed side then contributes no indices.
            cont.resume(
                success(
                    FrameProfileDialog(
                        parIdList = parIdList,
                        paragraphParCount = mergedMap,
                        commentParagraphVersion = commentParagraphVersion
                    )
                )
            )
        }
    }
}
