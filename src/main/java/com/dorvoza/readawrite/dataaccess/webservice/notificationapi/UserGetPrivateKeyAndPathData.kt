/*
 * Holds a key string and its version; both are nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

data class UserGetPrivateKeyAndPathData(
    val private_key: String?,
    val version: Int?
)
