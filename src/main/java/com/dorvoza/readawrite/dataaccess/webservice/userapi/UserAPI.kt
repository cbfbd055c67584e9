/*
 * Declares the Retrofit calls of the User api: logging in and out, profile and page settings, coin
 * balance, two-factor codes, linking sign-in providers, passwords and blocking. Each function only
 * builds a Call, which Retrofit sends when it is executed or enqueued. The type argument of the
 * project's ResponseBody wrapper names what the answer's data is parsed into: Void when only
 * success or failure matters, Any where the data is left untyped. Only the method string in the
 * query reaches the server, so a Kotlin name may differ from it, as getUserInfo and
 * editBasicProfile do.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.userapi.google.UserRemoteMatchUserToGoogleRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user account calls of the web service. Like the other APIs, each posts its request as JSON
 * to index.php, the query naming the api and the method.
 */
interface UserAPI {
    /**
     * Password log-in; the log-ins by token, Apple and Google, and userCreateUserByApple, all
     * answer with the same UserLoginData, so one handler can read each of them.
     */
    @POST("index.php?api=User&method=userRemoteLogin")
    fun userRemoteLogin(@Body request: UserRemoteLoginRequest): Call<ResponseBody<UserLoginData>>

    @POST("index.php?api=User&method=userRemoteLoginByToken")
    fun userRemoteLoginByToken(@Body request: UserRemoteLoginByTokenRequest): Call<ResponseBody<UserLoginData>>

    /**
     * Void data: whether logout worked can come only from the response status.
     */
    @POST("index.php?api=User&method=userRemoteLogout")
    fun userRemoteLogout(@Body request: UserRemoteLogoutRequest): Call<ResponseBody<Void>>

    /**
     * The balance comes back as a nullable string, so it must be parsed and null-checked before
     * any arithmetic.
     */
    @POST("index.php?api=User&method=userGetMyCoins")
    fun userGetMyCoins(@Body request: UserGetMyCoins.Request): Call<ResponseBody<UserGetMyCoins.Data>>

    @POST("index.php?api=User&method=userGetUserInfo")
    fun getUserInfo(@Body request: GetUserInfoRequest): Call<ResponseBody<UserGetUserInfoData>>

    @POST("index.php?api=User&method=userRemoteGetTempToken")
    fun userRemoteGetTempToken(@Body request: UserRemoteGetTempTokenRequest): Call<ResponseBody<UserGetTempTokenData>>

    /**
     * Data is Any, so callers get no typed fields back from this call or from
     * userRemoteEditProfile.
     */
    @POST("index.php?api=User&method=userEditBasicProfile")
    fun editBasicProfile(@Body request: UserEditBasicProfileRequest): Call<ResponseBody<Any>>

    @POST("index.php?api=User&method=userRemoteEditProfile")
    fun userRemoteEditProfile(@Body request: UserRemoteEditProfileRequest): Call<ResponseBody<Any>>

    /**
     * Both checks return Void data, so a page address or display name is judged by the call's
     * success or failure alone.
     */
    @POST("index.php?api=User&method=userCheckValidPageAddress")
    fun userCheckValidPageAddress(@Body request: UserCheckValidPageAddressRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userCheckLocalDisplayName")
    fun userCheckLocalDisplayName(@Body request: UserCheckLocalDisplayNameRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userEditPageAddress")
    fun userEditPageAddress(@Body request: UserEditPageAddressRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userSetUserShowTrophy")
    fun userSetUserShowTrophy(@Body userSetUserShowTrophyRequest: UserSetUserShowTrophyRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userSetStoreType")
    fun userSetStoreType(@Body request: UserSetStoreTypeRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userGetProfileFrame")
    fun userGetProfileFrame(@Body request: UserGetProfileFrame.Request): Call<ResponseBody<UserGetProfileFrame.Data>>

    @POST("index.php?api=User&method=userSelectProfileFrame")
    fun userSelectProfileFrame(@Body request: UserSelectProfileFrame.Request): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userBlockAiCover")
    fun userBlockAiCover(@Body request: UserBlockAiCover.Request): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userRegisterOfflineDevice")
    fun userRegisterOfflineDevice(@Body request: UserRegisterOfflineDevice.Request): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userDeRegisterOfflineDevice")
    fun userDeRegisterOfflineDevice(@Body request: UserDeRegisterOfflineDevice.Request): Call<ResponseBody<Void>>

    /**
     * Enabling and disabling two-factor sign-in each answer with their own typed data, unlike most
     * setting calls here, which return Void.
     */
    @POST("index.php?api=User&method=userRemoteEnableMFA")
    fun userRemoteEnableMFA(@Body request: UserRemoteEnableMFAApi.Request): Call<ResponseBody<UserRemoteEnableMFAApi.Data>>

    @POST("index.php?api=User&method=userRemoteDisableMFA")
    fun userRemoteDisableMFA(@Body request: UserRemoteDisableMFAApi.Request): Call<ResponseBody<UserRemoteDisableMFAApi.Data>>

    @POST("index.php?api=User&method=userLoginWithApple")
    fun userLoginWithApple(@Body request: UserLoginWithAppleRequest): Call<ResponseBody<UserLoginData>>

    @POST("index.php?api=User&method=userLoginWithGoogle")
    fun userLoginWithGoogle(@Body request: UserLoginWithGoogleRequest): Call<ResponseBody<UserLoginData>>

    /**
     * Verifying and resending a passcode are separate calls; the interface sets no order between
     * them, so the order is up to callers.
     */
    @POST("index.php?api=User&method=userRemoteVerify2FAPasscode")
    fun userRemoteVerify2FAPasscode(@Body request: UserRemoteVerify2FAPasscodeApi.Request): Call<ResponseBody<UserRemoteVerify2FAPasscodeApi.Data>>

    @POST("index.php?api=User&method=userRemoteResendPasscode")
    fun userRemoteResendPasscode(@Body request: UserRemoteResendPasscodeApi.Request): Call<ResponseBody<UserRemoteResendPasscodeApi.Data>>

    /**
     * Request and Data come from one object, as with UserGetMyCoins and UserGetProfileFrame.
     */
    @POST("index.php?api=User&method=userGetSummarizeDonatePurchaseMonthly")
    fun userGetSummarizeDonatePurchaseMonthly(@Body request: UserGetSummarizeDonatePurchaseMonthly.Request): Call<ResponseBody<UserGetSummarizeDonatePurchaseMonthly.Data>>

    @POST("index.php?api=User&method=userSetUserPrivacySetting")
    fun userSetUserPrivacySetting(@Body request: UserSetUserPrivacySettingRequest): Call<ResponseBody<Void>>

    /**
     * The four provider links answer with Void; the Google request alone is imported from the
     * userapi.google package, the rest share this one.
     */
    @POST("index.php?api=User&method=userRemoteMatchUserToApple")
    fun userRemoteMatchUserToApple(@Body request: UserRemoteMatchUserToAppleRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userRemoteMatchUserToFB")
    fun userRemoteMatchUserToFB(@Body request: UserRemoteMatchUserToFBRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userRemoteMatchUserToLine")
    fun userRemoteMatchUserToLine(@Body request: UserRemoteMatchUserToLineRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userRemoteMatchUserToGoogle")
    fun userRemoteMatchUserToGoogle(@Body request: UserRemoteMatchUserToGoogleRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userCreateUserByApple")
    fun userCreateUserByApple(@Body request: UserCreateUserByAppleRequest): Call<ResponseBody<UserLoginData>>

    /**
     * Unlike userRemoteChangePassword, which returns Void, this answers with
     * GetUserRemoteRequestNewPassword data.
     */
    @POST("index.php?api=User&method=userRemoteRequestNewPassword")
    fun userRemoteRequestNewPassword(@Body request: UserRemoteRequestNewPasswordRequest): Call<ResponseBody<GetUserRemoteRequestNewPassword>>

    @POST("index.php?api=User&method=userRemoteChangePassword")
    fun userRemoteChangePassword(@Body request: UserRemoteChangePasswordRequest): Call<ResponseBody<Void>>

    /**
     * Blocking a tag or a publisher returns Void; only userSearchBlockPublisher below brings back
     * data.
     */
    @POST("index.php?api=User&method=userBlockTag")
    fun userBlockTag(@Body request: UserBlockTagRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userBlockPublisher")
    fun userBlockPublisher(@Body request: UserBlockPublisherRequest): Call<ResponseBody<Void>>

    @POST("index.php?api=User&method=userSearchBlockPublisher")
    fun userSearchBlockPublisher(@Body request: UserSearchBlockPublisher.Request): Call<ResponseBody<UserSearchBlockPublisher.Data>>
}
