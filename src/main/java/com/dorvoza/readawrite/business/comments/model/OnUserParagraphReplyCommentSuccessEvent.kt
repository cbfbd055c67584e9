/*
 * Carries the same fields as the paragraph comment record, plus parentCommentKey, which ties this
 * comment to a parent comment's key.
 */
package com.dorvoza.readawrite.business.comments.model

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class OnUserParagraphReplyCommentSuccessEvent(
    val commentPageType: CommentPageType,
    val articleGuid: String,
    val chapterGuid: String?,
    val userIdPublisher: String,
    val paragraphId: Int,
    val parentCommentKey: String,
    val commentKey: String,
    val commentText: String
)
