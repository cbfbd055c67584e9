package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import s7.c_2

/**
 * The annotations map these properties to the snake_case keys "agreement_id" and "accept_status"
 * when the object is serialized.
 */
class AgreementAcceptData(
    @c_2("agreement_id")
    val agreementId: Int?,
    @c_2("accept_status")
    val acceptStatus: Int?
)
