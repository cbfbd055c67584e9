/*
 * Three view states, two of which hold a message; ErrorState's message is private and cannot be
 * read from outside.
 */
package app.comment.ui2

sealed class ViewState {
    class ErrorState(private val message: String) : ViewState()
    class MessageState(val message: String) : ViewState()
    object EmptyState : ViewState()
}
