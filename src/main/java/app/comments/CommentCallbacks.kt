package app.comments

import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.comments.model.StickerSet
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey

/** A page of comments (with their count and the key of the next page), or a comment's replies. */
interface CommentsCallback {
    fun onCommentsLoaded(commentsList: List<Comments>, count: Int, key: LoadMoreKey?)

    fun onReplyCommentsLoaded(replyCommentsList: List<Comments>)

    fun onFailure(code: Int, failureDescription: String, e: Throwable)

    fun onServerMaintenance(message: String)
}

/** The current user's rating of a title or chapter: above 0 when rated, 0 when not, -1 when unknown. */
interface RatingCallback {
    fun onCountResult(total: Int)

    fun onServerMaintenance(message: String)
}

/** The number of comments on a title. */
interface CommentCountCallback {
    fun onCount(count: Int)

    fun onServerMaintenance(message: String)
}

/** Whether a default comment was sent. */
interface BooleanCallback {
    fun onResult(result: Boolean)

    fun onServerMaintenance(message: String)
}

/** The recommended sticker sets. */
interface ReplyCommentData2 {
    fun onSuccess(stickerSets: StickerSet)

    fun onFailure(code: Int, message: String?, errorException: Throwable?)
}
