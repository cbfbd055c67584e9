/*
 * Result type for frame lookups; Failure wraps the ApiError from the service call.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ApiError

sealed class UserFrameResult {
    class Failure(private val fail: ApiError) : UserFrameResult()
}
