package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import s7.c_2

/**
 * Every field is nullable, so a key missing from the response leaves that field null instead of
 * failing the parse.
 */
data class Agreement(
    @c_2("agreement_type_id")
    val agreementTypeId: Int?,
    @c_2("agreement_id")
    val agreementId: Int?,
    @c_2("agreement_name")
    val agreementName: String?,
    @c_2("agreement_description")
    val agreementDescription: String?
)
