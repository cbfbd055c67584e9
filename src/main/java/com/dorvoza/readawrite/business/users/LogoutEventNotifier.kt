/*
 * Posts a UserLogoutEvent for the given manager to EventBus, with isTokenChanged true,
 * tokenRemoved null and no pack ids.
 */
package com.dorvoza.readawrite.business.users

import app.ui.util.EventBus
import event.UserLogoutEvent

class LogoutEventNotifier(private val manager: BaseUserManager) {
    suspend fun notifyLogout() {
        EventBus.post(
            UserLogoutEvent(
                manager = manager,
                isTokenChanged = true,
                tokenRemoved = null,
                packIds = emptyList(),
            ),
        )
    }
}
