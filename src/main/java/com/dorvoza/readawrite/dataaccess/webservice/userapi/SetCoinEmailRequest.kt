/*
 * Holds the token and is_send_email_meb_coin as a String; it extends no BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

data class SetCoinEmailRequest(
        val token: String,
        val is_send_email_meb_coin: String
)
