package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.MyApplication
import app.utils.DeviceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Polls the user info from the API while the scope is active.
 *
 * @param manager - The user manager managing the login state
 * @param user - The user for polling
 */
class PollingApiUpdateCollector(private val user: User, private val manager: BaseUserManager) {
    /**
     * Each round waits for the foreground, reloads the user, records the time, then sleeps until a
     * refresh or timeout.
     */
    suspend fun poll(scope: CoroutineScope) {
        val appRef = DeviceId.getInstance().getContext() as MyApplication
        while (scope.isActive) {
            // Wait until the application flow reports true
            appRef.isActivityActiveFlow.first { it }

            // A user without a token is not reloaded, but the polling time is still saved.
            val token = this.user.token
            if (token != null) {
                manager.loadUserById(token)
            }
            manager.lastPollingTime.setLastCleanupTime(System.currentTimeMillis())

            // Wait for a refresh request or one hour, whichever comes first
            select<Unit> {
                manager.refreshUserInfoChannel.onReceive { }
                // 3600000 ms is 60 × 60 × 1000, one hour.
                onTimeout(3600000L) { }
            }
        }
    }
}
