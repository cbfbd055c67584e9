package com.dorvoza.readawrite.business.users

import app.callback3.ManagerLocator
import app.notification.CurrentUserProvider

class CurrentUserProviderImpl : CurrentUserProvider {
    /**
     * The user manager is resolved on first use, so building this provider does not touch the
     * manager locator.
     */
    private val userManagerLazy by lazy { defaultUserManager() }

    private val userManager: UserManager
        get() = userManagerLazy

    /**
     * Gates any value on login state; a logged-out user yields null even when a stored value
     * exists.
     */
    private suspend fun <T> isLoggedInOrNull(v: T): T? {
        return if (isAlreadyLoggedIn()) v else null
    }

    override suspend fun currentUserToken(): String? = isLoggedInOrNull(userManager.getUserToken())

    override suspend fun clearNotificationPathAndKeyFromCurrentUser() {
        // With no current user there is nothing to clear, so this returns without saving.
        val user = userManager.currentUser ?: return

        user.userRecord.apply {
            encNotificationPrivateKey = null
        }

        user.save()
    }

    override suspend fun saveNotificationPathAndKeyToCurrentUser(token: String) {
        val user = userManager.currentUser ?: return

        user.userRecord.apply {
            encNotificationPrivateKey = token
        }

        user.save()
    }

    override suspend fun currentUserEncNotificationKey(): String? =
        userManager.currentUser?.userRecord?.encNotificationPrivateKey?.let { isLoggedInOrNull(it) }

    override suspend fun isAlreadyLoggedIn(): Boolean =
        userManager.getLoginState() != LoginState.LOGGED_OUT

    override suspend fun currentUserId(): Int? {
        // A user id that is not a valid integer gives null rather than an error.
        userManager.currentUser?.userId?.toIntOrNull()?.let {
            return isLoggedInOrNull(it)
        }

        return null
    }

    override suspend fun currentUsername(): String? =
        userManager.currentUser?.username2?.let { isLoggedInOrNull(it) }

    private fun defaultUserManager() = ManagerLocator.getUserManager()
}
