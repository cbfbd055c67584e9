/*
 * Retrofit interface for two pre-order payslip endpoints: a paged search that returns
 * UserSearchPaySlipData, and a lookup of a single payslip by id that returns PaySlipData. Both
 * results are wrapped in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.preorderapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface PreOrderAPI {

    @POST("index.php?api=PreOrder&method=userSearchPayslip")
    Call<ResponseBody<UserSearchPaySlipData>> userSearchPayslip(@Body UserSearchPaySlipRequest userSearchPaySlipRequest);

    @POST("index.php?api=PreOrder&method=userGetPayslipInfo")
    Call<ResponseBody<PaySlipData>> userGetPayslipInfo(@Body UserGetPaySlipInfoRequest userGetPaySlipInfoRequest);

}
