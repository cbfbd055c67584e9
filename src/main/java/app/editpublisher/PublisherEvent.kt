/*
 * Defines the closed set of UI events the edit view model sends to the dialog. Objects carry no
 * data, while classes either hold a message or create a new instance for each emission.
 */
package app.editpublisher

sealed class PublisherEvent {
    object Close : PublisherEvent()
    class ShowToast(val message: String) : PublisherEvent()
    /**
     * Has no fields but is a class, so the dialog matches it with is rather than by equality.
     */
    class ShowConfirm : PublisherEvent()

    object Save : PublisherEvent()
    object ShowHelp : PublisherEvent()
    object ShowPicker : PublisherEvent()
    object ShowDiscard : PublisherEvent()

    class ShowError(val message: String) : PublisherEvent()
    class BottomList : PublisherEvent()
    class Maintenance(val message: String) : PublisherEvent()
    object Home : PublisherEvent()
    object NavigateToPage : PublisherEvent()
}
