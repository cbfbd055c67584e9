/*
 * Request body for a paged search of articles from followed sources, filtered by an article
 * species string and a start and end date. All six fields are set once in the constructor and sit
 * alongside whatever BaseRequest adds.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.Date;

public class SearchFollowArticleRequest extends BaseRequest
{
    String token;
    String article_species;
    /**
     * Together with result_per_page this picks the slice of results returned; no range check
     * happens here.
     */
    int page_no;
    int result_per_page;
    Date start_date;
    Date end_date;

    public SearchFollowArticleRequest(String token, String article_species, int page_no, int result_per_page, Date start_date, Date end_date)
    {
        this.token = token;
        this.article_species = article_species;
        this.page_no = page_no;
        this.result_per_page = result_per_page;
        this.start_date = start_date;
        this.end_date = end_date;
    }
}
