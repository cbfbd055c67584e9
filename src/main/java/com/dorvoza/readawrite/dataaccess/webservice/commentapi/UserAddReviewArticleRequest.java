/*
 * Body for adding a review, holding the text, display name, IP address, delete permission and
 * publisher id, all set by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserAddReviewArticleRequest extends BaseRequest {
    String article_guid;
    int delete_permission;
    String display_name;
    String public_ip_address;
    String review_message;
    String token;
    /**
     * This is an int, whereas UserAddCommentArticleRequest holds user_id_publisher as a String.
     */
    int user_id_publisher;

    /**
     * Argument order differs from field declaration order.
     */
    public UserAddReviewArticleRequest(String token, String article_guid, String review_message, String display_name, int delete_permission, String public_ip_address, int user_id_publisher) {
        this.token = token;
        this.article_guid = article_guid;
        this.review_message = review_message;
        this.display_name = display_name;
        this.delete_permission = delete_permission;
        this.public_ip_address = public_ip_address;
        this.user_id_publisher = user_id_publisher;
    }
}
