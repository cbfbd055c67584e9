/*
 * Describes one author entry used by the follow data: identity, thumbnail, engagement counters, a
 * trophy and social links. Most values have getters only; just the guid, name and thumbnail path
 * have setters, and user_id_publisher is a public field read directly.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi;

import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyData;

public class AuthorData
{
    /**
     * The counters are primitives, so a missing value reads as 0 rather than null.
     */
    int articles_count;
    String author_guid;
    String author_name;
    String publisher_thumbnail_path;

    int comment_count;
    int favourites_count;
    int followers_count;
    int view_count;
    /**
     * Unlike the other counters, bubble_count is a long, so callers must not narrow it to int
     * without checking its range.
     */
    long bubble_count;
    TrophyData author_trophy;
    String facebook_address;
    String twitter_address;
    /**
     * Boxed Integer rather than int, so it stays null when absent instead of defaulting to 0;
     * callers must null-check before unboxing.
     */
    Integer publisher_thumbnail_edition;
    /**
     * The only public field and the only one without an accessor; as an Integer it can also be
     * null.
     */
    public Integer user_id_publisher;

    public int getArticlesCount()
    {
        return articles_count;
    }

    public String getAuthorGuid()
    {
        return author_guid;
    }

    public String getAuthorName()
    {
        return author_name;
    }

    public TrophyData getAuthor_trophy() {
        return author_trophy;
    }

    public long getBubbleCount() {
        return bubble_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public String getFacebook_address() {
        return facebook_address;
    }

    public int getFavouritesCount() {
        return favourites_count;
    }

    public int getFollowersCount() {
        return followers_count;
    }

    public String getPublisherThumbnailPath()
    {
        return publisher_thumbnail_path;
    }

    public Integer getPublisher_thumbnail_edition() {
        return publisher_thumbnail_edition;
    }

    public String getTwitter_address() {
        return twitter_address;
    }

    public int getViewCount() {
        return view_count;
    }

    public void setAuthor_guid(String author_guid)
    {
        this.author_guid = author_guid;
    }

    public void setAuthor_name(String author_name)
    {
        this.author_name = author_name;
    }

    /**
     * Setting only the path leaves publisher_thumbnail_edition unchanged, possibly null.
     */
    public void setPublisher_thumbnail_path(String publisher_thumbnail_path)
    {
        this.publisher_thumbnail_path = publisher_thumbnail_path;
    }
}
