package app.braberio.create

import android.view.View

/**
 * Row callbacks for items in the chat novel editor.
 */
interface CreateBrabeRioItemListener {
    fun onItemSelect(item: MessageType)
    fun onItemClick(view: View, item: MessageType)
    fun onItemDelete(item: MessageType)
    fun onItemChanged(item: MessageType)
}
