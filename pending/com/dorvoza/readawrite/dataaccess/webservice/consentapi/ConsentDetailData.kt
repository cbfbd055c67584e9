package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import s7.c_2

/**
 * consentId and acceptStatus are plain parameters passed to the parent, so their JSON keys come
 * from ConsentData.
 */
class ConsentDetailData(
    consentId: Int?,
    @c_2("consent_name")
    val consentName: String?,
    @c_2("consent_html_body")
    val consentHtmlBody: String?,
    acceptStatus: Int?,
    @c_2("warning_message")
    val warningMessage: String?
) : ConsentData(consentId, acceptStatus)
