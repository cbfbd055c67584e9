/*
 * Carries an autocomplete query: the partial search key, paging through result_per_page and
 * page_no, and a list of keywords to exclude. The constructor stores every argument unchanged.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class SearchAutoCompleteRequest extends BaseRequest {

    String search_key;
    int result_per_page;
    int page_no;
    /**
     * Copied as the caller's reference, so null or an empty list is passed along as is.
     */
    List<String> excluded_key_word_list;

    public SearchAutoCompleteRequest(String search_key, int result_per_page, int page_no, List<String> excluded_key_word_list) {
        this.search_key = search_key;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.excluded_key_word_list = excluded_key_word_list;
    }
}
