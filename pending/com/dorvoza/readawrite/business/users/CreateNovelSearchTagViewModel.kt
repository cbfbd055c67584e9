/*
 * Fetches the API from the registry and sends a request built with no arguments. It returns either
 * the URL the response carries or the failure turned into a generic web-service error.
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
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.MebAPI
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.UserGetLibPasswordStrengthData

class CreateNovelSearchTagViewModel(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager()
) {

    suspend fun execute(): Result<ApiError, String> {
        val mebApi: MebAPI = webService.fetchMebApi()
        val request = UserGetLibPasswordStrengthData.Request()

        val result = mebApi.userGetLibPasswordStrength(request).awaitWithStatus()
        if (result.isFailure()) {
            // A failed result is taken to carry its failure value, which the !! assumes.
            return failure(result.getFailure()!!.parseToGenericWebServiceFailure())
        }

        result.getSuccess()!!.getUrl()
        return success(result.getSuccess()!!.getUrl())

    }
}
