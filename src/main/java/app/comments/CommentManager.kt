/*
 * Keeps comment text for articles and chapters in a local table while it is being sent, and routes
 * each comment operation either to the callback-based CommentService or to a per-request API
 * helper. The methods that send text first write a ResumeCommentDBRecord through a fire-and-forget
 * coroutine (addComment only when the message is non-empty). The row is keyed by user, article,
 * chapter, comment number, edit and reply flags, paragraph id and comment key. Only the success
 * path deletes it again, through clearLocalComment with the same key values. The suspend methods
 * typed Result<Unit, String> read that text back through getLocalComment, and the rest call web
 * services or pass straight through. The only in-memory state is the cached emoji list.
 */
package app.comments

import android.os.Build
import android.text.Html
import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.MaintenanceListener
import app.callback3.failure
import app.callback3.success
import app.paragraphcomment.EmojiItem
import app.paragraphcomment.ParagraphComment
import app.paragraphcomment.ReplyParagraphComment
import app.paragraphcomment.toCommentParagraphs
import app.utils.AppContextHolder
import app.utils.SortOrder
import app.utils.orEmptyString
import app.utils.orZero
import app.writecomment.DeleteOptionType
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.comments.model.BlockUser
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.comments.model.StickerSet
import com.dorvoza.readawrite.business.users.BaseUser
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.RecentStickerDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.ResumeCommentDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CommentParagraphDataSuccess
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphComment
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetCommentParagraphList
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserDeleteRatingInArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserUnVoteListRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserVoteCommentRequest
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserVoteListRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.SearchStickerRequest
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.sql.SQLException
import kotlin.coroutines.resume

/**
 * Comment manager that handles comments on articles. Implements [CommentRepository].
 * Unsent comment text is kept in the local database until the server accepts it,
 * the older callback based calls are delegated to [CommentService].
 */
class CommentManager(
    private val webServiceManager: ApiRegistry,
    private val localDBManager: LocalDatabase,
    private val oldCommentManager: CommentService,
    private val userBE: UserManager,
) : CommentRepository,
    CommentService {
    /**
     * Filled by getCommentTemplates after its first successful fetch and never reset here, so
     * later calls skip the network. Null means nothing has been loaded yet, including after a
     * failed fetch.
     */
    private var emojiList: List<EmojiItem>? = null

    /**
     * Removes the edit row of an article-level comment: chapterGuid keeps clearLocalComment's
     * default "", which is what the article-level save paths store. isEdit is true and isReply is
     * false. A null commentKeyV2 becomes "", so the key match then depends on comment_key alone.
     */
    private fun clearLocalEditCommentArticle(
        articleGuid: String?,
        commentKey: String?,
        commentKeyV2: String?,
        commentNumber: String?,
        parId: Int? = null,
    ) {
        clearLocalComment(
            articleGuid = articleGuid,
            commentKey = commentKey,
            commentKeyV2 = commentKeyV2 ?: "",
            commentNumber = commentNumber,
            isEdit = true,
            isReply = false,
            parId = parId,
        )
    }

    /**
     * Chapter version of the edit clear. The arguments are positional, in clearLocalComment's
     * order: article, chapter, key, key V2, number, isEdit = true, isReply = false, parId.
     * Reordering them would silently target other rows.
     */
    @Suppress("LongParameterList")
    private fun clearLocalEditCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        commentKeyV2: String?,
        commentNumber: String?,
        parId: Int? = null,
    ) {
        clearLocalComment(
            articleGuid,
            chapterGuid,
            commentKey,
            commentKeyV2 ?: "",
            commentNumber,
            true,
            false,
            parId,
        )
    }

    /**
     * Reads the stored text of one draft, using the same filter that clearLocalComment deletes
     * with. It returns success with the text of the first matching row, and failure(Unit) when
     * nothing matches, when the text is null or when the query throws. The defaults ("" chapter,
     * "" key, "" number) line up with what saveLocalComment writes, so a caller that leaves them
     * out finds plain new-comment drafts.
     */
    @Suppress("LongParameterList")
    private suspend fun getLocalComment(
        articleGuid: String?,
        chapterGuid: String? = "",
        commentKey: String? = "",
        commentKeyV2: String = "",
        commentNumber: String? = "",
        isEdit: Boolean = false,
        isReply: Boolean = false,
        parId: Int?,
    ): Result<Unit, String> =
        withContext(Dispatchers.IO) {
            try {
                // Without a signed-in user the id is "". Rows are then saved and looked up under
                // the empty id, and a user change between save and lookup makes earlier rows
                // invisible.
                val userId = userBE.getUser()?.getUserId() ?: ""
                val where = localDBManager.getResumeCommentDao().queryBuilder().where()
                // All clauses must hold except the last, where either key may match. Example:
                // parId 7 matches rows saved with par_id "7", and parId null matches rows saved
                // with "" because the save paths write parId?.toString() ?: "". A lookup with
                // commentKey "k1" and commentKeyV2 "" finds a row whose comment_key is "k1" even
                // if its V2 column differs.
                val list =
                    where.and(
                        where.eq("user_id", userId),
                        where.eq("article_guid", articleGuid),
                        where.eq("chapter_guid", chapterGuid),
                        where.eq("comment_number", commentNumber),
                        where.eq("is_edit", isEdit),
                        where.eq("is_reply", isReply),
                        if (parId != null) where.eq("par_id", parId) else where.eq("par_id", ""),
                        where.or(where.eq("comment_key", commentKey), where.eq("comment_key_v2", commentKeyV2)),
                    ).query()
                // Only the first row is used when several match, and the query sets no order.
                val commentContentText = list.getOrNull(0)?.commentContentText
                if (commentContentText != null) {
                    success(commentContentText)
                } else {
                    failure(Unit)
                }
            } catch (e: SQLException) {
                // A database error gives the same failure(Unit) as an empty result, so callers
                // cannot tell the two apart.
                e.printStackTrace()
                failure(Unit)
            }
        }

    /**
     * Only null counts here. An empty chapterGuid "" takes the chapter branch, which stores
     * chapter "" just as the article branch does, so both branches produce the same row.
     */
    private fun isNullString(text: String?): Boolean = text == null

    /**
     * Whitespace-only text such as "  " is not empty by this test, so it is still saved and later
     * cleared.
     */
    private fun isNullOrEmptyString(text: String?): Boolean = text == null || text.length == 0

    /**
     * Returns at once. The write runs later in GlobalScope, and saveLocalComment moves it to the
     * IO dispatcher, so the caller never sees whether it worked.
     */
    private fun saveLocalCommentArticle(
        articleGuid: String?,
        commentMessage: String?,
        parId: Int? = null,
    ) {
        GlobalScope.launch {
            saveLocalComment(articleGuid, commentMessage = commentMessage, parId = parId)
        }
    }

    /**
     * Chapter version of the new-comment save. Same fire-and-forget behaviour, with chapterGuid
     * stored as given ("" when null).
     */
    private fun saveLocalCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentMessage: String?,
        parId: Int? = null,
    ) {
        GlobalScope.launch {
            saveLocalComment(articleGuid, chapterGuid, commentMessage, parId)
        }
    }

    // commentKeyV2 is not stored for a reply
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    private fun saveLocalReplyCommentArticle(
        articleGuid: String?,
        commentKey: String,
        commentKeyV2: String?,
        commentNumber: String?,
        commentMessage: String?,
        isEdit: Boolean,
        parId: Int? = null,
    ) {
        // The chapter is left at saveLocalResumeReplyComment's default "", so article replies are
        // stored with an empty chapter, which the article clear paths also use.
        GlobalScope.launch(Dispatchers.IO) {
            saveLocalResumeReplyComment(
                articleGuid,
                commentKey = commentKey,
                commentNumber = commentNumber,
                commentMessage = commentMessage,
                isEdit = isEdit,
                parId = parId,
            )
        }
    }

    // commentKeyV2 is not stored for a reply
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    private fun saveLocalReplyCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String,
        commentKeyV2: String?,
        commentNumber: String?,
        commentMessage: String?,
        isEdit: Boolean,
        parId: Int? = null,
    ) {
        // The arguments follow saveLocalResumeReplyComment's positional order. commentKeyV2 is not
        // among them.
        GlobalScope.launch(Dispatchers.IO) {
            saveLocalResumeReplyComment(
                articleGuid,
                chapterGuid,
                commentKey,
                commentNumber,
                commentMessage,
                isEdit,
                parId,
            )
        }
    }

    /**
     * Builds the row for a new top-level or paragraph comment: key and comment number blank, both
     * flags false. The user id and the par_id text are computed here, so they must match what the
     * later get or clear call computes.
     */
    private suspend fun saveLocalComment(
        articleGuid: String?,
        chapterGuid: String? = "",
        commentMessage: String?,
        parId: Int?,
    ) {
        withContext(Dispatchers.IO) {
            val userId = userBE.getUser()?.getUserId() ?: ""
            // Example: parId 12 is stored as "12" and null as "", the two forms that the par_id
            // filters in getLocalComment and clearLocalComment expect.
            val parIdText = parId?.toString() ?: ""
            val dbRecord =
                ResumeCommentDBRecord(
                    articleGuid.orEmpty(),
                    chapterGuid.orEmpty(),
                    commentMessage.orEmpty(),
                    "",
                    commentNumber = "",
                    isEdit = false,
                    isReply = false,
                    userId = userId,
                    parId = parIdText,
                )
            // createOrUpdate writes the row whether or not it already exists. Errors are printed
            // and dropped because no caller waits on this coroutine.
            try {
                localDBManager.getResumeCommentDao().createOrUpdate(dbRecord)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Row for editing an existing top-level comment: isEdit true and isReply false, with the
     * comment key and number kept so the edit can be told apart from a new draft on the same
     * article.
     */
    @Suppress("LongParameterList")
    private suspend fun saveLocalResumeEditComment(
        articleGuid: String?,
        chapterGuid: String? = "",
        commentKey: String?,
        commentNumber: String?,
        commentMessage: String?,
        parId: Int?,
    ) {
        withContext(Dispatchers.IO) {
            val userId = userBE.getUser()?.getUserId() ?: ""
            val parIdText = parId?.toString() ?: ""
            val dbRecord =
                ResumeCommentDBRecord(
                    articleGuid.orEmpty(),
                    chapterGuid.orEmpty(),
                    commentMessage.orEmpty(),
                    commentKey.orEmpty(),
                    commentNumber = commentNumber.orEmpty(),
                    isEdit = true,
                    isReply = false,
                    userId = userId,
                    parId = parIdText,
                )
            try {
                localDBManager.getResumeCommentDao().createOrUpdate(dbRecord)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Article-level edit save: the chapter falls back to "", run in GlobalScope on IO without
     * waiting.
     */
    private fun saveLocalResumeEditCommentArticle(
        articleGuid: String?,
        commentKey: String?,
        commentNumber: String?,
        commentMessage: String?,
        parId: Int? = null,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            saveLocalResumeEditComment(
                articleGuid,
                commentKey = commentKey,
                commentNumber = commentNumber,
                commentMessage = commentMessage,
                parId = parId,
            )
        }
    }

    /**
     * Chapter-level edit save, with the same fire-and-forget pattern as the article version.
     */
    @Suppress("LongParameterList")
    private fun saveLocalResumeEditCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        commentNumber: String?,
        commentMessage: String?,
        parId: Int? = null,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            saveLocalResumeEditComment(articleGuid, chapterGuid, commentKey, commentNumber, commentMessage, parId)
        }
    }

    /**
     * Reply row: isReply is always true, and isEdit comes from the caller. This lets a new reply
     * (false) and an edited reply (true) to the same comment sit in separate rows.
     */
    @Suppress("LongParameterList")
    private suspend fun saveLocalResumeReplyComment(
        articleGuid: String?,
        chapterGuid: String? = "",
        commentKey: String?,
        commentNumber: String?,
        commentMessage: String?,
        isEdit: Boolean,
        parId: Int?,
    ) {
        withContext(Dispatchers.IO) {
            val userId = userBE.getUser()?.getUserId() ?: ""
            val parIdText = parId?.toString() ?: ""
            val dbRecord =
                ResumeCommentDBRecord(
                    articleGuid.orEmpty(),
                    chapterGuid.orEmpty(),
                    commentMessage.orEmpty(),
                    commentKey.orEmpty(),
                    commentNumber = commentNumber.orEmpty(),
                    isEdit = isEdit,
                    isReply = true,
                    userId = userId,
                    parId = parIdText,
                )
            try {
                localDBManager.getResumeCommentDao().createOrUpdate(dbRecord)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes every row that matches the same filter getLocalComment reads with, so a clear must
     * pass the same values that the save used. Its defaults mirror saveLocalComment's blank key
     * and number. It runs in GlobalScope on IO, so the method returns before anything is deleted.
     */
    @Suppress("LongParameterList")
    private fun clearLocalComment(
        articleGuid: String?,
        chapterGuid: String? = "",
        commentKey: String? = "",
        commentKeyV2: String = "",
        commentNumber: String? = "",
        isEdit: Boolean = false,
        isReply: Boolean = false,
        parId: Int?,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val userId = userBE.getUser()?.getUserId() ?: ""
                // The where clause is attached to this delete builder. Nothing is removed until
                // builder.delete() runs.
                val builder = localDBManager.getResumeCommentDao().deleteBuilder()
                val where = builder.where()
                where.and(
                    where.eq("user_id", userId),
                    where.eq("article_guid", articleGuid),
                    where.eq("chapter_guid", chapterGuid),
                    where.eq("comment_number", commentNumber),
                    where.eq("is_edit", isEdit),
                    where.eq("is_reply", isReply),
                    if (parId != null) where.eq("par_id", parId) else where.eq("par_id", ""),
                    where.or(where.eq("comment_key", commentKey), where.eq("comment_key_v2", commentKeyV2)),
                )
                // All matching rows are removed, not only the first one that getLocalComment would
                // return.
                builder.delete()
            } catch (e: SQLException) {
                // Failures are printed only, and the row stays in place for the next lookup.
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears a new comment on an article. Key, V2 key and number stay at the "" defaults that
     * saveLocalComment stored.
     */
    private fun clearLocalCommentArticle(
        articleGuid: String?,
        parId: Int? = null,
    ) {
        clearLocalComment(articleGuid, isEdit = false, isReply = false, parId = parId)
    }

    /**
     * Chapter version of the new-comment clear. parId must equal the one given at save time for
     * par_id to match.
     */
    private fun clearLocalCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        parId: Int? = null,
    ) {
        clearLocalComment(articleGuid, chapterGuid, isEdit = false, isReply = false, parId = parId)
    }

    /**
     * Clears an article reply row (isReply true). isEdit has to match the flag used at save time,
     * or a different row is targeted.
     */
    @Suppress("LongParameterList")
    private fun clearLocalReplyCommentArticle(
        articleGuid: String?,
        commentKey: String?,
        commentKeyV2: String?,
        commentNumber: String?,
        isEdit: Boolean,
        parId: Int? = null,
    ) {
        clearLocalComment(
            articleGuid = articleGuid,
            commentKey = commentKey,
            commentKeyV2 = commentKeyV2 ?: "",
            commentNumber = commentNumber,
            isEdit = isEdit,
            isReply = true,
            parId = parId,
        )
    }

    /**
     * Chapter reply clear, with all arguments positional and isReply fixed to true.
     */
    @Suppress("LongParameterList")
    private fun clearLocalReplyCommentChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        commentKeyV2: String?,
        commentNumber: String?,
        isEdit: Boolean,
        parId: Int? = null,
    ) {
        clearLocalComment(articleGuid, chapterGuid, commentKey, commentKeyV2 ?: "", commentNumber, isEdit, true, parId)
    }

    /**
     * Text-less comments (null or "") are not stored locally. The non-empty test is repeated in
     * the success callback, so rows are cleared only when they were saved.
     */
    @Suppress("LongParameterList")
    override fun addComment(
        commentPageType: CommentPageType,
        article_guid: String,
        chapterGuid: String?,
        commentKey: String?,
        commentKeyV2: String?,
        commentMessage: String?,
        stickerSetId: String?,
        stickerId: String?,
        position: Int,
        imageUrl: String?,
        level: Int,
        callback: AddCommentCallback?,
    ) {
        // save local
        if (!isNullOrEmptyString(commentMessage)) {
            if (isNullString(chapterGuid)) {
                saveLocalCommentArticle(article_guid, commentMessage)
            } else {
                saveLocalCommentChapter(article_guid, chapterGuid, commentMessage)
            }
        }
        // No paragraph id is passed to the save or the clear here, so these rows always carry
        // par_id "".
        oldCommentManager.addComment(
            commentPageType,
            article_guid,
            chapterGuid,
            commentKey,
            commentKeyV2,
            commentMessage,
            stickerSetId,
            stickerId,
            position,
            imageUrl,
            level,
            object : AddCommentCallback {
                // Only success removes the stored text. Failure and maintenance leave the row, so
                // the message can be read back later.
                override fun onSuccess(data: String?, spam: Boolean) {
                    // remove local
                    if (!isNullOrEmptyString(commentMessage)) {
                        if (isNullString(chapterGuid)) {
                            clearLocalCommentArticle(article_guid)
                        } else {
                            clearLocalCommentChapter(article_guid, chapterGuid)
                        }
                    }
                    // The caller is notified as soon as the clear is launched, before the row is
                    // actually gone.
                    callback?.onSuccess(data, spam)
                }

                override fun onFailure(errorCode: Int, response: String?, error: Throwable?) {
                    callback?.onFailure(errorCode, response, error)
                }

                override fun onServerMaintenance(message: String?) {
                    callback?.onServerMaintenance(message)
                }
            },
        )
    }

    /**
     * Builds one page request of 20 items. The token is sent only for a signed-in user. The
     * load-more key is serialized to its own JSON string and nested as a string field. The sort is
     * "DESC" only for SortOrder.DESCENDING; anything else, null included, becomes "ASC".
     */
    override suspend fun loadCommentsInParagraph(
        sortOrder: SortOrder?,
        articleGuid: String?,
        loadMoreKey: LoadMoreKeyParagraphComment?,
    ): Result<Status, CommentParagraphDataSuccess> {
        val token = if (userBE.isLoggedIn()) userBE.getUserToken() else null
        val sort = if (sortOrder == SortOrder.DESCENDING) "DESC" else "ASC"
        val json =
            GsonHelper.toJson(
                PublisherGetCommentParagraphList.Request(
                    token,
                    20,
                    if (loadMoreKey != null) GsonHelper.toJson(loadMoreKey) else null,
                    sort,
                    articleGuid,
                ),
            )
        // The JSON is sent as a raw request body with a UTF-8 JSON media type.
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val result = webServiceManager.fetchArticleApi().publisherGetCommentParagraphList(requestBody).awaitWithStatus()
        if (result.isFailure()) {
            return failure(result.failureOrNull() as Status)
        }
        // Missing success data still gives success: an empty list, count 0 through orZero() and a
        // null load-more key.
        val data = result.successOrNull()
        val list = data?.commentList?.toCommentParagraphs()
        return success(
            CommentParagraphDataSuccess(
                list ?: emptyList(),
                data?.count.orZero(),
                data?.loadMoreKey,
            ),
        )
    }

    /**
     * Always saves the edit text, since commentMessage is non-null here. No paragraph id is
     * passed, so the row has par_id "".
     */
    @Suppress("LongParameterList")
    override fun editComment(
        commentPageType: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        commentKey: String,
        commentKeyV2: String,
        commentMessage: String,
        commentNumber: String,
        position: Int,
        callback: MaintenanceListener<Boolean>?,
    ) {
        // save local
        if (isNullString(chapterGuid)) {
            saveLocalResumeEditCommentArticle(articleGuid, commentKey, commentNumber, commentMessage)
        } else {
            saveLocalResumeEditCommentChapter(articleGuid, chapterGuid, commentKey, commentNumber, commentMessage)
        }
        oldCommentManager.editComment(
            commentPageType,
            articleGuid,
            chapterGuid,
            commentKey,
            commentKeyV2,
            commentMessage,
            commentNumber,
            position,
            object : MaintenanceListener<Boolean> {
                // The clear passes commentKeyV2 in addition to the key used at save time. The
                // or-clause still matches through comment_key.
                override fun onSuccess(data: Boolean) {
                    // remove local
                    if (isNullString(chapterGuid)) {
                        clearLocalEditCommentArticle(articleGuid, commentKey, commentKeyV2, commentNumber)
                    } else {
                        clearLocalEditCommentChapter(articleGuid, chapterGuid, commentKey, commentKeyV2, commentNumber)
                    }
                    callback?.onSuccess(data)
                }

                override fun onFailure(errorCode: Int, response: String?, error: Throwable?) {
                    callback?.onFailure(errorCode, response, error)
                }

                override fun onServerMaintenance(message: String) {
                    callback?.onServerMaintenance(message)
                }
            },
        )
    }

    /**
     * Makes no network call. It only looks up an article-level reply row (chapter "", isReply
     * true) with the given keys and edit flag, and returns its text.
     */
    @Suppress("LongParameterList")
    override suspend fun sendComment(
        articleGuid: String,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        isEdit: Boolean,
        parId: Int?,
    ): Result<Unit, String> =
        getLocalComment(
            articleGuid,
            commentKey = commentKey,
            commentKeyV2 = commentKeyV2,
            commentNumber = commentNumber,
            isEdit = isEdit,
            isReply = true,
            parId = parId,
        )

    /**
     * Runs on Dispatchers.Default. Without a token it fails with "Invalid token" before any
     * request. The article guid is first converted by getTitleEditionArticleGuid. Any success
     * payload is dropped and returned as Unit.
     */
    override suspend fun reportComment(
        articleGuid: String,
        commentKey: String,
        commentKeyV2: String,
    ): Result<PublisherPickCommentApi.PickResult, Unit> =
        withContext(Dispatchers.Default) {
            val token =
                userBE.getUserToken()
                    ?: return@withContext failure(PublisherPickCommentApi.PickResult.Failure("Invalid token"))
            val api = webServiceManager.fetchTitleCommentApi()
            val result =
                PublisherPickCommentApi(api).execute(token, getTitleEditionArticleGuid(articleGuid), commentKey, commentKeyV2)
            if (result.isFailure()) {
                failure(result.failureOrNull()!!)
            } else {
                success(Unit)
            }
        }

    /**
     * The whole paging and mapping step is handed to GetCommentParagraph, and its result is
     * returned unchanged.
     */
    override suspend fun loadMoreComments(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
        sortOrder: SortOrder,
        loadMoreKey: LoadMoreKeyParagraphComment?,
    ): Result<GetCommentParagraph.GetCommentParagraphResult, Triple<List<ParagraphComment>, LoadMoreKeyParagraphComment?, Int>> {
        val api = webServiceManager.fetchArticleApi()
        return GetCommentParagraph(api).execute(articleGuid, chapterGuid, parId, sortOrder, loadMoreKey)
    }

    /**
     * Recent stickers come from the delegated service. This class keeps no copy.
     */
    override fun getRecentStickerMap(): HashMap<String, RecentStickerDBRecord>? {
        return oldCommentManager.getRecentStickerMap()
    }

    override fun getTitleEditionListGuid(guid: String?): String {
        return oldCommentManager.getTitleEditionListGuid(guid)
    }

    override fun setCommentListener(listener: ReplyCommentData2?) {
        oldCommentManager.setCommentListener(listener)
    }

    /**
     * Runs UnblockUserComment for the given user id on Dispatchers.Default. Success data is
     * dropped and Unit is returned; the failure value is passed through.
     */
    override suspend fun loadCommentCount(userId: Int): Result<UnblockUserComment.UnblockUserCommentResult, Unit> =
        withContext(Dispatchers.Default) {
            val api = webServiceManager.fetchTitleCommentApi()
            val result = UnblockUserComment(api).execute(userId)
            if (result.isFailure()) {
                failure(result.failureOrNull()!!)
            } else {
                success(Unit)
            }
        }

    /**
     * The token is sent only for a signed-in user. A failed status is turned into an ApiError
     * through parseToGenericWebServiceFailure, and each web-service sticker set is wrapped in a
     * StickerSet in its original order.
     */
    override suspend fun getStickerSets(): Result<ApiError, List<StickerSet>> {
        val token = if (userBE.isLoggedIn()) userBE.getUserToken() else null
        val result = webServiceManager.fetchStickerApi().searchSticker(SearchStickerRequest(token)).awaitWithStatus()
        if (result.isFailure()) {
            return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        }
        val stickerSetList = result.successOrNull()!!.stickerSetList
        return success(
            stickerSetList.map {
                StickerSet(it) // convert webservice class to business class
            },
        )
    }

    @Suppress("LongParameterList")
    override fun getCommentPage(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        input: DeleteOptionType?,
        commentNumber: String?,
        callback: MaintenanceListener<Unit>?,
    ) {
        // Passed straight through, callback included. No local rows are read or written.
        oldCommentManager.getCommentPage(type, articleGuid, chapterGuid, commentKey, input, commentNumber, callback)
    }

    override fun loadMoreComments(
        articleGuid: String?,
        chapterGuid: String?,
        page: Int,
        loadMoreKey: LoadMoreKey?,
        callback: CommentsCallback?,
    ) {
        // Callback-based paging stays in the delegated service.
        oldCommentManager.loadMoreComments(articleGuid, chapterGuid, page, loadMoreKey, callback)
    }

    /**
     * Saves the new text as a reply row with isEdit true. The success path clears with the same
     * true flag, so it removes this row and leaves any new-reply row alone.
     */
    @Suppress("LongParameterList")
    override fun editReplyComment(
        commentPageType: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        position: Int,
        commentMessage: String,
        callback: MaintenanceListener<Boolean>?,
    ) {
        // save local
        if (isNullString(chapterGuid)) {
            saveLocalReplyCommentArticle(articleGuid, commentKey, commentKeyV2, commentNumber, commentMessage, true)
        } else {
            saveLocalReplyCommentChapter(articleGuid, chapterGuid, commentKey, commentKeyV2, commentNumber, commentMessage, true)
        }
        oldCommentManager.editReplyComment(
            commentPageType,
            articleGuid,
            chapterGuid,
            commentKey,
            commentKeyV2,
            commentNumber,
            position,
            commentMessage,
            object : MaintenanceListener<Boolean> {
                override fun onSuccess(data: Boolean) {
                    // remove local
                    if (isNullString(chapterGuid)) {
                        clearLocalReplyCommentArticle(articleGuid, commentKey, commentKeyV2, commentNumber, true)
                    } else {
                        clearLocalReplyCommentChapter(articleGuid, chapterGuid, commentKey, commentKeyV2, commentNumber, true)
                    }
                    callback?.onSuccess(data)
                }

                override fun onFailure(errorCode: Int, response: String?, error: Throwable?) {
                    callback?.onFailure(errorCode, response, error)
                }

                override fun onServerMaintenance(message: String) {
                    callback?.onServerMaintenance(message)
                }
            },
        )
    }

    /**
     * Pass-through to the delegated service. isCommentHidden uses this call and turns its callback
     * into a suspended result.
     */
    override fun setArticleLike(
        articleGuid: String?,
        isLike: Boolean,
        callback: RatingCallback?,
    ) {
        oldCommentManager.setArticleLike(articleGuid, isLike, callback)
    }

    /**
     * The token is passed even when the user is not signed in, in which case getUserToken may
     * supply null. Paging is left to ReplyCommentParagraphFetcher.
     */
    @Suppress("LongParameterList")
    override suspend fun loadReplyParagraph(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
        commentKey: String,
        sortOrder: SortOrder,
        loadMoreKey: LoadMoreKeyParagraphReply?,
    ): Result<ReplyCommentParagraphFetcher.ReplyParagraphResult, Triple<List<ReplyParagraphComment>, LoadMoreKeyParagraphReply?, Int>> {
        val api = webServiceManager.fetchArticleApi()
        return ReplyCommentParagraphFetcher(api).execute(
            articleGuid,
            chapterGuid,
            parId,
            commentKey,
            sortOrder,
            userBE.getUserToken(),
            loadMoreKey,
        )
    }

    /**
     * Runs getCountAndEmojiAndParIds on Dispatchers.Default. loadCommentEditor below uses the same
     * helper's execute instead.
     */
    override suspend fun loadCommentDraft(
        articleGuid: String,
        chapterGuid: String,
    ): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog> =
        withContext(Dispatchers.Default) {
            val api = webServiceManager.fetchArticleApi()
            GetCommentParagraphCountAndEmoji(api).getCountAndEmojiAndParIds(articleGuid, chapterGuid)
        }

    /**
     * Callback-based count loading is passed through unchanged.
     */
    override fun loadCommentCount(
        type: CommentPageType?,
        articleGuid: String?,
        page: Int,
        callback: CommentCountCallback?,
    ) {
        oldCommentManager.loadCommentCount(type, articleGuid, page, callback)
    }

    /**
     * Passed through with the score. No local row is involved.
     */
    override fun addDefaultComment(
        pageType: CommentPageType,
        titleSlug: String,
        score: Int,
        callback: BooleanCallback,
    ) {
        oldCommentManager.addDefaultComment(pageType, titleSlug, score, callback)
    }

    /**
     * Stores the paragraph comment under its parId before sending. The trailing lambda given to
     * AddCommentParagraph removes that row, and when it runs is decided by AddCommentParagraph.
     * The result is returned as the helper produced it.
     */
    @Suppress("LongParameterList")
    override suspend fun writeComment(
        type: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        paragraphText: String,
        parId: Int,
        commentMessage: String,
        displayName: String,
    ): Result<AddCommentParagraph.AddCommentResult, String> {
        // save local
        if (chapterGuid == null) {
            saveLocalCommentArticle(articleGuid, commentMessage, parId)
        } else {
            saveLocalCommentChapter(articleGuid, chapterGuid, commentMessage, parId)
        }
        val api = webServiceManager.fetchArticleApi()
        return AddCommentParagraph(api).execute(type, articleGuid, chapterGuid, paragraphText, parId, commentMessage, displayName) {
            // remove local
            if (chapterGuid == null) {
                clearLocalCommentArticle(articleGuid, parId)
            } else {
                clearLocalCommentChapter(articleGuid, chapterGuid, parId)
            }
        }
    }

    /**
     * Needs both a signed-in user and a non-null token; otherwise it returns
     * RequiredFieldMissing("token") without a request. It calls userUnVoteList with the list guid
     * from getTitleEditionListGuid and returns title_edition_rating_count.
     */
    override suspend fun getCommentLikeCount(titleEditionGuid: String): Result<ApiError, Int> {
        if (!userBE.isLoggedIn()) {
            return failure(ApiError.RequiredFieldMissing("token"))
        }
        val token = userBE.getUserToken() ?: return failure(ApiError.RequiredFieldMissing("token"))
        val request = UserUnVoteListRequest(token, getTitleEditionListGuid(titleEditionGuid))
        val result = webServiceManager.fetchTitleCommentApi().userUnVoteList(request).await()
        if (result.isFailure()) {
            return failure(result.getGenericFailure()!!)
        }
        // The cache is invalidated only after a successful call, with both flags false.
        // getCommentCount passes (false, true) and deleteComment passes (true, false).
        oldCommentManager.invalidateCommentCache(titleEditionGuid, false, false)
        return success(result.successOrNull()!!.title_edition_rating_count)
    }

    @Suppress("LongParameterList")
    override fun updateEmojiParagraphCache(
        articleGuid: String?,
        chapterGuid: String?,
        page: Int,
        level: Int,
        sortOrder: SortOrder?,
        callback: CommentsCallback?,
    ) {
        oldCommentManager.updateEmojiParagraphCache(articleGuid, chapterGuid, page, level, sortOrder, callback)
    }

    /**
     * Built fresh on each call from the article API. The helper returns the count and emoji pair
     * unchanged.
     */
    override suspend fun loadEmojiParagraph(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
    ): Result<EmojiParagraphFetcher.EmojiParagraphResult, Pair<Int, List<EmojiCount>>> {
        val api = webServiceManager.fetchArticleApi()
        return EmojiParagraphFetcher(api).execute(articleGuid, chapterGuid, parId)
    }

    /**
     * A missing token is sent as an empty string instead of stopping the request, with the two
     * middle fields null.
     */
    override suspend fun deleteComment(articleGuid: String): Result<ApiError, Unit> {
        val request =
            UserDeleteRatingInArticleRequest(
                userBE.getUserToken().orEmptyString(),
                null,
                null,
                articleGuid,
            )
        val result = webServiceManager.fetchTitleCommentApi().userDeleteRatingInArticle(request).awaitWithStatus()
        if (result.isFailure()) {
            val status = result.failureOrNull()!!
            // Maintenance is checked before the status code, so a maintenance reply always ends as
            // UnderMaintenance.
            if (status.isUnderMaintenance) {
                return failure(ApiError.UnderMaintenance(status.description))
            }
            // code 50 is handled as a successful unlike
            if (status.code != 50) {
                return failure(status.parseToGenericWebServiceFailure())
            }
        }
        // Reached both on success and on the tolerated failure code, so the cache is invalidated
        // (isUnlike true) in both cases.
        oldCommentManager.invalidateCommentCache(articleGuid, true, false)
        return success(Unit)
    }

    /**
     * Saves the edited text before the request. A CommentRequest becomes an edit row (isEdit true,
     * isReply false), and a ReplyRequest becomes a reply row with isEdit true and V2 key "". The
     * trailing lambda clears the same rows with the same parId, so par_id matches, and when it
     * runs is decided by EditCommentParagraph.
     */
    @Suppress("LongMethod")
    override suspend fun updateCommentStatus(
        type: CommentPageType,
        editCommentRequest: EditCommentRequest,
    ): Result<EditCommentParagraph.EditCommentError, Unit> {
        // save local
        when (editCommentRequest) {
            is EditCommentRequest.CommentRequest -> {
                val chapterGuid = editCommentRequest.chapterGuid
                if (chapterGuid == null) {
                    saveLocalResumeEditCommentArticle(
                        editCommentRequest.articleGuid,
                        editCommentRequest.commentKey,
                        editCommentRequest.commentNumber,
                        editCommentRequest.content,
                        editCommentRequest.parId,
                    )
                } else {
                    saveLocalResumeEditCommentChapter(
                        editCommentRequest.articleGuid,
                        chapterGuid,
                        editCommentRequest.commentKey,
                        editCommentRequest.commentNumber,
                        editCommentRequest.content,
                        editCommentRequest.parId,
                    )
                }
            }
            is EditCommentRequest.ReplyRequest -> {
                val chapterGuid = editCommentRequest.chapterGuid
                if (chapterGuid == null) {
                    saveLocalReplyCommentArticle(
                        editCommentRequest.articleGuid,
                        editCommentRequest.commentKey,
                        "",
                        editCommentRequest.commentNumber,
                        editCommentRequest.content,
                        true,
                        editCommentRequest.parId,
                    )
                } else {
                    saveLocalReplyCommentChapter(
                        editCommentRequest.articleGuid,
                        chapterGuid,
                        editCommentRequest.commentKey,
                        "",
                        editCommentRequest.commentNumber,
                        editCommentRequest.content,
                        true,
                        editCommentRequest.parId,
                    )
                }
            }
        }

        // The request object goes to EditCommentParagraph unchanged. The local clear keys on its
        // articleGuid, commentKey, commentNumber and parId.
        val api = webServiceManager.fetchArticleApi()
        return EditCommentParagraph(api).execute(type, editCommentRequest) {
            // remove local
            when (editCommentRequest) {
                is EditCommentRequest.CommentRequest -> {
                    val chapterGuid = editCommentRequest.chapterGuid
                    if (chapterGuid == null) {
                        // A null V2 key becomes "", so this match depends on comment_key being the
                        // same key the save stored.
                        clearLocalEditCommentArticle(
                            editCommentRequest.articleGuid,
                            editCommentRequest.commentKey,
                            null,
                            editCommentRequest.commentNumber,
                            editCommentRequest.parId,
                        )
                    } else {
                        clearLocalEditCommentChapter(
                            editCommentRequest.articleGuid,
                            chapterGuid,
                            editCommentRequest.commentKey,
                            null,
                            editCommentRequest.commentNumber,
                            editCommentRequest.parId,
                        )
                    }
                }
                is EditCommentRequest.ReplyRequest -> {
                    val chapterGuid = editCommentRequest.chapterGuid
                    if (chapterGuid == null) {
                        // isEdit true here matches the reply row that saveLocalReplyCommentArticle
                        // wrote above with isEdit true.
                        clearLocalReplyCommentArticle(
                            editCommentRequest.articleGuid,
                            editCommentRequest.commentKey,
                            null,
                            editCommentRequest.commentNumber,
                            true,
                            editCommentRequest.parId,
                        )
                    } else {
                        clearLocalReplyCommentChapter(
                            editCommentRequest.articleGuid,
                            chapterGuid,
                            editCommentRequest.commentKey,
                            null,
                            editCommentRequest.commentNumber,
                            true,
                            editCommentRequest.parId,
                        )
                    }
                }
            }
        }
    }

    /**
     * New reply: both the save and the clear use isEdit false. A null commentKey becomes "" in
     * both places, so they still refer to the same row. No paragraph id is stored.
     */
    @Suppress("LongParameterList")
    override fun replyComment(
        commentPageType: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        commentKey: String?,
        commentKeyV2: String,
        commentNumber: String,
        reply_comment_text: String,
        stickerSetId: String?,
        stickerId: String?,
        imageUrl: String?,
        isSpoil: Boolean,
        callback: AddCommentCallback?,
    ) {
        // save local
        if (isNullString(chapterGuid)) {
            saveLocalReplyCommentArticle(articleGuid, commentKey ?: "", commentKeyV2, commentNumber, reply_comment_text, false)
        } else {
            saveLocalReplyCommentChapter(
                articleGuid,
                chapterGuid,
                commentKey ?: "",
                commentKeyV2,
                commentNumber,
                reply_comment_text,
                false,
            )
        }
        // The wrapped callback clears the row only in onSuccess. Failures and maintenance are
        // forwarded with the row kept.
        oldCommentManager.replyComment(
            commentPageType,
            articleGuid,
            chapterGuid,
            commentKey,
            commentKeyV2,
            commentNumber,
            reply_comment_text,
            stickerSetId,
            stickerId,
            imageUrl,
            isSpoil,
            object : AddCommentCallback {
                override fun onSuccess(data: String?, spam: Boolean) {
                    // remove local
                    if (isNullString(chapterGuid)) {
                        clearLocalReplyCommentArticle(articleGuid, commentKey ?: "", commentKeyV2, commentNumber, false)
                    } else {
                        clearLocalReplyCommentChapter(articleGuid, chapterGuid, commentKey ?: "", commentKeyV2, commentNumber, false)
                    }
                    callback?.onSuccess(data, spam)
                }

                override fun onFailure(errorCode: Int, response: String?, error: Throwable?) {
                    callback?.onFailure(errorCode, response, error)
                }

                override fun onServerMaintenance(message: String?) {
                    callback?.onServerMaintenance(message)
                }
            },
        )
    }

    /**
     * Entries without a publisher id, commenter id or display name are left out. The profile image
     * URL is built from the commenter id's string form.
     */
    override suspend fun getBlockedUsers(): Result<GetCommentBlockList.GetCommentBlockListResult, List<BlockUser>> =
        withContext(Dispatchers.Default) {
            val api = webServiceManager.fetchTitleCommentApi()
            val result = GetCommentBlockList(api).execute()
            if (result.isFailure()) {
                return@withContext failure(result.failureOrNull()!!)
            }
            success(
                result.successOrNull()!!.mapNotNull { item ->
                    val publisherId = item.publisher_id ?: return@mapNotNull null
                    val userId = item.user_id_commenter ?: return@mapNotNull null
                    val displayName = item.local_display_name ?: return@mapNotNull null
                    BlockUser(
                        publisherId,
                        userId,
                        displayName,
                        userBE.getUserProfileImageUrl(item.user_id_commenter.toString()),
                    )
                },
            )
        }

    /**
     * Publisher paging with sort order stays in the delegated service.
     */
    @Suppress("LongParameterList")
    override fun getPublisherCommentLoadMore(
        articleGuid: String?,
        chapterGuid: String?,
        page: Int,
        loadMoreKey: LoadMoreKey?,
        sortOrder: SortOrder?,
        callback: CommentsCallback?,
    ) {
        oldCommentManager.getPublisherCommentLoadMore(articleGuid, chapterGuid, page, loadMoreKey, sortOrder, callback)
    }

    override fun refreshCommentCount(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        callback: MaintenanceListener<Boolean>?,
    ) {
        // Refreshing counts is delegated without changes.
        oldCommentManager.refreshCommentCount(type, articleGuid, chapterGuid, commentKey, callback)
    }

    /**
     * Same pattern as reportComment: no token gives Error("Invalid token") without a request, and
     * the guid is converted first. Success becomes Unit.
     */
    override suspend fun reportCommentAbuse(
        articleGuid: String,
        commentKey: String,
        commentKeyV2: String,
    ): Result<PublisherUnpickComment.PublisherUnpickCommentResult, Unit> =
        withContext(Dispatchers.Default) {
            val token =
                userBE.getUserToken()
                    ?: return@withContext failure(PublisherUnpickComment.PublisherUnpickCommentResult.Error("Invalid token"))
            val api = webServiceManager.fetchTitleCommentApi()
            val result =
                PublisherUnpickComment(api).execute(token, getTitleEditionArticleGuid(articleGuid), commentKey, commentKeyV2)
            if (result.isFailure()) {
                failure(result.failureOrNull()!!)
            } else {
                success(Unit)
            }
        }

    /**
     * No token gives Failure("Invalid token"). Unlike the pick and unpick calls, articleGuid is
     * passed without the title-edition conversion, together with the commenter id, paragraph id
     * and comment number.
     */
    @Suppress("LongParameterList")
    override suspend fun sendStickerComment(
        commenterUserId: Int,
        articleGuid: String,
        commentKey: String,
        parId: Int?,
        commentNumber: String,
    ): Result<PublisherBlockCommentApi.BlockResult, Unit> =
        withContext(Dispatchers.Default) {
            val token =
                userBE.getUserToken()
                    ?: return@withContext failure(PublisherBlockCommentApi.BlockResult.Failure("Invalid token"))
            val api = webServiceManager.fetchTitleCommentApi()
            val result =
                PublisherBlockCommentApi(api).blockComment(token, commenterUserId, articleGuid, commentKey, parId, commentNumber)
            if (result.isFailure()) {
                failure(result.failureOrNull()!!)
            } else {
                success(Unit)
            }
        }

    /**
     * Stores a new paragraph reply (isEdit false) under its parId, with V2 key "". The lambda
     * given to AddReplyCommentParagraph clears it with V2 null, which becomes "" and so matches
     * the same row.
     */
    @Suppress("LongParameterList")
    override suspend fun createComment(
        type: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        paragraphText: String,
        commentKey: String,
        commentNumber: String,
        parId: Int,
        commentMessage: String,
        displayName: String,
    ): Result<AddReplyCommentParagraph.AddReplyCommentResult, String> {
        // save local
        if (chapterGuid == null) {
            saveLocalReplyCommentArticle(articleGuid, commentKey, "", commentNumber, commentMessage, false, parId)
        } else {
            saveLocalReplyCommentChapter(articleGuid, chapterGuid, commentKey, "", commentNumber, commentMessage, false, parId)
        }
        val api = webServiceManager.fetchArticleApi()
        return AddReplyCommentParagraph(api).execute(
            type,
            articleGuid,
            chapterGuid,
            paragraphText,
            parId,
            commentKey,
            commentMessage,
            displayName,
        ) {
            // remove local
            if (chapterGuid == null) {
                clearLocalReplyCommentArticle(articleGuid, commentKey, null, commentNumber, false, parId)
            } else {
                clearLocalReplyCommentChapter(articleGuid, chapterGuid, commentKey, null, commentNumber, false, parId)
            }
        }
    }

    /**
     * Chapter-level reply lookup: isReply true, with every key passed positionally to
     * getLocalComment. No network call is made.
     */
    @Suppress("LongParameterList")
    override suspend fun createReply(
        articleGuid: String,
        chapterGuid: String,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        isEdit: Boolean,
        parId: Int?,
    ): Result<Unit, String> = getLocalComment(articleGuid, chapterGuid, commentKey, commentKeyV2, commentNumber, isEdit, true, parId)

    /**
     * A guest gets VoteCommentError.Guest without a request. The request carries 1 for a vote and
     * 0 otherwise, plus the app client id.
     */
    override suspend fun checkCommentPermission(
        isVote: Boolean,
        commentKey: String,
        commentKeyV2: String,
    ): Result<VoteCommentError, Int> {
        if (!userBE.isLoggedIn()) {
            return failure(VoteCommentError.Guest)
        }
        // getUserToken may still return null here even though the user is logged in; it is passed to
        // the request as is.
        val token = userBE.getUserToken()
        val clientId = AppContextHolder.getInstance().getClientId()
        val result =
            webServiceManager.fetchTitleCommentApi().userVoteComment(
                UserVoteCommentRequest(token, commentKey, commentKeyV2, if (isVote) 1 else 0, clientId),
            ).awaitWithStatus()
        // Maintenance is reported before any other status, and every other failed status is
        // wrapped as a generic web-service failure.
        if (result.isFailure()) {
            val status = result.failureOrNull()!!
            if (status.isUnderMaintenance) {
                return failure(VoteCommentError.Maintenance(status.description))
            }
            return failure(VoteCommentError.Failure(status.parseToGenericWebServiceFailure()))
        }
        // A success without data is reported as NoConnection. Otherwise the new thumbs-up count is
        // returned.
        val data = result.successOrNull() ?: return failure(VoteCommentError.Failure(ApiError.NoConnection))
        return success(data.new_thumbs_up_count)
    }

    /**
     * DeleteCommentParagraph handles the DeleteCommentTarget entirely, and its result is returned
     * unchanged.
     */
    override suspend fun updateCommentVisibility(
        type: CommentPageType,
        request: DeleteCommentTarget,
    ): Result<DeleteCommentParagraph.DeleteCommentResult, Unit> {
        val api = webServiceManager.fetchArticleApi()
        return DeleteCommentParagraph(api).execute(type, request)
    }

    /**
     * Publisher load-more data and listener go straight to the delegated service.
     */
    override fun loadPublisherCommentLoadMore(
        data: PublisherGetPublisherArticleCommentLoadMoreKeyData?,
        callback: PublisherCommentLoadListener,
    ) {
        oldCommentManager.loadPublisherCommentLoadMore(data, callback)
    }

    /**
     * Same guards and error mapping as getCommentLikeCount, but it calls userVoteList with a fixed
     * 5 and invalidates the cache with isVote true.
     */
    override suspend fun getCommentCount(titleEditionGuid: String): Result<ApiError, Int> {
        if (!userBE.isLoggedIn()) {
            return failure(ApiError.RequiredFieldMissing("token"))
        }
        val token = userBE.getUserToken() ?: return failure(ApiError.RequiredFieldMissing("token"))
        val request = UserVoteListRequest(token, getTitleEditionListGuid(titleEditionGuid), 5)
        val result = webServiceManager.fetchTitleCommentApi().userVoteList(request).await()
        if (result.isFailure()) {
            return failure(result.getGenericFailure()!!)
        }
        oldCommentManager.invalidateCommentCache(titleEditionGuid, false, true)
        return success(result.successOrNull()!!.title_edition_rating_count)
    }

    /**
     * The emoji id goes with the article, chapter and paragraph to UpdateEmojiParagraph, which
     * produces the whole result.
     */
    override suspend fun rateComment(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
        emojiId: Int,
    ): Result<UpdateEmojiParagraph.UpdateEmojiParagraphResult, Unit> {
        val api = webServiceManager.fetchArticleApi()
        return UpdateEmojiParagraph(api).execute(articleGuid, chapterGuid, parId, emojiId)
    }

    /**
     * Conversion is left to the delegated service. The pick, unpick, picked-list and search calls
     * here all use it.
     */
    override fun getTitleEditionArticleGuid(guid: String?): String {
        return oldCommentManager.getTitleEditionArticleGuid(guid)
    }

    /**
     * Same helper as loadCommentDraft on Dispatchers.Default, but through execute rather than
     * getCountAndEmojiAndParIds.
     */
    override suspend fun loadCommentEditor(
        articleGuid: String,
        chapterGuid: String,
    ): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog> =
        withContext(Dispatchers.Default) {
            val api = webServiceManager.fetchArticleApi()
            GetCommentParagraphCountAndEmoji(api).execute(articleGuid, chapterGuid)
        }

    /**
     * Bridges the callback-based setArticleLike into a suspend call through MaintenanceCallback:
     * true for a rating above zero, false otherwise, null during server maintenance. It suspends
     * forever if the callback never fires.
     */
    override suspend fun isCommentHidden(articleGuid: String?, defaultValue: Boolean): Boolean? =
        suspendCancellableCoroutine { continuation ->
            setArticleLike(
                articleGuid,
                defaultValue,
                MaintenanceCallback(continuation),
            )
        }

    /**
     * The call is built from the article API and goes to DeleteEmojiParagraph with the paragraph
     * id.
     */
    override suspend fun hideComment(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
    ): Result<DeleteEmojiParagraph.DeleteEmojiResult, Unit> {
        val api = webServiceManager.fetchArticleApi()
        return DeleteEmojiParagraph(api).execute(articleGuid, chapterGuid, parId)
    }

    /**
     * The argument order changes on the way to BlockCommentParagraph.execute: commentKey first,
     * then article, parId and chapter.
     */
    @Suppress("LongParameterList")
    override suspend fun submitReport(
        articleGuid: String,
        chapterGuid: String,
        parId: Int,
        commentKey: String,
        blockType: BlockCommentParagraph.BlockMode2,
    ): Result<BlockCommentParagraph.BlockResult, Unit> {
        val api = webServiceManager.fetchArticleApi()
        return BlockCommentParagraph(api).execute(commentKey, articleGuid, parId, chapterGuid, blockType)
    }

    override fun deleteComment(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        callback: MaintenanceListener<Boolean>?,
    ) {
        // Callback-based delete is passed through. No local rows are touched.
        oldCommentManager.deleteComment(type, articleGuid, chapterGuid, commentKey, callback)
    }

    /**
     * Called by the vote and delete paths above with different flag pairs.
     */
    override fun invalidateCommentCache(guid: String, isUnlike: Boolean, isVote: Boolean) {
        oldCommentManager.invalidateCommentCache(guid, isUnlike, isVote)
    }

    override fun refreshCommentsForChapter(
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        callback: CommentsCallback?,
    ) {
        // Refreshing by chapter is handled by the delegated service.
        oldCommentManager.refreshCommentsForChapter(articleGuid, chapterGuid, commentKey, callback)
    }

    /**
     * Reads a new top-level or paragraph draft (both flags false, blank key and number) for a
     * chapter, the row that saveLocalCommentChapter or writeComment writes. No network call is
     * made.
     */
    override suspend fun editComment(
        articleGuid: String,
        chapterGuid: String,
        parId: Int?,
    ): Result<Unit, String> = getLocalComment(articleGuid, chapterGuid, isEdit = false, isReply = false, parId = parId)

    /**
     * Reads the chapter edit row (isEdit true, isReply false) for the given keys and number. No
     * network call is made.
     */
    @Suppress("LongParameterList")
    override suspend fun updateComment(
        articleGuid: String,
        chapterGuid: String,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        parId: Int?,
    ): Result<Unit, String> = getLocalComment(articleGuid, chapterGuid, commentKey, commentKeyV2, commentNumber, true, false, parId)

    /**
     * The token is sent even if null. Null entries and a null list give an empty result. Each kept
     * entry gets its profile URL set in place, and it is flagged 1 when its user_id string equals
     * the current user's id, and 0 otherwise or when nobody is signed in.
     */
    override suspend fun getCommentsByArticle(articleGuid: String): Result<UserSearchPickedComment.UserSearchPickedCommentResult, List<Comments>> =
        withContext(Dispatchers.Default) {
            val token = userBE.getUserToken()
            val api = webServiceManager.fetchTitleCommentApi()
            val result = UserSearchPickedComment(api).execute(token, getTitleEditionArticleGuid(articleGuid))
            if (result.isFailure()) {
                return@withContext failure(result.failureOrNull()!!)
            }
            val data = result.successOrNull()
            val comments =
                data?.comment_list?.mapNotNull { commentsData ->
                    if (commentsData != null) {
                        commentsData.setProfileUrl(userBE.getUserProfileImageUrl(commentsData.user_id.toString()))
                        // The current user is read again for each entry rather than once per list.
                        val user: BaseUser? = userBE.getUser()
                        if (user != null) {
                            // 1 marks the current user's own comment
                            Comments(commentsData, if (user.getUserId() == commentsData.user_id.toString()) 1 else 0)
                        } else {
                            Comments(commentsData, 0)
                        }
                    } else {
                        null
                    }
                } ?: emptyList()
            success(comments)
        }

    /**
     * User load-more data and listener go straight to the delegated service.
     */
    override fun loadUserCommentLoadMore(
        data: UserGetUserCommentLoadMoreKeyData?,
        callback: UserCommentLoadListener,
    ) {
        oldCommentManager.loadUserCommentLoadMore(data, callback)
    }

    /**
     * Only reads the article-level new-comment row (chapter "", both flags false) for the given
     * parId. Nothing is deleted and no request is sent.
     */
    override suspend fun deleteReply(articleGuid: String, parId: Int?): Result<Unit, String> {
        return getLocalComment(articleGuid, isEdit = false, isReply = false, parId = parId)
    }

    /**
     * Sends the four key lists exactly as given, with the guid converted and the same "Invalid
     * token" failure before any request. Success becomes Unit.
     */
    @Suppress("LongParameterList")
    override suspend fun saveCommentFilter(
        articleGuid: String,
        pickCommentKeys: List<String>,
        pickCommentKeysV2: List<String>,
        unpickCommentKeys: List<String>,
        unpickCommentKeysV2: List<String>,
    ): Result<PublisherPickedCommentApi.PickedResult, Unit> =
        withContext(Dispatchers.Default) {
            val token =
                userBE.getUserToken()
                    ?: return@withContext failure(PublisherPickedCommentApi.PickedResult.Failure("Invalid token"))
            val api = webServiceManager.fetchTitleCommentApi()
            val result =
                PublisherPickedCommentApi(api).execute(
                    token,
                    getTitleEditionArticleGuid(articleGuid),
                    pickCommentKeys,
                    pickCommentKeysV2,
                    unpickCommentKeys,
                    unpickCommentKeysV2,
                )
            if (result.isFailure()) {
                failure(result.failureOrNull()!!)
            } else {
                success(Unit)
            }
        }

    @Suppress("LongParameterList")
    override fun setCommentRestricted(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        input: DeleteOptionType?,
        commentNumber: String?,
        callback: MaintenanceListener<Unit>?,
    ) {
        // Restriction settings are passed through with the callback.
        oldCommentManager.setCommentRestricted(type, articleGuid, chapterGuid, input, commentNumber, callback)
    }

    /**
     * Returns the cached list when present. Only a successful fetch is cached, so after a failure
     * the next call fetches again.
     */
    override suspend fun getCommentTemplates(): Result<GetEmojiList.Error, List<EmojiItem>> {
        emojiList?.let {
            return success(it)
        }
        val api = webServiceManager.fetchArticleApi()
        val result = GetEmojiList(api).execute()
        if (result.isSuccess()) {
            emojiList = result.successOrNull()!!
        }
        return result
    }

    /**
     * Validates text before sending. Blank input skips HTML parsing. Otherwise the length is
     * measured on the text left after Html.fromHtml, so "<b>hi</b>" counts as 2 characters and
     * 5001 visible characters give TooLong(5000). Markup such as "<p> </p>" leaves only whitespace
     * and falls through to the sticker check.
     */
    override suspend fun getCommentSettings(
        comment: String,
        hasSticker: Boolean?,
        articleGuid: String?,
    ): ValidateResult {
        val text = if (!comment.isBlank()) comment else null
        val filteredText =
            if (text != null) {
                // FROM_HTML_MODE_COMPACT is available only from API 24 (N). Older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("Deprecation")
                    Html.fromHtml(text)
                }
            } else {
                null
            }
        if (filteredText != null && !filteredText.isBlank()) {
            if (filteredText.length > 5000) {
                return ValidateResult.TooLong(5000)
            }
            return ValidateResult.Valid
        }
        // without text the comment is only valid with a sticker
        return when (isCommentHidden(articleGuid, true)) {
            // This path calls setArticleLike with true through isCommentHidden and waits for it. A
            // true answer makes the comment Empty even when a sticker is attached.
            true -> ValidateResult.Empty
            false -> if (hasSticker == true) ValidateResult.Valid else ValidateResult.Empty
            // Null is what the maintenance path of the callback yields, and it is handled the same
            // way as false.
            null -> if (hasSticker == true) ValidateResult.Valid else ValidateResult.Empty
        }
    }

    override fun loadComments(
        articleGuid: String?,
        page: Int,
        callback: CommentsCallback?,
    ) {
        // Callback-based first-page loading stays in the delegated service.
        oldCommentManager.loadComments(articleGuid, page, callback)
    }

    override fun addRecentSticker(sticker: Sticker?) {
        // Recent sticker storage is handled by the delegated service.
        oldCommentManager.addRecentSticker(sticker)
    }

    /**
     * Only reads the article-level edit row (isEdit true, isReply false) that editComment stores
     * for articles, and returns its text. No request is sent.
     */
    @Suppress("LongParameterList")
    override suspend fun sendCommentReaction(
        articleGuid: String,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        parId: Int?,
    ): Result<Unit, String> =
        getLocalComment(
            articleGuid,
            commentKey = commentKey,
            commentKeyV2 = commentKeyV2,
            commentNumber = commentNumber,
            isEdit = true,
            isReply = false,
            parId = parId,
        )
}
