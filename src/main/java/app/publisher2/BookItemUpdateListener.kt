/*
 * Single-method listener that is handed a BookItemUpdateListener's BookItemViewModel through
 * onUpdate.
 */
package app.publisher2

import app.article.list2.BookItemViewModel

interface BookItemUpdateListener {
    fun onUpdate(book: BookItemViewModel)
}
