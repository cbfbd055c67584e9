/*
 * count defaults to null when omitted, and author_list may be null rather than empty.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherSearchAuthorData(
    val count: Int? = null,
    val author_list: List<AuthorListData>?
)
