/*
 * Immutable reply comment. It holds the reply's order, timestamps, owner, message and edition, the
 * commenter, the action and actor types, and deletion and sticker values, all set once through a
 * fifteen-argument constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class HomeReplyCommentData {
    public final String comment_key;
    public final int reply_comment_order;
    public final String create_micro_time_float;
    public final String edit_micro_time_float;
    /**
     * Kept as the raw string. Unlike CommentsData.getUser_id_owner, nothing here strips a prefix
     * or parses it to an int.
     */
    public final String user_id_owner;
    public final String comment_message;
    /**
     * A String here, while CommentsData stores comment_edition as an int.
     */
    public final String comment_edition;
    public final int user_id_commenter;
    public final String display_name;
    public final String ip_address;
    public final String action_type;
    public final String actor_type;
    /**
     * Named delete, whereas CommentsData uses deleted for its deletion value.
     */
    public final int delete;
    public final String delete_reason;
    public final int is_sticker_only;

    public HomeReplyCommentData(String comment_key, int reply_comment_order, String create_micro_time_float, String edit_micro_time_float, String user_id_owner, String comment_message, String comment_edition, int user_id_commenter, String display_name, String ip_address, String action_type, String actor_type, int delete, String delete_reason, int is_sticker_only) {
        this.comment_key = comment_key;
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
        this.delete = delete;
        this.delete_reason = delete_reason;
        this.is_sticker_only = is_sticker_only;
    }
}
