/*
 * Pairs an agreement id with an accept status, listed by UserEditConsentRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.google.gson.annotations.SerializedName

class AgreementAcceptData(
    @SerializedName("agreement_id")
    val agreementId: Int?,
    @SerializedName("accept_status")
    val acceptStatus: Int?
)
