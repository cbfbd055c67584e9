/*
 * Carries a token and an article guid, both set only by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserCheckAlreadyCommentArticleRequest extends BaseRequest {
    String article_guid;
    String token;

    public UserCheckAlreadyCommentArticleRequest(String token, String article_guid) {
        this.token = token;
        this.article_guid = article_guid;
    }
}
