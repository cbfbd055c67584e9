/*
 * Loads one page of the user's chat images: execute reads the stored token, sends it with a paging
 * token to the API, and folds the status-checked response into either a failure LoadResult or a
 * pair of next paging token and image list.
 */
package com.dorvoza.readawrite.business.users

import app.api.ServiceLocator
import app.api.ApiRegistry as WebService
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.asFailure
import app.callback3.asSuccess
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PublisherLoadUserChatImage

class LoadUserChatImage(
    private val webService: WebService = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {
    sealed class LoadResult {
        class MessageError(val message: String) : LoadResult()
        data object InvalidToken : LoadResult()
        class ApiError(val code: Int, val message: String) : LoadResult()
    }

    companion object {}

    /**
     * chatId is sent as next_token, so it serves as the paging cursor; a null stored token returns
     * InvalidToken before any request is made.
     */
    suspend fun execute(chatId: String?): Result<LoadResult, Pair<String?, List<UserChatImage>>> {
        val token = userManager.getUserToken() ?: return LoadResult.InvalidToken.asFailure

        val data = PublisherLoadUserChatImage.Request(
            token,
            next_token = chatId
        )

        return webService.fetchMyApi().publisherLoadUserChatImage(data).awaitWithStatus().fold(
            onFailure = {
                when {
                    // Checked first, so a network failure keeps its code and message as ApiError
                    // even when that code is 8.
                    it.isNetworkFail -> LoadResult.ApiError(it.code, it.message).asFailure
                    // code 8: nothing to load, answer with an empty page
                    it.code == 8 -> Pair(null, emptyList<UserChatImage>()).asSuccess
                    else -> LoadResult.MessageError(it.description).asFailure
                }
            },
            onSuccess = {
                (it?.next_token to (it?.file_list?.toUserChatImages() ?: emptyList())).asSuccess
            }
        )
    }

}
