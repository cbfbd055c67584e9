/*
 * Holds one private message with its conversation, sender and receiver ids, text, type and special
 * data. The read and deleted flags are ints and the creation time is kept as a string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

public class Message {
    public String conversation_guid;

    public int message_id;

    public String sender_user_id;

    public String receiver_user_id;

    public String message_text;

    public String type;

    public String created_datetime;

    public int is_read_by_receiver;

    public int is_deleted;

    public SpecialMessageDataModel special_message_data;
}
