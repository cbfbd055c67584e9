package app.braberio.create

import android.view.View
import list2.ItemListener

/**
 * Per-message actions in the chat novel editor.
 */
interface ItemActionListener : ItemListener {
    fun onItemOpen(item: BaseBrabeRioItem)
    fun onItemEdit(item: BaseBrabeRioItem)
    fun onItemDelete(item: BaseBrabeRioItem)
    fun onItemImageClick(view: View, item: BaseBrabeRioItem)
    fun onItemPreview(item: BaseBrabeRioItem)
    fun onItemCopy(item: BaseBrabeRioItem)
    fun onItemSelect(item: BaseBrabeRioItem)
    fun onItemMove(item: BaseBrabeRioItem)
    fun onItemLongClick(view: View, item: BaseBrabeRioItem)
    fun onItemRemove(item: BaseBrabeRioItem)
    /**
     * Both callbacks default to no-ops, so callers may omit either one.
     */
    fun setUserAccessChapter(isAccess: Boolean, onSuccess: () -> Unit = ::emptyAction, onError: (String) -> Unit = ::ignoreText)
}
