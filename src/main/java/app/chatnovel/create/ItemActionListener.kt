/*
 * Extends ItemListener with actions on a BaseChatNovelItem, such as open, edit, delete, preview,
 * copy, select, move and remove, plus image and long-click events that receive the View.
 */
package app.chatnovel.create

import android.view.View
import list2.ItemListener

interface ItemActionListener : ItemListener {
    fun onItemOpen(item: BaseChatNovelItem)
    fun onItemEdit(item: BaseChatNovelItem)
    fun onItemDelete(item: BaseChatNovelItem)
    fun onItemImageClick(view: View, item: BaseChatNovelItem)
    fun onItemPreview(item: BaseChatNovelItem)
    fun onItemCopy(item: BaseChatNovelItem)
    fun onItemSelect(item: BaseChatNovelItem)
    fun onItemMove(item: BaseChatNovelItem)
    fun onItemLongClick(view: View, item: BaseChatNovelItem)
    fun onItemRemove(item: BaseChatNovelItem)
    /**
     * The callbacks default to the no-op helpers in UserAccessChapter.kt, so callers may leave out
     * either one.
     */
    fun setUserAccessChapter(isAccess: Boolean, onSuccess: () -> Unit = ::emptyAction, onError: (String) -> Unit = ::ignoreText)
}
