/*
 * Closed set of picker actions: API failure with message, tab change, close, retry.
 */
package app.chatimage.picker

sealed class ChatImageAction {
    data class ApiFailure(val message: String) : ChatImageAction()
    data class ChangeTab(val toPosition: Int) : ChatImageAction()
    object CloseAction : ChatImageAction()
    object RetryAction : ChatImageAction()
}
