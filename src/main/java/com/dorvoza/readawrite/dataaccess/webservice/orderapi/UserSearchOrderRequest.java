/*
 * Request body for the userSearchOrder call, adding search filters, sort settings and paging to
 * whatever BaseRequest supplies. All fields are final and set only through the single constructor,
 * so a request cannot change after it is built.
 */
package com.dorvoza.readawrite.dataaccess.webservice.orderapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.Date;
import java.util.List;

public class UserSearchOrderRequest extends BaseRequest {
    public final String token;
    public final List<Integer> order_status;
    public final int range;
    public final Date start_date;
    public final Date end_date;
    public final String product_type;
    public final String sort_by;
    public final String sort_type;
    public final int result_per_page;
    public final int page_no;

    /**
     * Assigns each argument unchanged, and order_status keeps the caller's list reference, so
     * changing that list later also changes what this request holds.
     */
    public UserSearchOrderRequest(String token, List<Integer> order_status, int range, Date start_date, Date end_date, String product_type, String sort_by, String sort_type, int result_per_page, int page_no) {
        this.token = token;
        this.order_status = order_status;
        this.range = range;
        this.start_date = start_date;
        this.end_date = end_date;
        this.product_type = product_type;
        this.sort_by = sort_by;
        this.sort_type = sort_type;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }
}
