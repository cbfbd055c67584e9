/*
 * A Retrofit interface for four GET endpoints of the Tenor API, each returning a Call that the
 * caller enqueues or executes. getAnonId needs only the key. It returns the anonymous id that the
 * category, search and trending requests then send as anon_id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TenorAPI {
    @GET("anonid")
    fun getAnonId(@Query("key") key : String) : Call<TenorGetAnonIdData>

    @GET("category")
    fun searchCategories(@Query("anon_id") anonId: String,
                         @Query("key") key: String,
                         @Query("locale") local: String,
                         @Query("type") type: String,
                         @Query("contentfilter") contentFilter: String,
    ) : Call<TenorSearchData>

    /**
     * pos may be null. Retrofit leaves out a null query parameter, so passing null requests
     * results without a position.
     */
    @GET("search")
    fun searchTenorGif(@Query("q") keywords: String,
                       @Query("key") key: String,
                       @Query("anon_id") anonId: String,
                       @Query("limit") limit: Int,
                       @Query("locale") locale: String,
                       @Query("contentfilter") contentFilter: String,
                       @Query("media_filter") mediaFilter: String,
                       @Query("pos") pos: String?) : Call<TenorSearchData>

    @GET("trending")
    fun searchTrending(@Query("anon_id") anonId: String,
                       @Query("key") key: String
    ) : Call<TenorSearchData>
}
