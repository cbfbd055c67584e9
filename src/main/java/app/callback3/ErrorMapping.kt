/*
 * Turns a server ApiFail into richer outcomes: an ErrorDetail chosen by its raw numeric code, or
 * an IdCardStatus chosen after converting it to an article or content error code. Each branch
 * carries the original message along, and unmatched codes fall back to GenericError or
 * IdCardStatus.Unknown, which also keep the code.
 */
package app.callback3

import app.articles.usecase.ArticleErrorCode
import app.articles.usecase.ContentErrorCode
import app.articles.usecase.toArticleErrorCode
import app.articles.usecase.toContentErrorCode

/**
 * Matches the raw code directly, so code 16 becomes NotFoundError(message) while code 13 falls
 * through to GenericError(13, message).
 */
fun ApiError.ApiFail.toErrorDetail(): ErrorDetail = when (this.code) {
    2 -> ErrorDetail.DuplicateError(message)
    10 -> ErrorDetail.ValidationError(message)
    11 -> ErrorDetail.PermissionError(message)
    12 -> ErrorDetail.QuotaError(message)
    14 -> ErrorDetail.BlockedError(message)
    16 -> ErrorDetail.NotFoundError(message)
    17 -> ErrorDetail.LimitError(message)
    18 -> ErrorDetail.ExpiredError(message)
    else -> ErrorDetail.GenericError(this.code, this.message)
}

fun ApiError.ApiFail.toIdCardStatus(): IdCardStatus = when (this.toArticleErrorCode()) {
    ArticleErrorCode.WAITING_VERIFY_ID_CARD -> IdCardStatus.WaitingIdCard(this.message)
    ArticleErrorCode.NEED_VERIFY_ID_CARD -> IdCardStatus.NeedVerifyIdCard(this.message)
    ArticleErrorCode.CONTENT_NOT_SUITABLE_FOR_USER -> IdCardStatus.ContentNotSuitableForUser(this.message)
    ArticleErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD -> IdCardStatus.NeedLoginAndVerifyIdCard(this.message)
    else -> IdCardStatus.Unknown(this.code, this.message)
}

/**
 * Picks the same four statuses as toIdCardStatus; only the code conversion deciding the branch
 * differs, content instead of article.
 */
fun ApiError.ApiFail.toUserIdCardStatus(): IdCardStatus = when (this.toContentErrorCode()) {
    ContentErrorCode.WAITING_VERIFY_ID_CARD -> IdCardStatus.WaitingIdCard(this.message)
    ContentErrorCode.NEED_VERIFY_ID_CARD -> IdCardStatus.NeedVerifyIdCard(this.message)
    ContentErrorCode.CONTENT_NOT_SUITABLE_FOR_USER -> IdCardStatus.ContentNotSuitableForUser(this.message)
    ContentErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD -> IdCardStatus.NeedLoginAndVerifyIdCard(this.message)
    else -> IdCardStatus.Unknown(this.code, this.message)
}
