/*
 * Wraps a single nullable string, N, as one comment order value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

data class CommentOrder(
    val N: String?
)
