/*
 * Request for userEditConsent carrying the token and per-agreement accept statuses, with property
 * names serving as keys.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditConsentRequest(
    val token: String?,
    val agreement_list: List<AgreementAcceptData>?
) : BaseRequest()
