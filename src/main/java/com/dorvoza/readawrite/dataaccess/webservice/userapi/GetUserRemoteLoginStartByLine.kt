/*
 * Carries three optional string values, each null unless set when constructed.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

/**
 * A plain class rather than a data class, so instances compare by reference.
 */
class GetUserRemoteLoginStartByLine(
    val token: String? = null,
    val temp_token: String? = null,
    val user_email: String? = null
)
