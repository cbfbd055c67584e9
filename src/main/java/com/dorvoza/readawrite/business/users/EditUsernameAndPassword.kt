/*
 * Sends a signed-in user's password change and optional profile fields to a web service, and
 * reduces the outcome to success(true) or an ApiError. It first gets the user token from
 * UserManager, then builds one request from the token and every argument. It awaits the call and
 * maps any failure to a generic web-service error.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.UserEditUsernameAndPassword

class EditUsernameAndPassword(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {
    suspend fun execute(
        oldPassword: String,
        newPassword: String,
        email: String?,
        displayName: String?,
        firstName: String?,
        lastName: String?,
        phone: String?,
        address: String?,
    ): Result<ApiError, Boolean> {
        val userToken = userManager.requireUserTokenSuspend("userEditUsernameAndPassword", false)
        if (userToken.isNullOrEmpty()) {
            // A missing or empty token ends the call before any request is sent, and is reported
            // as NoConnection.
            return failure(ApiError.NoConnection)
        }
        val request = UserEditUsernameAndPassword.Request(
            userToken,
            oldPassword,
            newPassword,
            email,
            displayName,
            firstName,
            lastName,
            phone,
            address,
        )
        val result = webService.fetchMebApi().userEditUsernameAndPassword(request).awaitWithStatus()
        return if (result.isSuccess) {
            success(true)
        } else {
            val error = result.failure
            // If the result holds no failure object, Timeout is reported instead of a parsed
            // error.
            val apiError = error?.let { parseToGenericWebServiceFailure(it) } ?: ApiError.Timeout
            failure(apiError)
        }
    }
}
