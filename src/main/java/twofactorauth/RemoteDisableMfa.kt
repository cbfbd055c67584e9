/*
 * Sends a remote request to turn off multi-factor authentication for a session token and passcode,
 * suspends until the network call returns, and turns the outcome into a Result. On failure, the
 * response status code picks one DisableMfaResult case. On success, the user's email from the
 * response body is returned. Status code 1 also posts an OnInvalidTokenEvent on the EventBus
 * before returning, so listeners see it even if the caller ignores the returned value.
 */
package twofactorauth

import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteDisableMFAApi

class RemoteDisableMfa {

    /**
     * Failure values returned by execute. The passcode cases keep the server's description, and
     * APIFail wraps a generic ApiError for any code not matched explicitly.
     */
    sealed class DisableMfaResult {

        class InvalidEmail protected constructor() : DisableMfaResult() {
            val description: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is InvalidEmail)
                    return false
                return !(description != other.description)
            }

            override fun hashCode(): Int {
                return description!!.hashCode()
            }

            override fun toString(): String {
                return "InvalidEmail(description=" + description + ")"
            }
        }

        data object InvalidToken : DisableMfaResult()

        data class InvalidPasscode(val description: String) : DisableMfaResult()

        data class TooManyIncorrectPasscode(val description: String) : DisableMfaResult()

        data class APIFail(val failure: ApiError) : DisableMfaResult()
    }

    /**
     * The request constructor takes the token first and the passcode second, the reverse of this
     * method's parameter order.
     */
    suspend fun execute(passcode: String, token: String): Result<DisableMfaResult, String> {
        val request = UserRemoteDisableMFAApi.Request(token, passcode)
        ServiceLocator.getNetworkClient().fetchUserApi().userRemoteDisableMFA(request).awaitWithStatus().run {
            when {
                isFailure -> {
                    // The non-null assertion assumes awaitWithStatus fills failure whenever
                    // isFailure is true; otherwise this throws a NullPointerException.
                    val status = failure!!
                    return when {
                        // Example: a status with code 1 posts the not-logged-in string resource as
                        // an event and returns failure(InvalidToken), dropping the server's
                        // description.
                        status.code == 1 -> {
                            EventBus.post(OnInvalidTokenEvent(UiHelper.getString(R.string.restricted_access_user_not_log_in)))
                            failure(DisableMfaResult.InvalidToken)
                        }
                        // Codes 2 and 8 both map to InvalidPasscode, carrying the status
                        // description unchanged.
                        status.code == 2 ||
                                status.code == 8 -> failure(DisableMfaResult.InvalidPasscode(description = status.description))

                        // Code 975 gets its own case. Every remaining code falls to the else
                        // branch, where parseToGenericWebServiceFailure converts the status into
                        // an ApiError.
                        status.code == 975 -> failure(
                            DisableMfaResult.TooManyIncorrectPasscode(
                                description = status.description
                            )
                        )

                        else -> failure(DisableMfaResult.APIFail(failure = status.parseToGenericWebServiceFailure()))
                    }
                }
                else -> {
                    // A successful call with no body or no user_email still succeeds, with an
                    // empty string as the email.
                    return success(success?.user_email ?: "")
                }
            }
        }
    }
}
