/*
 * Edits an author's name and social links through the author web service, with an optional
 * duplicate-name check first. execute runs the duplicate check, then reads the user token, then
 * sends one edit request built from the given AuthorList. Each point where it stops returns its
 * own EditAuthorNameResult failure. On success it returns the input list unchanged rather than any
 * server response.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherEditAuthorRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure

class EditAuthorNameUseCase(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val checkDuplicateAuthorName: CheckDuplicateAuthorName = CheckDuplicateAuthorName(),
) {
    /**
     * Failure cases of execute; EmptyName is returned when the user token is null or blank.
     */
    sealed class EditAuthorNameResult {
        object EmptyName : EditAuthorNameResult()
        data class CheckDuplicateFail(val failure: CheckDuplicateAuthorName.Result) : EditAuthorNameResult()
        data class CreateAuthorFail(val failure: ApiError) : EditAuthorNameResult()
    }

    data class Success(val author: AuthorList)

    suspend fun execute(
        list: AuthorList,
        bypassDuplicateErrorOnExistingUsername: Boolean,
        skipValidateStockCheck: Boolean,
    ): Result<EditAuthorNameResult, Success> {
        if(!skipValidateStockCheck) {
            // Any duplicate-check failure stops here unless the bypass flag is true and the
            // failure is DuplicateInOtherUsername, in which case the edit goes ahead; for example,
            // bypass true with a different failure type still returns CheckDuplicateFail.
            checkDuplicateAuthorName.execute(list.name).onFailure { failure ->
                if(bypassDuplicateErrorOnExistingUsername == false || failure !is CheckDuplicateAuthorName.Result.DuplicateInOtherUsername) {
                    return EditAuthorNameResult.CheckDuplicateFail(failure = failure).failure()
                }
            }
        }

        val userToken = userManager.getUserToken()

        if (userToken.isNullOrBlank()) {
            return EditAuthorNameResult.EmptyName.failure()
        }

        val result = webService.fetchAuthorApi()
            .publisherEditAuthor(PublisherEditAuthorRequest(
                userToken,
                list.guid,
                list.name,
                list.facebookAddress,
                list.twitterAddress,
            )).awaitWithStatus()

        /**
         * A failed request is converted with parseToGenericWebServiceFailure and wrapped in
         * CreateAuthorFail.
         */
        result.onFailure {
            return EditAuthorNameResult.CreateAuthorFail(
                failure = it.parseToGenericWebServiceFailure()
            ).failure()
        }
        return Success(
            author = list,
        ).success()
    }
}
