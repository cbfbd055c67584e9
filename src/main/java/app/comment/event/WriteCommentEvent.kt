/*
 * Closed set of actions for the write-comment box; only Post and ShowErrorMessage carry data, and
 * Post is disabled unless enabled is passed.
 */
package app.comment.event

sealed class WriteCommentEvent {
    object Dismiss : WriteCommentEvent()
    class Post(
        val enabled: Boolean = false
    ) : WriteCommentEvent()

    object Clear : WriteCommentEvent()
    object Edit : WriteCommentEvent()
    object Reset : WriteCommentEvent()
    data class ShowErrorMessage(val message: String) : WriteCommentEvent()
}
