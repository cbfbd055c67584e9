/*
 * Request body that carries the user token for deleting the user's profile.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class DeleteUserProfileRequest(
    val token: String
)
