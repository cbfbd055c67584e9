/*
 * Request pairing a token with the donate-email flag, which is sent as a string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

data class SetDonateEmailRequest(
        val token: String,
        val is_send_email_donate: String
)
