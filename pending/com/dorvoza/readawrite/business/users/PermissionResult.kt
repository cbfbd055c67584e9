package com.dorvoza.readawrite.business.users

/**
 * The answer to a user permission check: granted, or refused with the web service's code 14 or
 * 15, or with another error's message.
 */
sealed class PermissionResult {
    class Granted : PermissionResult()

    sealed class Failure : PermissionResult() {
        class Code14 : Failure()
        class Code15 : Failure()
        class Other(val message: String) : Failure()
    }
}
