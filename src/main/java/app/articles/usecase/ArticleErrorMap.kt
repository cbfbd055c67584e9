/*
 * Turns a content-loading failure into the ChapterContentResult shown to the reader. The outer
 * when branches on the failure kind. User-content API failures are split further by a content
 * error code into verification, purchase and not-found results. Everything else collapses into
 * ContentFromServerFail, which carries a LoadError, the same message and a status code. That code
 * is the server's own for API and HTTP failures, or Status.CONNECTION_FAILURE_STATUS_CODE where no
 * server code exists.
 */
package app.articles.usecase

import app.callback3.ApiError.ApiFail
import app.callback3.ApiError.Cancelled
import app.callback3.ApiError.HttpFail
import app.callback3.ApiError.NoConnection
import app.callback3.ApiError.RequiredFieldMissing
import app.callback3.ApiError.Timeout
import app.callback3.ApiError.UnderMaintenance
import app.callback3.ApiError.Unexpected
import app.callback3.LoadError
import app.utils.toErrorMessage
import app.utils.toLoadErrorMessage
import com.dorvoza.readawrite.business.articles.IArticleManager.ContentFailure
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Map low level error to user level error
 */
fun ContentFailure.toErrorState(): ChapterContentResult {
    return when (this) {
        is ContentFailure.UserContentFail -> {
            // Binding the property to a local lets the branches below smart-cast it to each
            // ApiError subtype.
            when (val failure = failure) {
                is ApiFail -> {
                    // The server's code is passed on unchanged in every branch, so callers can
                    // still tell responses apart.
                    val code = failure.code
                    // Codes with no dedicated case below fall through to the generic
                    // server-failure branch.
                    val errorCode = failure.toContentErrorCode()
                    when (errorCode) {
                        ContentErrorCode.NEED_VERIFY_ID_CARD -> {
                            ChapterContentResult.ChapterNeedVerifyIdCard(failure.toErrorMessage(), code)
                        }

                        ContentErrorCode.WAITING_VERIFY_ID_CARD -> {
                            ChapterContentResult.ChapterWaitingVerifyIdCard(failure.toErrorMessage(), code)
                        }

                        ContentErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD -> {
                            ChapterContentResult.ChapterNeedLoginAndVerifyIdCard(failure.toErrorMessage(), code)
                        }

                        ContentErrorCode.CHAPTER_NOT_PURCHASED -> {
                            ChapterContentResult.ChapterNotPurchase(failure.toErrorMessage(), code)
                        }

                        ContentErrorCode.CHAPTER_NOT_FOUND -> {
                            ChapterContentResult.ChapterNotFound(failure.toErrorMessage(), code)
                        }

                        else -> {
                            // An unrecognised API code is treated as a plain server failure. The
                            // same message fills both the LoadError and the message field, and the
                            // original code is kept.
                            ChapterContentResult.ContentFromServerFail(
                                LoadError.Failed(failure.toErrorMessage()),
                                failure.toErrorMessage(),
                                code
                            )
                        }
                    }
                }

                is HttpFail -> {
                    // Only 403 and 404 become ChapterFail. For example, a 500 goes to
                    // ContentFromServerFail with 500 as its code.
                    if (failure.code == 403 || failure.code == 404) {
                        ChapterContentResult.ChapterFail(failure.toErrorMessage(), failure.code)
                    } else {
                        ChapterContentResult.ContentFromServerFail(
                            LoadError.Failed(failure.toErrorMessage()),
                            failure.toErrorMessage(),
                            failure.code
                        )
                    }
                }

                // These failures have no server code, so the connection-failure status stands in.
                // This when has no else branch, so a new ApiError subtype must be listed here
                // before the code compiles.
                Timeout,
                NoConnection,
                Cancelled,
                is Unexpected,
                is RequiredFieldMissing,
                is UnderMaintenance -> {
                    ChapterContentResult.ContentFromServerFail(
                        LoadError.Failed(failure.toErrorMessage()),
                        failure.toErrorMessage(),
                        Status.CONNECTION_FAILURE_STATUS_CODE
                    )
                }
            }
        }

        ContentFailure.ContentUnavailable -> {
            // Carries no message and the fixed code -40.
            ChapterContentResult.ChapterContentNull(null, -40)
        }

        is ContentFailure.GetContentFileFail -> {
            // The message for a file fetch failure comes from toLoadErrorMessage, not
            // toErrorMessage.
            ChapterContentResult.ContentFromServerFail(
                LoadError.Failed(webServiceFailure.toLoadErrorMessage()),
                webServiceFailure.toLoadErrorMessage(),
                Status.CONNECTION_FAILURE_STATUS_CODE
            )
        }

        is ContentFailure.GetMyChapterContentFail -> {
            ChapterContentResult.ContentFromServerFail(
                LoadError.Failed(message),
                message,
                Status.CONNECTION_FAILURE_STATUS_CODE
            )
        }

        is ContentFailure.PublisherContentFail -> {
            // Only an ApiFail contributes its own code; any other failure reports the
            // connection-failure status. The message still comes from the failure in both cases.
            val statusCode = when (val failure = failure) {
                is ApiFail -> {
                    failure.code
                }

                else -> {
                    Status.CONNECTION_FAILURE_STATUS_CODE
                }
            }

            ChapterContentResult.ContentFromServerFail(
                LoadError.Failed(failure.toErrorMessage()),
                failure.toErrorMessage(),
                statusCode
            )
        }
    }
}
