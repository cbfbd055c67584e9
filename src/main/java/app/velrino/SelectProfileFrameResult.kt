package app.velrino

import app.callback3.ApiError

/**
 * Failure side of frame selection: a parsed server error, or a missing or blank token.
 */
sealed class SelectProfileFrameResult {
    data class Fail(val failure: ApiError) : SelectProfileFrameResult()

    data object InvalidToken : SelectProfileFrameResult()
}
