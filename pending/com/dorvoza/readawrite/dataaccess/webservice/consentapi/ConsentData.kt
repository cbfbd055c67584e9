package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import s7.c_2

/**
 * Open so that ConsentDetailData can reuse consent_id and accept_status through its parent.
 */
open class ConsentData(
    @c_2("consent_id")
    val consentId: Int?,
    @c_2("accept_status")
    val acceptStatus: Int?
)
