package com.dorvoza.readawrite.business.users

import app.utils.ToastHelper
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Ends the session when a call of the web service is answered with the invalid-token code
 * (BaseCallback posts OnInvalidTokenEvent with the web service's message): the user is signed out
 * and shown the message.
 */
class InvalidTokenSignOut(private val manager: BaseUserManager) {

    @Subscribe
    fun onInvalidToken(event: OnInvalidTokenEvent) {
        if (manager.currentUserSync() == null) return
        manager.logout()
        event.message?.takeIf { it.isNotBlank() }?.let { ToastHelper.showToast(it) }
    }
}
