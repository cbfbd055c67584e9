/*
 * Backs the log-in dialog: clicks and sign-in provider callbacks arrive as method calls, and
 * results leave as events and observable flags that the screen observes. Each social sign-in
 * (Apple, Facebook, LINE, Google) first tries a log-in through UserManager. A
 * RegisterAgreementState failure then becomes either a consent event carrying the agreement list
 * or, when there is no agreement data, an immediate registration with mode 0 through registerUser.
 * Other log-in failures go through handleLoginError and registration failures through
 * handleLoginResult; success raises loginCompleted for a log-in and registerErrorTrigger for a
 * registration. Requests run in viewModelScope, so cancelLogin stops them, except the update
 * check, which runs in GlobalScope; the short functions near the end expose the same fields under
 * the names the screen subscribes to.
 */
package app.login

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apple.login.AppleManager
import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.business.users.NotFoundUserData
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.remoteResendPasscode
import com.dorvoza.readawrite.business.users.updateCurrentLanguage
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.Agreement
import com.dorvoza.readawrite.utils.AppPreferences
import com.dorvoza.readawrite.utils.Language
import app.utils.ErrorReporter
import app.utils.Logger2
import app.utils.SingleLiveEvent
import app.utils.TextUtil
import app.utils.UiHelper
import app.utils.toErrorMessage
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.login.facebook.FacebookLoginCallback
import app.login.facebook.FacebookSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.login.line.LineCredentials
import app.login.line.LineLoginManager
import app.login.event.PasscodeFailure
import app.binding.adapters.ResourceUtils
import app.velrino.UserSetStoreType
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType

class LoginDialogViewModel : ViewModel() {
    /**
     * The managers are looked up once, when the view model is built, and every request below goes
     * through these same instances.
     */
    private val updateManager = ManagerLocator.getUpdateManager()
    val userManager: UserManager = ManagerLocator.getUserManager()
    private val googleManager = ManagerLocator.getGoogleManager()
    /**
     * The Facebook, LINE and two-factor paths set this flag, and their failure, cancel or dismiss
     * callbacks clear it. onClickConfirmForgetUserName also uses it as a guard, ignoring taps
     * while it is set.
     */
    val isLoading = ObservableBoolean(false)
    val isProcessing = ObservableBoolean(false)
    val isTablet = UiHelper.isTablet()

    // dialog background attribute, a different one on tablets
    val themeDrawable: Drawable? = if (UiHelper.isTablet()) {
        ResourceUtils.getDrawableOfAttribute(com.dorvoza.readawrite.R.attr.login_dialog_view_model_icon_2)
    } else {
        ResourceUtils.getDrawableOfAttribute(com.dorvoza.readawrite.R.attr.login_dialog_view_model_icon)
    }

    val loginFacebook = SingleLiveEvent<Unit>()
    val loginLine = SingleLiveEvent<Unit>()
    val loginTrigger = SingleLiveEvent<Unit>()
    val registerTrigger = SingleLiveEvent<Unit>()
    val noAccountTrigger = SingleLiveEvent<Unit>()
    val forgotUserNameTrigger = SingleLiveEvent<Unit>()
    val forgotPasswordTrigger = SingleLiveEvent<Unit>()
    val privacyPolicyUrl = SingleLiveEvent<String>()
    val errorTrigger = SingleLiveEvent<String>()
    /**
     * Pairs the LoginMethod to register with, once the user accepts, with the agreement list to
     * show; the list itself may be null.
     */
    val registerAgreementResult = SingleLiveEvent<Pair<LoginMethod, List<Agreement>?>>()
    val registerErrorTrigger = SingleLiveEvent<Unit>()
    val loginErrorMessage = SingleLiveEvent<String>()
    val registerErrorMessage = SingleLiveEvent<String>()
    val generalErrorMessage = SingleLiveEvent<String>()
    /**
     * Only true is ever set here: by UnverifiedState in handleLoginError and by UnknownFailure in
     * handleLoginResult. The screen reads it as loginCancelledEvent.
     */
    val showProgress = SingleLiveEvent<Boolean>()
    val isVersionVisible = true
    /**
     * The build number is fixed text. Only the version name comes from AppPreferences at run time.
     */
    val versionText = "Version ${AppPreferences.getAppVersionName()} (50509)"
    val plusUpdateInfo = SingleLiveEvent<AutoUpdateAppVerChecker.UpdateInfo>()
    /**
     * Holds (tempToken, email) in that order, taken from an EmailTempTokenState; verifyEvent
     * exposes it.
     */
    val pairResult = SingleLiveEvent<Pair<String, String>>()
    val registerErrorText = SingleLiveEvent<String>()
    /**
     * Input for the forgotten user name request; starts as an empty string, and a null value is
     * read as empty.
     */
    val userNameField = ObservableField("")
    val dismissTrigger = SingleLiveEvent<Unit>()
    /**
     * Receives the success payload of requestForgetUserName. Failures and the invalid-input
     * message go to userNameErrorMessage instead.
     */
    val userNameError = SingleLiveEvent<String>()
    val userNameErrorMessage = SingleLiveEvent<String>()

    /**
     * The callback's methods run only after construction, so they can use loginCompleted although
     * it is declared further down. A direct use of it in an initializer above its declaration
     * would still see it unset.
     */
    val twoFactorAuthListener: PasscodeVerifyCallback = object : PasscodeVerifyCallback {
        override fun onAuthEnabled(type: PasscodeVerifyType, tempToken: String?) {
            viewModelScope.launch {
                // With a null tempToken no resend is sent and nothing is reported.
                tempToken?.let { userManager.remoteResendPasscode(it) }
            }
        }

        override fun onCodeVerified(
            type: PasscodeVerifyType,
            passcode: String,
            tempToken: String?
        ) {
            isLoading.set(true)
            // Without a temporary token there is nothing to verify the passcode against, so no
            // request is made.
            if (tempToken == null) return
            viewModelScope.launch {
                val result = userManager.verifyTwoFactorPasscode(tempToken, passcode)
                if (result.isFailure) {
                    // Any failed verification goes through the same state mapping as a failed
                    // social login. Success raises loginCompleted, as every successful log-in
                    // here does.
                    handleLoginError(result.failure!!)
                } else {
                    loginCompleted.setValue(Unit)
                }
                // Runs after either outcome, once the verification request has returned.
                isLoading.set(false)
            }
        }

        // Closing the passcode prompt only clears the loading flag; it does not stop a
        // verification already launched.
        override fun onDismiss() {
            isLoading.set(false)
        }
    }

    /**
     * Builds the consent sentence with two tappable ranges, each of which sends its page address
     * through privacyPolicyUrl. It also switches the view to LinkMovementMethod, which the caller
     * needs before the spans react to taps.
     */
    fun buildTermsSpannable(textView: TextView): Spanned {
        val termsOfService = "Terms of Service"
        val and = " and acknowledge that you have read our"
        val privacyPolicy = "Privacy Policy"
        val information = " to learn how we collect,use, and share your data."
        val txt = "By continuing, you agree to our $termsOfService$and$privacyPolicy$information"
        // indexOf finds the first match, and each phrase occurs once. The 32-character prefix puts
        // "Terms of Service" at 32..48, and with the 39-character middle part, "Privacy Policy"
        // falls at 87..101.
        val start = txt.indexOf(privacyPolicy)
        val endStart = txt.indexOf(termsOfService)
        val spannableString = Spannable.Factory.getInstance().newSpannable(txt)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyPolicyUrl.setValue("https://www.readawrite.com/?action=privacy_policy&outdex=1")

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super sets the link color and underline, and this line then replaces the color
                // with the theme attribute's color while keeping the underline.
                ds.color = ResourceUtils.getColorOfAttribute(com.dorvoza.readawrite.R.attr.login_dialog_view_model_color)
            }

        }, start, start + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyPolicyUrl.setValue("https://www.readawrite.com/?action=term_of_use&outdex=1")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtils.getColorOfAttribute(com.dorvoza.readawrite.R.attr.login_dialog_view_model_color)
            }

        }, endStart, endStart + termsOfService.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without this movement method, ClickableSpan.onClick is not called when the text is
        // tapped.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return spannableString
    }


    /**
     * Maps each registration failure to one event: UnknownFailure to showProgress,
     * CreateUserMessageFailure to registerErrorText (toastEvent), CreateUserErrorFailure to
     * loginErrorMessage (alertEvent) and ClientMessageError to generalErrorMessage (errorEvent).
     */
    private fun handleLoginResult(data: BaseUserManager.CreateUserFailure) {
        when (data) {
            BaseUserManager.CreateUserFailure.UnknownFailure -> {
                showProgress.setValue(true); }
            is BaseUserManager.CreateUserFailure.CreateUserMessageFailure -> {
                registerErrorText.setValue(data.message);
            }
            is BaseUserManager.CreateUserFailure.CreateUserErrorFailure -> {
                loginErrorMessage.setValue(data.message) }
            is BaseUserManager.CreateUserFailure.ClientMessageError -> {
                generalErrorMessage.setValue(data.message)
            }
        }
    }

    /**
     * Maps a failed log-in state to the screen's next step. TempTokenState goes to
     * registerErrorMessage (deviceLimitEvent), EmailTempTokenState to the passcode step,
     * UnverifiedState to showProgress, MessageState to loginErrorMessage and ErrorMessageState to
     * generalErrorMessage.
     */
    private fun handleLoginError(data: BaseUserManager.LoginState) {
        when (data) {
            is BaseUserManager.LoginState.TempTokenState -> {
                registerErrorMessage.setValue(data.tempToken)
            }
            is BaseUserManager.LoginState.EmailTempTokenState -> {
                onEmailTempToken(data.email, data.tempToken)
            }
            is BaseUserManager.LoginState.RegisterAgreementState -> {
                ErrorReporter.getInstance()
            }
            is BaseUserManager.LoginState.UnverifiedState -> {
                showProgress.setValue(true)
            }
            is BaseUserManager.LoginState.MessageState -> {
                loginErrorMessage.setValue(data.message)
            }
            is BaseUserManager.LoginState.ErrorMessageState -> {
                generalErrorMessage.setValue(data.message)
            }
        }
    }

    /**
     * Builds the pair with the token first, as verifyEvent's readers expect.
     */
    private fun onEmailTempToken(email: String, tempToken: String) {
        pairResult.setValue(Pair(tempToken, email))
    }

    /**
     * Takes the data that the Apple sheet left in AppleManager and logs in with it. If the user is
     * not found, it either asks for consent or registers at once, following the same pattern as
     * the other providers.
     */
    fun loginWithApple() {
        AppleManager.getInstance().takeData().let { appleLoginData ->
            val appleLoginToken = appleLoginData.appleToken
            val appleCode = appleLoginData.appleCode
            // Both the token and the code are needed. If either is missing, no request is made and
            // the screen is sent to the account log-in event instead.
            if (appleLoginToken != null && appleCode != null) {
                viewModelScope.launch {
                    val loginResult = userManager.loginWithAppleToken(appleLoginToken, appleCode)
                    // a failure result carries the next login state
                    if (loginResult.isFailure) {
                        when (val data = loginResult.failure!!) {
                            is BaseUserManager.LoginState.RegisterAgreementState -> {
                                val registerAgreementData = data.data
                                // The cast requires the Apple kind of not-found data and throws
                                // ClassCastException for any other kind. Its appleCode becomes the
                                // first value of the RefreshTokenLogin.
                                val appleRegisterAgreement =
                                    data.registerAgreement as NotFoundUserData.NotFoundUserApple
                                val registerMethod = LoginMethod.RefreshTokenLogin(appleRegisterAgreement.appleCode, appleLoginToken)
                                // With agreement data, the screen shows the agreements and calls
                                // registerUser once they are accepted; without it, registration
                                // starts right away.
                                if (registerAgreementData != null) {
                                    registerAgreementResult.setValue(
                                        registerMethod to registerAgreementData.agreement_list
                                    )
                                } else {
                                    // Mode is reset to 0 before this direct registration, the same
                                    // way as in every other provider path.
                                    registerMethod.mode = 0x0
                                    registerUser(registerMethod)
                                }
                            }
                            else -> handleLoginError(data)
                        }
                    } else {
                        loginCompleted.setValue(Unit)
                    }
                }
            } else {
                loginTrigger.setValue(Unit)
            }
        }
    }

    /**
     * Same flow as loginWithApple for a Facebook access token. The token is kept in FacebookLogin
     * so that a later registerUser call can send it again.
     */
    private fun loginWithFacebook(fbToken: String) {
        viewModelScope.launch {
            val loginResult = userManager.loginWithFacebookToken(fbToken)
            if (loginResult.isFailure) {
                when (val data = loginResult.failure!!) {
                    is BaseUserManager.LoginState.RegisterAgreementState -> {
                        val registerAgreementData = data.data
                        val fbLoginData =
                            data.registerAgreement as NotFoundUserData.NotFoundUserFacebook
                        val registerMethod = LoginMethod.FacebookLogin(fbToken)
                        if (registerAgreementData != null) {
                            registerAgreementResult.setValue(
                                registerMethod to registerAgreementData.agreement_list
                            )
                        } else {
                            registerMethod.mode = 0x0
                            registerUser(registerMethod)
                        }
                    }
                    else -> handleLoginError(data)
                }
            } else {
                loginCompleted.setValue(Unit)
            }
        }
    }

    /**
     * Receives the LINE access token as id and logs in with it. The display name is only carried
     * into LineLogin for a possible registration.
     */
    private fun loginWithLine(id: String, name: String) {
        viewModelScope.launch {
            val loginResult = userManager.loginWithLineToken(id)
            if (loginResult.isFailure) {
                when (val data = loginResult.failure!!) {
                    is BaseUserManager.LoginState.RegisterAgreementState -> {
                        val registerAgreementData = data.data
                        val lineLoginData =
                            data.registerAgreement as NotFoundUserData.NotFoundUserLine
                        val registerMethod = LoginMethod.LineLogin(id, name)
                        if (registerAgreementData != null) {
                            registerAgreementResult.setValue(
                                registerMethod to registerAgreementData.agreement_list
                            )
                        } else {
                            registerMethod.mode = 0x0
                            registerUser(registerMethod)
                        }
                    }
                    else -> handleLoginError(data)
                }
            } else {
                loginCompleted.setValue(Unit)
            }
        }
    }

    /**
     * Unlike the Facebook and LINE registrations, every failure here is a CreateUserFailure and
     * goes straight to handleLoginResult.
     */
    private fun registerUserWithApple(registerData: LoginMethod.RefreshTokenLogin) {
        viewModelScope.launch {
            val loginResult = userManager.registerWithApple(
                registerData.refreshToken,
                registerData.idToken,
                registerData.mode
            )
            if (loginResult.isFailure) {
                handleLoginResult(loginResult.failure!!)
            } else {
                // Success raises the registration event that registerSuccessEvent exposes.
                registerErrorTrigger.setValue(Unit)
            }
        }
    }

    /**
     * Registration can fail in two ways. LoginFailed carries a log-in state that is handled as in
     * loginWithFacebook, while RegisterFailed carries a CreateUserFailure.
     */
    private fun registerUserWithFacebook(registerData: LoginMethod.FacebookLogin) {
        viewModelScope.launch {
            val loginResult =
                userManager.registerWithFacebook(registerData.facebookAccessToken, registerData.mode)
            if (loginResult.isFailure) {
                when (val data = loginResult.failure!!) {
                    is BaseUserManager.FailureResult.LoginFailed -> {
                        when (val state = data.loginState) {
                            is BaseUserManager.LoginState.RegisterAgreementState -> {
                                val registerAgreementData = state.data
                                val fbLoginData =
                                    state.registerAgreement as NotFoundUserData.NotFoundUserFacebook
                                if (registerAgreementData != null) {
                                    registerAgreementResult.setValue(
                                        registerData to registerAgreementData.agreement_list
                                    )
                                } else {
                                    // Resetting the mode and calling registerUser launches a new
                                    // registration coroutine for the same method object.
                                    registerData.mode = 0x0
                                    registerUser(registerData)
                                }
                            }
                            else -> handleLoginError(state)
                        }
                    }
                    is BaseUserManager.FailureResult.RegisterFailed -> {
                        // Goes through the same mapping as the Apple and Google registration
                        // failures.
                        handleLoginResult(data.failure)
                    }
                }
            } else {
                registerErrorTrigger.setValue(Unit)
            }
        }
    }

    /**
     * Registers through updateUserLevel with the Google ID token and the chosen mode; its failures
     * are CreateUserFailure values.
     */
    private fun registerUserWithGoogle(registerData: LoginMethod.GoogleLogin) {
        viewModelScope.launch {
            val loginResult =
                userManager.updateUserLevel(registerData.googleIdToken, registerData.mode)
            if (loginResult.isFailure) {
                handleLoginResult(loginResult.failure!!)
            } else {
                registerErrorTrigger.setValue(Unit)
            }
        }
    }

    /**
     * Registers through verifyPhone with the display name, the access token and the mode; its
     * failure handling matches registerUserWithFacebook.
     */
    private fun registerUserWithLine(registerData: LoginMethod.LineLogin) {
        viewModelScope.launch {
            val loginResult = userManager.verifyPhone(
                registerData.displayName,
                registerData.lineAccessToken,
                registerData.mode
            )
            if (loginResult.isFailure) {
                when (val data = loginResult.failure!!) {
                    is BaseUserManager.FailureResult.LoginFailed -> {
                        when (val state = data.loginState) {
                            is BaseUserManager.LoginState.RegisterAgreementState -> {
                                val registerAgreementData = state.data
                                val lineLoginData =
                                    state.registerAgreement as NotFoundUserData.NotFoundUserLine
                                if (registerAgreementData != null) {
                                    registerAgreementResult.setValue(
                                        registerData to registerAgreementData.agreement_list
                                    )
                                } else {
                                    registerData.mode = 0x0
                                    registerUser(registerData)
                                }
                            }
                            else -> handleLoginError(state)
                        }
                    }
                    is BaseUserManager.FailureResult.RegisterFailed -> {
                        handleLoginResult(data.failure)
                    }
                }
            } else {
                registerErrorTrigger.setValue(Unit)
            }
        }
    }

    /**
     * Entry point for registration, called by the screen after consent and by the log-in paths
     * when no agreement data came back. It picks the request by the kind of LoginMethod.
     */
    fun registerUser(registerData: LoginMethod) {
        when (registerData) {
            is LoginMethod.FacebookLogin -> {
                registerUserWithFacebook(registerData)
            }
            is LoginMethod.LineLogin -> {
                registerUserWithLine(registerData)
            }
            is LoginMethod.RefreshTokenLogin -> {
                registerUserWithApple(registerData)
            }
            is LoginMethod.GoogleLogin -> {
                registerUserWithGoogle(registerData)
            }
            else -> {
                // Any other LoginMethod kind starts no request and is only reported.
                ErrorReporter.getInstance().report()
            }
        }
    }

    /**
     * The isLoading check drops repeated taps while a request is running.
     */
    fun onClickConfirmForgetUserName() {
        if (isLoading.get()) return
        val userName = userNameField.get() ?: ""
        // The input is checked locally first, so invalid input never reaches the server and shows
        // a fixed message through userNameErrorMessage.
        if (TextUtil.isValidInput(userName)) {
            isLoading.set(true)
            viewModelScope.launch {
                val data = userManager.requestForgetUserName(userName)
                // The flag is cleared before the result is examined, so both outcomes leave the
                // button usable again.
                isLoading.set(false)
                if (data.isSuccess) {
                    userNameError.setValue(data.success!!)
                } else {
                    when (val error = data.failure!!) {
                        is ApiError.UnderMaintenance -> {
                            generalErrorMessage.setValue(error.message)
                        }

                        else -> {
                            userNameErrorMessage.setValue(error.toErrorMessage())
                        }
                    }
                }
            }
        } else {
            userNameErrorMessage.setValue(UiHelper.getString(2131952887))
        }

    }

    fun checkAndShowUpdateAppPlus() {
        // Runs in GlobalScope on the main thread, so cancelLogin and clearing the view model do
        // not stop it. The event is set on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val updateResult = updateManager.checkAppVer(true)
            // A failed check is ignored, and no event is raised.
            if (updateResult.isSuccess) {
                // The success value is cast to UpdateInfo, and a value of any other type throws
                // here.
                val updateData = updateResult.success!! as AutoUpdateAppVerChecker.UpdateInfo
                plusUpdateInfo.setValue(updateData)
            }
        }
    }

    /**
     * A null activity returns before any log-in is started, after the flag has been raised and the
     * session cleared.
     */
    fun startFacebookLogin(activity: Activity?) {
        isLoading.set(true)
        // Clearing the shared session first makes this log-in start fresh, without a previous
        // session.
        FacebookSession.getInstance().clear()
        FacebookSession.getInstance()
            .login(activity ?: return, object : FacebookLoginCallback {
                override fun onLoginSuccess(fbAccessToken: String) {
                    Logger2.debug("LoginDialog", "fb access token received")
                    // The token goes straight into loginWithFacebook, which raises its own result
                    // event.
                    loginWithFacebook(fbAccessToken)
                }

                override fun onLoginError(message: String) {
                    isLoading.set(false)
                    // The SDK's message is not shown; the user always sees the same fixed string.
                    errorTrigger.setValue(UiHelper.getString(2131952987))
                }

                override fun onLoginCancel() {
                    Logger2.debug("LoginDialog", "on user cancel")
                    isLoading.set(false)
                }
            })
    }

    /**
     * Like startFacebookLogin, a null activity returns before the LINE log-in is started.
     */
    fun startLineLogin(activity: Activity?) {
        isLoading.set(true)
        LineLoginManager.getInstance()
            .startLogin(activity ?: return, lineLoginListener = object : LineLoginManager.LineLoginListener {
                override fun onSuccess(data: LineCredentials) {
                    // The access token is what loginWithLine sends to the server, and the display
                    // name is kept for registration.
                    loginWithLine(data.accessToken, data.displayName)
                }

                override fun onFailure(failure: PasscodeFailure) {
                    // The when is an expression, so every PasscodeFailure value must be listed.
                    // Cancel gets its own message, and every other failure shares one.
                    @StringRes val errorMessage = when (failure) {
                        PasscodeFailure.Cancel -> 2131952908
                        PasscodeFailure.ServerError,
                        PasscodeFailure.NetworkError,
                        PasscodeFailure.SdkError,
                        PasscodeFailure.AuthenticationAgentError,
                        PasscodeFailure.InternalError,
                        PasscodeFailure.UnknownError -> 2131952987
                    }
                    isLoading.set(false)
                    errorTrigger.setValue(UiHelper.getString(errorMessage))
                }
            })
    }

    /**
     * Handles the result of the Google sign-in. A null token shows a fixed message through
     * loginErrorMessage, and no request is made.
     */
    fun onGoogleLoginComplete(idToken: String?) {
        if (idToken == null) {
            loginErrorMessage.setValue(UiHelper.getString(2131952987))
            return
        }
        viewModelScope.launch {

            val loginResult = userManager.loginWithGoogleToken(idToken)
            if (loginResult.isFailure) {
                when (val data = loginResult.failure!!) {
                    is BaseUserManager.LoginState.RegisterAgreementState -> {
                        val registerAgreementData = data.data
                        val googleLoginData =
                            data.registerAgreement as NotFoundUserData.NotFoundUserGoogle
                        // The ID token is kept in GoogleLogin so that registerUserWithGoogle can
                        // send it again.
                        val registerMethod = LoginMethod.GoogleLogin(idToken)
                        if (registerAgreementData != null) {
                            registerAgreementResult.setValue(
                                registerMethod to registerAgreementData.agreement_list
                            )
                        } else {
                            registerMethod.mode = 0x0
                            registerUser(registerMethod)
                        }
                    }
                    else -> handleLoginError(data)
                }
            } else {
                loginCompleted.setValue(Unit)
            }
        }
    }

    /**
     * Saves the chosen language and reports the outcome through onDone on the main scope. Fail,
     * FailToSetStoreType, InvalidInputStoreType and a null failure report false.
     */
    fun updateCurrentLanguage(language: Language, onDone: (isSuccess: Boolean) -> Unit) {
        viewModelScope.launch {
            val result = userManager.updateCurrentLanguage(language)
            if (result.isFailure) {
                when (result.failure) {
                    is UserSetStoreType.Result.Fail -> onDone(false)
                    UserSetStoreType.Result.FailToSetStoreType -> onDone(false)
                    UserSetStoreType.Result.InvalidInputStoreType -> onDone(false)
                    // InvalidToken is the only failure that does not call onDone.
                    UserSetStoreType.Result.InvalidToken -> {}
                    null -> onDone(false)
                }
            } else {
                // This branch is reached only when the result is not a failure, so onDone receives
                // result.isSuccess.
                onDone(result.isSuccess)
            }
        }
    }

    val languageState = SingleLiveEvent<Language>()

    /**
     * Pushes UserManager's current language to languageState; the language choice reads it through
     * languageSettingEvent.
     */
    fun loadLanguage() {
        languageState.setValue(userManager.getCurrentLanguage())
    }

    fun onClickDismiss() {
        dismissTrigger.setValue(Unit)
    }

    fun onClickLogin() {
        loginTrigger.setValue(Unit)
    }

    fun onClickLoginFacebook() {
        loginFacebook.setValue(Unit)
    }

    fun onClickRegister() {
        registerTrigger.setValue(Unit)
    }

    fun getLanguageText(): String {
        // Reads the current language from UserManager on each call, so the text follows any change
        // made through updateCurrentLanguage.
        return userManager.getCurrentLanguage().getTitle(true)
    }

    fun onClickLoginLine() {
        loginLine.setValue(Unit)
    }

    fun getCurrentLanguage(): Language {
        return userManager.getCurrentLanguage()
    }

    fun onClickNoAccount() {
        noAccountTrigger.setValue(Unit)
    }

    fun onClickForgotUserName() {
        forgotUserNameTrigger.setValue(Unit)
    }

    fun onClickForgotPassword() {
        forgotPasswordTrigger.setValue(Unit)
    }

    /** The loading flag and the username field under the names the log-in screen calls. */
    fun loadingState(): ObservableBoolean = isLoading

    fun username(): ObservableField<String> = userNameField

    fun currentLanguage(): Language = getCurrentLanguage()

    /** The view model's events under the names the log-in screen subscribes to. */
    fun firstProviderLoginEvent() = loginFacebook

    fun secondProviderLoginEvent() = loginLine

    /**
     * Facebook is the first provider and LINE the second, both here and in the event getters
     * above.
     */
    fun loginWithFirstProvider(activity: Activity?) = startFacebookLogin(activity)

    fun loginWithSecondProvider(activity: Activity?) = startLineLogin(activity)

    fun loginWithAccountEvent() = loginTrigger

    fun createAccountEvent() = registerTrigger

    /**
     * Carries the address of whichever link was tapped in the terms text.
     */
    fun openUrlEvent() = privacyPolicyUrl

    fun plusStatusEvent() = plusUpdateInfo

    fun dismissDialogEvent() = dismissTrigger

    fun errorEvent() = generalErrorMessage

    /** Asks the screen for the device check after log-in; nothing in the log-in flow asks for it yet. */
    val deviceCheckTrigger = SingleLiveEvent<Unit>()

    fun deviceCheckEvent() = deviceCheckTrigger

    /** A device check that could not run is shown as an error. */
    fun onDeviceCheckError(error: String?) {
        // A null error is sent as an empty string.
        generalErrorMessage.setValue(error.orEmpty())
    }

    /** Raised by every successful registration. */
    fun registerSuccessEvent() = registerErrorTrigger

    /** Raised by every successful log-in (see twoFactorAuthListener). */
    val loginCompleted = SingleLiveEvent<Unit>()

    /**
     * Only the four provider log-ins and the two-factor verification raise this; registrations use
     * registerSuccessEvent.
     */
    fun loginCompletedEvent() = loginCompleted

    /** Asks the screen for the Apple sign-in sheet; its confirmation calls loginWithApple. */
    val appleLoginTrigger = SingleLiveEvent<Unit>()

    /**
     * Only asks the screen to show the Apple sheet; the log-in itself starts in loginWithApple.
     */
    fun onClickLoginApple() {
        appleLoginTrigger.setValue(Unit)
    }

    fun socialLoginSheetEvent() = appleLoginTrigger

    /** Whether the screen is shown inside the log-in bottom sheet (set by the screen). */
    val isBottomSheetMode = ObservableBoolean(false)

    /**
     * The screen sets this flag; nothing in the view model reads it.
     */
    fun bottomSheetMode(): ObservableBoolean = isBottomSheetMode

    /** A registration failure's message (CreateUserMessageFailure), shown as a toast. */
    fun toastEvent() = registerErrorText

    /** The log-in method and the agreements the user must accept before it registers. */
    fun consentEvent() = registerAgreementResult

    /** A log-in answered with a message (MessageState). */
    fun alertEvent() = loginErrorMessage

    /** An unverified account (UnverifiedState) ends the log-in. */
    fun loginCancelledEvent() = showProgress

    /** A log-in that needs the device page: carries the temporary token (TempTokenState). */
    fun deviceLimitEvent() = registerErrorMessage

    /** Facebook or LINE sign-in errors, shown by the host activity. */
    fun activityMessageEvent() = errorTrigger

    /** The current language, for the language choice (see loadLanguage). */
    fun languageSettingEvent() = languageState

    /** The temporary token and e-mail of a log-in that needs its passcode (EmailTempTokenState). */
    fun verifyEvent() = pairResult

    /** The server's answer to a forgotten user name request. */
    fun forgetUsernameEvent() = userNameError

    /** A failed forgotten user name request. */
    fun errorAndDismissEvent() = userNameErrorMessage

    /** Stops the log-in and registration requests still running. */
    fun cancelLogin() {
        // cancelChildren stops the running jobs but keeps the scope usable, so later log-ins can
        // still launch. The GlobalScope update check is not affected.
        viewModelScope.coroutineContext.cancelChildren()
    }
}
