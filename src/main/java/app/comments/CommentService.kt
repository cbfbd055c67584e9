/*
 * Declares the comment operations as calls that return nothing and answer through callbacks.
 * AddCommentCallback reports new comments and replies, CommentsCallback reports pages of comments,
 * MaintenanceListener reports edits, deletes and restrictions, and further callbacks carry counts
 * and ratings. Only getRecentStickerMap and the two guid lookups return a value. Most calls
 * address their target by page type, article guid, an optional chapter guid and the comment keys.
 */
package app.comments

import app.callback3.MaintenanceListener
import app.utils.SortOrder
import app.writecomment.DeleteOptionType
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.localdb.RecentStickerDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/**
 * The callback based comment calls, against the title comment web service: [CommentServiceImpl]
 * does the work, [CommentManager] keeps the drafts around them and hands them on.
 */
@Suppress("LongParameterList", "TooManyFunctions")
interface CommentService {
    /**
     * Text, sticker set id with sticker id, and image url are all nullable, so one call carries
     * whichever content the comment has.
     */
    fun addComment(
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
    )

    /**
     * editComment takes commentMessage before commentNumber, while editReplyComment takes it after
     * position. Positional arguments therefore cannot be moved between the two calls unchanged.
     */
    fun editComment(
        commentPageType: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        commentKey: String,
        commentKeyV2: String,
        commentMessage: String,
        commentNumber: String,
        position: Int,
        callback: MaintenanceListener<Boolean>?,
    )

    /**
     * Returns a map keyed by string, and the map itself may be null.
     */
    fun getRecentStickerMap(): HashMap<String, RecentStickerDBRecord>?

    fun getTitleEditionListGuid(guid: String?): String

    fun setCommentListener(listener: ReplyCommentData2?)

    /**
     * Shares its parameters with setCommentRestricted except commentKey, and both answer with
     * MaintenanceListener<Unit>, which carries no data.
     */
    fun getCommentPage(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        input: DeleteOptionType?,
        commentNumber: String?,
        callback: MaintenanceListener<Unit>?,
    )

    /**
     * Unlike loadComments, this call takes a chapter guid and a load-more key.
     * getPublisherCommentLoadMore adds a sort order on top of these.
     */
    fun loadMoreComments(articleGuid: String?, chapterGuid: String?, page: Int, loadMoreKey: LoadMoreKey?, callback: CommentsCallback?)

    fun editReplyComment(
        commentPageType: CommentPageType,
        articleGuid: String,
        chapterGuid: String?,
        commentKey: String,
        commentKeyV2: String,
        commentNumber: String,
        position: Int,
        commentMessage: String,
        callback: MaintenanceListener<Boolean>?,
    )

    /**
     * Returns nothing directly; the outcome arrives through RatingCallback.
     */
    fun setArticleLike(articleGuid: String?, isLike: Boolean, callback: RatingCallback?)

    fun loadCommentCount(type: CommentPageType?, articleGuid: String?, page: Int, callback: CommentCountCallback?)

    /** Sends the default comment that carries a rating score for a title. */
    fun addDefaultComment(pageType: CommentPageType, titleSlug: String, score: Int, callback: BooleanCallback)

    fun updateEmojiParagraphCache(
        articleGuid: String?,
        chapterGuid: String?,
        page: Int,
        level: Int,
        sortOrder: SortOrder?,
        callback: CommentsCallback?,
    )

    /**
     * Here commentKeyV2 and commentNumber are required while commentKey may be null. isSpoil
     * appears only on this call.
     */
    fun replyComment(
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
    )

    fun getPublisherCommentLoadMore(
        articleGuid: String?,
        chapterGuid: String?,
        page: Int,
        loadMoreKey: LoadMoreKey?,
        sortOrder: SortOrder?,
        callback: CommentsCallback?,
    )

    fun refreshCommentCount(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        callback: MaintenanceListener<Boolean>?,
    )

    /**
     * Publisher and user load-more calls each take their own key data type, and their listeners
     * are non-null.
     */
    fun loadPublisherCommentLoadMore(data: PublisherGetPublisherArticleCommentLoadMoreKeyData?, callback: PublisherCommentLoadListener)

    fun getTitleEditionArticleGuid(guid: String?): String

    fun deleteComment(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        commentKey: String?,
        callback: MaintenanceListener<Boolean>?,
    )

    /**
     * Takes no callback, so the caller gets no signal when it completes.
     */
    fun invalidateCommentCache(guid: String, isUnlike: Boolean, isVote: Boolean)

    fun refreshCommentsForChapter(articleGuid: String?, chapterGuid: String?, commentKey: String?, callback: CommentsCallback?)

    fun loadUserCommentLoadMore(data: UserGetUserCommentLoadMoreKeyData?, callback: UserCommentLoadListener)

    fun setCommentRestricted(
        type: CommentPageType?,
        articleGuid: String?,
        chapterGuid: String?,
        input: DeleteOptionType?,
        commentNumber: String?,
        callback: MaintenanceListener<Unit>?,
    )

    fun loadComments(articleGuid: String?, page: Int, callback: CommentsCallback?)

    fun addRecentSticker(sticker: Sticker?)
}
