/*
 * Maps a Status to an ApiError. Network failures are split by HTTP range, and other failures
 * become cancelled, maintenance or API errors.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import app.callback3.ApiError

/**
 * Example: a network failure with code 404 gives HttpFail(404), while 302 gives Unexpected.
 * ApiFail takes the description, then the message, then "".
 */
fun Status.parseToGenericWebServiceFailure(): ApiError {
    return if (isNetworkFail) {
        if (code in 400 until 600) ApiError.HttpFail(code)
        else ApiError.Unexpected(description)
    } else {
        if (code == Status.JSON_EXCEPTION_STATUS_CODE) ApiError.Cancelled
        else if (isUnderMaintenance()) ApiError.UnderMaintenance(description)
        else ApiError.ApiFail(code, description ?: message ?: "")
    }
}

/**
 * The call form of [Status.parseToGenericWebServiceFailure], as some callers write it.
 */
@JvmName("parseStatusToGenericWebServiceFailure")
fun parseToGenericWebServiceFailure(status: Status): ApiError = status.parseToGenericWebServiceFailure()
