/*
 * Two-state marker for comment loading, carrying no data: Idle or Done.
 */
package app.comment.event

sealed class CommentLoadState {
    object Idle : CommentLoadState()
    object Done : CommentLoadState()
}
