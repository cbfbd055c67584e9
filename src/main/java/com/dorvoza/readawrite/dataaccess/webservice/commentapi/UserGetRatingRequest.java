/*
 * Carries a token, an article guid and an IP address for a rating lookup. Unlike the add and edit
 * rating requests, it has no rating field.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetRatingRequest extends BaseRequest {
    String article_guid;
    String ip_address;
    String token;

    public UserGetRatingRequest(String token, String article_guid, String ip_address) {
        this.token = token;
        this.article_guid = article_guid;
        this.ip_address = ip_address;
    }
}
