/*
 * Has the same fields as the create request plus author_guid, all non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherEditAuthorRequest(
    val token: String,
    val author_guid: String,
    val author_name: String,
    val facebook_address: String,
    val twitter_address: String
)
