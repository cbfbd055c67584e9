/*
 * Carries one chapter's data: status, dates, counts, pricing and per-chapter permissions. A few
 * fields are public and can be written directly, and the rest are read through getters. Three
 * getters derive their result instead of returning a field: getChapter_guid chooses between two
 * ids, isAllow_comment turns a numeric flag into a boolean and isAllow_sticker treats a missing
 * value as allowed. Boxed fields such as has_draft, content_type and to_status stay null when no
 * value was set, while primitives default to 0 or false.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import java.util.Date;

public class ChapterData {
    public int status;
    long bubble_count;
    public Integer has_draft;
    public Date release_datetime;
    public Date first_published_date;
    public Date create_date;
    public String status_text;
    public Integer content_type;
    int word_count;
    int allow_comment;
    int allow_anon_comment;
    int chapter_count;
    int comment_count;
    int view_count;
    int change_log;
    Date edit_date;
    Date content_edit_date;
    String article_chapter_guid;
    String chapter_guid;
    String chapter_title;
    String chapter_subtitle;
    Date unpublish_datetime;
    int chapter_thumbnail_edition;
    int chapter_content_thumbnail_edition;
    String chapter_thumbnail_path;
    boolean is_passable_chapter;
    int chapter_order;
    Integer is_unpublished;
    int unpromoted_cover_image;
    /**
     * baht_price is a primitive float that reads 0 when unset, while schedule_baht_price below is
     * a boxed Float that can be null, so only the scheduled price needs a null check.
     */
    float baht_price;
    boolean flexible_pricing_enable;
    String flexible_pricing_description;
    Integer to_status;
    /**
     * The schedule pricing fields are private with getters only, so outside this class only
     * reflection can set them; all five are boxed and read as null when unset.
     */
    private Integer schedule_pricing_enable;
    private Float schedule_baht_price;
    private Float schedule_original_baht_price;
    private Date schedule_pricing_start_datetime;
    private Date schedule_pricing_end_datetime;

    public Integer draft_word_count;
    Boolean allow_sticker;
    public Integer allow_tts;

    public int getAllow_anon_comment(){ return allow_anon_comment;}
    public Integer getAllow_tts() {
        return allow_tts;
    }

    public String getArticle_chapter_guid(){ return article_chapter_guid; }
    public float getBaht_price(){ return baht_price; }
    public long getBubble_count(){ return bubble_count;}
    public int getChange_log(){ return change_log;}
    public int getChapter_content_thumbnail_edition(){ return chapter_content_thumbnail_edition;}
    public int getChapter_count(){ return chapter_count;}
    /**
     * Prefers chapter_guid and falls back to article_chapter_guid when it is null or empty; for
     * example chapter_guid "" with article_chapter_guid "c1" returns "c1", and if both are null
     * the result is null.
     */
    public String getChapter_guid() {
        return chapter_guid != null && !chapter_guid.isEmpty() ? chapter_guid : article_chapter_guid;
    }
    public int getChapter_order(){ return chapter_order;}
    public String getChapter_title(){return chapter_title;}
    public String getChapter_subtitle(){return chapter_subtitle;}
    public int getChapter_thumbnail_edition(){ return chapter_thumbnail_edition;}
    public String getChapter_thumbnail_path(){ return chapter_thumbnail_path;}
    public int getComment_count(){ return comment_count;}
    public Date getContent_edit_date(){ return content_edit_date;}
    public Date getEdit_date(){ return edit_date;}
    public int getStatus(){ return status;}
    public int getUnpromoted_cover_image(){ return unpromoted_cover_image;}
    public int getView_count(){ return view_count;}
    public int getWord_count(){ return word_count;}
    /**
     * Only the exact value 1 counts as allowed: 0, 2 or -1 all return false.
     */
    public boolean isAllow_comment(){ return allow_comment == 1;}
    // Stickers are allowed when the server does not say otherwise
    public boolean isAllow_sticker(){ return allow_sticker == null || allow_sticker; }
    public String getFlexiblePricingDescription() { return flexible_pricing_description; }
    public boolean getFlexiblePricingEnable() { return flexible_pricing_enable; }
    public boolean is_passable_chapter(){ return is_passable_chapter; }
    public Integer getIs_unpublished(){ return is_unpublished; }
    public Date getUnpublish_datetime(){ return unpublish_datetime; }
    public Integer getTo_status(){ return to_status; }
    public Integer getSchedule_pricing_enable() { return schedule_pricing_enable; }
    public Date getSchedule_pricing_start_datetime() { return schedule_pricing_start_datetime; }
    public Date getSchedule_pricing_end_datetime() { return schedule_pricing_end_datetime;}
    public Float getSchedule_baht_price() { return schedule_baht_price; }
    public Float getSchedule_original_baht_price() { return schedule_original_baht_price; }
}
