/*
 * Callback that receives the BookItem the user clicked.
 */
package ui.mebsellerlink

import app.bookstore.BookItem

interface BookClickListener {
    fun onBookItemClick(item: BookItem)
}
