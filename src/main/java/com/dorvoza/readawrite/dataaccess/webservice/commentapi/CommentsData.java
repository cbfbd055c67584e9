/*
 * One comment as returned by the comment service, read through getters. Most getters return a
 * field unchanged, some under another name: getComment_id returns readawrite_comment_order and
 * getRating returns user_rating. A few derive values: the article guid with its prefix removed,
 * formatted vote counts, and an owner id parsed from a prefixed string. profileUrl is the only
 * field that has a setter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import app.utils.CountFormatter;

public class CommentsData {
    String title_guid;
    String title_edition_guid;
    String chapter_guid;
    String chapter_subtitle;
    String chapter_title;
    @Deprecated
    String comment_key;
    String comment_key_v2;
    int chapter_comment_order;
    int readawrite_comment_order;
    int user_id_commenter;
    int is_rating_only;
    int is_comment_hidden;
    String comment_message;
    int comment_edition;
    int is_sticker_only;
    String create_micro_time_float;
    String edit_micro_time_float;
    String delete_reason;
    String display_name;
    int thumbs_up;
    int thumbs_down;
    int summary_vote;
    int user_vote_type;
    String user_id_owner;
    int deleted;
    String email;
    String device_id;
    String ip_address;
    int reply_comment_count;
    /**
     * Named in camel case unlike the other fields. It can be filled after loading through
     * setProfileUrl.
     */
    String profileUrl;

    int user_rating;

    /**
     * Removes every "article_" occurrence, so "article_abc123" gives "abc123". A null edition guid
     * gives the empty string rather than null.
     */
    public String getArticle_guid() {
        if (title_edition_guid == null) {
            return "";
        }
        return title_edition_guid.replace("article_", "");
    }

    public int getChapterCommentOrder() {
        return chapter_comment_order;
    }

    public String getChapter_guid() {
        return chapter_guid;
    }

    public String getChapter_subtitle() {
        return chapter_subtitle;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public int getComment_edition() {
        return comment_edition;
    }

    /**
     * The comment id is the readawrite_comment_order value, not a separate field.
     */
    public int getComment_id() {
        return readawrite_comment_order;
    }

    @Deprecated
    public String getComment_key() {
        return comment_key;
    }

    public String getComment_key_v2() {
        return comment_key_v2;
    }

    public String getComment_text() {
        return comment_message;
    }

    /**
     * getCreate_date and getCreate_date_time both return the same raw micro-time string; any
     * formatting is left to callers.
     */
    public String getCreate_date() {
        return create_micro_time_float;
    }

    public String getCreate_date_time() {
        return create_micro_time_float;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getEdit_date() {
        return edit_micro_time_float;
    }

    public String getEmail() {
        return email;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getIs_comment_hidden() {
        return is_comment_hidden;
    }

    public int getIs_rating_only() {
        return is_rating_only;
    }

    public int getIs_sticker_only() {
        return is_sticker_only;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getRating() {
        return user_rating;
    }

    public int getReply_count() {
        return reply_comment_count;
    }

    public int getSummary_vote() {
        return summary_vote;
    }

    public int getThumbs_down() {
        return thumbs_down;
    }

    /**
     * Formatted with CountFormatter for display; the raw number stays available from
     * getThumbs_down.
     */
    public String getThumbs_down_text() {
        return CountFormatter.formatCount(thumbs_down);
    }

    public int getThumbs_up() {
        return thumbs_up;
    }

    /**
     * Formatted the same way as the thumbs-down text, from thumbs_up.
     */
    public String getThumbs_up_text() {
        return CountFormatter.formatCount(thumbs_up);
    }

    public String getTitle_guid() {
        return title_guid;
    }

    public int getUser_id() {
        return user_id_commenter;
    }

    /**
     * Parses the owner id after removing "publisher_", so "publisher_42" gives 42. Null, empty,
     * non-numeric (such as "publisher_x") or out-of-int-range input all give 0, so 0 also means
     * that no valid owner was found.
     */
    public int getUser_id_owner() {
        if (user_id_owner == null) {
            return 0;
        }
        if (user_id_owner.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(user_id_owner.replace("publisher_", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getUser_vote_type() {
        return user_vote_type;
    }

    /**
     * This is the only mutator in the class.
     */
    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
