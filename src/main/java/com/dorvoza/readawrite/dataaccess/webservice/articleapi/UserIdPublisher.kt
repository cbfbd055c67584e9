/*
 * Data class wrapping one nullable field N, so instances compare by value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class UserIdPublisher (
    val N : String?
)
