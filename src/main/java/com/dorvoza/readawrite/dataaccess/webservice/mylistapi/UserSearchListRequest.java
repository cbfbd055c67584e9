/*
 * Paging-only request body for a list search: result_per_page and page_no, both public final and
 * set once, plus whatever BaseRequest adds.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchListRequest extends BaseRequest {
    public final int result_per_page;
    public final int page_no;

    public UserSearchListRequest(int result_per_page, int page_no) {
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }
}
