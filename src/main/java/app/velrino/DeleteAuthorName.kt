/*
 * Deletes an author name for the current publisher and announces the deletion on the event bus.
 * execute reads the publisher name from the user manager's token, sends a delete request with the
 * author's guid, maps a failed reply to NotFound or DeleteAuthorFail, and posts the AuthorList in
 * an AuthorListBox only after success.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.author2.AuthorListBox
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherDeleteAuthorRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure

class DeleteAuthorName(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

    suspend fun execute(inputList: AuthorList): Result<DeleteAuthorNameResult, Unit> {
        // A blank token counts as missing, so no request is sent without a publisher name.
        val publisherName = userManager.getUserToken()?.ifBlank { null }
        if (publisherName == null) { return failure(DeleteAuthorNameResult.MissingPublisherName) }

        val request = PublisherDeleteAuthorRequest(
            publisherName,
            inputList.guid
        )

        val response = webService.fetchAuthorApi().publisherDeleteAuthor(
            request
        ).awaitWithStatus()

        if (response.isFailure) {
            // Only failure code 3 becomes NotFound; any other code goes through
            // parseToGenericWebServiceFailure into DeleteAuthorFail.
            return if (response.failure!!.code == 3) {
                failure(DeleteAuthorNameResult.NotFound)
            } else {
                failure(DeleteAuthorNameResult.DeleteAuthorFail(response.failure!!.parseToGenericWebServiceFailure()))
            }
        }

        // Posting after the failure checks means subscribers never see a delete that failed.
        EventBus.post(AuthorListBox(inputList))

        return success(Unit)
    }

    sealed class DeleteAuthorNameResult {
        object NotFound : DeleteAuthorNameResult()
        object MissingPublisherName : DeleteAuthorNameResult()
        data class DeleteAuthorFail(val failure: ApiError) : DeleteAuthorNameResult()
    }
}
