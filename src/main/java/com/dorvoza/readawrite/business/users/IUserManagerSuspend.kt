/*
 * Adds coroutine-based user operations as extensions on UserManager. Some bridge callback APIs
 * into suspend calls with suspendCoroutine. Others run use-case classes or API calls and map their
 * errors into Result values, and a few wrap coroutine results back into callbacks. Most server
 * calls first get a user token through requireUserTokenSuspend and fail early when it is missing.
 * Reading-time tracking shares one file-level scope and one SaveReadingTime instance, so start
 * stamps, end stamps and uploads all work on the same state.
 */
package com.dorvoza.readawrite.business.users

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.MaintenanceListener
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteUserProfileRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteGetTempTokenRequest
import com.dorvoza.readawrite.dataaccess.worker.UploadReadingTimeWorker
import com.dorvoza.readawrite.ui.YourName
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import com.dorvoza.readawrite.utils.Language
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import dateutil.DateUtils
import twofactorauth.RemoteDisableMfa
import twofactorauth.RemoteEnableMfa
import twofactorauth.RemoteResendPasscode
import app.velrino.BlockAiCoverUseCase
import app.velrino.FrameProfile
import app.velrino.ProfileFrameListResult
import app.velrino.ProfileFrameListUseCase
import app.velrino.UserSetStoreType
import app.utils.toErrorMessage
import app.utils.UiHelper

/**
 * Shared by the reading-time calls. SupervisorJob keeps one failed launch from cancelling the
 * others, and Default keeps the work off the main thread.
 */
private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
/**
 * A single instance, so start stamps, end stamps and server uploads all see the same pending
 * reading-time data.
 */
private val saveReadingTime = SaveReadingTime()

suspend fun UserManager.loadUserChatImage(
        userId: String?,
) = LoadUserChatImage().execute(userId)

suspend fun UserManager.loadUserChatList(): Result<ProfileFrameListResult, List<FrameProfile>> = ProfileFrameListUseCase().fetchProfileFrames()

/**
 * Copies the content behind uri into a new file under filesDir/tmp on the IO dispatcher and
 * returns that file. It returns null when the input stream cannot be opened, whether
 * openInputStream throws (caught by runCatching) or returns null.
 */
suspend fun Context.copyUriToTempFile(uri: Uri) = withContext(Dispatchers.IO) {
    val rootDir = File(filesDir, "tmp").apply { if (exists().not()) mkdirs() }
    // The current time in milliseconds is only a name prefix, because createTempFile adds its own
    // generated part to the name.
    val outputFile: File = File.createTempFile(System.currentTimeMillis().toString(), ".png", rootDir)
    val outputStream: FileOutputStream = outputFile.outputStream()
    // copyTo returns a byte count, which is dropped in favour of outputFile. use closes the input
    // stream even if copying throws.
    return@withContext runCatching { contentResolver.openInputStream(uri) }.getOrNull()?.use { inputStream -> inputStream.copyTo(outputStream) }?.let { outputFile }
}

/**
 * Turns the callback-based uploadImage into a suspend call. Each callback resumes the
 * continuation, either with the error triple or with the two URLs and the cover type.
 */
suspend fun UserManager.uploadImageFile(file: File): Result<Triple<Int, String?, Throwable?>, ImageUpload> = suspendCoroutine { continuation ->
    uploadImage(file, object : IUploadImageCallback {
        override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) {
            continuation.resume(failure(Triple(errorCode, errorMessage, t)))
        }

        override fun onResponseReceived(url1x: String, url2x: String, type: UnPromotedCoverType) {
            val result = ImageUpload(url1x, url2x, type)
            continuation.resume(success(result))
            // The temporary file is removed only after a successful upload. runCatching keeps a
            // delete error from surfacing after the caller has already been resumed.
            runCatching { file.delete() }
        }
    })
}

/**
 * Chains the URI copy and the upload. When the copy yields null, no upload is attempted and the
 * caller gets error code -1 with a fixed message.
 */
suspend fun UserManager.uploadImageByImageUri(context: Context, uri: Uri): Result<Triple<Int, String?, Throwable?>, ImageUpload> = context.copyUriToTempFile(uri)?.let { uploadImageFile(it) }
    ?: failure(Triple(-1, "Failed to prepare file image", Throwable()))

/**
 * Registers an hourly reading-time upload that runs only with a network connection. Because the
 * work is unique and uses KEEP, repeated calls leave an already scheduled job and its timing
 * untouched.
 */
fun scheduleUploadReadingTime(context: Context) {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val uploadWorkRequest = PeriodicWorkRequestBuilder<UploadReadingTimeWorker>(1, TimeUnit.HOURS).setConstraints(constraints).build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("UploadReadingTimeWork", ExistingPeriodicWorkPolicy.KEEP, uploadWorkRequest)
}

/**
 * Returns at once, and the end stamp and save run later on the shared scope. Two quick calls are
 * therefore not guaranteed to finish in call order.
 */
fun UserManager.stampEndReadingTime(articleGuid: String) {
    scope.launch {
        saveReadingTime.stampEndTimeAndSave(articleGuid)
    }
}

/**
 * Records a fresh start time for articleGuid through stampStartTime, asynchronously on the shared
 * scope, so the call returns before the stamp is stored.
 */
fun UserManager.clearEndReadingTime(articleGuid: String) {
    scope.launch {
        saveReadingTime.stampStartTime(articleGuid)
    }
}

suspend fun UserManager.saveReadingTimeToServer() = saveReadingTime.saveToServer()

suspend fun UserManager.updateCurrentLanguage(language: Language): Result<UserSetStoreType.Result, Boolean> {
    // Logged-out users get a local-only change that always reports success(true).
    if(isLoggedIn().not()){
        setLanguage(language)
        return success(true)
    }

    // Without a token the server is not contacted and the local language stays unchanged.
    val userToken = requireUserTokenSuspend("UserSetStoreType", false) ?: return failure(UserSetStoreType.Result.InvalidToken)

    return UserSetStoreType().execute(
        updatedValue = userToken,
        language = language
    ).also {
        // The local language changes only after the server accepts it, so a failed request leaves
        // the previous local setting in place.
        if(it.isSuccess){
            setLanguage(language)
        }
    }
}

suspend fun UserManager.verifyUser(blockAiCover: Boolean, blockAnyAiCover: Boolean) =
        BlockAiCoverUseCase().updateBlockAi(blockAiCover, blockAnyAiCover)

/**
 * Callback adapter for refreshUserInfo. Each call starts its own Main-dispatcher coroutine, so the
 * callback runs on the main thread, and failures always report error code 0 with the failure's
 * message.
 */
fun UserManager.refreshUser(isShortRetry: Boolean, callback: ResultCallback<Void>) {
    CoroutineScope(Dispatchers.Main).launch {
        val result = refreshUserInfo(isShortRetry)
        if (result.isSuccess) callback.onSuccess(null) else callback.onFailure(0, result.failure?.getMessage(), null)
    }
}

fun UserManager.userResendPasscode(passcode: String?, callback: MaintenanceListener<String>) {
    CoroutineScope(Dispatchers.Main).launch {
        val result = remoteResendPasscode(passcode)
        if (result.isSuccess) {
            callback.onSuccess(result.success)
        } else {
            when (val failure = result.failure) {
                is RemoteResendPasscode.ResendPasscodeResult.APIFail -> {
                    // An API failure that signals maintenance goes to onServerMaintenance, and any
                    // other API failure becomes an error message for onFailure.
                    if (failure.failure is ApiError.UnderMaintenance)
                        callback.onServerMaintenance(failure.failure.message)
                    else
                        callback.onFailure(0, failure.failure.toErrorMessage(), null)
                }
                // A failed result that carries no failure value falls back to the generic
                // unexpected-error string.
                null -> {
                    callback.onFailure(0, UiHelper.getString3(R.string.err_unexpected), null)
                }
            }
        }
    }
}

@Deprecated("")
suspend fun UserManager.refreshAndGetUser(logout: Boolean = false): Result<String, Boolean> {
    // logout runs before the current user is read. The returned value is activityActiveFlow's
    // current value, not the outcome of the VIP check.
    if (logout) {
        logout()
    }
    // The signed-in user's VIP (Wink) dates, asked for now.
    val user = getCurrentUser()
    // A missing or anonymous user skips the VIP request. A failed request leaves the stored VIP
    // dates as they were.
    if (user != null && !user.isAnonymousUser) CheckIsVIPUser().execute(user.token).onSuccess { user.setVipDate(VipDateData(it.second?.startDatetime, it.second?.endDatetime)) }
    return success(activityActiveFlow.value)
}

suspend fun UserManager.remoteResendPasscode(passcode: String? = null) = withContext(Dispatchers.IO) {
    // the user token is only sent when no passcode is given
    val userToken = if (passcode.isNullOrEmpty()) requireUserTokenSuspend("UserRemoteResendPasscode", false) else null

    // For example, passcode "123456" sends that code with an empty token. A null or "" passcode
    // sends an empty passcode plus the user token, or an empty token when none is available.
    RemoteResendPasscode().execute(passcode.orEmpty(), userToken.orEmpty())
}

/**
 * Empty or null content asks the server for a single name (Version1). Otherwise name and image
 * maps are fetched and one entry is built per content item (Version2). Any failure yields null,
 * and a success passes through handleImagePaths before it is returned.
 */
suspend fun UserManager.yourName(
        userId: String,
        content: List<YourNameContent>?,
) = (
        if (content.isNullOrEmpty()) {
            fetchYourNameFromServer()
        } else {
            fetchYourNameWithMaps(userId, content)
        }
        ).success?.let { version -> handleImagePaths(version) }

/**
 * Wraps getYourName: the returned string, possibly null, goes through YourName.fromName, and every
 * error collapses to failure(Unit).
 */
private suspend fun UserManager.fetchYourNameFromServer(): Result<Unit, YourNameWithVersion?> = suspendCoroutine { cont ->
    getYourName(object : ResultCallback<String?> {
        override fun onSuccess(result: String?) {
            cont.resume(success(YourNameWithVersion.Version1(YourName.fromName(result))))
        }

        override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(failure(Unit))
        }
    })
}

/**
 * Makes two chained requests: the name map first, then the image map, whose YourNameListCallback
 * resumes the continuation. Only a name-map failure fails the whole lookup, and null content
 * resumes at once with success(null).
 */
private suspend fun UserManager.fetchYourNameWithMaps(userId: String, content: List<YourNameContent>?): Result<Unit, YourNameWithVersion?> = suspendCoroutine { cont ->
    content?.let {
        fetchNameMap(userId, object : ResultCallback<Map<String, String>?> {
            override fun onSuccess(nameMap: Map<String, String>?) {
                fetchImageMap(
                        userId,
                        YourNameListCallback(it, cont, nameMap),
                )
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) {
                cont.resume(failure(Unit))
            }
        })
    } ?: cont.resume(success(null))
}

// drops an image path whose file no longer exists
private fun clearMissingImagePath(name: YourName): YourName {
    val imagePath = name.imagePath
    // Null or blank paths are kept as they are. Only a non-blank path that points at a missing
    // file is cleared.
    return if (imagePath != null && imagePath.isNotBlank() && !File(name.imagePath).exists()) name.copy(imagePath = null) else name
}

/**
 * File existence checks touch the disk, hence the IO dispatcher. Both versions are rebuilt with
 * copy, which leaves their other fields unchanged.
 */
private suspend fun handleImagePaths(version: YourNameWithVersion) = withContext(Dispatchers.IO) {
    when (version) {
        is YourNameWithVersion.Version1 -> version.copy(clearMissingImagePath(version.yourName))
        is YourNameWithVersion.Version2 -> version.copy(version.yourNames.map { clearMissingImagePath(it) })
    }
}

suspend fun UserManager.remoteDisableMfa(passcode: String?) = withContext(Dispatchers.IO) {
    // Without a token it returns InvalidToken and skips the server. On success the cached current
    // user is marked as having two-factor auth switched off.
    val userToken = requireUserTokenSuspend("UserRemoteDisableMFA", false) ?: return@withContext failure(RemoteDisableMfa.DisableMfaResult.InvalidToken)

    RemoteDisableMfa().execute(passcode.orEmpty(), userToken).also {
        if (it.isSuccess) {
            getCurrentUser()?.setTwoFactorAuth(false, true)
        }
    }
}

suspend fun UserManager.updateShortcutSettings(categoryId: Int, data: List<ShortcutSettingData>) = EditCatGroupShortcut().execute(categoryId, data)

/**
 * Cancellable bridge over checkPermission. Only a true result counts as granted, while false or
 * null become Other with an empty message.
 */
suspend fun UserManager.checkUserPermission(userId: String?) = suspendCancellableCoroutine<Result<PermissionResult.Failure, PermissionResult.Granted>> { cont ->
    checkPermission(userId, object : ResultCallback<Boolean?> {
        override fun onSuccess(result: Boolean?) {
            // resume only while the caller's coroutine is still active
            if (cont.context.isActive)
                cont.resume(if (result == true) success(PermissionResult.Granted()) else failure(PermissionResult.Failure.Other("")))
        }

        override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) {
            if (cont.context.isActive) {
                cont.resume(
                        failure(
                                when (errorCode) {
                                    // Error codes 14 and 15 get their own failure types so callers
                                    // can tell them apart. Any other code carries the server
                                    // message, or "" when it is null.
                                    14 -> PermissionResult.Failure.Code14()
                                    15 -> PermissionResult.Failure.Code15()
                                    else -> PermissionResult.Failure.Other(errorMessage ?: "")
                                }
                        )
                )
            }
        }
    })
}

suspend fun UserManager.editUsernameAndPassword(username: String, oldPassword: String, loginCredential: LoginCredential, newPassword: String?): Result<String, Boolean> {
    // Only the token fields of the matching credential subtype are filled, and every other
    // provider slot is null. Apple fills two slots, code and token. A subtype not listed here
    // sends all provider slots as null. Any failure is flattened to an error message string.
    val result = EditUsernameAndPassword().execute(
            username,
            oldPassword,
            (loginCredential as? LoginCredential.FacebookCredential)?.facebookToken,
            (loginCredential as? LoginCredential.LineCredential)?.lineToken,
            (loginCredential as? LoginCredential.AppleCredential)?.appleCode,
            (loginCredential as? LoginCredential.AppleCredential)?.appleToken,
            (loginCredential as? LoginCredential.GoogleCredential)?.googleToken,
            newPassword
    )
    if (result.isFailure) {
        return failure(result.failure!!.toErrorMessage())
    }
    return success(true)
}

internal suspend fun UserManager.getFrameProfileUser(userId: Int, loungeId: Int?): Result<UserFrameResult, ShortcutSetting> {
    // Looks up a single user's frame through the list call. An empty list yields
    // ShortcutSetting.empty for that id rather than a failure.
    val result = GetFrameProfileUserList().execute(listOf(userId), userId = loungeId)
    if (result.isFailure) {
        return failure(result.failure!!)
    }
    val frame = result.success!!.getOrNull(0)
    return success(frame ?: ShortcutSetting.empty(userId, false))
}


suspend fun UserManager.getFrameProfileUsers(userIds: List<Int>, loungeId: Int?) = GetFrameProfileUserList().execute(userIds, userId = loungeId)

suspend fun UserManager.fetchCurrentToken(): Result<ApiError, String> = GetLibPasswordStrengthUseCase().fetchPasswordStrengthUrl()

/**
 * Folds fetchCoinBalance's three callbacks into one Result. A null value becomes "", failures keep
 * their code and message, and maintenance uses SYSTEM_MAINTENANCE_STATUS_CODE as its code.
 */
suspend fun UserManager.getCurrentUsername() = suspendCoroutine<Result<Pair<Int, String>, String>> { cont ->
    fetchCoinBalance(object : MaintenanceListener<String> {
        override fun onSuccess(result: String?) = cont.resume(success(result ?: ""))

        override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) = cont.resume(failure(errorCode to (errorMessage ?: "")))

        override fun onServerMaintenance(message: String) = cont.resume(failure(Status.SYSTEM_MAINTENANCE_STATUS_CODE to message))
    })
}

suspend fun UserManager.enableTwoFactorAuth(otpPassCode: String) = withContext(Dispatchers.IO) {
    // Mirrors remoteDisableMfa: a missing token gives InvalidToken, and a success marks the cached
    // user as using two-factor auth.
    val token = requireUserTokenSuspend("UserRemoteEnableMFA", false) ?: return@withContext failure(RemoteEnableMfa.EnableMfaResult.InvalidToken)

    RemoteEnableMfa().execute(otpPassCode, token).also {
        if (it.isSuccess) {
            getCurrentUser()?.setTwoFactorAuth(true, true)
        }
    }
}

val UserManager.currentUserId get() = saveReadingTime.articleId

fun UserManager.isArticleOwnedByCurrentUser(articleGuid: String): Boolean {
    return currentUserId == articleGuid
}

/**
 * Returns null when there is no current user or the user has no id. Otherwise imageProfileVersion2
 * replaces the daily version, so the URL changes only when that field or the size bucket does.
 */
fun UserManager.profileImageUrl(size: Int): String? {
    val user = currentUser ?: return null
    val userId = user.userId ?: return null
    val version = user.imageProfileVersion2.toString()
    return buildProfilePictureUrl(userId, version, size)
}

// number of whole days since the epoch, used as the image cache version
fun currentDayVersion(): String = (DateUtils.now().time / 86400000).toString()

/**
 * Uses the day-based default version, so the URL, and any cache keyed on it, changes once per day.
 */
fun buildDailyProfilePictureUrl(userId: String, size: Int): String = buildProfilePictureUrl(userId, size = size)

/**
 * Invalid ids give an empty string. Sizes below 80 pick the small image: size 48 ends in tiny.gif,
 * while size 80 or 160 ends in profile_picture.gif. Either one is followed by ?app_time= and the
 * version.
 */
fun buildProfilePictureUrl(userId: String, version: String = currentDayVersion(), size: Int): String {
    if (!isValidUserId(userId)) {
        return ""
    }
    return "https://cdn.app.example/publicassets/" + userId + "/profile_picture/" +
            (if (size < 80) "tiny" else "profile_picture") + ".gif?app_time=" + version
}

/**
 * Rejects null, blank and the literal "0".
 */
fun isValidUserId(userId: String?): Boolean = userId != null && userId.isNotBlank() && userId != "0"

/**
 * A null or empty token is reported as NoConnection. Server failures are converted by
 * parseToGenericWebServiceFailure, and a success returns the temp_token field.
 */
suspend fun UserManager.getTempToken(): Result<ApiError, String> {
    val userApi = ServiceLocator.getApiRegistry().fetchUserApi()

    val userToken = requireUserTokenSuspend("userRemoteGetTempToken", false)
    if (userToken.isNullOrEmpty()) {
        return failure(ApiError.NoConnection)
    }

    val data = UserRemoteGetTempTokenRequest(userToken)
    val result = userApi.userRemoteGetTempToken(data).awaitWithStatus()
    if (result.isFailure) {
        return failure(result.failure!!.parseToGenericWebServiceFailure())
    }
    return success(result.success!!.temp_token)
}

/**
 * NonCancellable lets the delete request and the user refresh that follows finish even if the
 * caller is cancelled partway through.
 */
suspend fun UserManager.deleteImageProfile(): Result<ApiError, Status?> = withContext(NonCancellable) {
    val token = requireUserTokenSuspend("publisherDeleteUserProfileImage", false)
    if (token.isNullOrEmpty()) {
        return@withContext failure(ApiError.NoConnection)
    } else {
        val publisherApi = ServiceLocator.getApiRegistry().fetchMyApi()
        val data = DeleteUserProfileRequest(token)
        val request = publisherApi.publisherDeleteUserProfileImage(data).awaitWithStatus()

        if (request.isFailure) {
            // A failed result with no failure value is reported as Timeout.
            val registerFailure = request.failure ?: return@withContext failure(ApiError.Timeout)
            // status code 8 is still treated as a successful delete
            if (registerFailure.code == 8) {
                return@withContext success(request.success)
            } else if (registerFailure.isUnderMaintenance) {
                return@withContext failure(ApiError.UnderMaintenance(registerFailure.description))
            } else {
                return@withContext failure(ApiError.ApiFail(registerFailure.code, registerFailure.message))
            }
        } else {
            // Refreshes the user info before reporting success. The refresh outcome does not
            // affect the returned result.
            refreshUserInfo(true)
            return@withContext success(request.success)
        }
    }
}

/**
 * Returns the same value as isLoggedIn(), so any logged-in user passes.
 */
suspend fun UserManager.isCurrentUserCanWriteNovel(): Boolean {

    if (isLoggedIn().not())
        return false

    return true
}
