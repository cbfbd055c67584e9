package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import s7.c_2

/**
 * Every field is nullable; a missing agreement_info_path arrives as null.
 */
class AgreementData(
    @c_2("agreement_id")
    val agreementId: Int?,
    @c_2("agreement_name")
    val agreementName: String?,
    @c_2("agreement_info_path")
    val agreementInfoPath: String?
)
