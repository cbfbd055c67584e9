/*
 * Carries the fields for fetching messages in one conversation relative to a known message id: the
 * anchor id, a direction and how many to get.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

public class UserSearchMessageByMessageIdRequestData {
    public static final String TYPE_NEWER = "NEWER";
    public static final String TYPE_OLDER = "OLDER";

    final String token;
    final String conversation_guid;
    final int message_id;
    /**
     * Meant to hold TYPE_NEWER or TYPE_OLDER, but the constructor accepts any string without
     * checking it.
     */
    final String get_type;
    final int get_count;

    public UserSearchMessageByMessageIdRequestData(String token, String conversation_guid, int message_id, String get_type, int get_count) {
        this.token = token;
        this.conversation_guid = conversation_guid;
        this.message_id = message_id;
        this.get_type = get_type;
        this.get_count = get_count;
    }
}
