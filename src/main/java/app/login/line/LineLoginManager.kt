/*
 * Runs LINE sign-in through one shared manager. startLogin launches the LINE login screen for a
 * result, and the outcome comes back later as a LoginResultEvent on the app event bus.
 * lineLoginEvent then passes that outcome to every listener queued in the meantime. An API client,
 * built on first use, serves the current access token, and rebuildClient swaps in a fresh client,
 * refreshing the token first when one exists.
 */
package app.login.line

import android.app.Activity
import android.os.StrictMode
import app.utils.AppContextHolder
import app.callback3.ManagerLocator
import org.greenrobot.eventbus.Subscribe
import app.login.event.LoginResultEvent
import app.login.event.PasscodeFailure
import app.ui.util.EventBus
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi

class LineLoginManager private constructor() {
    companion object {
        /**
         * The instance is created on the first getInstance call, and its init block registers it
         * with the event bus so it can receive login results.
         */
        private var instance: LineLoginManager? = null

        @JvmStatic
        fun getInstance(): LineLoginManager {
            if (instance == null) {
                instance = LineLoginManager()
            }
            return instance!!
        }
    }

    private val apiClientBuilder = LineApiClientBuilder(AppContextHolder.get().context, "YOUR_LINE_CHANNEL_ID")

    private var client: LineApiClient? = null
    private val loginListeners: MutableList<LineLoginListener> = ArrayList()

    private var loginState: LoginState = LoginState.IdleState

    /**
     * Builds the client on first read; a missing token, or any exception, yields null.
     */
    val accessToken: String?
        get() = try {
            if (client == null) {
                client = apiClientBuilder.build()
            }
            client?.getCurrentAccessToken()?.responseData?.tokenString
        } catch (e: Exception) {
            null
        }

    init {
        EventBus.register(this)
    }

    fun startLogin(caller: Activity, requestCode: Int = 500, lineLoginListener: LineLoginListener) {
        // A second call while a login is pending only queues its listener, so one login screen
        // answers every caller.
        if (loginState == LoginState.PendingState) {
            loginListeners.add(lineLoginListener)
            return
        }

        loginState = LoginState.PendingState
        loginListeners.add(lineLoginListener)

        val intent = LineLoginApi.getLoginIntent(
            caller,
            "YOUR_LINE_CHANNEL_ID",
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .uiLocale(ManagerLocator.getUserManager().getCurrentLanguage().locale)
                .build()
        )
        caller.startActivityForResult(intent, requestCode)
    }

    fun rebuildClient() {
        val newClient = apiClientBuilder.build()
        newClient.getCurrentAccessToken()?.let {
            // Relaxes the thread policy for this thread before refreshAccessToken, so blocking
            // calls made there are not flagged.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            newClient.refreshAccessToken()
        }
        // The new client replaces the old one even when getCurrentAccessToken() returned null.
        client = newClient
    }

    @Subscribe
    fun lineLoginEvent(event: LoginResultEvent) {
        loginState = LoginState.IdleState
        // The queue is copied and cleared before anyone is notified, so a listener that starts a
        // new login is not notified again for this result.
        val listeners = loginListeners.toList()
        loginListeners.clear()

        val result = event.result
        result.success?.let { success ->
            listeners.forEach { it.onSuccess(success) }
        } ?: run {
            // A result without success must carry a failure, or the non-null assertion throws.
            val failure = result.failure!!
            listeners.forEach { it.onFailure(failure) }
        }
    }

    interface LineLoginListener {
        fun onSuccess(credentials: LineCredentials)

        fun onFailure(failure: PasscodeFailure)
    }

    sealed class LoginState {
        object IdleState : LoginState()

        object PendingState : LoginState()
    }
}
