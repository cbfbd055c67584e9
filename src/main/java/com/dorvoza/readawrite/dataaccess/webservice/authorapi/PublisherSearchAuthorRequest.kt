/*
 * @JvmOverloads lets Java callers drop the trailing name filter and paging arguments, which are
 * then left null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherSearchAuthorRequest @JvmOverloads constructor(
    val token: String,
    val author_name: String? = null,
    val result_per_page: Int? = null,
    val page_no: Int? = null
)
