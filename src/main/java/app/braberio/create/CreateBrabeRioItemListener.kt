package app.braberio.create

import android.view.View

/**
 * Row callbacks for items in the chat novel editor.
 */
interface CreateBrabeRioItemListener {
    fun onItemSelect(item: BrabeRioItem)
    fun onItemClick(view: View, item: BrabeRioItem)
    fun onItemDelete(item: BrabeRioItem)
    fun onItemChanged(item: BrabeRioItem)
}
