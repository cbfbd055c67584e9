/*
 * Holds one chapter's details as returned by a chapter-info query, together with its parent
 * article, author, publisher, lock, pricing, schedule and comment settings, and exposes them
 * through getters. The class has no constructor or setters, so values reach it only through direct
 * field writes; the public fields can also be written by callers. Some integer flags become
 * booleans by comparing with 1, while others are returned as raw ints, so callers must know which
 * kind each getter gives. Getters hand back the stored references, so returned lists and dates are
 * shared with this object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YourNameContentData;
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData;

import java.util.Date;
import java.util.List;

public class GetChapterInfoData {
    String chapter_guid;
    int chapter_edition;
    String chapter_title;
    String chapter_subtitle;
    String chapter_thumbnail_path;
    int chapter_thumbnail_edition;
    int chapter_content_thumbnail_edition;
    Date release_datetime;
    boolean is_show_release_time;
    int chapter_order;
    /**
     * The previous and next chapter fields are returned unchanged by their getters, so a chapter
     * with no neighbour yields whatever was stored, which is null if the field was never set.
     */
    String previous_chapter_guid;
    String previous_chapter_title;
    String next_chapter_guid;
    String next_chapter_title;
    String par_id_list;
    String article_type;
    String article_type_text;
    int article_chapter_id;
    int thumbnail_edition;
    int article_content_thumbnail_edition;
    String article_guid;
    String lang;
    String article_name;
    String article_species;
    String article_species_text;
    int category_id;
    String category_name;
    int content_rating;
    String description;
    String article_thumbnail_path;
    /**
     * Kept as an int; getIs_lock is true only for exactly 1, so 0, 2 or -1 all read as unlocked.
     */
    int is_lock;
    String user_id_locker;
    Date last_lock_datetime;
    int is_accept_donate;
    String user_locker_display_name;
    /**
     * Boxed, so it may be null; getBaht_price passes null through, and a caller that unboxes it to
     * a double will throw NullPointerException.
     */
    Double baht_price;
    int user_access;
    String status_text;
    int status;
    Date edit_date;
    Date create_date;
    /**
     * Both flags are ints that their getters turn into booleans with == 1.
     */
    int is_single_cover;
    int is_collab;
    int chapter_count;
    int previous_chapter_content_type;
    int next_chapter_content_type;
    int view_count;
    int comment_count;
    int image_count;
    int unpromoted_content_image;
    int unpromoted_cover_image;
    int unpromoted_article_cover_image;
    int display_style;
    /**
     * Public and boxed, so callers can read or overwrite it directly, and getWord_count returns
     * the same value, null included.
     */
    public Integer word_count;
    public Integer draft_word_count;
    /**
     * Private and boxed; it is read only through getAllow_tts, which may return null.
     */
    private Integer allow_tts;
    boolean is_passable_chapter;
    String user_id_publisher;
    String author_name;
    String author_guid;
    String publisher_name;
    String publisher_thumbnail_path;
    String publisher_thumbnail_edition;
    int is_donee;
    List<UserSearchCollaborationList.UserCollaboratorData> collaborator_list;
    boolean check_id_card;
    /**
     * Boxed, so the is_ai_cover() accessor can return null as well as true or false.
     */
    private Boolean is_ai_cover;
    boolean enable_yourname;
    boolean is_hide_rating;
    List<YourNameContentData> yourname_contents;
    int forced_disable_donate_status;
    public boolean is_mtl;
    public boolean is_selling;

    boolean flexible_pricing_enable;
    String flexible_pricing_description;

    /**
     * All five schedule fields are boxed and may be null; getSchedule_pricing_enable returns the
     * raw Integer, so callers decide which values count as enabled.
     */
    private Float schedule_baht_price;
    private Float schedule_original_baht_price;
    private Integer schedule_pricing_enable;
    private Date schedule_pricing_start_datetime;
    private Date schedule_pricing_end_datetime;
    Date content_edit_date;
    public Integer content_type;

    /**
     * A long, unlike the int counters above, so it holds values past Integer.MAX_VALUE.
     */
    long bubble_count;
    List<TagData> tag_list;

    /**
     * Three-state: null, true or false. The two getters below read it differently.
     */
    Boolean allow_sticker;
    /**
     * allow_copy_content and allow_anon_comment come back as raw ints, while allow_comment is
     * turned into a boolean by getAllow_comment.
     */
    int allow_copy_content;
    int allow_comment;
    int allow_anon_comment;
    Date first_published_date;
    Integer comment_paragraph_version;
    public Integer getContent_type() { return content_type; }
    public Date getContent_edit_date() { return content_edit_date; }

    public Double getBaht_price() {
        return baht_price;
    }


    public String getPar_id_list() {
        return par_id_list;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getArticle_type_text() {
        return article_type_text;
    }

    public int getArticle_chapter_id() {
        return article_chapter_id;
    }


    public int getThumbnail_edition() {
        return thumbnail_edition;
    }

    public String getArticle_guid() {
        return article_guid;
    }

    /**
     * Returns the lang field; the getter name differs from the field name.
     */
    public String getLanguage() {
        return lang;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getArticle_species() {
        return article_species;
    }

    public String getArticle_species_text() {
        return article_species_text;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getContent_rating() {
        return content_rating;
    }

    public String getDescription() {
        return description;
    }

    public String getArticle_thumbnail_path() {
        return article_thumbnail_path;
    }

    /**
     * Example: is_lock 1 gives true; 0 or 2 give false.
     */
    public boolean getIs_lock() {
        return is_lock == 1;
    }

    public String getUser_id_locker() {
        return user_id_locker;
    }

    public String getUser_id_publisher() {
        return user_id_publisher;
    }


    public Date getLast_lock_datetime() {
        return last_lock_datetime;
    }

    /**
     * True only when is_accept_donate is exactly 1.
     */
    public boolean getIs_accept_donate() {
        return is_accept_donate == 1;
    }

    public String getUser_locker_display_name() {
        return user_locker_display_name;
    }


    public int getUser_access() {
        return user_access;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getStatus() {
        return status;
    }

    public Date getEdit_date() {
        return edit_date;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public boolean getIs_single_cover() {
        return is_single_cover == 1;
    }

    public boolean getIs_collab() {
        return is_collab == 1;
    }

    public int getChapter_count() {
        return chapter_count;
    }


    public int getView_count() {
        return view_count;
    }



    public int getImage_count() {
        return image_count;
    }

    public int getUnpromoted_content_image() {
        return unpromoted_content_image;
    }

    public int getUnpromoted_cover_image() {
        return unpromoted_cover_image;
    }

    public int getUnpromoted_article_cover_image() {
        return unpromoted_article_cover_image;
    }

    public String getPrevious_chapter_guid() {
        return previous_chapter_guid;
    }

    public String getNext_chapter_guid() {
        return next_chapter_guid;
    }

    public int getPrevious_chapter_content_type() {
        return previous_chapter_content_type;
    }

    public int getNext_chapter_content_type() {
        return next_chapter_content_type;
    }

    public int getDisplay_style() { return display_style; }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_guid() {
        return author_guid;
    }

    public String getChapter_guid() {
        return chapter_guid;
    }

    public int getChapter_edition() {
        return chapter_edition;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getChapter_subtitle() {
        return chapter_subtitle;
    }

    public String getChapter_thumbnail_path() {
        return chapter_thumbnail_path;
    }

    public int getChapter_thumbnail_edition() {
        return chapter_thumbnail_edition;
    }

    public int getChapter_content_thumbnail_edition() {
        return chapter_content_thumbnail_edition;
    }

    public Date getRelease_datetime() {
        return release_datetime;
    }

    public int getChapter_order() {
        return chapter_order;
    }

    public String getPrevious_chapter_title() {
        return previous_chapter_title;
    }

    public String getNext_chapter_title() {
        return next_chapter_title;
    }

    public int getArticle_content_thumbnail_edition() {
        return article_content_thumbnail_edition;
    }

    public int getComment_count() {
        return comment_count;
    }

    public long getBubble_count() {
        return bubble_count;
    }

    public List<TagData> getTag_list() {
        return tag_list;
    }

    public Integer getWord_count() {
        return word_count;
    }

    public Integer getDraft_word_count() {
        return draft_word_count;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public String getPublisher_thumbnail_path() {
        return publisher_thumbnail_path;
    }

    public String getPublisher_thumbnail_edition() {
        return publisher_thumbnail_edition;
    }

    /**
     * True only when is_donee is exactly 1; any other value reads as false.
     */
    public boolean getIs_donee() {
        return is_donee == 1;
    }

    public List<UserSearchCollaborationList.UserCollaboratorData> getCollaborator_list() {
        return collaborator_list;
    }

    /**
     * Returns the raw Boolean, null included, for callers that must tell "not set" apart from
     * false.
     */
    public Boolean getAllow_sticker() {
        return allow_sticker;
    }

    /**
     * Treats a missing value as allowed: null gives true, TRUE gives true, and only FALSE gives
     * false.
     */
    public boolean isAllow_sticker() {
        return null == allow_sticker || allow_sticker;
    }

    public int getAllow_copy_content() {
        return allow_copy_content;
    }

    /**
     * Converts the int flag; 1 gives true, 0 or any other number gives false.
     */
    public boolean getAllow_comment() {
        return allow_comment == 1;
    }

    public int getAllow_anon_comment() {
        return allow_anon_comment;
    }

    /**
     * Returns the boxed field unchanged, so callers must check for null before unboxing.
     */
    public Boolean is_ai_cover() {
        return is_ai_cover;
    }

    public List<YourNameContentData> getYourname_contents() {
        return yourname_contents;
    }

    public boolean isEnable_yourname() {return enable_yourname; }

    public int getForced_disable_donate_status() {
        return forced_disable_donate_status;
    }

    public boolean isFlexible_pricing_enable() {
        return flexible_pricing_enable;
    }

    public String getFlexible_pricing_description() {
        return flexible_pricing_description;
    }

    public boolean isCheck_id_card() {
        return check_id_card;
    }

    public Float getSchedule_baht_price() {
        return schedule_baht_price;
    }

    public Float getSchedule_original_baht_price() {
        return schedule_original_baht_price;
    }

    public Integer getSchedule_pricing_enable() {
        return schedule_pricing_enable;
    }

    public Date getSchedule_pricing_start_datetime() {
        return schedule_pricing_start_datetime;
    }

    public Date getSchedule_pricing_end_datetime() {
        return schedule_pricing_end_datetime;
    }

    public boolean is_passable_chapter() {
        return is_passable_chapter;
    }

    public boolean is_show_release_time() {
        return is_show_release_time;
    }

    public Date getFirst_published_date() {
        return first_published_date;
    }

    /**
     * Alias that delegates to getFlexible_pricing_description, so both names always return the
     * same value.
     */
    public String getFlexiblePricingDescription() {
        return getFlexible_pricing_description();
    }

    /**
     * Alias for isFlexible_pricing_enable; a change to that method changes this one too.
     */
    public boolean getFlexiblePricingEnable() {
        return isFlexible_pricing_enable();
    }

    public boolean isIs_hide_rating() {
        return is_hide_rating;
    }

    public Integer getComment_paragraph_version() {
        return comment_paragraph_version;
    }

    /**
     * May return null, since allow_tts is boxed.
     */
    public Integer getAllow_tts() {
        return allow_tts;
    }
}
