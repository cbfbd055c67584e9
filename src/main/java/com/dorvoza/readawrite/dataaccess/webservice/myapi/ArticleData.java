/*
 * Data holder for an article as returned by the service: identity, author and publisher, counters,
 * dates, tags, chapter lists, the reader's latest position, one chapter's details, permission
 * flags, rating and collaboration info. Fields are read through getters. Many flags are ints whose
 * meaning is left to callers. getBubble_count is the only getter that derives its value, choosing
 * between two counts. The boxed nullable fields keep a missing value apart from zero or false.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import androidx.annotation.Nullable;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterData;
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData;

import java.util.Date;
import java.util.List;

public class ArticleData {
    String author_name;
    String author_guid;
    String article_guid;
    String article_name;
    int status;

    private static final int DEFAULT_INT_VALUE = 0;

    int chapter_count;
    int comment_count;
    int rating_count;
    int view_count;
    String article_thumbnail_path;
    String article_synopsis;
    String article_type;

    /**
     * is_end is an int rather than a boolean, and getIsEnd passes it through unchanged.
     */
    int is_end;
    Date create_date;
    Date first_published_date;
    Date edit_date;
    List<TagData> tag_list;
    String article_species;
    List<ChapterData> update_chapter_list;
    List<ChapterData> create_chapter_list;
    String user_id_publisher;
    String publisher_name;
    String category_name_2;
    /**
     * Boxed, so an absent category id stays null instead of becoming 0.
     */
    Integer category_id_v2;
    int thumbnail_edition;
    int unpromoted_cover_image;
    /**
     * allow_tts and is_ai_cover are nullable, with null meaning no value was supplied. Unboxing
     * either one into a primitive without a null check throws NullPointerException.
     */
    @Nullable Integer allow_tts;

    @Nullable
    Boolean is_ai_cover;

    /**
     * Two bubble counts. getBubble_count prefers summary_bubble_count and falls back to
     * bubble_count.
     */
    long summary_bubble_count;
    long bubble_count;

    int collaborator_count;

    /**
     * is_collab is a boolean here, unlike the int flag in BookmarkChapterData.
     */
    boolean is_collab;
    boolean publisher_updated;

    public boolean isCollaboration() {
        return is_collab;
    }

    /**
     * Reader's last position in this article: the time, the chapter guid and the chapter number.
     */
    Date latest_reading_time;
    String latest_reading_chapter_guid;
    int latest_reading_chapter;

    /**
     * Details of a single chapter carried alongside the article, read through getChapter_name,
     * getChapter_title, getChapter_subtitle and getChapter_guid.
     */
    String chapter_guid;
    String chapter_name;
    String chapter_title;
    String chapter_subtitle;

    /**
     * Permission flags kept as ints and returned unchanged, so any value other than the ones
     * callers test for passes through.
     */
    int allow_copy_content;
    int allow_comment;
    int allow_anon_comment;

    boolean is_hide_rating;
    boolean is_selling;

    /**
     * Named getArticleStatus because the field is just called status. The value is passed through
     * without interpretation.
     */
    public int getArticleStatus() {
        return status;
    }

    int content_rating;
    String content_rating_text;


    String review;
    int collaborator_status;
    int collaborator_request_count;

    boolean is_mtl;

    public int getAllowCopyContent() {
        return allow_copy_content;
    }

    public int getAllow_comment() {
        return allow_comment;
    }

    public int getAllow_anon_comment() {
        return allow_anon_comment;
    }

    public String getArticleGuid() {
        return article_guid;
    }

    public int getContent_rating(){
        return content_rating;
    }
    public String getContent_rating_text(){
        return content_rating_text;
    }

    public Date getEditDate() {
        return edit_date;
    }

    public Date getCreateDate() {
        return create_date;
    }

    public Date getFirstPublishedDate() {
        return first_published_date;
    }

    public int getIsEnd() {
        return is_end;
    }

    public int getChapterCount() {
        return chapter_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public int getLatestReadingChapter() {
        return latest_reading_chapter;
    }

    public String getLatestReadingChapterGuid() {
        return latest_reading_chapter_guid;
    }

    public Date getLatest_reading_time() {
        return latest_reading_time;
    }

    public int getRatingCount() {
        return rating_count;
    }

    public int getViewCount() {
        return view_count;
    }

    public String getArticleName() {
        return article_name;
    }

    public String getAuthorName() {
        return author_name;
    }

    public String getAuthorGuid() {
        return author_guid;
    }

    public String getArticleThumbnailPath() {
        return article_thumbnail_path;
    }

    public String getArticleType() {
        return article_type;
    }

    public String getArticleSynopsis() {
        return article_synopsis;
    }

    public String getUserIdPublisher() {
        return user_id_publisher;
    }

    public String getPublisherName() {
        return publisher_name;
    }

    public List<TagData> getTagsList() {
        return tag_list;
    }

    public List<ChapterData> getCreateChapterList() {
        return create_chapter_list;
    }

    public String getArticleSpecies() {
        return article_species;
    }

    public List<ChapterData> getUpdateChapterList() {
        return update_chapter_list;
    }

    public int getThumbnailEdition() {
        return thumbnail_edition;
    }

    public int getUnpromoted_cover_image() {
        return unpromoted_cover_image;
    }

    public boolean getPublisherUpdated() {
        return publisher_updated;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getChapter_subtitle() {
        return chapter_subtitle;
    }

    public String getCategory_name_2() {
        return category_name_2;
    }

    public Integer getCategory_id_v2() {
        return category_id_v2;
    }

    public String getChapter_guid() {
        return chapter_guid;
    }

    public int getCollaborator_count() {
        return collaborator_count;
    }

    public boolean isIsHideRating() {
        return is_hide_rating;
    }

    public boolean isSelling() {
        return is_selling;
    }

    public String getReview() {
        return review;
    }

    public int getCollaborator_status() {
        return collaborator_status;
    }

    public int getCollaborator_request_count() {
        return collaborator_request_count;
    }

    /**
     * Read through mtl() rather than through a get or is accessor.
     */
    public boolean mtl() {
        return is_mtl;
    }

    /**
     * Returns summary_bubble_count when it is non-zero, otherwise bubble_count. For example,
     * summary 0 with bubble 12 gives 12, summary 5 with bubble 12 gives 5, and both 0 gives 0. A
     * negative summary also counts as non-zero and is returned.
     */
    public long getBubble_count() {
        if (summary_bubble_count == 0) {
            return bubble_count != 0 ? bubble_count : summary_bubble_count;
        } else {
            return summary_bubble_count;
        }
    }

    /**
     * May return null, so check before assigning to an int.
     */
    public @Nullable Integer getAllow_tts() {
        return allow_tts;
    }

    /**
     * Named after the field, not the usual getter form. Returns null when the value was not
     * supplied.
     */
    public @Nullable Boolean is_ai_cover() {
        return is_ai_cover;
    }
}
