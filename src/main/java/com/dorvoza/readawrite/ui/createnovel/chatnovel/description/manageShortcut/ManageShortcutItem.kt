/*
 * Describes one list row bound to manage_shortcut_item. It exposes enabled and item LiveData and
 * pushes Dismiss events into an event LiveData supplied by its owner.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.utils.ConsumableEvent

class ManageShortcutItem(
        val enabled: LiveData<Boolean>,
        val item: LiveData<List<ShortcutDescriptionItem>>,
        private val _event: MutableLiveData<ConsumableEvent<ManageShortcutEvent>>
) : ListItem2 {

    /**
     * Any ManageShortcutItem matches another both here and in areContentsSame, even when their
     * LiveData fields differ.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ManageShortcutItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ManageShortcutItem
    }

    override val layoutId: Int get() {
        return R.layout.manage_shortcut_item
    }

    /**
     * Must run on the main thread, as LiveData.setValue requires.
     */
    fun sendDismiss() {
        _event.setValue(ConsumableEvent(ManageShortcutEvent.Dismiss))
    }
}
