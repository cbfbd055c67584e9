/*
 * Payslip search result: a count and the list of PaySlipData entries, both read only through the
 * two getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.preorderapi;

import java.util.List;

public class UserSearchPaySlipData {

    int count;
    List<PaySlipData> payslip_list;

    public int getCount() {
        return count;
    }

    public List<PaySlipData> getPayslip_list() {
        return payslip_list;
    }
}
