/*
 * A data class that holds only a token and, unlike the others, does not extend BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

data class UserRemoteGetTempTokenRequest(
    var token: String
)
