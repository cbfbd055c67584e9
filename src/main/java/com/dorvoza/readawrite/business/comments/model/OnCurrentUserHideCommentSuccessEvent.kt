/*
 * Immutable payload for the result of hiding a comment. commentKeyV2 is required here, while
 * commentKey may be null.
 */
package com.dorvoza.readawrite.business.comments.model

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class OnCurrentUserHideCommentSuccessEvent(
    val commentPageType: CommentPageType,
    val isHideComment: Boolean,
    val commentNumber: String,
    val commentKey: String?,
    val commentKeyV2: String
)
