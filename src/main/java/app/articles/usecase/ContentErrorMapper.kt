package app.articles.usecase

import app.callback3.ApiError

/**
 * Maps API error codes to business-meaningful [ContentErrorCode] types.
 * Codes not listed are checked against [ErrorCodeMapper] for offline device errors.
 */
fun ApiError.ApiFail.toContentErrorCode(): ContentErrorCode {
  return when (code) {
    // Codes 1 to 5 all collapse to one input error; code 9 is not listed and falls through to the
    // offline check.
    1, 2, 3, 4, 5 -> ContentErrorCode.INVALID_INPUT
    6 -> ContentErrorCode.SERVER_INTERNAL
    7 -> ContentErrorCode.CHAPTER_NOT_FOUND
    8 -> ContentErrorCode.CHAPTER_NOT_PURCHASED
    10 -> ContentErrorCode.NEED_UPDATE_APP
    11 -> ContentErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD
    12 -> ContentErrorCode.USER_NOT_FOUND
    13 -> ContentErrorCode.WAITING_VERIFY_ID_CARD
    14 -> ContentErrorCode.NEED_VERIFY_ID_CARD
    15 -> ContentErrorCode.CONTENT_NOT_SUITABLE_FOR_USER
    else -> {
      // Check if it's an offline device error
      val offlineError = toOfflineError()
      // Only a code that ErrorCodeMapper recognises becomes OFFLINE_DEVICE_CLUSTER; anything else
      // ends as UNKNOWN.
      if (offlineError != null) {
        ContentErrorCode.OFFLINE_DEVICE_CLUSTER
      } else {
        ContentErrorCode.UNKNOWN
      }
    }
  }
}
