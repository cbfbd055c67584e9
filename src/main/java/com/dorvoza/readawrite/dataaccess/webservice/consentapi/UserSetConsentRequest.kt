/*
 * Request for userSetConsent: token plus a non-null list of ConsentData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSetConsentRequest(val token: String?, val consent_list: List<ConsentData>) : BaseRequest()
