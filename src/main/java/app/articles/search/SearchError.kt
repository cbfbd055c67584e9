/*
 * A search failure: either a plain message or a wrapped ApiError.
 */
package app.articles.search

import app.callback3.ApiError

sealed class SearchError {
    class MessageError(val message: String) : SearchError()
    class FailureError (val failure:  ApiError) : SearchError()
}
