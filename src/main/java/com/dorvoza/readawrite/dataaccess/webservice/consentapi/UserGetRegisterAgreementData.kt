/*
 * Response of userGetRegisterAgreementDescription, a nullable list of Agreement entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

class UserGetRegisterAgreementData(
    val agreement_list: List<Agreement>?
)
