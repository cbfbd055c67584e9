/*
 * Runs an email log-in in the view-model scope and turns its outcome into one-shot UI events. The
 * loading flag both drives the UI and blocks a second log-in while one is running. Each failed
 * LoginState kind is routed to its own event for the screen to observe.
 */
package app.login

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.utils.ErrorReporter
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.business.users.BaseUserManager
import kotlinx.coroutines.launch

class LoginWithAccountViewModel : ViewModel() {
    val userManager = ManagerLocator.getUserManager()

    val loading = ObservableBoolean(false)
    val loginFailedEvent = SingleLiveEvent<Unit>()

    val messageEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<String>()
    val reLoginEvent = SingleLiveEvent<Boolean>()
    val toastEvent = SingleLiveEvent<String>()
    val openUrlEvent = SingleLiveEvent<String>()

    val pairEvent = SingleLiveEvent<Pair<String, String>>()

    fun onLoginViaWebViewSuccess(token: String, secureKey: String) {
        // Ignores repeat calls until the current attempt completes.
        if (loading.get()) return

        loading.set(true)

        viewModelScope.launch {
            val loginResult = userManager.loginByEmail(token, secureKey)
            // Cleared before dispatching, so observers reacting to an event already see loading as
            // false.
            loading.set(false)
            if (loginResult.isFailure) {
                // Safe to unwrap here, because isFailure guarantees failure is set.
                loginResult.failure!!.also {
                    it.dispatchResult()
                }
            } else {
                loginFailedEvent.setValue(Unit)
            }
        }
    }

    /**
     * Maps each listed LoginState subtype to exactly one action. For example, an
     * EmailTempTokenState becomes a (tempToken, email) pair on pairEvent, while a
     * RegisterAgreementState is only reported.
     */
    private fun BaseUserManager.LoginState.dispatchResult() {
        when (this) {
            is BaseUserManager.LoginState.TempTokenState -> {
                errorEvent.setValue(tempToken)
            }
            is BaseUserManager.LoginState.EmailTempTokenState -> {
                pairEvent.setValue(Pair(tempToken, email))
            }
            is BaseUserManager.LoginState.RegisterAgreementState -> {
                ErrorReporter.getInstance().report()
            }
            is BaseUserManager.LoginState.UnverifiedState -> {
                reLoginEvent.setValue(true)
            }
            is BaseUserManager.LoginState.MessageState -> {
                messageEvent.setValue(message)
            }
            is BaseUserManager.LoginState.ErrorMessageState -> {
                toastEvent.setValue(message)
            }
        }
    }

    fun handleRequestCode(requestCode: Int) {
        // Any other request code is ignored.
        when (requestCode) {
            888 -> {
                reLoginEvent.setValue(true)
            }
        }
    }
}
