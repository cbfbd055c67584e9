/*
 * Sends the user's chosen trophy to the server: execute obtains the user token, packs it with the
 * optional trophy id and code into a request, and enqueues that request with a callback that
 * forwards the outcome to the caller's two lambdas.
 */
package app.trophy

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserSetUsingTrophyRequest

/**
 * Set active trophy on server
 */
class SetUsingTrophy(
    private val api: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    suspend fun execute(trophyId: Int?, trophyCode: String?, successCallback: () -> Unit, callback: (Int?, String) -> Unit) {
        // When the token is null or empty, execute returns without sending anything and without
        // invoking either lambda, so the caller gets no notification.
        val token = userManager.requireUserTokenSuspend("userSetUsingTrophy", false)?.takeIf { it.isNotEmpty() } ?: return
        val request = UserSetUsingTrophyRequest(
            token,
            trophyId,
            trophyCode
        )
        api.getTrophyApi().userSetUsingTrophy(request).enqueue(SetUsingTrophyCallback(callback, successCallback))
    }
}
