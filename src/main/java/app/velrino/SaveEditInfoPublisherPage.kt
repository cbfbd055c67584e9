/*
 * Saves a publisher's profile edits by building up to three user API calls from the request, then
 * running them alongside a cover upload and a profile-image upload or deletion, and folding every
 * outcome into one result. execute checks the login token, builds the calls and suspends in
 * saveEditInfo until doSaveEditInfo resumes it. doSaveEditInfo registers the calls on one
 * multiple-request batch and launches the uploads as main-dispatcher coroutines. Every callback
 * sets its own completion flag and calls a shared complete check. The last recorded failure
 * decides the outcome, which execute maps to a SaveResult.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import event.EditProfileEvent
import app.ui.util.EventBus
import app.utils.DeviceId
import app.utils.UriPathResolver
import app.utils.toErrorMessage
import app.utils.toInt
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteUserProfileRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditBasicProfileRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditPageAddressRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSetUserShowTrophyRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * The failure side pairs a label naming the request that failed with its Status; the success side
 * is Unit.
 */
private typealias SaveEditInfoPublisherResult = Result<Pair<String, Status>, Unit>

class SaveEditInfoPublisherPage(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {

    // Failure outcomes returned by execute; success is plain Unit.
    sealed class SaveResult {
        data class OtherFail(val failure: ApiError) : SaveResult()
        data class UnderMaintenance(val message: String) : SaveResult()
        object NotLoggedInResult : SaveResult()
    }

    // Null request fields add no work, so a request with every field null and deleteImageProfile
    // false returns success without any network call. On failure the label is dropped and the
    // Status is parsed into an ApiError: UnderMaintenance becomes SaveResult.UnderMaintenance with
    // its message, and any other error becomes OtherFail.
    suspend fun execute(request: SaveEditInfoPublisherData): Result<SaveResult, Unit> {

        // Step 1: check login and current user
        val token = userManager.getToken() ?: return Result.failure(
            SaveResult.NotLoggedInResult
        )
        // When this is null the basic profile call below is skipped even if editProfilePage is
        // set, because that request takes its newsletter flag from this user.
        val currentUser: User? = userManager.getUser()

        // Step 2: create API call
        val userSetUserShowTrophy = request.showTrophy?.let {
            // The Boolean goes through the app's toInt extension to fill the integer request
            // field.
            webServiceManager.fetchUserApi().userSetUserShowTrophy(
                userSetUserShowTrophyRequest = UserSetUserShowTrophyRequest(
                    token = token,
                    is_show_trophy_my_page = it.toInt()
                )
            )
        }

        val userEditPageAddressCall = request.pageAddress?.let {
            webServiceManager.fetchUserApi().userEditPageAddress(
                request = UserEditPageAddressRequest(
                    token = token,
                    page_address = it
                )
            )
        }

        // Both conditions must hold. Biography is always sent as null, while name and social links
        // come from the request.
        val editBasicProfile = if (request.editProfilePage != null && currentUser != null) {
            webServiceManager.fetchUserApi().editBasicProfile(
                request = UserEditBasicProfileRequest(
                    token = token,
                    isReceiveNewsLetter = currentUser.isReceiveNewsLetter2,
                    displayName = request.editProfilePage.displayName,
                    biographyDesc = null,
                    facebook = request.editProfilePage.facebookAddress,
                    twitter = request.editProfilePage.twitterAddress
                )
            )
        } else null

        // Step 3: execute API and analyze the result
        return saveEditInfo(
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

    // Turns the callback-driven doSaveEditInfo into a suspend call that stays suspended until the
    // continuation is resumed. execute passes its login token as the third argument, userId.
    private suspend fun saveEditInfo(
        calls: Triple<Call<ResponseBody<Void>>?, Call<ResponseBody<Void>>?, Call<ResponseBody<Any>>?>,
        dialog: SaveEditInfoPublisherData,
        userId: String
    ) = suspendCoroutine<SaveEditInfoPublisherResult> { doSaveEditInfo(calls, dialog, userId, it) }

    private fun doSaveEditInfo(
        calls: Triple<Call<ResponseBody<Void>>?, Call<ResponseBody<Void>>?, Call<ResponseBody<Any>>?>,
        dialog: SaveEditInfoPublisherData,
        userId: String,
        out: Continuation<SaveEditInfoPublisherResult>
    ) {
        // Destructured in the Triple order built by execute: show-trophy call, page-address call,
        // basic-profile call.
        val (callEditAboutMe, callUserEditStarWriter, callEditProfile) = calls

        // Fetched from ManagerLocator here instead of using the constructor's userManager. This
        // instance serves the user update, the reset and both uploads below.
        val userManager = ManagerLocator.getUserManager()
        // Read once before any request runs. The basic-profile success callback edits this object
        // in place.
        val user = userManager.user

        val multipleRequestCall = ServiceLocator.getNetworkClient().getMultipleRequestCall()

        // All callbacks share these two values, and each failure overwrites both. If several jobs
        // fail, the last one to report decides the label and status.
        var status: Status? = null
        var message: String? = null

        // There is one flag per possible job, and complete() waits on a flag only when its job was
        // started.
        val editInfo1Completed = AtomicBoolean()
        val editInfo2Completed = AtomicBoolean()
        val editInfo3Completed = AtomicBoolean()

        val uploadProfileImageCompleted = AtomicBoolean()
        val uploadCoverImageCompleted = AtomicBoolean()
        val deleteImageProfileCompleted = AtomicBoolean()

        // Resumes only once every started request has finished.
        fun complete() {
            // Example: with imageCoverUri set, deleteImageProfile true and imageProfileUri also
            // set, the profile upload never starts because the when below takes the delete branch.
            // This check ignores that flag and waits only for the cover upload and the deletion.
            if ((callEditAboutMe != null && !editInfo1Completed.get())
                || (callUserEditStarWriter != null && !editInfo2Completed.get())
                || (callEditProfile != null && !editInfo3Completed.get())
                || ((!dialog.deleteImageProfile && dialog.imageProfileUri != null) && !uploadProfileImageCompleted.get())
                || ((dialog.imageCoverUri != null) && !uploadCoverImageCompleted.get())
                || (dialog.deleteImageProfile && !deleteImageProfileCompleted.get())
            )
                return

            // Any recorded failure beats success. message is written in the same step as status,
            // so it is set whenever status is.
            val failedStatus = status
            if (failedStatus != null) {
                out.resume(Result.failure(Pair(message!!, failedStatus)))
                return
            }

            // Reached only when every started job has finished without recording a failure.
            out.resume(Result.success(Unit))
        }

        if (callEditAboutMe != null) {
            // On failure the status is stored under a fixed label before the flag is set, so
            // complete() sees the failure when it runs.
            multipleRequestCall.addCall(callEditAboutMe, object : MultipleRequestCallBack<Void>() {
                override fun onSuccess(callbackResult: ResponseBody<Void>) {
                    editInfo1Completed.set(true)
                    complete()
                }

                override fun onFailure(result: ResponseBody<Void>, throwable: Throwable?) {
                    status = result.status
                    message = "userSetUserShowTrophy"
                    editInfo1Completed.set(true)
                    complete()
                }
            })
        }

        if (callUserEditStarWriter != null) {
            multipleRequestCall.addCall(callUserEditStarWriter, object : MultipleRequestCallBack<Void>() {
                override fun onSuccess(result: ResponseBody<Void>) {
                    editInfo2Completed.set(true)
                    complete()
                }

                override fun onFailure(callbackResult: ResponseBody<Void>, throwable: Throwable?) {
                    status = callbackResult.status
                    message = "userEditPageAddress"
                    editInfo2Completed.set(true)
                    complete()
                }
            })
        }

        // On success only this callback updates the cached user. It copies the non-null display
        // name, Facebook and Twitter values, then posts EditProfileEvent before the completion
        // check.
        if (callEditProfile != null) {
            multipleRequestCall.addCall(callEditProfile, object : MultipleRequestCallBack<Any>() {
                override fun onFailure(result: ResponseBody<Any>, throwable: Throwable?) {
                    status = result.status
                    message = "userEditBasicProfile"
                    editInfo3Completed.set(true)
                    complete()
                }

                override fun onSuccess(result: ResponseBody<Any>) {
                    val updateResponse = dialog.editProfilePage
                    updateResponse?.displayName?.let {
                        user?.displayName2 = it
                    }
                    updateResponse?.facebookAddress?.let {
                        user?.facebookAddress2 = it
                    }
                    updateResponse?.twitterAddress?.let {
                        user?.twitterAddress2 = it
                    }

                    editInfo3Completed.set(true)
                    EventBus.postToBus(EditProfileEvent())
                    complete()
                }
            })
        }


        dialog.imageCoverUri?.let {
            val context = DeviceId.instance.getContext()
            // The uploads run as separate coroutines outside the batch, so they start here rather
            // than at enqueue.
            GlobalScope.launch(Dispatchers.Main) {
                val result = userManager.uploadCoverImage(
                    imageCoverUri = it,
                    imagePath = UriPathResolver.resolvePath(context, it)!!
                )

                if (result.isFailure) {
                    val error = result.failureOrNull()!!
                    // The ApiError is turned back into a Status code: maintenance gets the system
                    // maintenance code, ApiFail keeps its own code, and any other error becomes
                    // -1.
                    val statusCode = when (error) {
                        is ApiError.UnderMaintenance -> Status.SYSTEM_MAINTENANCE_STATUS_CODE
                        is ApiError.ApiFail -> error.code
                        else -> -1
                    }
                    status = Status(statusCode, error.toErrorMessage())
                    message = "userEditProfilePicture"
                }

                uploadCoverImageCompleted.set(true)
                complete()
            }
        }

        when {
            // Deletion takes precedence, so when it is set a chosen profile image is not uploaded.
            dialog.deleteImageProfile -> {
                multipleRequestCall.addCall(
                    ServiceLocator.getNetworkClient().getMyApi()
                        .publisherDeleteUserProfileImage(DeleteUserProfileRequest(userId)),
                    object : MultipleRequestCallBack<Status>() {
                        override fun onFailure(result: ResponseBody<Status>, throwable: Throwable?) {
                            // Status code 8 is not reported as a failure.
                            if (result.status.code != 8) {
                                status = result.status
                                message = "publisherDeleteUserProfileImage"
                            }

                            // The flag is set on both branches, so a status code of 8 still counts
                            // as finished and lets complete() proceed.
                            deleteImageProfileCompleted.set(true)
                            complete()
                        }

                        override fun onSuccess(result: ResponseBody<Status>) {
                            // reset runs only after a successful deletion, before the completion
                            // check.
                            userManager.reset()
                            deleteImageProfileCompleted.set(true)
                            complete()
                        }
                    })
            }

            else -> dialog.imageProfileUri?.let { uri ->
                val context = DeviceId.instance.getContext()
                // Same flow as the cover upload: a failure is mapped into status and message, then
                // the flag is set and complete() runs.
                GlobalScope.launch(Dispatchers.Main) {
                    val result = userManager.uploadImage(
                        imageProfileUri = uri,
                        imagePath = UriPathResolver.resolvePath(context, uri)!!
                    )
                    if (result.isFailure) {
                        val error = result.failureOrNull()!!
                        val statusCode = when (error) {
                            is ApiError.UnderMaintenance -> Status.SYSTEM_MAINTENANCE_STATUS_CODE
                            is ApiError.ApiFail -> error.code
                            else -> -1
                        }
                        status = Status(statusCode, error.toErrorMessage())
                        message = "userEditProfilePicture"
                    }

                    uploadProfileImageCompleted.set(true)
                    complete()
                }
            }
        }

        // This condition matches the set of jobs started above.
        if (callEditAboutMe != null
            || callUserEditStarWriter != null
            || callEditProfile != null
            || dialog.imageProfileUri != null
            || dialog.imageCoverUri != null
            || dialog.deleteImageProfile
        ) {
            // The calls registered above go out together as one batch, while the uploads have
            // already been launched.
            multipleRequestCall.enqueue()
        } else {
            // With nothing started, no callback would ever call complete(). The continuation is
            // therefore resumed here, or execute would stay suspended.
            out.resume(Result.success(Unit))
        }
    }
}
