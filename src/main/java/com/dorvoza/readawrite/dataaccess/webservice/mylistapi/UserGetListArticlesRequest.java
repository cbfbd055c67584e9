/*
 * Request body for fetching one page of articles in a list. The two constructors differ only in
 * sorting: the five-argument one leaves sort_type and sort_by null, while the seven-argument one
 * takes them from the caller. The paging and filter fields are public final; the sort fields are
 * package-private and not final.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetListArticlesRequest extends BaseRequest {
    public final String list_guid;
    /**
     * Boxed Integers, so callers may pass null here instead of a number.
     */
    public final Integer only_article_guid;
    public final Integer only_preview_info;
    public final int result_per_page;
    public final int page_no;

    String sort_type;
    String sort_by;

    public UserGetListArticlesRequest(
             String list_guid
            , int result_per_page
            , int page_no
            , Integer only_article_guid
            , Integer only_preview_info
    ) {
        this.list_guid = list_guid;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.only_article_guid = only_article_guid;
        this.only_preview_info = only_preview_info;
        // Null sort fields mean this object requests no particular order.
        this.sort_type = null;
        this.sort_by = null;
    }


    public UserGetListArticlesRequest(
              String list_guid
            , int result_per_page
            , int page_no
            , Integer only_article_guid
            , Integer only_preview_info
            , String sort_type
            , String sort_by
    ) {
        this.list_guid = list_guid;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.only_article_guid = only_article_guid;
        this.only_preview_info = only_preview_info;
        this.sort_type = sort_type;
        this.sort_by = sort_by;
    }
}
