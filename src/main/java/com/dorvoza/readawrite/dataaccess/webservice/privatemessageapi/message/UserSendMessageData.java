/*
 * Holds the message id returned for a sent message, in a final field.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

public class UserSendMessageData {
    public final int message_id;

    public UserSendMessageData(int message_id) { this.message_id = message_id; }
}
