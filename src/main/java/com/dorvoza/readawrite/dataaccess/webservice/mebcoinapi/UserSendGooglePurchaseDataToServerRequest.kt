/*
 * Sends a purchase token and a Google product id; the user id and order number may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSendGooglePurchaseDataToServerRequest(
    val user_id: Int?,
    val token: String? = null,
    val purchase_token: String,
    val google_product_id: String,
    val order_no: String?
) : BaseRequest()
