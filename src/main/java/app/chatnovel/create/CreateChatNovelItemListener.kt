/*
 * Callbacks a chat novel description item list raises on select, click (with the tapped view),
 * delete and change.
 */
package app.chatnovel.create

import android.view.View

interface CreateChatNovelItemListener {
    fun onItemSelect(item: ChatNovelDescriptionItem)
    fun onItemClick(view: View, item: ChatNovelDescriptionItem)
    fun onItemDelete(item: ChatNovelDescriptionItem)
    fun onItemChanged(item: ChatNovelDescriptionItem)
}
