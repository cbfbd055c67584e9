/*
 * Request pairing a token with the newsletter setting, which is sent as an integer.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

data class SetSendEmailNewsLetterRequest(
        val token: String,
        val news_letter: Int
)
