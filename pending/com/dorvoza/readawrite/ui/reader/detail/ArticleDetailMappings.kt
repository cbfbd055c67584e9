/*
 * Converts failure results from the article detail use cases into what the detail screen shows.
 * toDialogState turns each ArticleDetailUseCase.Failure into an ArticleDetailDialog, or null when
 * no dialog should appear. toFeedbackState turns an article-info failure into a DialogEvent. Both
 * use the server message when the failure is an ApiError.ApiFail and a CountFormatter text
 * otherwise, and createErrorDialog builds the localized fallback for results that carry no
 * message.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.articles.usecase.ArticleDetailUseCase
import app.articles.usecase.ErrorCode
import app.articles.usecase.GetArticleInfoUseCase
import app.articles.usecase.GetContent
import app.articles.usecase.toErrorCode
import app.callback3.ApiError
import app.callback3.ErrorDetail
import app.callback3.IdCardStatus
import app.callback3.LoadError
import app.callback3.toErrorDetail
import app.callback3.toIdCardStatus
import app.callback3.toUserIdCardStatus
import app.utils.CountFormatter
import app.utils.UiHelper

/**
 * useGenericStatus picks which ID-card status mapping is used for download failures. Every other
 * branch ignores it.
 */
fun ArticleDetailUseCase.Failure.toDialogState(useGenericStatus: Boolean): ArticleDetailDialog? {
    return when (this) {
        is ArticleDetailUseCase.Failure.ContentFailure -> {
            when (val articleResult = this.articleResult) {
                is GetContent.FetchResult.ServerFailure -> {
                    val failure = articleResult.failure

                    // An HTTP 403 or 404 gives null, so no dialog is shown for these. Any other
                    // server failure becomes a retryable full-screen error.
                    if (failure is LoadError.HttpError &&
                            (failure.code == 403 || failure.code == 404)
                    ) {
                        null
                    } else {
                        ArticleDetailDialog.ShowFullScreenError(CountFormatter.formatLoadError(failure), canRetry = true)
                    }
                }
                // A missing result has no server message, so the fallback text is formatted with
                // code -21.
                GetContent.FetchResult.Missing -> createErrorDialog(-21, canRetry = true)
            }
        }
        is ArticleDetailUseCase.Failure.DownloadFailure -> {
            when (val fail = this.articleResult) {
                is ApiError.ApiFail -> {
                    // The same ApiFail can map to different statuses depending on the flag, and so
                    // to different dialogs.
                    val idCardStatus = if (useGenericStatus) {
                        fail.toIdCardStatus()
                    } else {
                        fail.toUserIdCardStatus()
                    }

                    when (idCardStatus) {
                        is IdCardStatus.WaitingIdCard -> {
                            ArticleDetailDialog.WaitingIdCardDialog(fail.message)
                        }
                        is IdCardStatus.NeedLoginAndVerifyIdCard, is IdCardStatus.NeedVerifyIdCard -> {
                            ArticleDetailDialog.ShowVerifyIdCardDialog(fail.message)
                        }
                        else -> {
                            ArticleDetailDialog.ShowFullScreenError(fail.message, canRetry = true)
                        }
                    }
                }
                else -> ArticleDetailDialog.ShowFullScreenError(CountFormatter.formatApiError(fail), canRetry = true)
            }
        }
        is ArticleDetailUseCase.Failure.ApiFailure -> {
            val fail = this.articleResult

            if (fail is ApiError.ApiFail) {
                // Input, permission, lock, token and not-found codes are not retryable. Only
                // UNKNOWN allows a retry. This when is used as an expression, so a new ErrorCode
                // value will not compile until it gets a branch here.
                val canRetry = when (fail.toErrorCode()) {
                    ErrorCode.INVALID_INPUT,
                    ErrorCode.INVALID_IS_COLLABORATOR,
                    ErrorCode.CHAPTER_NOT_FOUND,
                    ErrorCode.PERMISSION_DENIED,
                    ErrorCode.LOCKED_CHAPTER,
                    ErrorCode.INVALID_TOKEN -> {
                        false
                    }
                    ErrorCode.UNKNOWN -> {
                        true
                    }
                }

                ArticleDetailDialog.ShowFullScreenError(fail.message, canRetry)
            } else {
                ArticleDetailDialog.ShowFullScreenError(CountFormatter.formatApiError(fail), canRetry = true)
            }
        }
        // Empty has no payload, so the fallback text is formatted with code -32.
        ArticleDetailUseCase.Failure.Empty -> createErrorDialog(-32, canRetry = true)
    }
}

/**
 * Unlike toDialogState, none of the ApiFail branches here allow a retry. Only failures that are
 * not ApiFail can be retried.
 */
fun GetArticleInfoUseCase.FailResult.toFeedbackState(): DialogEvent {
    val fail = failure

    return if (fail is ApiError.ApiFail) {
        val msg = fail.message

        // NotFoundError leads to the waiting dialog, while blocked and limit errors lead to the
        // verify dialog.
        when (fail.toErrorDetail()) {
            is ErrorDetail.NotFoundError -> {
                DialogEvent.WaitingIdCardDialog(msg)
            }

            is ErrorDetail.BlockedError,
            is ErrorDetail.LimitError -> {
                DialogEvent.ShowVerifyIdCardDialog(msg)
            }

            is ErrorDetail.ValidationError,
            is ErrorDetail.PermissionError,
            is ErrorDetail.ExpiredError,
            is ErrorDetail.DuplicateError,
            is ErrorDetail.QuotaError,
            is ErrorDetail.GenericError -> {
                DialogEvent.ShowFullScreenError(msg, canRetry = false)
            }

            is ErrorDetail.AlreadyDeletedError -> {
                DialogEvent.ShowFullScreenError(msg, canRetry = false)
            }
        }
    } else {
        // A lost connection hides any dialog instead of showing an error.
        if (fail is ApiError.NoConnection) {
            DialogEvent.HideDialog
        } else {
            DialogEvent.ShowFullScreenError(CountFormatter.formatApiError(fail), canRetry = true)
        }
    }
}

/**
 * canRetry is passed through unchanged. The message comes from the error-code resource.
 */
private fun createErrorDialog(errorCode: Int, canRetry: Boolean): ArticleDetailDialog.ShowFullScreenError {
    return ArticleDetailDialog.ShowFullScreenError(getLocalizedString(errorCode), canRetry)
}

// Generic error message resource, formatted with the error code
private fun getLocalizedString(errorCode: Int): String {
    return UiHelper.getString(2131952758, errorCode)
}
