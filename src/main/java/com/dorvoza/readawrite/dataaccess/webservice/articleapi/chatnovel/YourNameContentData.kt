/*
 * Data holder pairing a non-null name and status; it is used as yourname_contents in the draft
 * request.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class YourNameContentData(
    val name: String,
    val status: String
)
