/*
 * Picker mode: Idle clicks select one image, Editing toggles multi-selection.
 */
package app.chatimage.picker

sealed class EditingState {
    data object Idle : EditingState()
    data object Editing : EditingState()
}
