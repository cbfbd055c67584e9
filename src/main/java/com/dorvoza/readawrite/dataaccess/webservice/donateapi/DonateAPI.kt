/*
 * Retrofit declarations for donation calls; each method POSTs its Request as the body and returns
 * a Call that still has to be executed or enqueued.
 */
package com.dorvoza.readawrite.dataaccess.webservice.donateapi

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface DonateAPI {

    /**
     * The method name in the query string selects the server handler, and the body supplies its
     * parameters.
     */
    @POST("index.php?api=Donate&method=userGetPublisherTopSupporterList")
    fun userGetPublisherTopSupporterList(@Body request: UserGetPublisherTopSupporterList.Request): Call<ResponseBody<UserGetPublisherTopSupporterList.Data>>

    /** The donate items a reader can give, for the donate sheet's list. */
    @POST("index.php?api=Donate&method=userGetDonateItemList")
    fun userGetDonateItemList(@Body request: UserGetDonateItemList.Request): Call<ResponseBody<UserGetDonateItemList.Data>>
}
