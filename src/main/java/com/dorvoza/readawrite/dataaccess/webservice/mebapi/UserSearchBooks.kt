/*
 * Book search request with fixed paging, price, sort and app fields, and a response that lists
 * books with a count.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

import com.google.gson.annotations.SerializedName

class UserSearchBooks {
    class Request(
        bookName: String,
        val user_id_publisher: String?,
        val page_no: Int,
        val token: String?
    ) {
        val result_per_page = 60
        val price = "all"
        /**
         * The constructor value is overwritten at once by bookName, and type stays "all"; bookName
         * is not stored as a field, so filter is the only field that carries it.
         */
        var filter = Filter("").apply { value = bookName }
        val is_mag = "all"
        val sort = Sort()
        val app_id = "ASK"
        val app_platform = "AND"
        val app_ver = "2.760.plus"
    }

    class Data(
        val count: Int? = 0,
        @SerializedName("book_list")
        val bookList: List<Book>?
    )
}
