/*
 * Builds the "conversation" "userCreateConversation" call from Data, which holds the token and the
 * other user's id; the fields are final and the constructor checks nothing, so a null token stays
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** Opens (or finds) the conversation of the signed-in user with another user. */
public class UserCreateConversationAPIMethod extends APIMethod<UserCreateConversationAPIMethod.Data> {
    public UserCreateConversationAPIMethod(Data input) {
        super("conversation", "userCreateConversation", input);
    }

    public static class Data {
        public final String token;
        public final int audience_user_id;

        public Data(String token, int audience_user_id) {
            this.token = token;
            this.audience_user_id = audience_user_id;
        }
    }
}
