package authorsearch

import app.userpage.UserPageInfo

/**
 * Receives the answer to a user page request.
 */
internal interface BookListCallback {
    fun onSuccess(info: UserPageInfo?)

    fun onFailure(code: Int, message: String?, error: Throwable?)
}
