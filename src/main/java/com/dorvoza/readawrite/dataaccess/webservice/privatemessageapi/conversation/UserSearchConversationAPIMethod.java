/*
 * Builds the "conversation" "userSearchConversation" call from paging input in Data, the same
 * token, result_per_page and page_no fields as the block list search; the values are stored as
 * given, with no check on zero or negative numbers.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** One page of the signed-in user's conversations, the latest first. */
public class UserSearchConversationAPIMethod extends APIMethod<UserSearchConversationAPIMethod.Data> {
    public UserSearchConversationAPIMethod(Data input) {
        super("conversation", "userSearchConversation", input);
    }

    public static class Data {
        public final String token;
        public final int result_per_page;
        public final int page_no;

        public Data(String token, int result_per_page, int page_no) {
            this.token = token;
            this.result_per_page = result_per_page;
            this.page_no = page_no;
        }
    }
}
