package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import Gf.b_2
import If.a_2
import If.o_2
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

/**
 * Each call is bound to one "method" query value on the shared index.php endpoint, so renaming a
 * Kotlin function does not change the request.
 */
interface ConsentAPI {

    @o_2("index.php?api=Consent&method=userGetConsent")
    fun userGetConsent(@a_2 request: UserGetConsent.Request): b_2<ResponseBody<UserGetConsent.Data>>

    /**
     * The response payload is typed Any because nothing from it is read into a typed model.
     */
    @o_2("index.php?api=Consent&method=userSetConsent")
    fun userSetConsent(@a_2 request: UserSetConsentRequest): b_2<ResponseBody<Any>>

    @o_2("index.php?api=Consent&method=userGetAgreement")
    fun userGetAgreement(@a_2 request: UserGetAgreementRequest): b_2<ResponseBody<UserGetAgreementData>>

    @o_2("index.php?api=Consent&method=userGetRegisterAgreementDescription")
    fun userGetRegisterAgreementDescription(@a_2 request: UserGetRegisterAgreementRequest): b_2<ResponseBody<UserGetRegisterAgreementData>>

    @o_2("index.php?api=Consent&method=userEditConsent")
    fun userEditConsent(@a_2 request: UserEditConsentRequest): b_2<ResponseBody<Any>>
}

/**
 * Error code 6 from userGetConsent is given its own name, separate from any other failure code.
 */
const val USER_GET_CONSENT_ERROR_CODE_COMING_SOON = 6
