/*
 * Retrofit interface declaring one order-search endpoint; its call posts a UserSearchOrderRequest
 * body and yields a ResponseBody wrapping UserSearchOrderData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.orderapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface OrderAPI {
    @POST("index.php?api=Order&method=userSearchOrder")
    Call<ResponseBody<UserSearchOrderData>> userSearchOrder(@Body UserSearchOrderRequest userSearchOrderRequest);
}
