/*
 * Request for userGetAgreement; version_list has the same map type that UserGetAgreementData
 * returns.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetAgreementRequest(
    val token: String?,
    val page: String?,
    val user_type: String?,
    val version_list: Map<String, Int?>?
) : BaseRequest()
