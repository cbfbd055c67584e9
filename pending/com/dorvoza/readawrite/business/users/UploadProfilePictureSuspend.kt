package com.dorvoza.readawrite.business.users

import android.net.Uri
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.UriUtils
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditProfilePictureRequest
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

private suspend fun BaseUserManager.uploadProfilePictureSuspend(
    filePath: String,
    name: String,
    imageFileUri: Uri
): Result<ApiError, Boolean> {
    val file = File(filePath)
    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
    val body = MultipartBody.Part.createFormData(name, file.name, requestFile)

    // Request parameters for the upload; none means the request cannot be made
    val encryptParams = uploadFile("userEditProfilePicture", needEncrypt = false)
    // A null or empty parameter result is reported as no connection, before any network call.
    if (encryptParams.isNullOrEmpty()) return failure(ApiError.NoConnection)

    val response = userApiProvider.fetchUploadApi().userEditProfilePicture(body, UserEditProfilePictureRequest(encryptParams)).await()

    if (response.isFailure) {
        // Only the error is returned; the rest of the failure pair is discarded.
        return failure(response.failure.first)
    }

    // The source image is deleted only after a successful upload; on failure it is kept for retry.
    UriUtils.deleteFile(imageFileUri)

    // Refreshing user info afterwards lets the new picture show in the cached profile.
    refreshUserInfo(true)

    return success(true)
}
