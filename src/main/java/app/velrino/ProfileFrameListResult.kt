package app.velrino

import app.callback3.ApiError

/**
 * Failure side of the frame list fetch: a parsed server error, or no user token.
 */
sealed class ProfileFrameListResult {
    data class Fail(val failure: ApiError) : ProfileFrameListResult()

    data object InvalidToken : ProfileFrameListResult()
}
