/*
 * Book detail response holding an optional book and a status, both null by default.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class BookDetail(
    val books: Book? = null,
    val status: Status? = null
) {
    companion object {
        const val ERROR_BOOK_HAS_NOT_REACHED_RELEASE_DATE_YET = "STOREGetBkBasicErrorQueryDetail"
    }
}
