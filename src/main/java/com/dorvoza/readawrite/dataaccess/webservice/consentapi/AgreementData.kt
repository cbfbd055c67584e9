/*
 * Agreement entry of UserGetConsent.Data holding id, name and info path, all nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.google.gson.annotations.SerializedName

class AgreementData(
    @SerializedName("agreement_id")
    val agreementId: Int?,
    @SerializedName("agreement_name")
    val agreementName: String?,
    @SerializedName("agreement_info_path")
    val agreementInfoPath: String?
)
