/*
 * Request body for TagAPI.userSearchTagByTagName that carries the search text, paging and an
 * optional tag type, with a fixed sort.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi;

import app.utils.Logger2;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class SearchTagRequest extends BaseRequest {

    String tag_name;
    int result_per_page;
    int page_no;
    Integer tag_type;
    /**
     * Both sort fields are final with initializers, so neither constructor nor caller can change
     * them; every instance carries article_count and DESC.
     */
    final String sort_by = "article_count";
    final String sort_type = "DESC";
    public SearchTagRequest(String tag_name, int result_per_page, int page_no, Integer tag_type) {
        // Logs the raw arguments under a fixed tag before any field is assigned; a missing
        // tag_type prints as null.
        Logger2.logTagged("searchTagJa", "userSearchTagByTagName(" +
                "tag_name:" + tag_name + ", " +
                "result_per_page:" + result_per_page + ", " +
                "page_no:" + page_no + ", " +
                "tag_type:" + tag_type + ")");
        this.tag_name = tag_name;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.tag_type = tag_type;

    }

    public int getPage_no() {
        return page_no;
    }

    public int getResult_per_page() {
        return result_per_page;
    }

    public String getTag_name() {
        return tag_name;
    }
}
