/*
 * Event carrying a reply the current user posted: the page type, the parent comment's two key
 * forms, the reply text, its order, whether the parent is a picked comment, the device id and the
 * publisher id. All fields are final and set once by the constructor.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

public class OnCurrentUserReplyCommentSuccessEvent {
    public final CommentPageType commentPageType;
    public final String parentCommentKey;
    public final String parentCommentKeyV2;
    public final String commentText;
    public final int replyCommentOrder;
    public final boolean isPickedComment;
    public final String deviceId;
    public final int publisherId;

    public OnCurrentUserReplyCommentSuccessEvent(CommentPageType commentPageType, String parentCommentKey, String parentCommentKeyV2, String commentText, int replyCommentOrder, boolean isPickedComment, String deviceId, int publisherId) {
        this.commentPageType = commentPageType;
        this.parentCommentKey = parentCommentKey;
        this.parentCommentKeyV2 = parentCommentKeyV2;
        this.commentText = commentText;
        this.replyCommentOrder = replyCommentOrder;
        this.isPickedComment = isPickedComment;
        this.deviceId = deviceId;
        this.publisherId = publisherId;
    }
}
