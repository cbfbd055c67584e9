/*
 * Turns the outcome of a login API call into a Result<User>. On success it loads the user by the
 * returned token, stores the LOGGED_IN state and launches a notification on the main dispatcher.
 * Every failure path calls manager.logout() before it returns a failure built from the error.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserLoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callback3.Result
import app.callback3.ResultsKt

/** Process the result from the login API call. */
internal class MapToLoginResult(
    private val apiResult: Result<UserLoginData?>,
    private val manager: BaseUserManager,
    private val onSuccess: suspend (Pair<LoginState, LoginState>) -> Unit,
    private val onFailure: suspend (Pair<LoginState, LoginState>) -> Unit,
) {
    suspend operator fun invoke(): Result<User> {
        if (!apiResult.isFailure()) {
            val uuidToken = apiResult.getOrNull()?.token

            // A null or blank token counts as a token error, so loadUserById is never called with
            // an empty id.
            if (!uuidToken.isNullOrBlank()) {
                val loginResult = manager.loadUserById(uuidToken)
                if (!loginResult.isFailure()) {
                    val user = loginResult.getOrNull()!!
                    // The state flow is set before the notification is launched, so LOGGED_IN is
                    // already in place when it runs.
                    manager.userStateFlow.value = UserState(LoginState.LOGGED_IN, user)
                    manager.scope.launch(Dispatchers.Main) {
                        LoginSuccessNotifier(manager).notifySuccess()
                    }
                    return ResultsKt.success(loginResult.getOrNull()!!)
                }
                manager.logout()

                return ResultsKt.failure(
                    BaseUserManager.LoginStateFactory.createFromError(
                        loginResult.getError()!! as BaseUserManager.LoadUserError,
                    ),
                )
            } else {
                manager.logout()

                return ResultsKt.failure(
                    BaseUserManager.LoginStateFactory.createTokenError(),
                )
            }
        } else {
            manager.logout()
        }
        // Reached only when the API call itself failed; the error is cast to a Pair and passed
        // with the onSuccess and onFailure callbacks.
        return ResultsKt.failure(
            manager.handleLoginError(apiResult.getError()!! as Pair<*, *>, onSuccess, onFailure),
        )
    }
}
