/*
 * Retrofit builds the banner search from this interface. The api and method values in the path
 * pick the server handler, and the answer comes wrapped in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The banner search of the web service; the arguments go as query values.
 */
interface BannerAPI {
    /**
     * Retrofit leaves a null Query value out of the URL, so the nullable arguments may be null.
     */
    @GET("index.php?api=Banner&method=userSearchBanner")
    fun userSearchBanner(
        @Query("app_time") appTime: Long,
        @Query("viewer_user_id") viewerUserId: String?,
        @Query("session_id") sessionId: String?,
        @Query("allow_nsfw") allowNSFW: String?,
        @Query("content_type") contentType: String,
        @Query("app_platform") appPlatform: String,
        @Query("app_ver") appVersion: String,
        @Query("banner_type_key") bannerTypeKey: String?,
    ): Call<ResponseBody<UserSearchBannerData>>
}
