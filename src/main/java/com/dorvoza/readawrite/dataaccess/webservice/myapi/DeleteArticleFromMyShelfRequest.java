/*
 * Request body for removing articles from the shelf, carrying the token, a single article guid and
 * a list of guids.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class DeleteArticleFromMyShelfRequest extends BaseRequest {
    String article_guid;
    String token;
    List<String> article_guid_list;

    /**
     * Stores all three values as given, with no null or consistency checks between the single guid
     * and the list.
     */
    public DeleteArticleFromMyShelfRequest(String token, String article_guid,List<String> article_guid_list) {
        this.token = token;
        this.article_guid = article_guid;
        this.article_guid_list = article_guid_list;
    }
}
