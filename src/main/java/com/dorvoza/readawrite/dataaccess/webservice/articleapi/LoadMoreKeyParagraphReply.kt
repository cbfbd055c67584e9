/*
 * Holds two CommentKeyParagraph keys: paragraph_comment_key and reply_comment_key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class LoadMoreKeyParagraphReply(
        val paragraph_comment_key: CommentKeyParagraph,
        val reply_comment_key: CommentKeyParagraph
)
