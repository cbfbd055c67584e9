/*
 * Gson model of one agreement, mapping snake_case JSON keys to nullable properties;
 * UserGetAgreementData and UserGetRegisterAgreementData both list it.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.google.gson.annotations.SerializedName

data class Agreement(
    @SerializedName("agreement_type_id")
    val agreementTypeId: Int?,
    @SerializedName("agreement_id")
    val agreementId: Int?,
    @SerializedName("agreement_name")
    val agreementName: String?,
    @SerializedName("agreement_description")
    val agreementDescription: String?
)
