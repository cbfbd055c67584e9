/*
 * Event carrying the details of a comment the current user has just posted: where it was posted
 * (page type, article, chapter), its orders, text, rating, both key forms, device id and publisher
 * user id. Fields are final and set once by the constructor.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

public class OnCurrentUserCommentSuccessEvent {

    public final String commentText;

    public final int rating;

    @Deprecated
    public final String commentKey;

    public final String commentKeyV2;

    public final CommentPageType commentPageType;
    public final String articleGuid;
    public final String chapterGuid;
    public final int commentOrder;
    public final int chapterCommentOrder;
    public final String deviceId;
    /**
     * Boxed Integer, so unlike the int fields it can be null.
     */
    public final Integer userIdPublisher;

    public OnCurrentUserCommentSuccessEvent(CommentPageType commentPageType, String articleGuid, String chapterGuid, int commentOrder, int chapterCommentOrder, String commentText, int rating, String commentKey, String commentKeyV2, String deviceId, Integer userIdPublisher) {
        this.commentPageType = commentPageType;
        this.articleGuid = articleGuid;
        this.chapterGuid = chapterGuid;
        this.commentOrder = commentOrder;
        this.chapterCommentOrder = chapterCommentOrder;
        this.commentText = commentText;
        this.rating = rating;
        this.commentKey = commentKey;
        this.commentKeyV2 = commentKeyV2;
        this.deviceId = deviceId;
        this.userIdPublisher = userIdPublisher;
    }

    /**
     * A null or empty text counts as rating only. For example, "" gives true, but " " gives false
     * because whitespace is not trimmed.
     */
    public boolean isRatingOnly() {
        return commentText == null || "".equals(commentText);
    }
}
