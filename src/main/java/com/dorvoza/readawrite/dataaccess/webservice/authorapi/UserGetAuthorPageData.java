/*
 * Holds an author page as returned to a user: publisher profile counters, rating, social
 * addresses, per-species article counts and one page of articles. Getters return stored values
 * unchanged, and lists come back by reference, so a caller that edits them alters this object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi;

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData;

import java.util.List;

public class UserGetAuthorPageData {
    int user_id_publisher;
    int user_thumbnail_edition;
    String publisher_name;
    int view_count;
    int follower_count;
    int favorite_count;
    /**
     * A long, unlike the other counters, so it can exceed Integer.MAX_VALUE.
     */
    long bubble_count;
    String page_address;
    int comment_count;
    int rating_count;
    /**
     * rating_value is stored as a double beside the integer rating_count; no getter computes
     * anything from the two.
     */
    double rating_value;
    int article_count;
    String facebook_address;
    String twitter_address;
    /**
     * One ArticleCount per species; the getter returns this list as stored, possibly null.
     */
    List<ArticleCount> article_count_list;
    /**
     * Returned as a raw int by getIs_allowed_pm, so callers must do their own comparison.
     */
    int is_allowed_pm;

    String author_name;
    List<ArticleData> article_list;

    public int getUser_id_publisher() {
        return user_id_publisher;
    }

    public int getUser_thumbnail_edition() {
        return user_thumbnail_edition;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public int getView_count() {
        return view_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public long getBubble_count() {
        return bubble_count;
    }

    public String getPage_address() {
        return page_address;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getRating_count() {
        return rating_count;
    }

    public double getRating_value() {
        return rating_value;
    }

    public int getArticle_count() {
        return article_count;
    }

    public List<ArticleCount> getArticle_count_list() {
        return article_count_list;
    }

    public String getFacebook_address() {
        return facebook_address;
    }

    public String getTwitter_address() {
        return twitter_address;
    }

    public int getIs_allowed_pm() {
        return is_allowed_pm;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public List<ArticleData> getArticle_list() {
        return article_list;
    }
}
