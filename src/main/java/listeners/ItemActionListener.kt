/*
 * Defines callbacks for position changes and clicks on an item's book type.
 */
package listeners

import app.donate.callback.BookType

interface ItemActionListener {
    fun onPositionChanged(position: Int)
    fun onItemClick(bookType: BookType)
}
