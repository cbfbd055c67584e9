package app.comments

/**
 * Fields shared by both edit kinds; the subclass decides request_state and which success event is
 * posted.
 */
sealed class EditCommentRequest {
    abstract val articleGuid: String
    /**
     * The chapter of the paragraph; null for an article comment, where the edit use case sends
     * "-1" in its place.
     */
    abstract val chapterGuid: String?
    /** The paragraph's id. */
    abstract val parId: Int
    abstract val commentKey: String
    abstract val content: String

    class CommentRequest(
        override val articleGuid: String,
        override val chapterGuid: String?,
        override val parId: Int,
        override val commentKey: String,
        override val content: String,
        val commentNumber: String,
    ) : EditCommentRequest()

    /**
     * parentKey goes out as reply_parent_key, while parentLevel is only used in the local success
     * event.
     */
    class ReplyRequest(
        val parentKey: String,
        val parentLevel: Int,
        override val articleGuid: String,
        override val chapterGuid: String?,
        override val parId: Int,
        override val commentKey: String,
        override val content: String,
        val commentNumber: String,
    ) : EditCommentRequest()
}
