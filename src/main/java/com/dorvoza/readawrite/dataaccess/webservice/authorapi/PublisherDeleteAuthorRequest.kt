/*
 * Pairs a token with the target author_guid; neither may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherDeleteAuthorRequest(
    val token: String,
    val author_guid: String
)
