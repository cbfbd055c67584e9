package app.publisherview

import app.bookstore.BookItem

/**
 * The publisher page's book tab as its pager drives it: the books of a page, an error or the
 * store's maintenance notice, and a book's page to open.
 */
interface PublisherBooksView {
    fun showBooks(valueSet: List<BookItem>)

    fun showError()

    fun showMaintenance(message: String)

    fun openUrl(url: String)
}
