/*
 * Retrofit interface for two GIF listing endpoints, search and trending, each returning a
 * KlipySearchData envelope as a Call that the caller must still execute or enqueue.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves out any query parameter passed as null, so per_page is the only query value that
 * is always sent.
 */
interface KlipyAPI {
    /**
     * Search for GIFs by query.
     */
    @GET("{app_key}/gifs/search")
    fun searchGif(
        @Path("app_key") app_key: String,
        @Query("q") q: String?,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int?,
        @Query("customer_id") customer_id: String?,
        @Query("locale") locale: String?,
        @Query("content_filter") content_filter: String?,
        @Query("format_filter") format_filter: String?
    ): Call<KlipySearchData>

    /**
     * Takes the same parameters as searchGif except q, and app_key fills the path segment.
     */
    @GET("{app_key}/gifs/trending")
    fun trendingGif(
        @Path("app_key") app_key: String,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int?,
        @Query("customer_id") customer_id: String?,
        @Query("locale") locale: String?,
        @Query("content_filter") content_filter: String?,
        @Query("format_filter") format_filter: String?
    ): Call<KlipySearchData>
}
