/*
 * Carries a token, an article guid, a creation date string, a review id and a new message, set
 * once by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserEditReviewRequest extends BaseRequest {
    String article_guid;
    /**
     * This is a String, while ReviewData holds create_date as a Date.
     */
    String create_date;
    String review_id;
    String review_message;
    String token;

    public UserEditReviewRequest(String token, String article_guid, String create_date, String review_id, String review_message) {
        this.token = token;
        this.article_guid = article_guid;
        this.create_date = create_date;
        this.review_id = review_id;
        this.review_message = review_message;
    }
}
