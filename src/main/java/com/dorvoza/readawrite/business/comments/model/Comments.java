/*
 * Comment model for the UI, built from one of three sources: a comment response, a reply-comment
 * response, or a paragraph-comment reply. Each constructor maps its source into the same
 * package-private fields. Where the source has no matching value, the field gets an empty string,
 * zero or null. Comment text is never left null, and the edit date is parsed to a Date, with the
 * creation time used when no edit time is given. Getters expose the fields, and article_name is
 * the only one with a setter.
 */
package com.dorvoza.readawrite.business.comments.model;

import dateutil.DateUtils;

import app.paragraphcomment.ReplyParagraphComment;

import listitems.CollectionUtils;

import com.dorvoza.readawrite.dataaccess.webservice.commentapi.CommentsData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.ReplyCommentData;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class Comments {
    String article_guid;
    String article_name;
    String chapter_guid;
    String chapter_title;
    String chapter_subtitle;
    String comment_id;
    String comment_text;
    String create_date;
    Date edit_date;
    String create_date_time;
    int comment_edition;
    int thumbs_up;
    int thumbs_down;
    int user_id;
    int user_vote_type;
    String display_name;
    String email;
    String ip_address;
    int deleted;
    String delete_reason;
    /**
     * Only the CommentsData constructor sets this. Reply and paragraph comments keep 0.
     */
    int reply_count = 0;
    int rating;
    String profileUrl;
    /**
     * The paragraph constructor leaves this at 0, so isCommentFromPublisher is false for those
     * comments.
     */
    int commentType = 0;
    int summary_vote;
    int isCommentHide;
    int isRatingOnly;
    int isStickerOnly;
    int user_id_owner;
    // Parameters for Paragraph Comment
    String replyParagraphCommentParentKey = "";
    @Deprecated
    String comment_key;
    String comment_key_v2;
    /**
     * Nullable. The reply and paragraph constructors set it to null, and only CommentsData
     * supplies a value.
     */
    public final Integer chapterCommentOrder;
    public final String deviceId;

    public Comments(CommentsData data, int commentType) {
        this.article_guid = data.getArticle_guid();
        this.chapter_guid = data.getChapter_guid();
        this.chapter_title = data.getChapter_title();
        this.chapter_subtitle = data.getChapter_subtitle();
        // Appending "" turns the response id into its string form.
        this.comment_id = data.getComment_id() + "";
        this.create_date = data.getCreate_date();
        this.create_date_time = data.getCreate_date_time();
        // A null text becomes "" so this constructor never leaves comment_text null.
        if (data.getComment_text() == null) {
            this.comment_text = "";
        } else {
            this.comment_text = data.getComment_text();
        }
        this.comment_edition = data.getComment_edition();
        this.thumbs_up = data.getThumbs_up();
        this.thumbs_down = data.getThumbs_down();
        // A null edit date or the literal "0" counts as absent; the creation date-time string is
        // parsed instead. Locale.US fixes the parse so it does not depend on the device locale.
        if (data.getEdit_date() != null && !"0".equals(data.getEdit_date())) {
            this.edit_date = DateUtils.parseDateWithLocale(data.getEdit_date(), Locale.US);
        } else {
            this.edit_date = DateUtils.parseDateWithLocale(data.getCreate_date_time(), Locale.US);
        }
        this.user_id = data.getUser_id();
        this.display_name = data.getDisplay_name();
        this.email = data.getEmail();
        this.ip_address = data.getIp_address();
        this.deleted = data.getDeleted();
        this.delete_reason = data.getDelete_reason();
        this.reply_count = data.getReply_count();
        this.rating = data.getRating();
        this.profileUrl = data.getProfileUrl();
        this.commentType = commentType;
        this.comment_key = data.getComment_key();
        this.comment_key_v2 = data.getComment_key_v2();
        this.user_vote_type = data.getUser_vote_type();
        this.summary_vote = data.getSummary_vote();
        this.isCommentHide = data.getIs_comment_hidden();
        this.isRatingOnly = data.getIs_rating_only();
        this.chapterCommentOrder = data.getChapterCommentOrder();
        this.isStickerOnly = data.getIs_sticker_only();
        this.user_id_owner = data.getUser_id_owner();
        this.deviceId = data.getDevice_id();
    }

    public String getArticle_guid() {
        return article_guid;
    }

    public String getArticle_name() {
        return article_name;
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

    public int getCommentType() {
        return commentType;
    }

    public int getComment_edition() {
        return comment_edition;
    }

    public String getComment_id() {
        return comment_id;
    }

    @Deprecated
    public String getComment_key() {
        return comment_key;
    }

    public String getComment_key_v2() {
        return comment_key_v2;
    }

    public String getComment_text() {
        return comment_text;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public Date getEdit_date() {
        return edit_date;
    }

    public String getEmail() {
        return email;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getIsCommentHide() {
        return isCommentHide;
    }

    public int getIsRatingOnly() {
        return isRatingOnly;
    }

    public int getIsStickerOnly() {
        return isStickerOnly;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getRating() {
        return rating;
    }

    public String getReplyParagraphCommentParentKey() {
        return this.replyParagraphCommentParentKey;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getSummary_vote() {
        return summary_vote;
    }

    public int getThumbs_down() {
        return thumbs_down;
    }

    public int getThumbs_up() {
        return thumbs_up;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_id_owner() {
        return user_id_owner;
    }

    public int getUser_vote_type() {
        return user_vote_type;
    }

    /**
     * True only when commentType is 2. Comments built by the paragraph constructor always return
     * false, because their type stays 0.
     */
    public boolean isCommentFromPublisher() {
        return this.commentType == 2;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    //region UseCase Reply User Comment json res constructor
    public Comments(ReplyCommentData data, int commentType) {
        // Reply responses carry no article or chapter identity, so those fields are blanked.
        // create_date_time, thumbs and reply_count keep their defaults.
        this.article_guid = "";
        this.article_name = "";
        this.chapter_guid = "";
        this.chapter_title = "";
        this.chapter_subtitle = "";
        // The id is the part after the first '#' of key v2, then "-" and the reply order. For
        // example, key "A#B#C" with order 3 gives "B-3". The key must contain at least one '#', or
        // indexing [1] throws.
        this.comment_id = data.getComment_key_v2().split("#")[1] + "-" + String.valueOf(data.getReply_comment_order());
        this.create_date = data.getCreate_date();
        if (data.getComment_text() == null) {
            this.comment_text = "";
        } else {
            this.comment_text = data.getComment_text();
        }
        this.comment_edition = data.getComment_edition();
        if (data.getEdit_date() != null && !"0".equals(data.getEdit_date())) {
            this.edit_date = DateUtils.parseDateWithLocale(data.getEdit_date(), Locale.US);
        } else {
            // Unlike the CommentsData constructor, the fallback here parses create_date, not a
            // separate date-time field.
            this.edit_date = DateUtils.parseDateWithLocale(data.getCreate_date(), Locale.US);
        }
        this.user_id = data.getUser_id();
        this.display_name = data.getDisplay_name();
        this.email = data.getEmail();
        this.ip_address = data.getIp_address();
        this.deleted = data.getDeleted();
        this.delete_reason = data.getDelete_reason();
        // Rating, hidden and rating-only flags are fixed to 0 here instead of being read from the
        // response.
        this.rating = 0;
        this.profileUrl = data.getProfileUrl();
        this.commentType = commentType;
        this.comment_key = data.getComment_key();
        this.comment_key_v2 = data.getComment_key_v2();
        this.isCommentHide = 0;
        this.isRatingOnly = 0;
        this.chapterCommentOrder = null;
        this.isStickerOnly = data.getIs_sticker_only();
        this.user_id_owner = data.getUser_id_owner();
        this.deviceId = data.device_id;
    }
    //endregion

    //region ParagraphComment constructor
    public Comments(ReplyParagraphComment comment, String replyParagraphCommentParentKey, int user_id_owner) {
        // Paragraph replies have only the legacy key, so key v2 is null. The owner id comes from
        // the caller, not from the comment.
        this.comment_key = comment.getCommentKey();
        this.comment_key_v2 = null;

        this.user_id = comment.getUserId();
        this.user_id_owner = user_id_owner;

        this.article_guid = "";
        this.article_name = comment.getArticleName();
        this.chapter_guid = "";
        this.chapter_title = comment.getChapterTitle();
        this.chapter_subtitle = comment.getChapterSubtitle();
        this.display_name = comment.getDisplayName();
        this.comment_text = comment.getContent() != null ? comment.getContent() : "";
        // create_date holds the epoch milliseconds as a decimal string, whereas the other
        // constructors keep the response's own string. getCreateDateTime must not be null.
        this.create_date = String.valueOf(comment.getCreateDateTime().getTime());
        // With no separate edit time, edit_date equals the creation time.
        this.edit_date = comment.getCreateDateTime();
        // The boolean is mapped to the 0/1 int flag used by the other constructors.
        this.deleted = comment.isDeleted() ? 1 : 0;
        this.chapterCommentOrder = null;
        this.replyParagraphCommentParentKey = replyParagraphCommentParentKey;
        // device id is the second '#'-separated part of the comment key
        this.deviceId = CollectionUtils.getElement(Arrays.asList(comment.getCommentKey().split("#")), 1);
    }
    //endregion
}
