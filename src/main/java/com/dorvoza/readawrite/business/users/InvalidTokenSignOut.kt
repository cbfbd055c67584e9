package com.dorvoza.readawrite.business.users

import app.utils.ToastHelper
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import com.dorvoza.readawrite.dataaccess.webservice.userapi.GetUserInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

/**
 * Ends the session when a call of the web service is answered with the invalid-token code
 * (BaseCallback posts OnInvalidTokenEvent with the web service's message): the user is signed out
 * and shown the message.
 *
 * The event does not say which token was refused, and a call sent before a sign-out or another
 * sign-in is answered after it with the ended session's token. So the session held now is asked
 * about once more (a plain request, outside BaseCallback, which would post the event again), and
 * it ends only if the web service refuses that token too.
 */
class InvalidTokenSignOut(private val manager: BaseUserManager) {

    @Subscribe
    fun onInvalidToken(event: OnInvalidTokenEvent) {
        val token = manager.storedToken() ?: return
        manager.scope.launch {
            val code = runCatching {
                manager.userApiProvider.fetchUserApi().getUserInfo(GetUserInfoRequest(token)).execute().body()?.status?.code
            }.getOrNull()
            if (code != Status.INVALID_TOKEN_STATUS_CODE || manager.storedToken() != token) return@launch
            withContext(Dispatchers.Main) {
                if (manager.storedToken() != token) return@withContext
                manager.logout()
                event.message?.takeIf { it.isNotBlank() }?.let { ToastHelper.showToast(it) }
            }
        }
    }
}
