/*
 * Request body that TagAPI.searchArticleByTagGroup posts for the tag-based article search. The
 * constructor copies the filters, paging and sort values as given, and turns the nullable is_end
 * flag into a string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class SearchArticleByTagGroupRequest extends BaseRequest {
    int[] include_category_id_list;
    int[] tag_group_id_list;
    int[] tag_id_list;
    String article_type;
    String article_species;
    String is_end;
    int result_per_page;
    int page_no;
    String sort_by;

    public SearchArticleByTagGroupRequest(int[] include_category_id_list, int[] tag_group_id_list, int[] tag_id_list, String article_type, String article_species, Boolean is_end, int result_per_page, int page_no, String sort_by) {
        this.include_category_id_list = include_category_id_list;
        this.tag_group_id_list = tag_group_id_list;
        this.tag_id_list = tag_id_list;
        this.article_type = article_type;
        this.article_species = article_species;
        // A null is_end becomes an empty string, so three states go out: true gives "1", false
        // gives "0" and null gives "".
        if (is_end == null) {
            this.is_end = "";
        } else {
            this.is_end = is_end ? "1" : "0";
        }
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.sort_by = sort_by;
    }
}
