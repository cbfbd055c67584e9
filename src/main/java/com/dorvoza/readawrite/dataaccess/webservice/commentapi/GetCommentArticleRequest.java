/*
 * Request for one page of an article's or chapter's comments. Its three constructors pick the
 * paging mode: a fixed descending order, a page number with a chosen sort, or a load-more key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetCommentArticleRequest extends BaseRequest {
    String token;
    String title_edition_guid;
    String chapter_guid;
    String sort_type;
    int result_per_page;
    Integer page_no = null;
    /**
     * Set to 1 in every case, since no constructor changes it.
     */
    int use_load_more_key_v2 = 1;
    LoadMoreKey load_more_key;

    // page_no is not sent by this constructor; it stays null
    public GetCommentArticleRequest(String token, String title_edition_guid, int result_per_page, int page_no, String chapter_guid) {
        // Fixes sort_type to "DESC" and leaves load_more_key null; the page_no argument is read
        // nowhere in this constructor.
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.result_per_page = result_per_page;
        this.chapter_guid = chapter_guid;
        this.sort_type = "DESC";
    }

    /**
     * Page-number paging with a caller-chosen sort; load_more_key stays null.
     */
    public GetCommentArticleRequest(String token, String title_edition_guid, int result_per_page, int page_no, String chapter_guid, String sort_type) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.chapter_guid = chapter_guid;
        this.sort_type = sort_type;
    }

    /**
     * Cursor paging: pass the load_more_key from the previous GetCommentArticleData to get the
     * following page. page_no stays null.
     */
    public GetCommentArticleRequest(String token, String title_edition_guid, int result_per_page, String chapter_guid, String sort_type, LoadMoreKey load_more_key) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.result_per_page = result_per_page;
        this.chapter_guid = chapter_guid;
        this.sort_type = sort_type;
        this.load_more_key = load_more_key;
    }

}
