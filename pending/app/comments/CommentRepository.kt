package app.comments

import app.utils.SortOrder
import app.prisarex.EmojiItem
import app.prisarex.PrisaRex
import app.prisarex.ReplyPrisaRex
import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.business.comments.model.BlockUser
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.comments.model.StickerSet
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CommentParagraphDataSuccess
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyPrisaRex
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

/**
 * Every call here suspends and reports its outcome as a Result whose first type is the failure and
 * second the success value, except isCommentHidden and getCommentSettings, which return a plain
 * value.
 */
interface CommentRepository : CommentService {
    /**
     * Paging uses a load-more key rather than a page index; pass the key from the previous success
     * to continue.
     */
    suspend fun loadCommentsInParagraph(sortOrder: SortOrder, articleId: String, loadMoreKey: LoadMoreKeyPrisaRex): Result<Status, CommentParagraphDataSuccess>

    /**
     * The success value is a String and the failure type is Unit, so a failed send carries no
     * error detail.
     */
    suspend fun sendComment(userId: String?, username: String?, commentId: String?, key: String, mute: Boolean, lastReadYValue: Int?): Result<Unit, String>

    suspend fun reportComment(articleId: String, commentKey: String, chapterId: String): Result<PublisherDalmeNexApi.PickResult, Unit>

    /**
     * The success triple carries the page of comments, the key for the next page and a count,
     * matching the shape of the reply loader.
     */
    suspend fun loadMoreComments(articleId: String, chapterId: String, pageIndex: Int, type: SortOrder, loadMoreKey: LoadMoreKeyPrisaRex): Result<GetCommentParagraph.GetCommentParagraphResult, Triple<List<PrisaRex>, LoadMoreKeyPrisaRex, Int>>

    suspend fun loadCommentCount(articleId: Int): Result<UnblockUserComment.UnblockUserCommentResult, Unit>

    suspend fun getStickerSets(): Result<ApiError, List<StickerSet>>

    /**
     * This takes a non-null paragraph id, so the "-1" fallback in ReplyCommentParagraphFetcher is
     * never reached through this method.
     */
    suspend fun loadReplyParagraph(articleId: String, paragraphId: String, pageIndex: Int, commentKey: String, sortOrder: SortOrder, loadMoreKeyReply: LoadMoreKeyParagraphReply): Result<ReplyCommentParagraphFetcher.ReplyParagraphResult, Triple<List<ReplyPrisaRex>, LoadMoreKeyParagraphReply, Int>>

    suspend fun loadCommentDraft(articleId: String, commentId: String): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog>

    suspend fun writeComment(text: CommentPageType, articleId: String, chapterId: String, parentKey: String, position: Int, selectedTemplateId: String, fUIDType: String): Result<AddCommentParagraph.AddCommentResult, String>

    suspend fun getCommentLikeCount(commentId: String): Result<ApiError, Int>

    /**
     * This takes a non-null paragraph id, so an empty string is the only value here that reaches
     * the "-1" fallback in EmojiParagraphFetcher.
     */
    suspend fun loadEmojiParagraph(articleId: String, paragraphId: String, pageIndex: Int): Result<EmojiParagraphFetcher.EmojiParagraphResult, Pair<Int, List<EmojiCount>>>

    suspend fun deleteComment(commentId: String): Result<ApiError, Unit>

    suspend fun updateCommentStatus(pageType: CommentPageType, params: EditCommentParagraphParams): Result<EditCommentParagraph.EditCommentError, Unit>

    suspend fun getBlockedUsers(): Result<GetCommentBlockList.GetCommentBlockListResult, List<BlockUser>>

    suspend fun reportCommentAbuse(fUIDType: String, chapterId: String, targetId: String): Result<PublisherUnDalmeNex.PublisherUnDalmeNexResult, Unit>

    suspend fun sendStickerComment(stickerId: Int, articleId: String, targetUserName: String, parentId: Int?, targetId: String): Result<PublisherBlockCommentApi.BlockResult, Unit>

    suspend fun createComment(text: CommentPageType, articleId: String, chapterId: String, parentKey: String, commentKey: String, replyCommentKey: String, position: Int, fUIDType: String, relativeUrl: String): Result<AddReplyCommentParagraph.AddReplyCommentResult, String>

    suspend fun createReply(articleId: String, chapterId: String, parentKey: String, chapterNo: String, yValue: String, mute: Boolean, lastReadYValue: Int?): Result<Unit, String>

    suspend fun checkCommentPermission(isReply: Boolean, articleId: String, key: String): Result<FailureOutcome, Int>

    suspend fun updateCommentVisibility(visibilityState: CommentPageType, myPublisher: ArticleContentResult): Result<JsonMessage.UpdateVisibilityResult, Unit>

    suspend fun getCommentCount(articleId: String): Result<ApiError, Int>

    suspend fun rateComment(articleId: String, commentKey: String, chapterPosition: Int, fromMyProfile: Int): Result<UpdateEmojiParagraph.UpdateEmojiParagraphResult, Unit>

    suspend fun loadCommentEditor(articleId: String, chapterId: String): Result<GetCommentParagraphCountAndEmoji.Error, FrameProfileDialog>

    /**
     * This returns a Boolean directly, so any request failure has to be handled inside the
     * implementation or thrown.
     */
    suspend fun isCommentHidden(articleId: String, dialogId: Boolean): Boolean

    suspend fun hideComment(articleId: String, originId: String, notificationId: Int): Result<LocalImageMessage.HideCommentResult, Unit>

    suspend fun submitReport(articleId: String, commentId: String, reason: Int, userId: String, channelId: BlockCommentParagraph.BlockMode2): Result<BlockCommentParagraph.BlockResult, Unit>

    suspend fun editComment(articleId: String, chapterId: String, lastReadYValue: Int?): Result<Unit, String>

    suspend fun updateComment(articleId: String, chapterId: String, userId: String, fUIDType: String, relativeUrl: String, lastReadYValue: Int?): Result<Unit, String>

    suspend fun getCommentsByArticle(articleId: String): Result<UserSearchPickedComment.UserSearchPickedCommentResult, List<Comments>>

    suspend fun deleteReply(articleId: String, lastReadYValue: Int?): Result<Unit, String>

    suspend fun saveCommentFilter(articleId: String, chapterIds: List<String>, modes: List<String>, targetUserIds: List<String>, pageSizes: List<String>): Result<PublisherPickedCommentApi.PickedResult, Unit>

    suspend fun getCommentTemplates(): Result<GetEmojiList.Error, List<EmojiItem>>

    /**
     * This returns an Outcome instead of a Result, so callers handle it differently from the other
     * methods.
     */
    suspend fun getCommentSettings(articleId: String, forceRefresh: Boolean?, stickerUrl: String): Outcome

    suspend fun sendCommentReaction(articleId: String, targetUserId: String, commentId: String, key: String, lastReadYValue: Int?): Result<Unit, String>
}
