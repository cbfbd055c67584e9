package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import s7.c_2

class UserGetConsent {
    /**
     * Unlike the other requests, this one passes s to the BaseRequest constructor.
     */
    class Request(val token: String, val non_select_only: Int, s: String?) : BaseRequest(s)
    class Data(
        @c_2("consent_description") val consentDescription: String?,
        @c_2("consent_list") val consentList: List<ConsentDetailData>?,
        @c_2("agreement_list") val agreementList: List<AgreementData>?
    )
}
