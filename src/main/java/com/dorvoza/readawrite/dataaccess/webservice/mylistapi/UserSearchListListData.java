/*
 * Immutable summary of one list from a search reply, covering identity, owner, dates, flags,
 * category, cover colours, tags, counters and preview thumbnails. Four getters build thumbnail
 * URLs from thumbnail_path and thumbnail_edition.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

import java.util.List;

public class UserSearchListListData {


    public final  String list_guid;
    public final String list_name;
    public final String list_description;
    public final  String user_id;
    /**
     * Dates are kept as plain strings, unlike the Date fields in the sync replies, so this class
     * does no parsing.
     */
    public final String create_date;
    public final String edit_date;
    /**
     * is_public, is_picked, is_deleted and use_auto_thumbnail are ints used as flags rather than
     * booleans, and nothing here checks that they hold only 0 or 1.
     */
    public final int is_public;
    public final int is_picked;
    public final int main_category_id;
    public final String main_category_name;
    public final String thumbnail_path;
    /**
     * Appended as a query string to each thumbnail URL, so a new edition number yields a different
     * URL for the same file name.
     */
    public final int thumbnail_edition;
    public final List<UserSearchListTagListData> tag_list;
    public final int article_count;
    public final int publisher_count;
    public final int is_deleted;
    public final String cover_bg_color_1;
    public final String cover_bg_color_2;
    public final int follower_count;
    public final List<String> preview_article_thumbnail_list;
    public final int use_auto_thumbnail;

    public UserSearchListListData(String list_guid, String list_name, String list_description, String user_id, String create_date, String edit_date, int is_public, int is_picked,
                                  int main_category_id, String main_category_name, String thumbnail_path, int thumbnail_edition, List<UserSearchListTagListData> tag_list,
                                  int article_count, int publisher_count, int is_deleted, String cover_bg_color_1, String cover_bg_color_2, int follower_count,
                                  List<String> preview_article_thumbnail_list,int use_auto_thumbnail
    ) {

        this.list_guid = list_guid;
        this.list_name = list_name;
        this.list_description = list_description;
        this.user_id = user_id;
        this.create_date = create_date;
        this.edit_date = edit_date;
        this.is_public = is_public;
        this.is_picked = is_picked;
        this.main_category_id = main_category_id;
        this.main_category_name = main_category_name;
        this.thumbnail_path = thumbnail_path;
        this.thumbnail_edition = thumbnail_edition;
        this.tag_list = tag_list;
        this.article_count = article_count;
        this.publisher_count = publisher_count;
        this.is_deleted = is_deleted;
        this.cover_bg_color_1 = cover_bg_color_1;
        this.cover_bg_color_2 = cover_bg_color_2;
        this.follower_count = follower_count;
        this.preview_article_thumbnail_list = preview_article_thumbnail_list;
        this.use_auto_thumbnail = use_auto_thumbnail;
    }

    /**
     * Joins the path, a size-specific file name and the edition with no separator added, so the
     * path must already end with one: path "a/b/" and edition 3 give "a/b/extra.png?3". A null
     * path gives a string that starts with "null", because concatenation turns null into that
     * text.
     */
    public String getThumbnailExtraLarge()
    {
        return thumbnail_path + "extra.png?" + thumbnail_edition;
    }

    /**
     * Uses the same pattern with large.png; the medium and small getters below differ only in the
     * file name.
     */
    public String getThumbnailLarge()
    {
        return thumbnail_path + "large.png?" + thumbnail_edition;
    }

    public String getThumbnailMedium()
    {
        return thumbnail_path + "medium.png?" + thumbnail_edition;
    }

    public String getThumbnailSmall()
    {
        return thumbnail_path + "small.png?" + thumbnail_edition;
    }
}
