/*
 * Immutable payload for a comment the current user deleted, carrying the page type, the reason and
 * a reply flag. Both comment keys are nullable, so consumers must handle a missing key.
 */
package com.dorvoza.readawrite.business.comments.model

import app.writecomment.DeleteOptionType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class OnCurrentUserDeleteCommentSuccessEvent(
    val commentPageType: CommentPageType,
    val deleteCommentReason: DeleteOptionType,
    val commentNumber: String,
    val isReply: Boolean,
    val commentKey: String?,
    val commentKeyV2: String?
)
