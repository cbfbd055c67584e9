package app.articles.usecase

import app.callback3.ApiError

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
