/*
 * After a successful login, MapToLoginResult launches this on Dispatchers.Main; it posts a
 * UserLogoutEvent with isTokenChanged true and an empty pack list.
 */
package com.dorvoza.readawrite.business.users

import app.ui.util.EventBus
import event.UserLogoutEvent

class LoginSuccessNotifier(private val manager: BaseUserManager) {
    suspend fun notifySuccess() {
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
