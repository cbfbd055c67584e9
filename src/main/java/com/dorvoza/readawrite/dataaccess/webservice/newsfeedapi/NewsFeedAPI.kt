/*
 * Retrofit interface that fetches newsfeed content, parsed as a list of NewsFeedDataModel, and a
 * newsfeed status string. Each can come from a caller-supplied URL sent with a fixed Referer
 * header, or from fixed CDN text files.
 */
package com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface NewsFeedAPI {

    /**
     * The fixed text "NewsFeed", the display name of newsfeed.NewsFeedKt.
     */
    val name: String
        get() = "NewsFeed"

    @GET
    @Headers("Referer:https://www.storyhub.example")
    fun getNewsFeedContent(@Url url:String): Call<List<NewsFeedDataModel>>

    @GET
    @Headers("Referer:https://www.storyhub.example")
    fun getNewsFeedStatus(@Url url:String): Call<String>

    @GET("https://cdn.storyhub.example/newsfeed/newsfeed-contents.txt?web")
    fun userGetNewsFeedContent(): Call<List<NewsFeedDataModel>>

    @GET("https://cdn.storyhub.example/newsfeed/newsfeed-status.txt?web")
    fun userGetNewsFeedStatus(): Call<String>

}
