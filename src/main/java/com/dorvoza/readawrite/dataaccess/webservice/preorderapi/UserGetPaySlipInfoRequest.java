/*
 * Request body for userGetPayslipInfo that pairs the token with the payslip_id to fetch, on top of
 * BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.preorderapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetPaySlipInfoRequest extends BaseRequest {

    String token;
    int payslip_id;

    public UserGetPaySlipInfoRequest(String token, int payslip_id) {
        this.token = token;
        this.payslip_id = payslip_id;
    }
}
