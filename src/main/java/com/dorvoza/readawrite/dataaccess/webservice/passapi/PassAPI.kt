/*
 * Declares Retrofit POST endpoints for the Pass API; api and method travel in the query string of
 * index.php, the request object goes as the body, and each method returns an unexecuted Call.
 */
package com.dorvoza.readawrite.dataaccess.webservice.passapi

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface PassAPI {
    @POST("index.php?api=Pass&method=userUpdateArticlePassInfo")
    fun updateArticlePassInfo(
        @Body requestBody: UserUpdateArticlePassInfo.Request
    ): Call<ResponseBody<UserUpdateArticlePassInfo.Data>>

    /**
     *  Unlock chapter using pass
     */
    @POST("index.php?api=Pass&method=userUnlockPass")
    fun unlockPass(@Body userUnlockPassRequest: UserUnlockPassRequest): Call<ResponseBody<Any>>
}
