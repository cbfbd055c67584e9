/*
 * Sends the user's AI-cover blocking choices to the user API. On success, it copies them into the
 * locally held current user. A missing token ends the call before any request is made. A failed
 * request is turned into a Fail result that wraps the parsed API error.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserBlockAiCover

class BlockAiCoverUseCase(
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

    companion object {
        const val DEFAULT_SIZE = 8
    }

    /**
     * Maps a flag to the value sent in the request: true gives "BLOCK" and false gives "UNBLOCK".
     */
    private fun Boolean.actionLabel(): String = if (this) "BLOCK" else "UNBLOCK"

    suspend fun updateBlockAi(
        blockAiCover: Boolean,
        blockAnyAiCover: Boolean,
    ): Result<BlockAiCoverResult, Unit> {
        // Without a user token no request is sent, and the caller gets InvalidToken.
        val token = userManager.getUserToken()
            ?: return failure(
                BlockAiCoverResult.InvalidToken,
            )

        val request = UserBlockAiCover.Request(
            token,
            blockAiCover.actionLabel(),
            blockAiCover.actionLabel(),
            blockAnyAiCover.actionLabel(),
        )

        val blockResponse = webServiceManager.fetchUserApi().userBlockAiCover(request).awaitWithStatus()

        // The local record changes only after the server has accepted the request. If there is no
        // current user, the call still returns success but updates nothing locally.
        return blockResponse.fold(
            onSuccess = {
                userManager.getCurrentUser()?.let { currentUser ->
                    currentUser.userRecord.setIsBlockAiCover(blockAiCover)
                    currentUser.userRecord.setIsBlockFanficAiCover(blockAnyAiCover)
                    // Saves the record only after both flags have been set on it.
                    currentUser.saveAsync()
                }
                success(Unit)
            },
            onFailure = {
                failure(BlockAiCoverResult.Fail(it.parseToGenericWebServiceFailure()))
            },
        )
    }
}
