/*
 * Builds the "block" "userSearchBlocklist" call from the paging input in Data, whose final fields
 * are set once in the constructor with no checks.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** One page of the users the signed-in user has blocked from private messages. */
public class UserSearchBlockListMethod extends APIMethod<UserSearchBlockListMethod.Data> {
    public UserSearchBlockListMethod(Data input) {
        // The method string spells Blocklist with a lower-case l, unlike the class name.
        super("block", "userSearchBlocklist", input);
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
