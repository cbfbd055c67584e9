/*
 * Creates an author name for the current publisher and returns a locally built author record.
 * execute runs the injected duplicate check, reads the publisher name from the user manager's
 * token, sends a create request with both name fields and the alias, then reads the author guid
 * from the reply. Any failed step returns its own CreateAuthorNameResult case at once, so no
 * request is sent when the check or the token lookup fails.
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
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherCreateAuthorRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure

class CreateAuthorName(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val checkDuplicateAuthorName: CheckDuplicateAuthorName = CheckDuplicateAuthorName(),
) {
    /**
     * The duplicate check runs before the token is read, so a duplicate is reported even when no
     * token exists.
     */
    suspend fun execute(inputName: String, inputNameCopy: String, inputAlias: String, checkOnly: Boolean): Result<CreateAuthorNameResult, Success> {
        val it = checkDuplicateAuthorName.execute(inputName)
        if (it.isFailure) {
            // With checkOnly set, only a DuplicateInOtherUsername failure lets creation go on
            if (!checkOnly) return failure(CreateAuthorNameResult.CheckDuplicateFail(it.failure!!))
            else if (it.failure!! !is CheckDuplicateAuthorName.Result.DuplicateInOtherUsername) return failure(CreateAuthorNameResult.CheckDuplicateFail(it.failure!!))
        }
        // ifBlank maps "" or "   " to null, so a blank token also ends in MissingPublisherName.
        val publisherName = userManager.getUserToken()?.ifBlank { null }
        if (publisherName == null) {
            return failure(CreateAuthorNameResult.MissingPublisherName)
        }
        val authorName = inputName
        val authorNameCopy = inputNameCopy
        val alias = inputAlias

        val response = webService.fetchAuthorApi().publisherCreateAuthor(
            PublisherCreateAuthorRequest(
                publisherName,
                authorName,
                authorNameCopy,
                alias
            )
        ).awaitWithStatus()

        // A failed reply is converted by parseToGenericWebServiceFailure and wrapped in
        // CreateAuthorFail.
        if (response.isFailure) {
            return failure(CreateAuthorNameResult.CreateAuthorFail(response.failure!!.parseToGenericWebServiceFailure()))
        }

        // A successful reply without author_guid still fails with NoAuthorGuid.
        val authorGuid = response.success!!.author_guid ?: return failure(CreateAuthorNameResult.NoAuthorGuid)

        // Apart from the guid, the record comes from the caller's inputs, not the reply, and its
        // last field is null.
        val author = AuthorList(
            inputName,
            authorGuid,
            inputNameCopy,
            inputAlias,
            null
        )

        return success(Success(author))
    }

    sealed class CreateAuthorNameResult {
        object NoAuthorGuid : CreateAuthorNameResult()
        object MissingPublisherName : CreateAuthorNameResult()
        /**
         * Carries the check's own result, so callers can tell which duplicate case stopped
         * creation.
         */
        data class CheckDuplicateFail(val failure: CheckDuplicateAuthorName.Result) : CreateAuthorNameResult()
        data class CreateAuthorFail(val failure: ApiError) : CreateAuthorNameResult()
    }

    data class Success(val author: AuthorList)
}
