package com.dorvoza.readawrite.business.users

import android.net.Uri
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.UriUtils
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditProfilePictureRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteAddImgIdentificationCardRequest
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun UserManagerImpl.uploadProfilePictureSuspend(
    filePath: String,
    name: String,
    imageFileUri: Uri,
    isCover: Boolean = false
): Result<ApiError, Boolean> {
    val file = File(filePath)
    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
    val body = MultipartBody.Part.createFormData(name, file.name, requestFile)

    // The user's token goes with the upload; none means the request cannot be made
    val token = storedToken()
    // A null or empty token is reported as no connection, before any network call.
    if (token.isNullOrEmpty()) return failure(ApiError.NoConnection)

    val uploadApi = userApiProvider.fetchUploadApi()
    val request = UserEditProfilePictureRequest(token)
    val response = (if (isCover) uploadApi.userEditProfileCoverPicture(body, request) else uploadApi.userEditProfilePicture(body, request)).await()

    if (response.isFailure) {
        // Only the error is returned; the rest of the failure pair is discarded.
        return failure(response.failure?.first ?: ApiError.NoConnection)
    }

    // The source image is deleted only after a successful upload; on failure it is kept for retry.
    UriUtils.deleteFile(imageFileUri)

    // Refreshing user info afterwards lets the new picture show in the cached profile.
    refreshUserInfo(true)

    return success(true)
}

/** Sends the photo of the user's identification card; the user info is refreshed afterwards to read the new verification state. */
internal suspend fun UserManagerImpl.uploadIdCardImageSuspend(filePath: String, imageFileUri: Uri): Result<ApiError, Boolean> {
    val file = File(filePath)
    val body = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    val token = storedToken()
    if (token.isNullOrEmpty()) return failure(ApiError.NoConnection)

    val response = userApiProvider.fetchUploadApi()
        .userRemoteAddImgIdentificationCard(body, UserRemoteAddImgIdentificationCardRequest(token)).await()
    if (response.isFailure) {
        return failure(response.failure?.first ?: ApiError.NoConnection)
    }
    UriUtils.deleteFile(imageFileUri)
    refreshUserInfo(true)
    return success(true)
}
