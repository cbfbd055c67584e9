package app.articles.usecase

/**
 * Type-safe error codes for content errors, mapped from API error codes.
 */
enum class ContentErrorCode {
  // API error codes (1-15)
  INVALID_INPUT,
  /**
   * Order of constants follows the API codes from 6 to 15, but no ordinal is tied to a number; the
   * mapping lives in toContentErrorCode.
   */
  SERVER_INTERNAL,
  CHAPTER_NOT_FOUND,
  CHAPTER_NOT_PURCHASED,
  NEED_UPDATE_APP,
  NEED_LOGIN_AND_VERIFY_ID_CARD,
  USER_NOT_FOUND,
  WAITING_VERIFY_ID_CARD,
  NEED_VERIFY_ID_CARD,
  CONTENT_NOT_SUITABLE_FOR_USER,
  // Offline device errors (from ErrorCodeMapper)
  OFFLINE_DEVICE_CLUSTER,
  // Unknown or unhandled errors
  UNKNOWN
}
