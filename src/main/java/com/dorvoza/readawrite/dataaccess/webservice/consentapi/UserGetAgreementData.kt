/*
 * Response of userGetAgreement: a string-keyed version map plus popup agreements.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

class UserGetAgreementData(
    val version_list: Map<String, Int?>?,
    val popup_list: List<Agreement>?
)
