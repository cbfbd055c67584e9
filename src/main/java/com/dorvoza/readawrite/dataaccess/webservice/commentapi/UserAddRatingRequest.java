/*
 * Holds a token, an article guid, a rating and an IP address. All four come from the constructor,
 * and none has a getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserAddRatingRequest extends BaseRequest {
    String article_guid;
    String ip_address;
    int rating;
    String token;

    public UserAddRatingRequest(String token, String article_guid, int rating, String ip_address) {
        this.token = token;
        this.article_guid = article_guid;
        this.rating = rating;
        this.ip_address = ip_address;
    }
}
