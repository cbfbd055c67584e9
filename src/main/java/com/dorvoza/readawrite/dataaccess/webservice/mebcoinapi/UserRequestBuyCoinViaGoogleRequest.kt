/*
 * Carries a token and a Google product id in a request that extends BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRequestBuyCoinViaGoogleRequest(
    val token: String,
    val google_product_id: String
) : BaseRequest()
