/*
 * Data holder for a user's public page: identity, profile and cover images, social addresses,
 * counters, trophy and donation flags, comment permissions, a featured article and a list of
 * authors. Fields are read through getters. Most flags come back as raw ints, but
 * getAllow_anon_comment and getAllow_comment turn theirs into booleans. The three permission
 * fields start at 1, so they read as allowed when never overwritten.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData;
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyData;

import java.util.Date;
import java.util.List;

public class GetUserPageInfoData {
    int user_id_publisher;
    String user_thumbnail_path;
    String page_address;
    int is_allowed_pm;
    String facebook_address;
    String twitter_address;
    String display_name;
    String publisher_name;
    String article_guid;
    String article_name;
    String article_thumbnail_path;
    String article_path;
    int article_edition;
    /**
     * thumbnail_edition is a String, while the user thumbnail and cover editions are ints.
     */
    String thumbnail_edition;
    int user_thumbnail_edition;
    int user_cover_edition;
    int user_type;
    int followers_count;
    int favourites_count;
    int view_count;
    int comment_count;
    /**
     * Held as a long, matching the bubble counts in ArticleData.
     */
    long bubble_count;
    int is_show_trophy_my_page;
    int is_accept_donate;
    int is_donee;
    /**
     * The default of 1 holds only while nothing overwrites the field; an explicit 0 turns the
     * permission off.
     */
    int allow_sticker = 1;
    int allow_anon_comment = 1;
    int allow_comment = 1;
    String user_cover_path;
    int show_top_supporter;
    TrophyData user_trophy;
    int article_count;
    Date edit_date;
    List<AuthorData> author_list;

    /**
     * Unlike the two comment flags, this one is returned as a raw int.
     */
    public int getAllow_sticker() {
        return allow_sticker;
    }

    /**
     * True only for exactly 1, so 0, 2 or -1 all read as false. The same rule applies to
     * getAllow_comment below.
     */
    public boolean getAllow_anon_comment() {
        return allow_anon_comment == 1;
    }

    public boolean getAllow_comment() {
        return allow_comment == 1;
    }

    public Date getEditDate() {
        return edit_date;
    }

    public int getIs_allowed_pm() {
        return is_allowed_pm;
    }

    public long getBubble_count() {
        return bubble_count;
    }

    public String getFacebookAddress() {
        return facebook_address;
    }

    public String getTwitterAddress() {
        return twitter_address;
    }

    public int getUserIdPublisher() {
        return user_id_publisher;
    }

    public String getPage_address() {
        return page_address;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getPublisherName() {
        return publisher_name;
    }

    public String getUserThumbnailPath() {
        return user_thumbnail_path;
    }

    public String getArticleGuid() {
        return article_guid;
    }

    public String getArticleThumbnailPath() {
        return article_thumbnail_path;
    }

    public String getThumbnailEdition() {
        return thumbnail_edition;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getFollowersCount() {
        return followers_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public int getArticleEdition() {
        return article_edition;
    }

    public int getUserThumbnailEdition() {
        return user_thumbnail_edition;
    }

    public int getUserCoverEdition() {
        return user_cover_edition;
    }

    public String getUserCoverPath() {
        return user_cover_path;
    }

    public TrophyData getUser_trophy() {
        return user_trophy;
    }

    public int getArticleCount() {
        return article_count;
    }

    public int getViewCount() {
        return view_count;
    }

    public String getArticleName() {
        return article_name;
    }

    public String getArticlePath() {
        return article_path;
    }

    public int getFavouritesCount() {
        return favourites_count;
    }

    public int getIsDonee() {
        return is_donee;
    }

    public int getIsAcceptDonate() {
        return is_accept_donate;
    }

    public int getIs_show_trophy_my_page() {
        return is_show_trophy_my_page;
    }

    public int getShowTopSupporter() {
        return show_top_supporter;
    }

    public List<AuthorData> getAuthorList() {
        return author_list;
    }
}
