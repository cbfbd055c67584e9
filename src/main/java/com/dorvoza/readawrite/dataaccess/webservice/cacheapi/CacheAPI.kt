/*
 * The POST calls send their Request as a JSON body and come back wrapped in ResponseBody. The Url
 * GETs instead parse the file itself straight into an array or list with no wrapper, so each
 * declared return shape must match what the server sends. In each fixed path, the api and method
 * query values pick the server handler.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheByTopPage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleFanTagCache
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetTopFanTagCache
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The cache calls of the web service: the calls that answer where a cache file lies (its path and
 * version), and the plain GETs of the cache files themselves, read from the path they gave.
 */
interface CacheAPI {
    @POST("index.php?api=Cache&method=userListArticleTopPageItems")
    fun userListArticleTopPageItems(@Body request: UserListArticleTopPageItems.Request): Call<ResponseBody<UserListArticleTopPageItems.Data>>

    /**
     * The Kotlin name differs from the method value in the path. Only the path reaches the server,
     * so renaming the function changes nothing there.
     */
    @POST("index.php?api=Cache&method=getTalvoZaCache")
    fun getTopFanTagCache(@Body request: GetTopFanTagCache.Request): Call<ResponseBody<GetTopFanTagCache.Data>>

    @POST("index.php?api=Cache&method=getArticleFanTagCache")
    fun getArticleFanTagCache(@Body request: GetArticleFanTagCache.Request): Call<ResponseBody<GetArticleFanTagCache.Data>>

    /**
     * Unlike the other lookups this one is a GET, so every argument becomes a query value, and the
     * nullable ones are dropped from the URL when null.
     */
    @GET("index.php?api=Cache&method=getTopWeekCacheNew")
    fun getTopWeekCacheNew(
        @Query("cache_key") cacheKey: String,
        @Query("category_id") categoryId: String,
        @Query("article_species") articleSpecies: String,
        @Query("category_group_id") categoryGroupId: Int?,
        @Query("image_size") imageSize: String,
        @Query("cache_version") cacheVersion: Int,
        @Query("is_translate") isTranslate: String?,
        @Query("category_specific") categorySpecific: String?,
        @Query("date") date: String?,
        @Query("content_type") contentType: String,
        @Query("app_platform") appPlatform: String,
        @Query("app_ver") appVersion: String,
        @Query("lang") lang: String?,
        @Query("block_ai_cover") blockAiCover: String?,
    ): Call<ResponseBody<GetTopWeekCacheData>>

    @POST("index.php?api=Cache&method=getArticleCacheList")
    fun getArticleCacheList(@Body request: GetArticleCacheList.Request): Call<ResponseBody<GetArticleCacheList.Data>>

    @POST("index.php?api=Cache&method=getArticleByTopPage")
    fun getArticleByTopPage(@Body request: GetArticleCacheByTopPage.Request): Call<ResponseBody<GetArticleCacheByTopPage.Data>>

    /**
     * With no path in GET, the Url argument is the whole address. An absolute URL is used as it
     * is, and a relative one resolves against the Retrofit base URL.
     */
    @GET
    fun getCache(@Url url: String): Call<Array<CacheFileData>>

    @GET
    fun getFanTagCache(@Url url: String): Call<Array<FanTagFileData>>

    @GET
    fun getFanTagArticleCache(@Url url: String): Call<List<FanTagArticleData>>

    @GET
    fun getTopChartFanTagByCategoryGroup(@Url url: String): Call<List<TopChartFanTagByCategoryGroup>>

    @GET
    fun getTopWeekArticlesInCategories(@Url url: String): Call<Array<TopWeekArticlesInCategoryCacheFileData>>

    /**
     * Returns the raw OkHttp body without parsing it. The caller must read and close it, or the
     * connection is not released.
     */
    @GET
    fun callGetApi(@Url url: String): Call<okhttp3.ResponseBody>
}
