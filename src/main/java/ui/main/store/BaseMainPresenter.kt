/*
 * Shared presenter logic that runs email-token login in a coroutine scope. It sends each failure
 * kind to an error dialog, an inline message or the error reporter. The attached view is nullable,
 * so results that arrive after detach are dropped through safe calls. doLogoutAndLoginWithToken
 * first checks consent and goes on into the same login path only when that check succeeds.
 */
package ui.main.store

import app.callback3.Result
import app.utils.ErrorReporter
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseMainPresenter(private val userManager: UserManager, private val scope: CoroutineScope) : ChapterFragment {
    protected var view: ArticleItem? = null

    protected fun detach() {
        // Cancels the scope's job, which stops running launches and keeps later launches in this
        // scope from running, so the presenter's scope cannot be reused after detach.
        scope.coroutineContext.cancel()
        view = null
    }

    protected fun doLoginWithToken(loginToken: String) {
        scope.launch {
            doLoginWithTokenInternal(loginToken)
        }
    }

    protected fun doLogoutAndLoginWithToken(loginToken: String) {
        // Runs on the IO dispatcher, unlike doLoginWithToken, which uses the scope's own
        // dispatcher.
        scope.launch(context = Dispatchers.IO) {
            userManager.isConsentGranted().also {
                it.onFailure { logoutResult ->
                    when (logoutResult) {
                        is BaseUserManager.LogoutResult.LogoutMessageFailure -> {
                            view?.showErrorDialog(UiHelper.getString(R.string.error_common_title), logoutResult.message)
                        }
                        is BaseUserManager.LogoutResult.LogoutErrorFailure -> view?.showErrorMessage(logoutResult.message)
                    }
                }
                it.onSuccess {
                    doLoginWithTokenInternal(loginToken)
                }
            }
        }
    }

    private suspend fun doLoginWithTokenInternal(loginToken: String) {
        userManager.loginWithEmailToken(loginToken).also {
            it.onFailure { failure ->
                when (failure) {
                    is BaseUserManager.LoginState.ErrorMessageState -> view?.showErrorMessage(failure.message)
                    is BaseUserManager.LoginState.MessageState -> view?.showErrorDialog(
                        UiHelper.getString(R.string.error_common_title),
                        failure.message
                    )
                    else -> ErrorReporter.reportError()
                }
            }

            it.onSuccess {
                ToastHelper.showToast("Login Success")
            }
        }
    }
}
