package app.velrino

import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.event.UserInfoUpdatedEvent
import app.ui.util.EventBus
import app.utils.DeviceId
import app.utils.UriPathResolver
import app.utils.errorMessage
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteUserProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until doSaveEditInfo resumes the continuation, either from complete() or at once when
 * there is nothing to send.
 */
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
    // Any of the three calls may be null, and a null call is neither added nor waited for.
    val (callEditAboutMe, callUserEditStarWriter, callEditProfile) = calls

    val userManager = ManagerLocator.getUserManager()
    val user = userManager.user

    // Requests added here are sent together by enqueue() at the end. The image uploads run in
    // their own coroutines instead.
    val multipleRequestCall = ServiceLocator.getNetworkClient().getMultipleRequestCall()

    // A non-null status marks the save as failed. Each failure path sets message together with
    // status, so message!! holds in complete(). A later failure overwrites an earlier one, so only
    // the last is reported.
    var status: Status? = null
    var message: String? = null

    val editInfo1Completed = AtomicBoolean()
    val editInfo2Completed = AtomicBoolean()
    val editInfo3Completed = AtomicBoolean()

    val uploadProfileImageCompleted = AtomicBoolean()
    val uploadCoverImageCompleted = AtomicBoolean()
    val deleteImageProfileCompleted = AtomicBoolean()

    // Resumes only once every started request has finished.
    fun complete() {
        // These checks must match the conditions each step is started under. A step that is
        // counted here but never started keeps the continuation from resuming.
        if ((callEditAboutMe != null && !editInfo1Completed.get())
            || (callUserEditStarWriter != null && !editInfo2Completed.get())
            || (callEditProfile != null && !editInfo3Completed.get())
            || ((dialog.imageProfileUri != null) && !uploadProfileImageCompleted.get())
            || ((dialog.imageCoverUri != null) && !uploadCoverImageCompleted.get())
            || (dialog.deleteImageProfile && !deleteImageProfileCompleted.get())
        )
            return

        val failedStatus = status
        if (failedStatus != null) {
            out.resume(Result.failure(Pair(message!!, failedStatus)))
            return
        }

        out.resume(Result.success(Unit))
    }

    if (callEditAboutMe != null) {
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

    if (callEditProfile != null) {
        multipleRequestCall.addCall(callEditProfile, object : MultipleRequestCallBack<Any>() {
            override fun onFailure(result: ResponseBody<Any>, throwable: Throwable?) {
                status = result.status
                message = "userEditBasicProfile"
                editInfo3Completed.set(true)
                complete()
            }

            override fun onSuccess(result: ResponseBody<Any>) {
                // Only fields the dialog actually supplied are copied onto the cached user. Null
                // fields keep their current values.
                val updateResponse = dialog.editProfilePage
                updateResponse?.displayName?.let {
                    user?.displayName = it
                }
                updateResponse?.facebookAddress?.let {
                    user?.facebookAddress = it
                }
                updateResponse?.twitterAddress?.let {
                    user?.twitterAddress = it
                }

                editInfo3Completed.set(true)
                // The event is posted before complete(), so listeners see the updated user even if
                // the other requests have not finished.
                EventBus.postToBus(UserInfoUpdatedEvent())
                complete()
            }
        })
    }


    dialog.imageCoverUri?.let {
        val context = DeviceId.instance.getContext()
        // The cover upload starts immediately rather than at enqueue().
        GlobalScope.launch(Dispatchers.Main) {
            val result = userManager.uploadCoverImage(
                imageCoverUri = it,
                imagePath = UriPathResolver.resolvePath(context, it)!!
            )

            if (result.isFailure) {
                val error = result.failureOrNull()!!
                // Maintenance maps to the system status code, an API failure keeps its own code,
                // and any other error becomes -1.
                val statusCode = when (error) {
                    is ApiError.UnderMaintenance -> Status.SYSTEM_MAINTENANCE_STATUS_CODE
                    is ApiError.ApiFail -> error.code
                    else -> -1
                }
                status = Status(statusCode, errorMessage(error))
                message = "userEditProfilePicture"
            }

            uploadCoverImageCompleted.set(true)
            complete()
        }
    }

    when {
        // Deleting the profile image takes precedence. When deleteImageProfile is true, no profile
        // image upload is started even if imageProfileUri is set.
        dialog.deleteImageProfile -> {
            multipleRequestCall.addCall(
                ServiceLocator.getNetworkClient().getApiService()
                    .publisherDeleteUserProfileImage(DeleteUserProfileRequest(userId)),
                object : MultipleRequestCallBack<Status>() {
                    override fun onFailure(result: ResponseBody<Status>, throwable: Throwable?) {
                        // Status code 8 is not reported as a failure.
                        if (result.status.code != 8) {
                            status = result.status
                            message = "publisherDeleteUserProfileImage"
                        }

                        deleteImageProfileCompleted.set(true)
                        complete()
                    }

                    override fun onSuccess(result: ResponseBody<Status>) {
                        // The user manager is reset after a successful delete, before the
                        // completion gate is checked.
                        userManager.reset()
                        deleteImageProfileCompleted.set(true)
                        complete()
                    }
                })
        }

        else -> dialog.imageProfileUri?.let { uri ->
            val context = DeviceId.instance.getContext()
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
                    status = Status(statusCode, errorMessage(error))
                    message = "userEditProfilePicture"
                }

                uploadProfileImageCompleted.set(true)
                complete()
            }
        }
    }

    if (callEditAboutMe != null
        || callUserEditStarWriter != null
        || callEditProfile != null
        || dialog.imageProfileUri != null
        || dialog.imageCoverUri != null
        || dialog.deleteImageProfile
    ) {
        // At least one step was started, so complete() will resume once the last of them finishes.
        multipleRequestCall.enqueue()
    } else {
        // No request was needed, so this resumes with success directly. Without this branch, the
        // caller would stay suspended.
        out.resume(Result.success(Unit))
    }
}
