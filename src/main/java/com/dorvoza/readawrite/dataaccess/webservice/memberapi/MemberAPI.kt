/*
 * Declares the Retrofit member endpoints: each one POSTs its request object as the body to
 * index.php, and the api and method query values choose the server action.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface MemberAPI {

    @POST("index.php?api=Member&method=userGetVIPMemberDetail")
    fun getVIPMemberDetail(@Body request: UserGetVIPMemberDetailRequest): Call<ResponseBody<UserGetVIPMemberDetailData>>

    /**
     * Returns an unsent Call, so nothing reaches the server until the caller executes or enqueues
     * it.
     */
    @POST("index.php?api=Member&method=userGetFrameProfileUserList")
    fun getFrameProfileUserList(@Body request: UserGetFrameProfileUserListRequest): Call<ResponseBody<UserGetFrameProfileUserListData>>

    @POST("index.php?api=Member&method=userGetUsersProfileDecor")
    fun getUsersProfileDecor(@Body request: UserGetUsersProfileDecor.Request): Call<ResponseBody<UserGetUsersProfileDecor.Data>>

}
