/*
 * Events a shortcut description row emits: open it for editing, or select it by id.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

sealed class ManageShortcutEvent2 {
    class OpenDescription(val description: ShortcutDescriptionItem) : ManageShortcutEvent2()

    class ItemSelected(val itemId: Int) : ManageShortcutEvent2()
}
