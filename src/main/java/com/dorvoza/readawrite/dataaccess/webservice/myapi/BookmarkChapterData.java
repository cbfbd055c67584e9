/*
 * Data holder for a bookmarked chapter: its article, author, chapter titles and guid, category,
 * counters, cover and publisher details, tags and dates. Getters return the fields as stored,
 * apart from isCollaboration, which turns the integer flag into a boolean.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData;

import java.util.Date;
import java.util.List;

public class BookmarkChapterData {
    String article_guid;

    String article_name;
    String author_name;
    String author_guid;

    String chapter_title;
    String chapter_subtitle;
    String chapter_guid;
    String category_name;
    int category_id;
    String article_species;



    String article_thumbnail_path;
    int comment_count;
    int rating_count;
    /**
     * rating_total is kept next to rating_count, and both are returned raw; no average is computed
     * here.
     */
    int rating_total;
    int view_count;

    /**
     * thumbnail_edition is a String here, whereas ArticleData keeps it as an int, so code copying
     * between the two must convert it.
     */
    String thumbnail_edition;
    int unpromoted_cover_image;
    String user_id_publisher;

    String local_publisher_name;

    List<TagData> tag_list;

    Date edit_date;
    Date first_published_date;

    /**
     * Integer flag. isCollaboration treats exactly 1 as true, so 0, 2 or any other value reads as
     * false.
     */
    int is_collab;

    public String getArticleGuid() {
        return article_guid;
    }

    public int getCategoryId() {
        return category_id;
    }

    public String getArticleSpecies() {
        return article_species;
    }

    public String getCategoryName() {
        return category_name;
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

    public int getCommentCount() {
        return comment_count;
    }

    public int getRatingCount() {
        return rating_count;
    }

    public int getViewCount() {
        return view_count;
    }

    public boolean isCollaboration() {
        return is_collab == 1;
    }

    public Date getEditDate() {
        return edit_date;
    }

    public Date getFirstPublishedDate() {
        return first_published_date;
    }

    public String getLocalPublisherName() {
        return local_publisher_name;
    }

    public List<TagData> getTagList() {
        return tag_list;
    }

    public String getChapterTitle() {
        return chapter_title;
    }

    public String getChapterSubtitle() {
        return chapter_subtitle;
    }

    public String getChapterGuid() {
        return chapter_guid;
    }

    public int getRatingTotal() {
        return rating_total;
    }

    public int getUnpromoted_cover_image() {
        return unpromoted_cover_image;
    }

    public String getThumbnailEdition() {
        return thumbnail_edition;
    }

    public String getUserIdPublisher() {
        return user_id_publisher;
    }
}
