package app.article.list2

import app.reader.detail.NameEditItem

/**
 * Listener interface for handling item change events.
 */
interface OnItemChangeListener {

    /**
     * Called when an item is changed.
     *
     * @param item The changed item.
     */
    fun onItemChanged(item: NameEditItem)
}
