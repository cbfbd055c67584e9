/*
 * Immutable record of one reply to a comment, built through a seventeen-argument constructor and
 * read through getters, several of which rename the stored fields. Only profileUrl is mutable: it
 * is absent from the constructor and is filled later through setProfileUrl. getUser_id_owner is
 * the one getter that converts its field, parsing a numeric id out of the owner string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class ReplyCommentData {
    /**
     * Package-private and not final, so it stays null until setProfileUrl or same-package code
     * assigns it.
     */
    String profileUrl;
    @Deprecated
    public final String comment_key;
    public final String comment_key_v2;
    public final int reply_comment_order;
    public final String create_micro_time_float;
    public final String edit_micro_time_float;
    public final String user_id_owner;
    public final String comment_message;
    public final int comment_edition;
    public final int user_id_commenter;
    public final String display_name;
    public final String ip_address;
    public final String action_type;
    public final String actor_type;
    public final int deleted;
    public final String delete_reason;
    public final int is_sticker_only;
    public final String device_id;

    /**
     * Arguments follow the field declaration order. The two time values are kept as strings, so no
     * parsing happens here.
     */
    public ReplyCommentData(String comment_key, String comment_key_v2, int reply_comment_order, String create_micro_time_float, String edit_micro_time_float, String user_id_owner, String comment_message, int comment_edition, int user_id_commenter, String display_name, String ip_address, String action_type, String actor_type, int deleted, String delete_reason, int is_sticker_only, String device_id) {
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.reply_comment_order = reply_comment_order;
        this.create_micro_time_float = create_micro_time_float;
        this.edit_micro_time_float = edit_micro_time_float;
        this.user_id_owner = user_id_owner;
        this.comment_message = comment_message;
        this.comment_edition = comment_edition;
        this.user_id_commenter = user_id_commenter;
        this.display_name = display_name;
        this.ip_address = ip_address;
        this.action_type = action_type;
        this.actor_type = actor_type;
        this.deleted = deleted;
        this.delete_reason = delete_reason;
        this.is_sticker_only = is_sticker_only;
        this.device_id = device_id;
    }

    public int getComment_edition() {
        return comment_edition;
    }

    /**
     * Returns reply_comment_order, the same value as getReply_comment_order. There is no separate
     * id field.
     */
    public int getComment_id() {
        return reply_comment_order;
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
     * Returns the raw create_micro_time_float string. Callers that need a number or a date must
     * convert it themselves.
     */
    public String getCreate_date() {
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

    /**
     * Returns a constant, not stored data. This class has no email field.
     */
    public String getEmail() {
        return "";
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getIs_sticker_only() {
        return is_sticker_only;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getReply_comment_order() {
        return reply_comment_order;
    }

    /**
     * Returns user_id_commenter, identical to getUser_id_commenter, not the owner id.
     */
    public int getUser_id() {
        return user_id_commenter;
    }

    public int getUser_id_commenter() {
        return user_id_commenter;
    }

    /**
     * Removes every occurrence of publisher_ and parses the rest as a decimal int, so publisher_42
     * becomes 42. A null owner throws NullPointerException, and any non-numeric remainder throws
     * NumberFormatException.
     */
    public int getUser_id_owner() {
        return Integer.parseInt(user_id_owner.replace("publisher_", ""));
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
