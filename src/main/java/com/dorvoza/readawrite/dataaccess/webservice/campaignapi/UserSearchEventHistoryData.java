/*
 * One page of a user's event history, holding a count plus the list of entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

import java.util.List;

public class UserSearchEventHistoryData {
    /**
     * Code for the no-history case. It is only a constant here, and callers compare against it
     * themselves.
     */
    public static final int CODE_NO_CAMPAIGN_HISTORY = 9;

    public final int count;
    public final List<UserSearchEventHistoryList> user_list;

    public UserSearchEventHistoryData(int count, List<UserSearchEventHistoryList> userlist) {
        this.count = count;
        this.user_list = userlist;
    }
}
