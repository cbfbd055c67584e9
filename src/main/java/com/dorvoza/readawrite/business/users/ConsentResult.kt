/*
 * Wraps an ApiError as the failing outcome of a consent request.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ApiError

sealed class ConsentResult {
    class ConsentFailure(
        val fail: ApiError
    ): ConsentResult()
}
