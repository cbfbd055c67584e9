package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.booleanToFlag
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditBasicProfileRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditPageAddressRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSetUserShowTrophyRequest

class SaveEditInfoPublisherPage(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {

    sealed class SaveResult {
        data class OtherFail(val failure: ApiError) : SaveResult()
        /**
         * The message comes from the parsed maintenance error, not from the request.
         */
        data class UnderMaintenance(val message: String) : SaveResult()
        object NotLoggedInResult : SaveResult()
    }

    /**
     * Succeeds with Unit only when executeSaveCalls succeeds. A missing token fails with
     * NotLoggedInResult before any call is built, a maintenance status gives UnderMaintenance, and
     * any other status gives OtherFail.
     */
    suspend fun execute(request: SaveEditInfoPublisherData): Result<SaveResult, Unit> {

        // Step 1: check login and current user
        val token = userManager.getToken() ?: return Result.failure(
            SaveResult.NotLoggedInResult
        )
        // The user may be null. In that case the basic profile edit is skipped even when
        // editProfilePage is set.
        val currentUser: User? = userManager.getUser()

        // Step 2: create API call
        val userSetUserShowTrophy = request.showTrophy?.let {
            webServiceManager.fetchUserApi().userSetUserShowTrophy(
                userSetUserShowTrophyRequest = UserSetUserShowTrophyRequest(
                    token = token,
                    showTrophy = it.booleanToFlag()
                )
            )
        }

        val userEditPageAddressCall = request.pageAddress?.let {
            webServiceManager.fetchUserApi().userEditPageAddress(
                request = UserEditPageAddressRequest(
                    token = token,
                    pageAddress = it
                )
            )
        }

        // The current user is needed so its existing newsletter setting is sent back in the same
        // request as the edited profile fields.
        val editBasicProfile = if (request.editProfilePage != null && currentUser != null) {
            webServiceManager.fetchUserApi().editBasicProfile(
                request = UserEditBasicProfileRequest(
                    token = token,
                    isReceiveNewsLetter = currentUser.isReceiveNewsLetter2,
                    displayName = request.editProfilePage.displayName,
                    biographyDesc = request.editProfilePage.displayName,
                    facebook = request.editProfilePage.facebookAddress,
                    twitter = request.editProfilePage.twitterAddress
                )
            )
        } else null

        // Step 3: execute API and analyze the result
        return executeSaveCalls(
            Triple(
                userSetUserShowTrophy,
                userEditPageAddressCall,
                editBasicProfile
            ), request, token
        )
                .fold(onSuccess = { Result.success(Unit) }, onFailure = { (_, status: Status) ->
                    when (val err: ApiError = status.parseToGenericWebServiceFailure()) {
                        is ApiError.UnderMaintenance -> Result.failure(
                            SaveResult.UnderMaintenance(err.message)
                        )

                        else /* General */ -> Result.failure(
                            SaveResult.OtherFail(err)
                        )
                    }
                })

    }

}
