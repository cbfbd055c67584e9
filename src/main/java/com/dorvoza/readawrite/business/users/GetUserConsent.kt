/*
 * Fetches a user's consent data by handing off to GetConsentFromApi, always passing true as its
 * second argument.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetConsent

class GetUserConsent(
    private val getConsentFromApi: GetConsentFromApi = GetConsentFromApi(),
) {
    suspend fun getConsent(user: User): Result<ApiError, UserGetConsent.Data> {
        return getConsentFromApi.execute(user, true)
    }
}
