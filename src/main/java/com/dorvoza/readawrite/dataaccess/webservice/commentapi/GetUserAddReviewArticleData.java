/*
 * Result of userAddReview, holding the new review's id as a string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class GetUserAddReviewArticleData {
    String review_id;

    public GetUserAddReviewArticleData() {
    }

    public String getReview_id() {
        return review_id;
    }
}
