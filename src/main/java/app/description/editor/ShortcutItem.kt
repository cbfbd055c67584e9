/*
 * A list row for one shortcut that turns taps into ShortcutEvents on a LiveData shared with its
 * screen. Diffing matches rows by id and compares only their text. Both taps are ignored while the
 * shared loading flag is true.
 */
package app.description.editor

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ShortcutItem(
        val id: Int,
        val contentText: String,
        private val _event: MutableLiveData<ConsumableEvent<ShortcutEvent>>,
        private val _isLoading: MutableLiveData<Boolean>,
        val isNew: Boolean = false
) : ListItem2 {

    /**
     * Bound row state. The view model clears checked through unselectAll and processing through
     * deselectItemById.
     */
    val checked = ObservableBoolean(false)
    val processing = ObservableBoolean(false)

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ShortcutItem && contentText == item.contentText
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ShortcutItem && id == item.id
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_chat_novel_description_shortcut

    /**
     * Marks the row busy and checked before sending OpenShortcut, so the UI reflects the tap at
     * once. setValue requires the main thread.
     */
    fun submitSelection() {
        if (_isLoading.value == true) return
        processing.set(true)
        checked.set(true)
        _event.setValue(ConsumableEvent(ShortcutEvent.OpenShortcut(id)))

    }

    fun submitText() {
        if (_isLoading.value == true) return
        _event.setValue(ConsumableEvent(ShortcutEvent.EditShortcut(contentText)))

    }
}
