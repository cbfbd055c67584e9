/*
 * Asks the user service whether a display name already exists for the current user id, returning
 * true or false in DisplayNameResult. A failure with code 3 means the name exists, and any other
 * failure is parsed and wrapped in Fail.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserCheckLocalDisplayNameRequest

class CheckExistDisplayName(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getNetworkClient(),
) {

    data class Fail(private val failure: ApiError)

    class DisplayNameResult(val value: Boolean)

    suspend fun execute(displayName: String): Result<Fail, DisplayNameResult> {
        val userApi = webServiceManager.fetchUserApi()
        val request = UserCheckLocalDisplayNameRequest(
            userManager.getUserId(),
            displayName
        )

        /**
         * Code 3 is read from the raw failure before any parsing, so an existing name arrives
         * through the failure path but is returned as success(true).
         */
        userApi.userCheckLocalDisplayName(request).awaitWithStatus().ifFailure { rawFailure ->
            if (rawFailure.code == 3) {
                return success(DisplayNameResult(true))
            }
            return failure(Fail(rawFailure.parseToGenericWebServiceFailure()))
        }
        /**
         * A successful call means the name is not in use, so the value is false.
         */
        return success(DisplayNameResult(false))
    }
}
