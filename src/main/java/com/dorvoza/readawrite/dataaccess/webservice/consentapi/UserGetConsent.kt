/*
 * Groups the request and response models of userGetConsent. Request takes a non-null token, an Int
 * non_select_only and a nullable string handed to BaseRequest; Data holds a description, detailed
 * consents and agreements.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

class UserGetConsent {
    class Request(val token: String, val non_select_only: Int, s: String?) : BaseRequest(s)
    class Data(
        @SerializedName("consent_description") val consentDescription: String?,
        @SerializedName("consent_list") val consentList: List<ConsentDetailData>?,
        @SerializedName("agreement_list") val agreementList: List<AgreementData>?
    )
}
