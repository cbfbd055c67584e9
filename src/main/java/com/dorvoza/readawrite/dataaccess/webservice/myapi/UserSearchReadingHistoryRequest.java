/*
 * Request body for a page of reading history. It pairs the token and page size with a LoadMoreKey,
 * and the setter lets one instance be reused by swapping in a new key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchReadingHistoryRequest extends BaseRequest {

    String token;
    int result_per_page;
    LoadMoreKey load_more_key;
    /**
     * Fixed at "DESC" for every instance; no constructor argument or setter can change it.
     */
    final String sort_type = "DESC";

    /**
     * load_more_key may be null here; the constructor stores whatever it is given without
     * checking.
     */
    public UserSearchReadingHistoryRequest(String token, int result_per_page, LoadMoreKey load_more_key) {
        this.token = token;
        this.result_per_page = result_per_page;
        this.load_more_key = load_more_key;
    }

    public LoadMoreKey getLoad_more_key() {
        return load_more_key;
    }

    public int getResult_per_page() {
        return result_per_page;
    }

    public String getToken() {
        return token;
    }

    public void setLoad_more_key(LoadMoreKey load_more_key) {
        this.load_more_key = load_more_key;
    }
}
