/*
 * Checks a page address with the user service and reports whether it exists, without using any
 * user identity. A failure with code 3 becomes success(true), other failures become Fail, and a
 * successful call gives false.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserCheckValidPageAddressRequest

class CheckExistPageAddress(
    private val webServiceManager: ApiRegistry = ServiceLocator.getNetworkClient(),
) {
    data class Fail(private val failure: ApiError)

    class PageAddressResult(val value: Boolean)

    suspend fun execute(pageAddress: String): Result<Fail, PageAddressResult> {
        val userApi = webServiceManager.fetchUserApi()
        val request = UserCheckValidPageAddressRequest(pageAddress)

        /**
         * As with display names, code 3 on the raw failure signals an existing address and is
         * checked before parsing.
         */
        userApi.userCheckValidPageAddress(request).awaitWithStatus().ifFailure { rawFailure ->
            if (rawFailure.code == 3) {
                return success(PageAddressResult(true))
            }
            return failure(Fail(rawFailure.parseToGenericWebServiceFailure()))
        }
        return success(PageAddressResult(false))
    }
}
