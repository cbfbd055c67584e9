/*
 * Builds the request body for fetching one article's info, carrying a token, the article guid or
 * short guid, a sort type and chapter options.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetArticleInfoRequest extends BaseRequest {
    String article_guid;
    String token;
    String article_short_guid;
    int need_sell_chapter;
    String sort_type;
    int reduce_query;
    int reduce_main_data;
    Integer get_comingsoon_chapter;
    public GetArticleInfoRequest(String token, String articleGuid, String articleShortGuid,
                                 String sortType, int needSellChapter, Integer getComingsoonChapter){

        this.token = token;
        this.article_guid = articleGuid;
        this.article_short_guid = articleShortGuid;
        // reduce_query and reduce_main_data are always set to 1 here, with no constructor
        // parameter to change them.
        this.reduce_query = 1;
        this.sort_type = sortType;
        this.need_sell_chapter = needSellChapter;
        this.get_comingsoon_chapter = getComingsoonChapter;
        this.reduce_main_data = 1;
    }
}
