/*
 * Declares the comment operations the app calls: suspend functions that load paragraph comments,
 * replies, emoji reactions, stickers, templates and block lists, and functions that write, edit,
 * hide, rate, report and filter comments, plus counts for a title edition. Most operations return
 * Result. Its first type argument is the failure side and its second is the success value, which
 * is how the fetchers beside it fill it through failure and success. The paged loads take a
 * load-more key and return one with each page. Two members have default bodies: one lets every
 * comment through, and one adapts the callback-based setArticleLike into a ResultCallbackInt.
 */
package app.comments

import app.utils.SortOrder
import app.paragraphcomment.EmojiItem
import app.paragraphcomment.ParagraphComment
import app.paragraphcomment.ReplyParagraphComment
import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.business.comments.model.BlockUser
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.comments.model.StickerSet
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CommentParagraphDataSuccess
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphComment
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

interface CommentRepository : CommentService {
    /**
     * All three arguments are nullable here, and the failure side is a plain Status rather than a
     * nested error class like the other loads use.
     */
    suspend fun loadCommentsInParagraph(sortOrder: SortOrder?, articleGuid: String?, loadMoreKey: LoadMoreKeyParagraphComment?): Result<Status, CommentParagraphDataSuccess>

    /**
     * parId is nullable in this call, while the paragraph loads below require it as an Int. The
     * failure side is Unit and the success side is a String.
     */
    suspend fun sendComment(articleGuid: String, commentKey: String, commentKeyV2: String, commentNumber: String, isEdit: Boolean, parId: Int?): Result<Unit, String>

    suspend fun reportComment(articleGuid: String, commentKey: String, commentKeyV2: String): Result<PublisherPickCommentApi.PickResult, Unit>

    /**
     * On success this returns a Triple: the page's comments, the key for the next page (nullable)
     * and an Int. To fetch the following page, pass the returned key back in as loadMoreKey.
     */
    suspend fun loadMoreComments(articleGuid: String, chapterGuid: String, parId: Int, sortOrder: SortOrder, loadMoreKey: LoadMoreKeyParagraphComment?): Result<GetCommentParagraph.GetCommentParagraphResult, Triple<List<ParagraphComment>, LoadMoreKeyParagraphComment?, Int>>

    suspend fun loadCommentCount(userId: Int): Result<UnblockUserComment.UnblockUserCommentResult, Unit>

    suspend fun getStickerSets(): Result<ApiError, List<StickerSet>>

    /**
     * This has the same paging shape as loadMoreComments, but for replies under commentKey. The
     * error type and Triple match ReplyCommentParagraphFetcher.execute, whose Int is the
     * response's reply_count, or 0 when that is missing.
     */
    suspend fun loadReplyParagraph(articleGuid: String, chapterGuid: String, parId: Int, commentKey: String, sortOrder: SortOrder, loadMoreKey: LoadMoreKeyParagraphReply?): Result<ReplyCommentParagraphFetcher.ReplyParagraphResult, Triple<List<ReplyParagraphComment>, LoadMoreKeyParagraphReply?, Int>>

    /**
     * This has exactly the same parameters and result types as loadCommentEditor.
     */
    suspend fun loadCommentDraft(articleGuid: String, chapterGuid: String): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog>

    suspend fun writeComment(type: CommentPageType, articleGuid: String, chapterGuid: String?, paragraphText: String, parId: Int, commentMessage: String, displayName: String): Result<AddCommentParagraph.AddCommentResult, String>

    suspend fun getCommentLikeCount(titleEditionGuid: String): Result<ApiError, Int>

    /**
     * The error type and Pair shape match EmojiParagraphFetcher.execute, where the Int is the
     * current emoji id, defaulting to 0, and the list holds the EmojiCount entries.
     */
    suspend fun loadEmojiParagraph(articleGuid: String, chapterGuid: String, parId: Int): Result<EmojiParagraphFetcher.EmojiParagraphResult, Pair<Int, List<EmojiCount>>>

    suspend fun deleteComment(articleGuid: String): Result<ApiError, Unit>

    /**
     * Edits are described by a single EditCommentRequest, and type selects the CommentPageType
     * they apply to.
     */
    suspend fun updateCommentStatus(type: CommentPageType, editCommentRequest: EditCommentRequest): Result<EditCommentParagraph.EditCommentError, Unit>

    suspend fun getBlockedUsers(): Result<GetCommentBlockList.GetCommentBlockListResult, List<BlockUser>>

    suspend fun reportCommentAbuse(articleGuid: String, commentKey: String, commentKeyV2: String): Result<PublisherUnpickComment.PublisherUnpickCommentResult, Unit>

    suspend fun sendStickerComment(commenterUserId: Int, articleGuid: String, commentKey: String, parId: Int?, commentNumber: String): Result<PublisherBlockCommentApi.BlockResult, Unit>

    suspend fun createComment(type: CommentPageType, articleGuid: String, chapterGuid: String?, paragraphText: String, commentKey: String, commentNumber: String, parId: Int, commentMessage: String, displayName: String): Result<AddReplyCommentParagraph.AddReplyCommentResult, String>

    suspend fun createReply(articleGuid: String, chapterGuid: String, commentKey: String, commentKeyV2: String, commentNumber: String, isEdit: Boolean, parId: Int?): Result<Unit, String>

    suspend fun checkCommentPermission(isVote: Boolean, commentKey: String, commentKeyV2: String): Result<VoteCommentError, Int>

    /**
     * The target of the change is passed as one DeleteCommentTarget together with the page type.
     */
    suspend fun updateCommentVisibility(type: CommentPageType, request: DeleteCommentTarget): Result<DeleteCommentParagraph.DeleteCommentResult, Unit>

    suspend fun getCommentCount(titleEditionGuid: String): Result<ApiError, Int>

    suspend fun rateComment(articleGuid: String, chapterGuid: String, parId: Int, emojiId: Int): Result<UpdateEmojiParagraph.UpdateEmojiParagraphResult, Unit>

    suspend fun loadCommentEditor(articleGuid: String, chapterGuid: String): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog>

    /**
     * This returns a nullable Boolean directly instead of a Result, and the caller supplies
     * defaultValue.
     */
    suspend fun isCommentHidden(articleGuid: String?, defaultValue: Boolean): Boolean?

    suspend fun hideComment(articleGuid: String, chapterGuid: String, parId: Int): Result<DeleteEmojiParagraph.DeleteEmojiResult, Unit>

    suspend fun submitReport(articleGuid: String, chapterGuid: String, parId: Int, commentKey: String, blockType: BlockCommentParagraph.BlockMode2): Result<BlockCommentParagraph.BlockResult, Unit>

    suspend fun editComment(articleGuid: String, chapterGuid: String, parId: Int?): Result<Unit, String>

    suspend fun updateComment(articleGuid: String, chapterGuid: String, commentKey: String, commentKeyV2: String, commentNumber: String, parId: Int?): Result<Unit, String>

    suspend fun getCommentsByArticle(articleGuid: String): Result<UserSearchPickedComment.UserSearchPickedCommentResult, List<Comments>>

    suspend fun deleteReply(articleGuid: String, parId: Int?): Result<Unit, String>

    /**
     * The pick keys and unpick keys each come as a pair of lists, a plain key list and its V2
     * list.
     */
    suspend fun saveCommentFilter(articleGuid: String, pickCommentKeys: List<String>, pickCommentKeysV2: List<String>, unpickCommentKeys: List<String>, unpickCommentKeysV2: List<String>): Result<PublisherPickedCommentApi.PickedResult, Unit>

    suspend fun getCommentTemplates(): Result<GetEmojiList.Error, List<EmojiItem>>

    /**
     * This returns ValidateResult directly rather than a Result; hasSticker and articleGuid may be
     * null.
     */
    suspend fun getCommentSettings(comment: String, hasSticker: Boolean?, articleGuid: String?): ValidateResult

    /**
     * Whether a written comment may be sent now. The app holds no rule for holding or dropping a
     * comment (no wait time, no limit), so every comment goes on to the server, which judges it.
     */
    suspend fun checkUserEligableSubmit(html: String, isRating5Star: Boolean?, paragraphText: String): SubmitEligibility =
        SubmitEligibility.Eligible

    /**
     * The current user's rating of [articleGuid] (a chapter's key when [isChapter]), looked up
     * through [setArticleLike]: -1 when the lookup fails.
     */
    fun getUserRating(articleGuid: String?, isChapter: Boolean, callback: ResultCallbackInt) {
        // The anonymous RatingCallback overrides two methods, and each forwards to the matching
        // method of callback, so callers only implement ResultCallbackInt.
        setArticleLike(articleGuid, isChapter, object : RatingCallback {
            // The total is handed to onResult unchanged, so whatever value setArticleLike reports,
            // including a failure value, reaches the caller as is.
            override fun onCountResult(total: Int) = callback.onResult(total)

            // A maintenance message bypasses onResult and goes straight to
            // callback.onServerMaintenance.
            override fun onServerMaintenance(message: String) = callback.onServerMaintenance(message)
        })
    }

    /**
     * This takes the same keys, number and nullable parId as sendComment, but without isEdit; the
     * failure side is Unit and the success side is a String.
     */
    suspend fun sendCommentReaction(articleGuid: String, commentKey: String, commentKeyV2: String, commentNumber: String, parId: Int?): Result<Unit, String>
}
