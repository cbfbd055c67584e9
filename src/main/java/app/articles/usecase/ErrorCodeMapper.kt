package app.articles.usecase

import app.callback3.ApiError

/**
 * Maps an API failure code to an [OfflineError] type.
 *
 * Mapping:
 * - 27 → [OfflineError.OFFLINE_QUOTA_EXCEEDED]
 * - 28 → [OfflineError.AUTHOR_DISABLED_OFFLINE]
 * - 29 → [OfflineError.DEVICE_MISMATCH]
 * - 30 → [OfflineError.DEVICE_REGISTRATION_FAILED]
 * - 31 → [OfflineError.DEVICE_NOT_FOUND]
 * - 32 → [OfflineError.DEVICE_SWITCH_COOLDOWN_ACTIVE]
 * - Others → null
 *
 * @return The matching OfflineError, or null if no mapping exists
 */
fun ApiError.ApiFail.toOfflineError(): OfflineError? {
    // Codes 27 through 32 map one to one in declaration order; any other code, including general
    // API failures, returns null so callers handle it as a non-offline error.
    return when (code) {
        27 -> OfflineError.OFFLINE_QUOTA_EXCEEDED
        28 -> OfflineError.AUTHOR_DISABLED_OFFLINE
        29 -> OfflineError.DEVICE_MISMATCH
        30 -> OfflineError.DEVICE_REGISTRATION_FAILED
        31 -> OfflineError.DEVICE_NOT_FOUND
        32 -> OfflineError.DEVICE_SWITCH_COOLDOWN_ACTIVE
        else -> null
    }
}

/**
 * Codes outside the listed ones, including unexpected new ones, fall back to UNKNOWN instead of
 * throwing.
 */
fun ApiError.ApiFail.toErrorCode(): ErrorCode {
  return when (code) {
    1, 2 -> ErrorCode.INVALID_INPUT
    3 -> ErrorCode.INVALID_IS_COLLABORATOR
    10 -> ErrorCode.CHAPTER_NOT_FOUND
    11 -> ErrorCode.PERMISSION_DENIED
    12 -> ErrorCode.LOCKED_CHAPTER
    96, 97 -> ErrorCode.INVALID_TOKEN
    else -> ErrorCode.UNKNOWN
  }
}
