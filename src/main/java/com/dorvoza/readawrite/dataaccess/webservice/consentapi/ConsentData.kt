/*
 * Open base for a consent entry, an id plus accept status, also sent in UserSetConsentRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.google.gson.annotations.SerializedName

open class ConsentData(
    @SerializedName("consent_id")
    val consentId: Int?,
    @SerializedName("accept_status")
    val acceptStatus: Int?
)
