/*
 * Gives notification code the current user's device token, cached key, push level and user id,
 * each returned only while the user manager's login state is not LOGGED_OUT. Both writers update
 * encNotificationPrivateKey on the current user's record and save it; with no current user they do
 * nothing.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ManagerLocator
import app.notification.CurrentUserProvider

class CurrentUserProviderImpl : CurrentUserProvider {
    /**
     * Resolved once, on first use, and reused for every later call.
     */
    private val userManagerLazy by lazy { defaultUserManager() }

    private val userManager: UserManager
        get() = userManagerLazy

    /**
     * Every getter routes its value through here, so logging out makes them all return null.
     */
    private suspend fun <T> isLoggedInOrNull(v: T): T? {
        return if (isNotificationEnabled()) v else null
    }

    /**
     * getUserToken() is called before the login check runs, so the token is fetched even when null
     * is returned.
     */
    override suspend fun getDeviceToken(): String? = isLoggedInOrNull(userManager.getUserToken())

    override suspend fun clearCache() {
        val user = userManager.currentUser ?: return

        user.userRecord.apply {
            encNotificationPrivateKey = null
        }

        user.save()
    }

    override suspend fun saveDeviceToken(token: String) {
        val user = userManager.currentUser ?: return

        user.userRecord.apply {
            encNotificationPrivateKey = token
        }

        user.save()
    }

    override suspend fun getCachedPrivateKey(): String? =
        userManager.currentUser?.userRecord?.encNotificationPrivateKey?.let { isLoggedInOrNull(it) }

    override suspend fun isNotificationEnabled(): Boolean =
        userManager.getLoginState() != LoginState.LOGGED_OUT

    /**
     * The push level is userId parsed as Int; for example "42" gives 42, and a non-numeric id
     * gives null.
     */
    override suspend fun getPushLevel(): Int? {
        userManager.currentUser?.userId?.toIntOrNull()?.let {
            return isLoggedInOrNull(it)
        }

        return null
    }

    override suspend fun getUserId(): String? =
        userManager.currentUser?.username2?.let { isLoggedInOrNull(it) }

    private fun defaultUserManager() = ManagerLocator.getUserManager()
}
