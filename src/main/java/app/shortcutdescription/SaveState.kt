/*
 * Two-value flag marking shortcut description content saved or unsaved.
 */
package app.shortcutdescription

enum class SaveState {
    STATE_SAVED, STATE_UNSAVED
}
