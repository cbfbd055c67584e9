/*
 * Adds a comment-expanded notification to the close callback; SocialCommentFragment inserts that
 * comment's replies.
 */
package app.chatnovel.social2

interface CommentExpandListener : CloseListener {
    fun onCommentExpanded(comment: SocialComment)
}
