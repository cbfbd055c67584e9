/*
 * A request body that carries only a mutable token.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteAddImgIdentificationCardRequest(var token: String) : BaseRequest()
