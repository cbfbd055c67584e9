/*
 * Holds the order number the server returns, which may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

class UserRequestBuyCoinViaGoogleResponseData(
    val order_no: String?
)
