/*
 * Asks the article web service to remove the given image file names from the user file server,
 * returning success or a typed DeleteResult failure. execute checks the list first and the stored
 * user token second, before any request is sent. An empty list or a missing token therefore never
 * reaches the network. The awaited status is then split into network and server failures.
 */
package com.dorvoza.readawrite.business.articles

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherRemoveChatStoryFromUserFileServerRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class PublisherDeleteUserImage(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    /**
     * @param imageFileNames - User file server
     */
    suspend fun execute(imageFileNames: List<String>): Result<DeleteResult, Unit> {
        // An empty list fails at once with EmptyList, before the token is read.
        if (imageFileNames.isEmpty()) {
            return failure(DeleteResult.EmptyList)
        }

        val token = userManager.getUserToken() ?: return failure(DeleteResult.InvalidToken)

        val apiRequest = PublisherRemoveChatStoryFromUserFileServerRequest(token, img_url_list = imageFileNames)
        val result = webService.fetchArticleApi().publisherRemoveChatStoryFromUserFileServer(apiRequest).awaitWithStatus()

        return if (result.isFailure()) {
            val status = result.failure!!
            val errorData = when {
                // Network failures keep the status message. Any other failure uses the status
                // description as the ServerError message.
                status.isNetworkFail() -> DeleteResult.NetworkError(status.code, status.getMessage())
                else -> DeleteResult.ServerError(status.code, status.description)
            }
            failure(errorData)
        } else {
            success(Unit)
        }
    }

    sealed class DeleteResult {
        class ServerError(private val code: Int, val message: String) : DeleteResult()
        class NetworkError(val code: Int, val message: String) : DeleteResult()
        data object InvalidToken : DeleteResult()
        data object EmptyList : DeleteResult()
    }
}
