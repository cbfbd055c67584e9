/*
 * Request to hide a comment, carrying a token and both the deprecated comment_key and
 * comment_key_v2. The fields are package-private and mutable, with no accessors.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserHideCommentRequest extends BaseRequest {
    String token;
    @Deprecated
    String comment_key;
    String comment_key_v2;

    public UserHideCommentRequest(String token, String comment_key, String comment_key_v2) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
    }

}
