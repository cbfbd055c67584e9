/*
 * Carries a paged author-page query: token, author guid, species filter and paging values, all set
 * by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetAuthorPageRequest extends BaseRequest {
    String token;
    String author_guid;
    String article_species;
    /**
     * Paging values are not checked, so zero or negative numbers are sent as given.
     */
    int result_per_page;
    int page_no;

    public UserGetAuthorPageRequest(String _token, String _author_guid, String _article_species, int _result_per_page, int _page_no){
        super();
        token = _token;
        author_guid = _author_guid;
        article_species = _article_species;
        result_per_page = _result_per_page;
        page_no = _page_no;
    }
}
