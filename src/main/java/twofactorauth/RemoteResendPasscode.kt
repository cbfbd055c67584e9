/*
 * Asks the server to resend a passcode for a session token and email address, suspending until the
 * response arrives. Every failure status, whatever its code, becomes a single APIFail case
 * wrapping a generic ApiError.
 */
package twofactorauth

import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteResendPasscodeApi

class RemoteResendPasscode {

    sealed class ResendPasscodeResult {

        data class APIFail(val failure: ApiError) : ResendPasscodeResult()
    }

    /**
     * Unlike the enable and disable calls, the success value is nullable: a missing body or
     * user_email yields success(null) rather than an empty string.
     */
    suspend fun execute(token: String, email: String): Result<ResendPasscodeResult, String?> {
        val request = UserRemoteResendPasscodeApi.Request(token, email)
        ServiceLocator.getNetworkClient().fetchUserApi().userRemoteResendPasscode(request).awaitWithStatus().run {
            when {
                isFailure -> {
                    val status = failure!!
                    return failure(ResendPasscodeResult.APIFail(failure = status.parseToGenericWebServiceFailure()))
                }
                else -> {
                    return success(success?.user_email)
                }
            }
        }
    }
}
