/*
 * Message search result with a count and the list of Message objects, both held in final fields
 * set once by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import java.util.List;

public class UserSearchMessageData {
    public final int count;

    public final List<Message> message_list;

    public UserSearchMessageData(int count, List<Message> message_list) {
        this.count = count;
        this.message_list = message_list;
    }
}
