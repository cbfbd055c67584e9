/*
 * Carries a token, an article guid, a rating and an IP address, the same shape as
 * UserAddRatingRequest but as a separate type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserEditRatingRequest extends BaseRequest {
    String article_guid;
    String ip_address;
    int rating;
    String token;

    public UserEditRatingRequest(String token, String article_guid, int rating, String ip_address) {
        this.token = token;
        this.article_guid = article_guid;
        this.rating = rating;
        this.ip_address = ip_address;
    }
}
