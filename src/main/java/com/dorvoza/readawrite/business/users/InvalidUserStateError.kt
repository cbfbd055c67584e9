/*
 * Single shared failure value that always reports an invalid-user-state message.
 */
package com.dorvoza.readawrite.business.users

object InvalidUserStateError : BaseUserManager.ApiFailure {
    override fun getMessage(): String = "Invalid user state"
}
