/*
 * Declares the Retrofit calls for problem reports. Each call POSTs its request object as the body
 * to index.php, and the api and method query parameters choose the server method. The article
 * report, comment report and limit check all return ResponseBody<Object>, which types no payload.
 * The report-type lookup returns UserSearchReportTypeData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface ProblemReportAPI {

    @POST("index.php?api=ProblemReport&method=userReportArticle")
    Call<ResponseBody<Object>> userReportArticle(@Body UserReportArticleRequest request);

    @POST("index.php?api=ProblemReport&method=userSearchReportType")
    Call<ResponseBody<UserSearchReportTypeData>> userSearchReportType(@Body UserSearchReportTypeRequest request);

    @POST("index.php?api=ProblemReport&method=userReportComment")
    Call<ResponseBody<Object>> userReportComment(@Body UserReportCommentRequest request);

    @POST("index.php?api=ProblemReport&method=userCheckReportArticleLimit")
    Call<ResponseBody<Object>> userCheckReportArticleLimit(@Body UserCheckReportArticleLimitRequest request);

}
