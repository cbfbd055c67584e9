package app.articles.usecase

import app.callback3.ApiError

/**
 * Convert an [ApiError.ApiFail] to an [ArticleErrorCode].
 *
 * - 1-5: INVALID_INPUT
 * - 6: SERVER_INTERNAL
 * - 7: ARTICLE_NOT_FOUND
 * - 8: INVALID_DEVICE_ID
 * - 9: INVALID_APP_SECURE_KEY
 * - 10: WAITING_VERIFY_ID_CARD
 * - 11: NEED_VERIFY_ID_CARD
 * - 12: CONTENT_NOT_SUITABLE_FOR_USER
 * - 13: NEED_LOGIN_AND_VERIFY_ID_CARD
 * - Other codes: OFFLINE_DEVICE_CLUSTER when [ErrorCodeMapper.toOfflineError] recognises them, else UNKNOWN
 */
fun ApiError.ApiFail.toArticleErrorCode(): ArticleErrorCode = when (code) {
    // Five distinct server codes collapse into one value, so callers cannot tell them apart.
    1, 2, 3, 4, 5 -> ArticleErrorCode.INVALID_INPUT
    6 -> ArticleErrorCode.SERVER_INTERNAL
    7 -> ArticleErrorCode.ARTICLE_NOT_FOUND
    8 -> ArticleErrorCode.INVALID_DEVICE_ID
    9 -> ArticleErrorCode.INVALID_APP_SECURE_KEY
    10 -> ArticleErrorCode.WAITING_VERIFY_ID_CARD
    11 -> ArticleErrorCode.NEED_VERIFY_ID_CARD
    12 -> ArticleErrorCode.CONTENT_NOT_SUITABLE_FOR_USER
    13 -> ArticleErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD
    else -> {
        // Only codes outside 1 to 13 reach here, so a known code is never reported as
        // OFFLINE_DEVICE_CLUSTER.
        if (toOfflineError() != null) {
            ArticleErrorCode.OFFLINE_DEVICE_CLUSTER
        } else {
            ArticleErrorCode.UNKNOWN
        }
    }
}
