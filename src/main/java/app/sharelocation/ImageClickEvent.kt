/*
 * Event type posted when a map image row is clicked, carrying the row's id.
 */
package app.sharelocation

sealed class ImageClickEvent {
    class Selected(val imageId: Int) : ImageClickEvent()
}
