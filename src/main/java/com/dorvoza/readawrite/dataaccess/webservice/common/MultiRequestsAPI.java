/*
 * Retrofit interface for the combined-request POST. The body goes out as given, and the answer
 * comes back as a raw okhttp body for the caller to parse.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MultiRequestsAPI {

    @POST("index.php?api=Wrapper&method=callMultipleRequest")
    Call<okhttp3.ResponseBody> callMultipleRequest(@Body RequestBody body);
}
