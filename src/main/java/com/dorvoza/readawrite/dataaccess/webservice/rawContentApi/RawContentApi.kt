/*
 * Retrofit interface for two static JSON assets, location info and rating info. Each method
 * returns a Call that the caller must execute or enqueue. Both requests send the same fixed
 * Referer header.
 */
package com.dorvoza.readawrite.dataaccess.webservice.rawContentApi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LocationInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RatingInfoData

interface RawContentApi
{

    @Headers("Referer:https://www.storyhub.example")
    @GET("assets/chat/location/location_info.json")
    fun userGetLocationInfo(): Call<LocationInfoData>


    @Headers("Referer:https://www.storyhub.example")
    @GET("assets/rating/rating_info.json")
    fun userGetRatingInfo(
        @Query("app_time") app_time: Long
    ): Call<RatingInfoData>

}
