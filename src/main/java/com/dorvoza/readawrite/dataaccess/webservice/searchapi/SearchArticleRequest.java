/*
 * Builds the article search payload from typed constructor arguments, converting each flag into
 * the form its field holds. Nullable Booleans become "1", "0" or null strings, or 1, 0 or null
 * Integers. Primitive booleans become "1"/"0" strings or 1/0 ints. A null flag therefore stays
 * null rather than meaning false. exact_search is the one exception: null becomes an empty string.
 * Strings, lists, paging ints and is_mtl are copied unchanged.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class SearchArticleRequest extends BaseRequest {
    String article_name;
    String author_name;
    String article_synopsis;
    String category_id;
    List<String> category_id_list;
    List<Integer> tag_id_list;
    String publisher_name;
    String tag_name;
    String category_name;
    String article_species;
    List<String> excluded_article_species;
    String article_type;
    String category_id_2;
    String is_fanfiction;
    String is_end;
    String sort_by;
    String sort_type;
    String search_type;
    /**
     * Primitive ints, so a caller must always supply both values; a page_no of 0 is stored as
     * given.
     */
    int result_per_page;
    int page_no;
    String exact_search;
    Integer is_yourname;
    Integer more_than_one_chapter;

    Integer is_mtl;
    /**
     * Always "1" for every request. Unlike is_user_verified, it has no constructor argument.
     */
    final String required_verify = "1";
    String is_user_verified;

    List<String> excluded_article_guid_list;

    int block_ai_cover;

    public SearchArticleRequest(
            String article_name,
            String author_name,
            String article_synopsis,
            String publisher_name,
            String tag_name,
            String category_name,
            String article_species,
            List<String> excluded_article_species,
            String article_type,
            String category_id_2,
            Boolean is_fanfiction,
            Boolean is_end,
            String sort_by,
            String sort_type,
            String search_type,
            int result_per_page,
            int page_no,
            Boolean exact_search,
            Boolean is_yourname,
            Boolean more_than_one_chapter,
            boolean is_user_verified,
            Integer is_mtl,
            List<String> excluded_article_guid_list,
            boolean block_ai_cover
    ) {
        this.article_name = article_name;
        this.author_name = author_name;
        this.article_synopsis = article_synopsis;
        this.publisher_name = publisher_name;
        this.tag_name = tag_name;
        this.category_name = category_name;
        this.article_species = article_species;
        this.excluded_article_species = excluded_article_species;
        this.article_type = article_type;
        this.category_id_2 = category_id_2;
        // Three-way mapping: null stays null, true becomes "1" and false becomes "0". For example,
        // Boolean.FALSE stores "0", not null. is_end below works the same way.
        this.is_fanfiction = is_fanfiction == null
                ? null
                : is_fanfiction ? "1" : "0";
        this.is_end = is_end == null
                ? null
                : is_end ? "1" : "0";
        this.sort_by = sort_by;
        this.sort_type = sort_type;
        this.search_type = search_type;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        // Unlike the other Boolean flags, a null here becomes "" rather than null, so exact_search
        // is never null after construction.
        this.exact_search = exact_search == null
                ? ""
                : exact_search ? "1" : "0";
        // These two flags are stored as Integers 1 or 0 instead of strings, and null still stays
        // null.
        this.is_yourname = is_yourname == null
                ? null
                : (is_yourname ? 1 : 0);
        this.more_than_one_chapter = more_than_one_chapter == null
                ? null
                : (more_than_one_chapter ? 1 : 0);
        // The argument is a primitive boolean, so this field is always "1" or "0".
        this.is_user_verified = is_user_verified ? "1" : "0";
        // Copied as given; the caller picks the Integer value, and it may be null.
        this.is_mtl = is_mtl;
        this.excluded_article_guid_list = excluded_article_guid_list;
        // Stored as an int 1 or 0, so false still holds 0 rather than null.
        this.block_ai_cover = block_ai_cover ? 1 : 0;
    }
}
