/*
 * Row events: open a shortcut by id, or edit using its text.
 */
package app.description.editor

sealed class ShortcutEvent {
    class OpenShortcut(val id: Int) : ShortcutEvent()
    class EditShortcut(val contentText: String) : ShortcutEvent()
}
