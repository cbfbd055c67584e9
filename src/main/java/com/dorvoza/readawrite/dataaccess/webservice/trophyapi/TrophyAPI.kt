/*
 * A Retrofit interface for trophy calls. Each call POSTs its request object as the body to
 * index.php, with the query string choosing api and method, and returns a Call of ResponseBody.
 * Only the search carries data back; the other two use Void.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface TrophyAPI {
    @POST("index.php?api=Trophy&method=userArrangeTrophy")
    fun userArrangeTrophy(
        @Body request: UserArrangeTrophyRequest
    ): Call<ResponseBody<Void>>

    @POST("index.php?api=Trophy&method=userSearchUserTrophy")
    fun userSearchUserTrophy(
        @Body request: UserSearchUserTrophyRequest
    ): Call<ResponseBody<UserSearchUserTrophyData>>

    @POST("index.php?api=Trophy&method=userSetUsingTrophy")
    fun userSetUsingTrophy(
        @Body request: UserSetUsingTrophyRequest
    ): Call<ResponseBody<Void>>
}
