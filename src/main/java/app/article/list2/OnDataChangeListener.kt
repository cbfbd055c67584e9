package app.article.list2

import app.reader.detail.NameEditItem

/**
 * Interface definition for a callback to be invoked when a data change occurs.
 */
interface OnDataChangeListener {
    /**
     * Called when a data change occurs.
     *
     * @param item The item that changed.
     */
    fun onDataChanged(item: NameEditItem)
}
