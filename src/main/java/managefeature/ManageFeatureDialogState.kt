/*
 * Closed set of dialog states: no dialog, or a message dialog with a title.
 */
package managefeature

sealed class ManageFeatureDialogState {
    object NoDialog : ManageFeatureDialogState()
    class MessageDialog(val title: String) : ManageFeatureDialogState()
}
