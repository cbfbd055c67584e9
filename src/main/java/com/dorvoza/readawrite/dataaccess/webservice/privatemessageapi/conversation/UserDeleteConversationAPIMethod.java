/*
 * Builds the "conversation" "userDeleteConversation" call from Data, which names the conversation
 * by the same conversation_guid that UserCreateConversationData and the conversation list carry;
 * neither field is checked for null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** Removes a conversation from the signed-in user's list. */
public class UserDeleteConversationAPIMethod extends APIMethod<UserDeleteConversationAPIMethod.Data> {
    public UserDeleteConversationAPIMethod(Data input) {
        super("conversation", "userDeleteConversation", input);
    }

    public static class Data {
        public final String token;
        public final String conversation_guid;

        public Data(String token, String conversation_guid) {
            this.token = token;
            this.conversation_guid = conversation_guid;
        }
    }
}
