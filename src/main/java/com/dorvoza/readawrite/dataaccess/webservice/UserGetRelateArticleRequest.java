/*
 * Request body extending BaseRequest that carries an article GUID and a result count, both set
 * only through the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetRelateArticleRequest extends BaseRequest {
    String article_guid;
    int result_count;

    public UserGetRelateArticleRequest(String article_guid, int result_count) {
        this.article_guid = article_guid;
        this.result_count = result_count;
    }
}
