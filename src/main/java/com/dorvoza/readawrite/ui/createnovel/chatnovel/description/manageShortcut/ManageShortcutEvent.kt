/*
 * Events sent from a shortcut list row; Dismiss is the only one.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

sealed class ManageShortcutEvent {
    object Dismiss : ManageShortcutEvent()
}
