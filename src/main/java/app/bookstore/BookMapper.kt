/*
 * Builds a BookItem from a Book by passing eight fields positionally, so their order must match
 * the constructor's.
 */
package app.bookstore

import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book

fun Book.fromBook(): BookItem {
    return BookItem(
        book_rating,
        rating_count,
        publisher,
        book_name,
        book_thumbnail_path,
        book_baht_price,
        book_id,
        thumbnail_edition
    )
}
