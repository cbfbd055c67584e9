/*
 * Event carrying an edit the current user made to a comment: the page type, both key forms, the
 * new message and the comment number, all final and set once.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

public class OnCurrentUserEditCommentSuccessEvent {

    public final String commentKey;

    public final String commentKeyV2;

    public final String commentMessage;

    public final String commentNumber;

    public final CommentPageType commentPageType;

    public OnCurrentUserEditCommentSuccessEvent(CommentPageType commentPageType, String commentKey, String commentKeyV2, String commentMessage, String commentNumber) {
        this.commentKey = commentKey;
        this.commentKeyV2 = commentKeyV2;
        this.commentMessage = commentMessage;
        this.commentNumber = commentNumber;
        this.commentPageType = commentPageType;
    }
}
