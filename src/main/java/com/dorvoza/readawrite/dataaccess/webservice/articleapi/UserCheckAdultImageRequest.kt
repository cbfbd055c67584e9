/*
 * Image-check request whose only own field is the token.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserCheckAdultImageRequest(
    val token: String
) : BaseRequest()
