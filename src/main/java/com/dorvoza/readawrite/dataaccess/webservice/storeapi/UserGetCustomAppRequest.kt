/*
 * Request body carrying a token, which may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetCustomAppRequest(val token: String?) : BaseRequest()
