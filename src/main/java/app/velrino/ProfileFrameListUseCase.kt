/*
 * Fetches the profile frames available to the signed-in user and turns each response entry into a
 * FrameProfile. The token comes from the user manager, and without it the call fails with
 * InvalidToken. A failed request becomes a Fail that wraps the parsed API error.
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
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetProfileFrame

class ProfileFrameListUseCase(
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

    suspend fun fetchProfileFrames(): Result<ProfileFrameListResult, List<FrameProfile>> {
        val token = userManager.getUserToken()
            ?: return failure(
                ProfileFrameListResult.InvalidToken,
            )

        val response = webServiceManager.fetchUserApi()
            .userGetProfileFrame(UserGetProfileFrame.Request(token = token)).awaitWithStatus()

        // A response with no body, or with no frame list, gives an empty list rather than an
        // error.
        return response.fold(
            onSuccess = {
                val profileFrameList = it?.profileFrameList ?: return@fold success(
                    emptyList(),
                )

                // Entries that are null or have no frame id are skipped
                val dataList = profileFrameList.mapNotNull(::profileFrameMapper)

                success(dataList)
            },
            onFailure = {
                failure(ProfileFrameListResult.Fail(it.parseToGenericWebServiceFailure()))
            },
        )
    }

    /**
     * Returns null for a null entry or for an entry without frameId. The return inside let leaves
     * this whole function, because let is inline. Other missing fields get defaults: an entry with
     * a frameId but no edition or title gives thumbnailFrameEdition 0 and an empty title.
     */
    private fun profileFrameMapper(profileFrameItem: UserGetProfileFrame.ProfileFrameData?): FrameProfile? {
        return profileFrameItem?.let {
            FrameProfile(
                thumbnailFrameEdition = it.thumbnailFrameEdition ?: 0,
                frameId = it.frameId ?: return null,
                frameTitle = it.frameTitle.orEmpty(),
                frameType = it.frameType.orEmpty(),
                frameDescription = it.frameDescription.orEmpty(),
            )
        }
    }
}
