/*
 * Body that names an article by guid and adds paging values for a review search.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class SearchReviewArticleRequest extends BaseRequest {
    String article_guid;
    int page_no;
    int result_per_page;

    /**
     * Page size is taken before page number.
     */
    public SearchReviewArticleRequest(String article_guid, int result_per_page, int page_no) {
        this.article_guid = article_guid;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }
}
