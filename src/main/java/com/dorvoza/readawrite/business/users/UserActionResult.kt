/*
 * Models a user action's state: loading, idle, or failure holding a private ApiError.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ApiError

sealed class UserActionResult {
    object Loading : UserActionResult()
    object Idle : UserActionResult()
    class Failure(private val failure: ApiError) : UserActionResult()
}
