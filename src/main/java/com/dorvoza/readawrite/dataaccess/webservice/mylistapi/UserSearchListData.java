/*
 * One page of list search results: a count and the lists on that page, both fixed at construction.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

import java.util.List;

public class UserSearchListData {
    public final int count;
    public final List<UserSearchListListData> list_list;

    public UserSearchListData(int count, List<UserSearchListListData> list_list) {
        this.count = count;
        this.list_list = list_list;
    }
}
