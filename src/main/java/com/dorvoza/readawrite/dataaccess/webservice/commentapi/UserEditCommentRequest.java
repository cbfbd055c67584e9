/*
 * Body for userEditComment. It names the comment by both keys and carries the new text and device
 * id, with an optional rating.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserEditCommentRequest extends BaseRequest {
    /**
     * Stays 0, since no constructor sets it.
     */
    int base64_encode = 0;
    @Deprecated
    String comment_key;
    String comment_key_v2;
    String comment_message;
    String device_id;
    int rating;
    String token;

    /**
     * Leaves rating at 0, so use the other overload when a rating must be sent.
     */
    public UserEditCommentRequest(String token, String comment_key, String comment_key_v2, String comment_message, String device_id) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.comment_message = comment_message;
        this.device_id = device_id;
    }

    /**
     * Same as the five-argument form plus rating, which comes before device_id here.
     */
    public UserEditCommentRequest(String token, String comment_key, String comment_key_v2, String comment_message, int rating, String device_id) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.comment_message = comment_message;
        this.rating = rating;
        this.device_id = device_id;
    }
}
