/*
 * Retrofit GET for recently donated articles that takes no arguments, because its fixed URL
 * already sends an encoded empty JSON object as data.
 */
package com.dorvoza.readawrite.dataaccess.webservice.donateapi

import retrofit2.Call

import retrofit2.http.GET

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface DonateCdnAPI {

    @GET("index.php?api=Donate&method=systemGetRecentDonatedArticle&data=%7B%7D")
    fun systemGetRecentDonatedArticle(): Call<ResponseBody<SystemGetRecentDonatedArticleData>>

}
