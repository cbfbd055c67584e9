/*
 * Asks the author service whether an author name is already taken and turns its failure codes into
 * a sealed Result, with NotDuplicate as the only success value. The user token from UserManager is
 * checked first, then the request is built, sent and awaited, and any failure is parsed before
 * being sorted by code.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherCheckDuplicateAuthorNameRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure

/**
 * Checks an author name against the service for the signed-in user; blank or missing user token fails
 * before any request is sent.
 */
class CheckDuplicateAuthorName(
    private val api: ApiRegistry = ServiceLocator.getNetworkClient(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

    sealed class Result {
        object MissingInput : Result()
        data class OtherFail(val failure: ApiError) : Result()
        data class DuplicateInCurrentUsername(val message: String) : Result()
        data class DuplicateInOtherUsername(private val message: String) : Result()
    }

    /**
     * Success value that carries no data; reaching it means the service accepted the name.
     */
    object NotDuplicate

    suspend fun execute(authorName: String): app.callback3.Result<Result, NotDuplicate> {
        //Input validation
        val userName = userManager.getUserToken() ?: return failure(Result.MissingInput)
        // A blank token is treated the same as a missing one, so an empty string never reaches the
        // request.
        val notEmptyUserName = userName.ifBlank { null } ?: return failure(Result.MissingInput)

        // The checked token goes first and the author name second.
        val request = PublisherCheckDuplicateAuthorNameRequest(
                notEmptyUserName,
                authorName
        )

        val callback = api.fetchAuthorApi().publisherCheckDuplicateAuthorName(request)

        // The returns inside this block leave execute itself, so the final success is reached only
        // when the awaited call did not fail.
        callback.awaitWithStatus().ifFailure { f ->
            return f.parseToGenericWebServiceFailure().let {
                when (it) {
                    is ApiError.ApiFail -> {
                        // Only ApiFail errors are sorted by code: 3 means the current user already
                        // uses the name and 4 means another user does. For example, ApiFail with
                        // code 4 gives DuplicateInOtherUsername carrying the raw failure's
                        // description, not text from the parsed error.
                        when (it.code) {
                            3 -> failure(Result.DuplicateInCurrentUsername(f.description))
                            4 -> failure(Result.DuplicateInOtherUsername(f.description))
                            else -> failure(Result.OtherFail(it))
                        }
                    }
                    else -> failure(Result.OtherFail(it))
                }
            }
        }
        return success(NotDuplicate)
    }

}
