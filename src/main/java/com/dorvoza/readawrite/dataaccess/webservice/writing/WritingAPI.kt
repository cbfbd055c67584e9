package com.dorvoza.readawrite.dataaccess.webservice.writing

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.writing.model.GetWritingConfig
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Absolute URLs in the annotations bypass the Retrofit base URL, so these calls reach the CDN host
 * directly.
 */
interface WritingAPI {

    /**
     * Retrieves a single [GetWritingConfig] for Being a Writer banner configuration
     * @param timestamp request's timestamp
     * @return [GetWritingConfig] payload
     */
    @GET("https://cdn.storyhub.example/assets/banner/my_writing_config.json")
    @Headers("Referer:https://www.storyhub.example")
    fun getWritingConfig(@Query("timestamp") timestamp: Long): Call<GetWritingConfig>

    /**
     * Sends data to become a writer
     * @param url request's url
     * @param inputName request's name
     * @param inputEmail request's email
     * @param inputUrl request's url
     * @param appId request's app id
     * @param appPlatform request's app platform
     * @param appVer request's app version
     * @return [ResponseBody] payload
     */
    @FormUrlEncoded
    @POST
    fun sentDataBecomeAWriter(
        @Url url: String,
        @Field("inputName") inputName: String,
        @Field("inputEmail") inputEmail: String,
        @Field("inputUrl") inputUrl: String,
        @Field("app_id") appId: String,
        @Field("app_platform") appPlatform: String,
        @Field("app_ver") appVer: String,
    ): Call<com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody<Any>>

}
