/*
 * Gson fills these public fields by name from each element of the cache file array. A key missing
 * from the JSON leaves an int at 0 and a boolean at false, but leaves an Integer, Boolean, String,
 * Date or List at null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi;

import androidx.annotation.Nullable;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * One article of a cache file (CacheAPI.getCache, the home page and top chart caches), as Gson
 * reads it; Article's constructor turns it into the business model.
 */
public class CacheFileData {
    public String article_guid;
    public String article_name;
    public String article_synopsis;
    public String article_thumbnail_path;
    public String author_name;
    public String author_guid;
    /**
     * The publisher id is a String here, while the collaborator entries hold it as an Integer, so
     * the two compare only after conversion.
     */
    public String user_id_publisher;
    public String publisher_name;
    public String publisher_thumbnail_path;
    public int article_status;
    public String article_type;
    public String article_species;
    public int allow_copy_content;
    public int allow_comment;
    public int allow_anon_comment;
    /**
     * Nullable Integer, so an absent allow_tts stays null and can be told apart from 0.
     */
    @Nullable
    public Integer allow_tts;
    public Integer category_id_v2;
    public String category_name_2;
    public Date create_date;
    public Date first_published_date;
    public Date edit_date;
    public int chapter_count;
    public int rating_count;
    public int view_count;
    public int comment_count;
    public int favorite_count;
    public Integer thumbnail_edition;
    public Integer publisher_thumbnail_edition;
    public List<TagData> tag_list;
    public int is_end;
    public int unpromoted_cover_image;
    public int current_order;
    public int previous_order;
    public long summary_bubble_count;
    public int content_rating;
    /**
     * Read from the JSON key is_collab; the field name itself is not used as a key.
     */
    @SerializedName("is_collab")
    public int isCollaborator;
    public int collaborator_count;
    public int collaborator_request_count;
    public List<UserSearchCollaborationList.UserCollaboratorData> collaborator_list;
    @Nullable
    public Boolean is_ai_cover;
    /**
     * These three are package-private and read through the accessors below. Gson sets them by
     * reflection whatever their access, so a missing key gives false.
     */
    boolean is_hide_rating;
    boolean is_selling;
    boolean is_mtl;

    public boolean isIsHideRating() {
        return is_hide_rating;
    }

    public boolean isSelling() {
        return is_selling;
    }

    public boolean mtl() {
        return is_mtl;
    }
}
