/*
 * Request body for userSearchPayslip that carries a token, a date range, user filters, a status
 * filter and paging on top of BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.preorderapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.Date;

public class UserSearchPaySlipRequest extends BaseRequest {

    String token;
    Date start_date;
    Date end_date;
    int user_id;
    int page_no;
    int result_per_page;
    int user_id_publisher;
    int payslip_status;

    /**
     * This full form sets every filter and the page size from its arguments. Note that the
     * argument order puts user_id_publisher and payslip_status before result_per_page and page_no,
     * which differs from the field order.
     */
    public UserSearchPaySlipRequest(String token, Date start_date, Date end_date, int user_id, int user_id_publisher,
                                    int payslip_status, int result_per_page, int page_no) {
        this.token = token;
        this.start_date = start_date;
        this.end_date = end_date;
        this.user_id = user_id;
        this.user_id_publisher = user_id_publisher;
        this.payslip_status = payslip_status;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }

    /**
     * In this short form, user_id_publisher and payslip_status stay 0 by Java default and
     * result_per_page is fixed at 60.
     */
    public UserSearchPaySlipRequest(String token, Date start_date, Date end_date, int user_id, int page_no) {
        this.token = token;
        this.start_date = start_date;
        this.end_date = end_date;
        this.user_id = user_id;
        this.page_no = page_no;
        this.result_per_page = 60;
    }
}
