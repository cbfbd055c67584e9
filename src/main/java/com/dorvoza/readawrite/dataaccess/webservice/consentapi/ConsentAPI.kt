/*
 * Retrofit interface for five consent endpoints, each a POST to index.php where the query
 * parameters pick api and method and the request object becomes the body. Each returns a Call that
 * runs only when executed or enqueued, wrapping a ResponseBody typed by its data class, or by Any
 * for the two write calls userSetConsent and userEditConsent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface ConsentAPI {

    @POST("index.php?api=Consent&method=userGetConsent")
    fun userGetConsent(@Body request: UserGetConsent.Request): Call<ResponseBody<UserGetConsent.Data>>

    @POST("index.php?api=Consent&method=userSetConsent")
    fun userSetConsent(@Body request: UserSetConsentRequest): Call<ResponseBody<Any>>

    @POST("index.php?api=Consent&method=userGetAgreement")
    fun userGetAgreement(@Body request: UserGetAgreementRequest): Call<ResponseBody<UserGetAgreementData>>

    @POST("index.php?api=Consent&method=userGetRegisterAgreementDescription")
    fun userGetRegisterAgreementDescription(@Body request: UserGetRegisterAgreementRequest): Call<ResponseBody<UserGetRegisterAgreementData>>

    @POST("index.php?api=Consent&method=userEditConsent")
    fun userEditConsent(@Body request: UserEditConsentRequest): Call<ResponseBody<Any>>
}

const val USER_GET_CONSENT_ERROR_CODE_COMING_SOON = 6
