/*
 * Every field is non-null, so callers must supply both social addresses as strings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherCreateAuthorRequest (
    val token: String,
    val author_name: String,
    val facebook_address: String,
    val twitter_address: String
)
