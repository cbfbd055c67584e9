package app.comments

import app.callback3.ApiError

/** Why a like (vote) on a comment failed. */
sealed class VoteCommentError {
    /** The user is not logged in. */
    object Guest : VoteCommentError()

    data class Maintenance(val message: String) : VoteCommentError()

    data class Failure(val failure: ApiError) : VoteCommentError()
}
