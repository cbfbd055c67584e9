/*
 * Detailed consent entry adding name, HTML body and warning message, while passing id and status
 * up to ConsentData, whose serialized fields it inherits.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.google.gson.annotations.SerializedName

class ConsentDetailData(
    consentId: Int?,
    @SerializedName("consent_name")
    val consentName: String?,
    @SerializedName("consent_html_body")
    val consentHtmlBody: String?,
    acceptStatus: Int?,
    @SerializedName("warning_message")
    val warningMessage: String?
) : ConsentData(consentId, acceptStatus)
