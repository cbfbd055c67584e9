/*
 * Callbacks for selecting an item at a position, showing, hiding and retrying.
 */
package donate.callback

import app.chatnovel.create.SelectableItem

interface AuthorInfo {
    fun onItemSelected(item: SelectableItem, position: Int)
    fun onShow()
    fun onHide()
    fun onRetry()
}
