/*
 * Holds one comment entry from the list carried by UserGetUserCommentData. It records the title,
 * edition and chapter the comment sits in, the message and its edition number, and the commenter
 * and owner ids. It also holds the rating, vote counts, several integer flags, display text for
 * the title and chapter, and the keys that identify the comment. Every field is public and final
 * and is assigned once by the single constructor, so an instance cannot change after it is built;
 * there are no methods.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetUserCommentCommentData {
    public final String action_type;
    public final String actor_type;
    public final int chapter_comment_order;
    public final String chapter_guid;
    public final String chapter_subtitle;
    public final String chapter_title;
    public final int comment_edition;
    public final String comment_key_v2;
    public final String comment_message;

    /**
     * The deprecated comment_key is still stored next to comment_key_v2. The hide and vote request
     * classes both take both keys, so code that acts on a comment from this class passes both
     * along.
     */
    @Deprecated
    public final String comment_key;
    /**
     * Both micro-time values are kept as the strings received, not as numbers. Comparing them as
     * strings orders them by text, so parse them before any numeric use.
     */
    public final String create_micro_time_float;
    public final String delete_reason;
    /**
     * deleted and the is_ fields are plain ints rather than booleans; nothing here decides which
     * values count as set.
     */
    public final int deleted;
    public final String display_name;
    public final String edit_micro_time_float;
    public final int external_comment_order;
    public final String ip_address;
    public final int is_comment_hidden;
    public final int is_rating_only;
    public final int is_sticker_only;
    public final int meb_comment_order;
    public final int readawrite_comment_order;
    public final int reply_comment_count;
    public final int thumbs_down;
    public final int thumbs_up;
    public final String title_edition_guid;
    public final String title_edition_type;
    public final String title_edition_type_name;
    public final String title_guid;
    public final String title_name;
    public final String title_thumbnail_path;
    public final int title_comment_order;
    public final int user_id_commenter;
    public final String user_id_owner;
    public final int user_rating;
    public final int user_vote_type;
    public final String device_id;
    /**
     * This is the only boxed field, so it alone can be null, and unboxing a null into an int
     * throws NullPointerException.
     */
    public final Integer top_supporter_order;


    /**
     * Parameters come in a different order from the field declarations, starting with title_guid,
     * and many neighbours share a type. Swapped String or int arguments therefore compile without
     * error, so match arguments by name. References are stored as given.
     */
    public UserGetUserCommentCommentData(String title_guid, String title_edition_guid, String chapter_guid, int title_comment_order,
                                         int readawrite_comment_order, int meb_comment_order, int external_comment_order, int chapter_comment_order,
                                         String comment_message, String create_micro_time_float, String edit_micro_time_float, String display_name, int user_rating,
                                         int thumbs_up, int thumbs_down, int is_rating_only, String ip_address, int comment_edition, String delete_reason,
                                         int deleted, int user_id_commenter, String user_id_owner, String action_type, String actor_type,
                                         String comment_key, String comment_key_v2, int reply_comment_count, String title_edition_type, String title_edition_type_name,
                                         int user_vote_type, int is_comment_hidden, String chapter_title, String chapter_subtitle, int is_sticker_only,
                                         String title_name, String title_thumbnail_path, String device_id, Integer top_supporter_order) {
        this.title_guid = title_guid;
        this.title_edition_guid = title_edition_guid;
        this.chapter_guid = chapter_guid;
        this.title_comment_order = title_comment_order;
        this.readawrite_comment_order = readawrite_comment_order;
        this.meb_comment_order = meb_comment_order;
        this.external_comment_order = external_comment_order;
        this.chapter_comment_order = chapter_comment_order;
        this.comment_message = comment_message;
        this.create_micro_time_float = create_micro_time_float;
        this.edit_micro_time_float = edit_micro_time_float;
        this.display_name = display_name;
        this.user_rating = user_rating;
        this.thumbs_up = thumbs_up;
        this.thumbs_down = thumbs_down;
        this.is_rating_only = is_rating_only;
        this.ip_address = ip_address;
        this.comment_edition = comment_edition;
        this.delete_reason = delete_reason;
        this.deleted = deleted;
        this.user_id_commenter = user_id_commenter;
        this.user_id_owner = user_id_owner;
        this.action_type = action_type;
        this.actor_type = actor_type;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.reply_comment_count = reply_comment_count;
        this.title_edition_type = title_edition_type;
        this.title_edition_type_name = title_edition_type_name;
        this.user_vote_type = user_vote_type;
        this.is_comment_hidden = is_comment_hidden;
        this.chapter_title = chapter_title;
        this.chapter_subtitle = chapter_subtitle;
        this.is_sticker_only = is_sticker_only;
        this.title_name = title_name;
        this.title_thumbnail_path = title_thumbnail_path;
        this.device_id = device_id;
        this.top_supporter_order = top_supporter_order;
    }
}
