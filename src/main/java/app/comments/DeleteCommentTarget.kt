/*
 * Describes which comment to delete. Both subtypes carry the article, the paragraph, the comment
 * key and the reason, and only a reply also carries the key of the comment it answers.
 */
package app.comments

import app.writecomment.DeleteOptionType

sealed class DeleteCommentTarget {
    abstract val articleGuid: String
    abstract val parentCommentKey: String?
    abstract val paragraphIndex: Int
    abstract val commentKey: String
    abstract val deleteCommentReason: DeleteOptionType

    class ArticleCommentTarget(
        override val articleGuid: String,
        override val parentCommentKey: String?,
        override val paragraphIndex: Int,
        override val commentKey: String,
        override val deleteCommentReason: DeleteOptionType
    ) : DeleteCommentTarget()

    /**
     * DeleteCommentParagraph sends parentKey as parent_key only for this subtype and sets the mode
     * to REPLY.
     */
    class ReplyCommentTarget(
        val parentKey: String,
        override val articleGuid: String,
        override val parentCommentKey: String?,
        override val paragraphIndex: Int,
        override val commentKey: String,
        override val deleteCommentReason: DeleteOptionType
    ) : DeleteCommentTarget()
}
