/*
 * Holds a temporary token with its username; both fields are mutable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

data class UserGetTempTokenData(
        var temp_token: String,
        var username: String
)
