/*
 * Event type posted when a pin image row is clicked, carrying the row's id.
 */
package app.sharelocation

sealed class PinImageEvent {
    class Selected(val imageId: Int) : PinImageEvent()
}
