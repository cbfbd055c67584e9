/*
 * Sends the user's store-type value and the language tag to the user API, then suspends until the
 * call returns. A successful call yields success(true). A failed call is mapped by status code to
 * a nested Result case wrapped in failure. Codes it does not recognize fall back to a generic
 * ApiError parsed from the status.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSetStoreTypeRequest
import com.dorvoza.readawrite.utils.Language

class UserSetStoreType {

    /**
     * Resolved once from ServiceLocator when the object is built.
     */
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager()

    sealed class Result {
        data object InvalidInputStoreType : Result()
        data object FailToSetStoreType : Result()
        data object InvalidToken : Result()
        data class Fail(val failure: ApiError) : Result()
    }

    suspend fun execute(updatedValue: String, language: Language): app.callback3.Result<Result, Boolean> {

        val api = webServiceManager.fetchUserApi()
            .userSetStoreType(UserSetStoreTypeRequest(updatedValue,  language.tag))

        val result = api.awaitWithStatus()
        if (result.isFailure) {
            // The !! requires every failed result to carry a Status.
            val status: Status = result.failure!!
            // Codes 1 and 97 both give InvalidToken. Code 2 gives InvalidInputStoreType and code 3
            // gives FailToSetStoreType. Any other code, such as 4, gives Fail.
            return when (status.code) {
                1 -> {
                    failure(Result.InvalidToken)
                }
                2 -> {
                    failure(Result.InvalidInputStoreType)
                }
                3 -> {
                    failure(Result.FailToSetStoreType)
                }
                97 -> {
                    failure(Result.InvalidToken)
                }
                else -> failure(Result.Fail(status.parseToGenericWebServiceFailure()))
            }
        }
        return success(true)
    }
}
