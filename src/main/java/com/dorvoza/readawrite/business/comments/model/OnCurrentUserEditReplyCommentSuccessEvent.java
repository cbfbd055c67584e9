/*
 * Event carrying an edit the current user made to a reply comment: the page type, both key forms,
 * the new message, the reply's order and the comment number. All fields are final and set once by
 * the constructor.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

public class OnCurrentUserEditReplyCommentSuccessEvent {
    public final CommentPageType commentPageType;
    public final String commentKey;
    public final String commentKeyV2;
    public final String commentMessage;
    public final int commentOrder;
    public final String commentNumber;

    public OnCurrentUserEditReplyCommentSuccessEvent(CommentPageType commentPageType, String commentKey, String commentKeyV2, String commentMessage, int commentOrder, String commentNumber){
        this.commentPageType = commentPageType;
        this.commentKey = commentKey;
        this.commentKeyV2 = commentKeyV2;
        this.commentMessage = commentMessage;
        this.commentOrder = commentOrder;
        this.commentNumber = commentNumber;
    }
}
