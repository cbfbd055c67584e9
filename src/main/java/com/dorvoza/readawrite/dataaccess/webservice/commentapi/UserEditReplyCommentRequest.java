/*
 * Body for userEditReplyComment. The parent comment's two keys plus reply_comment_order pick the
 * reply, and the request carries the new message and device id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserEditReplyCommentRequest extends BaseRequest {
    /**
     * Stays 0, since the constructor never sets it.
     */
    int base64_encode = 0;
    @Deprecated
    String comment_key;
    String comment_key_v2;
    String comment_message;
    String device_id;
    int reply_comment_order;
    String token;

    /**
     * reply_comment_order comes third, between the keys and the message.
     */
    public UserEditReplyCommentRequest(String token, String comment_key, String comment_key_v2, int reply_comment_order, String comment_message, String device_id) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.reply_comment_order = reply_comment_order;
        this.comment_message = comment_message;
        this.device_id = device_id;
    }
}
