/*
 * Builds the "conversation" "userGetUnreadConversationCount" call; unlike userSearchConversation
 * it takes no paging, only the token in Data, set once and never checked.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** How many of the signed-in user's conversations hold unread messages. */
public class UserGetUnreadConversationCountMethod extends APIMethod<UserGetUnreadConversationCountMethod.Data> {
    public UserGetUnreadConversationCountMethod(Data input) {
        super("conversation", "userGetUnreadConversationCount", input);
    }

    public static class Data {
        public final String token;

        public Data(String token) {
            this.token = token;
        }
    }
}
