/*
 * Request for userGetRegisterAgreementDescription that adds only user_type to BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetRegisterAgreementRequest(val user_type: String?) : BaseRequest()
