/*
 * Holds the full info for one article as returned by the article-info call: metadata, author and
 * publisher details, counts, permission flags, tags, collaborators, pre-orders and nested chapter
 * lists. Nearly all members are plain getters over package-private fields, and content_edit_date
 * is the only field with a setter. A few accessors derive values: getSummary_bubble_count falls
 * back to bubble_count and isAllow_sticker treats a missing value as allowed. Nested objects and
 * lists are handed out as the same references held here.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YourNameContentData;
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData;
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyData;

import java.util.Date;
import java.util.List;

public class GetArticleInfoData {
    private static final long DEFAULT_LONG_VALUE = 0L;
    int status;
    String status_text;
    long bubble_count;
    long summary_bubble_count;
    Date first_published_date;
    Date create_date;
    String article_guid;
    String author_guid;
    String category_name;
    String category_name_2;
    String article_name;
    int thumbnail_edition;
    int article_content_thumbnail_edition;
    String article_thumbnail_vertical_path;
    String article_thumbnail_path;
    String article_species;
    String par_id_list;
    int category_id;
    int category_parent_id;
    /**
     * new_category_id is a boxed Integer, so getNew_category_id can return null, while
     * new_category_parent_id beside it defaults to 0 when absent.
     */
    Integer new_category_id;
    int new_category_parent_id;
    String new_category_parent_name;
    String user_id_publisher;
    String lang;
    int adult_only;
    int content_rating;
    String content_rating_text;
    int cat_v1_change_count;
    int cat_v2_change_count;
    String article_synopsis;
    String cover_text_color;
    int comment_count;
    int view_count;
    int favorite_count;
    /**
     * is_ai_cover is boxed and returned as it is by isAiCover, so it can be null; unboxing that
     * result into a boolean would throw a NullPointerException.
     */
    Boolean is_ai_cover;
    int is_end;
    Integer is_unpublished;
    int is_donee;
    int is_fanfic;
    int is_translation;
    int is_single_cover;
    String article_type;
    String article_type_text;
    String article_species_text;
    int unpromoted_cover_image;
    int unpromoted_content_image;
    int collaborator_request_count;
    /**
     * meb_book_id and category_style further down are boxed too, so their getters return null when
     * unset.
     */
    Integer meb_book_id;
    String meb_book_seller_link;
    String published_article_url;
    int total_chapter_count;
    int chapter_count;
    Date edit_date;
    Date content_edit_date;
    int count_chapter_list;
    /**
     * allow_offline and allow_tts are boxed, so their getters return null when no value was set,
     * whereas the int flags around them read 0.
     */
    Integer allow_offline;
    int allow_comment;
    int allow_anon_comment;
    int allow_copy_content;
    Integer allow_tts;
    /**
     * rating_score is a double, and rating_total and rating_count are separate ints; nothing here
     * computes one from the others.
     */
    double rating_score;
    int rating_total;
    int rating_count;
    int silver_trophy;
    int gold_trophy;
    String publisher_name;
    String author_name;
    int publisher_updated;
    int check_app;
    String publisher_thumbnail_path;
    String publisher_thumbnail_edition;
    int collaborator_count;
    /**
     * collaborator_list, chapter_list, sell_chapter_list and the other lists stay null, not empty,
     * when not filled, so callers need a null check before iterating.
     */
    List<UserSearchCollaborationList.UserCollaboratorData> collaborator_list;
    /**
     * chapter_list and sell_chapter_list both hold ChapterData, so the same chapter accessors
     * apply to either list.
     */
    List<ChapterData> chapter_list;
    List<YourNameContentData> yourname_contents;
    boolean enable_yourname;
    List<ChapterData> sell_chapter_list;
    List<TagData> tag_list;
    /**
     * Boolean flags here such as is_collab and is_mtl default to false when no value was set,
     * while the int flags default to 0.
     */
    boolean is_collab;
    boolean is_freeze_id_card;
    boolean check_id_card;
    int is_accept_donate;
    Integer category_style;
    List<PreOrderData> pre_order_list;
    boolean is_hide_rating;
    int display_style;
    /**
     * author_trophy is a nested object returned by reference and is null when not set.
     */
    TrophyData author_trophy;
    Date unpublish_datetime;
    boolean is_mtl;
    boolean is_selling;
    /**
     * to_status is boxed like is_unpublished, so getTo_status may return null.
     */
    Integer to_status;
    Boolean allow_sticker;

    public int getAdult_only () {return adult_only;}
    public int getAllow_anon_comment () {return allow_anon_comment;}
    public int getAllow_comment () {return allow_comment;}
    public int getAllow_copy_content () {return allow_copy_content;}
    public Integer getAllow_offline () {return allow_offline;}
    public Integer getAllow_tts () { return allow_tts; }
    public int getArticle_content_thumbnail_edition(){ return article_content_thumbnail_edition; }
    public String getArticle_guid (){ return article_guid;}
    public String getArticle_name (){ return article_name;}
    public String getArticle_species (){ return article_species;}
    public String getArticle_species_text (){ return article_species_text;}
    public String getArticle_synopsis (){ return article_synopsis;}
    public String getArticle_thumbnail_path (){ return article_thumbnail_path;}
    public String getArticle_thumbnail_vertical_path (){ return article_thumbnail_vertical_path;}
    public String getArticle_type (){ return article_type;}
    public String getArticle_type_text (){ return article_type_text;}
    public String getAuthor_guid (){ return author_guid;}
    public String getAuthor_name (){ return author_name;}
    public TrophyData getAuthor_trophy () { return author_trophy; }
    public int getCat_v1_change_count (){ return cat_v1_change_count;}
    public int getCat_v2_change_count (){ return cat_v2_change_count;}
    public int getCategory_id (){ return category_id;}
    public String getCategory_name (){ return category_name;}
    public String getCategory_name_2 (){ return category_name_2;}
    public int getCategory_parent_id (){ return category_parent_id;}
    public Integer getCategory_style (){ return category_style;}
    public int getChapter_count (){ return chapter_count;}
    /**
     * Returns the live list rather than a copy; adding or removing chapters through it changes
     * this object.
     */
    public List<ChapterData> getChapter_list(){ return chapter_list;}
    public int getCheck_app (){ return check_app;}
    public int getCollaborator_count(){ return collaborator_count; }
    public List<UserSearchCollaborationList.UserCollaboratorData> getCollaborator_list(){ return collaborator_list; }
    public int getCollaborator_request_count (){ return collaborator_request_count;}
    public int getComment_count (){ return comment_count;}
    public Date getContent_edit_date (){ return content_edit_date;}
    public int getContent_rating (){ return content_rating;}
    public String getContent_rating_text (){ return content_rating_text;}
    public int getCount_chapter_list(){ return count_chapter_list;}
    public String getCover_text_color (){ return cover_text_color;}
    public Date getCreate_date (){ return create_date;}
    public Date getEdit_date() {return edit_date;}
    public Date getFirst_published_date (){ return first_published_date;}
    public int getGold_trophy (){ return gold_trophy;}
    public int getIs_accept_donate(){ return is_accept_donate; }
    public int getIs_donee (){ return is_donee;}
    public int getIs_end (){ return is_end;}
    public int getIs_fanfic (){ return is_fanfic;}
    public int getIs_single_cover(){ return is_single_cover;}
    public int getIs_translation(){ return is_translation;}
    /**
     * getDisplayStyle and getLanguage use names that differ from their fields display_style and
     * lang, so a search by field name will not find these getters.
     */
    public int getDisplayStyle (){ return display_style;}
    public String getLanguage(){ return lang; }
    public Integer getMeb_book_id (){ return meb_book_id;}
    public String getMeb_book_seller_link (){ return meb_book_seller_link;}
    public int getNew_category_parent_id(){ return new_category_parent_id;}
    public String getNew_category_parent_name(){ return new_category_parent_name;}
    public Integer getNew_category_id(){ return new_category_id; }
    public String getPar_id_list (){ return par_id_list;}
    public Integer getTo_status(){ return to_status; }
    public List<PreOrderData> getPre_order_list(){ return pre_order_list; }
    public String getPublished_article_url (){ return published_article_url;}
    public String getPublisher_name (){ return publisher_name;}
    public int getPublisher_updated (){ return publisher_updated;}
    public String getPublisher_thumbnail_path (){ return publisher_thumbnail_path;}
    public String getPublisher_thumbnail_edition (){ return publisher_thumbnail_edition;}
    public int getRating_count (){ return rating_count;}
    /**
     * Returns the score as received, keeping full double precision.
     */
    public double getRating_score() { return rating_score; }
    public int getRating_total (){ return rating_total;}
    public List<ChapterData> getSell_chapter_list(){ return sell_chapter_list; }
    public int getSilver_trophy (){ return silver_trophy;}
    public int getStatus(){ return status; }
    public String getStatus_text(){ return status_text; }
    public List<TagData> getTag_list (){ return tag_list;}
    public int getThumbnail_edition (){ return thumbnail_edition;}
    public int getTotal_chapter_count (){ return total_chapter_count;}
    public int getUnpromotedContentImage(){ return unpromoted_content_image;}
    public int getUnpromoted_cover_image (){ return unpromoted_cover_image;}
    public Date getUnpublish_datetime(){ return unpublish_datetime; }
    public String getUser_id_publisher (){ return user_id_publisher;}
    public boolean is_freeze_id_card(){ return is_freeze_id_card; }
    public boolean isCheck_id_card(){ return check_id_card; }
    public boolean isCollaborator () {return is_collab;}
    public boolean isMtl () {return is_mtl;}
    public boolean isIsHideRating() {return is_hide_rating;}
    public boolean is_selling(){ return is_selling; }
    public int getView_count (){ return view_count;}
    public boolean isEnable_yourname() {return enable_yourname;}
    public List<YourNameContentData> getYourname_contents() {return yourname_contents;}
    // Falls back to bubble_count when the summary count is not set
    public long getSummary_bubble_count(){ return summary_bubble_count == 0 && bubble_count != 0 ? bubble_count : summary_bubble_count; }
    /**
     * The only mutator here; it stores the given Date reference, so a caller that keeps the passed
     * Date and changes it later also changes what getContent_edit_date returns.
     */
    public void setContent_edit_date(Date contentEditDate){ this.content_edit_date = contentEditDate; }
    /**
     * is_unpublished is boxed and can be null; comparing it with == against an int would unbox it
     * and throw when null.
     */
    public Integer getIs_unpublished(){ return is_unpublished; }
    public Boolean isAiCover() { return is_ai_cover; }
    // Stickers are allowed when the server does not say otherwise
    public boolean isAllow_sticker() { return allow_sticker == null || allow_sticker; }

    /**
     * favorite_count is a primitive int, so an absent value reads as 0.
     */
    public int getFavorite_count() { return favorite_count; }
}
