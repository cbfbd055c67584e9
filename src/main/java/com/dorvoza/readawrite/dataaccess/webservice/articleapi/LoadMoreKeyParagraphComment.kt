/*
 * Holds a paragraph key and a comment key, plus an optional user_id_publisher that defaults to
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class LoadMoreKeyParagraphComment(
        val paragraph_key: CommentKeyParagraph,
        val comment_key: CommentKeyParagraph,
        val user_id_publisher:UserIdPublisher? = null
)
