/*
 * Row model for one shortcut description in a list. Rows match by id and have equal contents when
 * both text and checked agree; toggled is not compared. Clicks post to a shared event LiveData,
 * and the current mode decides whether a click opens the row or selects it.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.shortcutdescription.ShortcutDescriptionMode
import app.utils.ConsumableEvent

class ShortcutDescriptionItem(
    val id: Int,
    var descriptionText: String,
    val state: LiveData<ShortcutDescriptionMode>,
    val enabled: LiveData<Boolean>,
    private val _event: MutableLiveData<ConsumableEvent<ManageShortcutEvent2>>
) : ListItem2 {
    override val layoutRes: Int get() = R.layout.recyclerview_item_manage_shortcut_description

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ShortcutDescriptionItem && item.id == id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ShortcutDescriptionItem
                && item.descriptionText == descriptionText
                && item.checked.value == this.checked.value
    }

    private val checkedLive = MutableLiveData(false)
    val checked: LiveData<Boolean> = checkedLive

    private val toggledLive = MutableLiveData(false)
    val toggled: LiveData<Boolean> = toggledLive

    fun setChecked(value: Boolean) {
        checkedLive.value = value
    }


    fun setToggled(value: Boolean) {
        toggledLive.value = value
    }

    /**
     * Does nothing in manage mode, so a tap there selects the row and never opens it.
     */
    fun openForEdit() {
        if (state.value == ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION) return
        _event.value = ConsumableEvent(ManageShortcutEvent2.OpenDescription(this))
    }

    /**
     * The counterpart of openForEdit: it acts only in manage mode and sends just the id.
     */
    fun selectForManage() {
        if (state.value != ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION) return
        _event.value = ConsumableEvent(ManageShortcutEvent2.ItemSelected(this.id))
    }
}
