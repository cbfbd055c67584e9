/*
 * Asks the web service, through the Meb API's userGetLibPasswordStrength call, for the address of
 * the password strength script and returns it as a Result, turning web-service failures into
 * generic ApiErrors.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.UserGetLibPasswordStrengthData

/**
 * Asks the web service where the password strength script is (userGetLibPasswordStrength); the
 * address also tells its version.
 */
class GetLibPasswordStrengthUseCase(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {
    /**
     * A failed call and an answer without a url both end as failures, so a success always carries
     * a non-null address string.
     */
    suspend fun fetchPasswordStrengthUrl(): Result<ApiError, String> {
        val answer = webService.fetchMebApi()
            .userGetLibPasswordStrength(UserGetLibPasswordStrengthData.Request())
            .awaitWithStatus()
        if (answer.isFailure) return failure(answer.failure!!.parseToGenericWebServiceFailure())
        val url = answer.success?.url ?: return failure(ApiError.RequiredFieldMissing("url"))
        return success(url)
    }
}
