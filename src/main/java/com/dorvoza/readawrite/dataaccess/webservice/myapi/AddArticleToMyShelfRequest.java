/*
 * Request body for adding one article to the user's shelf, carrying the token and the article guid
 * on top of BaseRequest's fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class AddArticleToMyShelfRequest extends BaseRequest {
    String article_guid;
    String token;

    public AddArticleToMyShelfRequest(String token, String article_guid) {
        this.token = token;
        this.article_guid = article_guid;
    }
}
