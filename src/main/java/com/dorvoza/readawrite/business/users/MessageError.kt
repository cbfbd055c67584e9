/*
 * Failure value that returns whatever message it was built with.
 */
package com.dorvoza.readawrite.business.users

class MessageError(private val message: String) : BaseUserManager.ApiFailure {
    override fun getMessage(): String = message
}
