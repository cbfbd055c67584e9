/*
 * Three failure cases: none known, a text message, or an ApiError.
 */
package app.comments

import app.callback3.ApiError

sealed interface FailureOutcome {
    object Unknown : FailureOutcome

    class Message2(
        val message: String
    ) : FailureOutcome

    class Failure(
        val failure: ApiError
    ) : FailureOutcome
}
