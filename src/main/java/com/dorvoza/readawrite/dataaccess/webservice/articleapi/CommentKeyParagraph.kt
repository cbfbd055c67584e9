/*
 * Wraps a single nullable string in the property S.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class CommentKeyParagraph (
        val S: String?
)
