/*
 * Request body for adding a reply to a comment. The parent comment is identified by the edition
 * guid and both comment keys, and the request also carries the reply text and the poster's
 * identity and device.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class AddReplyCommentRequest extends BaseRequest {

    String token;
    String title_edition_guid;
    /**
     * The constructor sets this deprecated key and comment_key_v2 together, so callers supply
     * both.
     */
    @Deprecated
    String comment_key;
    String comment_key_v2;
    String comment_message;
    String email;
    String display_name;
    String user_id_publisher;
    String device_id;
    /**
     * Fixed at 0: neither the constructor nor any other member of this class changes it.
     */
    int base64_encode = 0;

    public AddReplyCommentRequest(String token, String title_edition_guid, String comment_key, String comment_key_v2, String comment_message, String email, String display_name, String user_id_publisher, String device_id) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.comment_message = comment_message;
        this.email = email;
        this.display_name = display_name;
        this.user_id_publisher = user_id_publisher;
        this.device_id = device_id;
    }
}
