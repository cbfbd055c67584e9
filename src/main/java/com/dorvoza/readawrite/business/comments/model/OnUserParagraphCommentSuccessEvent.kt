/*
 * Immutable record of a paragraph comment: page type, article and optional chapter, publisher id,
 * paragraph number, comment key and text.
 */
package com.dorvoza.readawrite.business.comments.model

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class OnUserParagraphCommentSuccessEvent(
    val commentPageType: CommentPageType,
    val articleGuid: String,
    val chapterGuid: String?,
    val userIdPublisher: String,
    val paragraphId: Int,
    val commentKey: String,
    val commentText: String
)
