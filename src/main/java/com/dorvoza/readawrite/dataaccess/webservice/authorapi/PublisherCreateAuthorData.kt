/*
 * Holds a nullable author_guid and author_count, so callers must handle either being absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

class PublisherCreateAuthorData(
val author_guid: String?,
val author_count: Int?
)
