package app.paragraphcomment

/**
 * Callback listener fired to the host to notify the latest paragraph comment count.
 */
fun interface CommentCountListener {
    /**
     * updateCommentHtml carries the refreshed count markup alongside the numeric count.
     */
    fun updateCommentCount(commentCount: Int, updateCommentHtml: String)
}
