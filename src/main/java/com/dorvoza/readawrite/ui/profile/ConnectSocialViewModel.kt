/*
 * Connects the signed-in user's account to external sign-in providers and exposes each link's
 * state as ObservableBoolean flags for data binding. UI callers enter through onProfileAction,
 * which goes to handleAction. When the user has two-factor auth on and no passcode has been given,
 * handleAction resends a passcode, posts a PasscodeVerifyCallback and runs again with the verified
 * code. Otherwise each SocialOption sets its own loading flag and posts a SocialEvent holding a
 * callback, and something outside this class has to run that callback. The callback then calls a
 * userManager connect method, whose MaintenanceListener clears the loading flag and either sets
 * the connected flag or posts an error or server message. The Confirm branch only finishes when
 * connectSocialAccount is called.
 */
package com.dorvoza.readawrite.ui.profile

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apple.login.AppleManager
import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue
import profile.ProfileCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.remoteResendPasscode
import app.callback3.MaintenanceListener
import app.callback3.ManagerLocator
import app.login.facebook.FacebookLoginCallback
import kotlinx.coroutines.launch
import app.login.line.LineCredentials
import app.login.line.LineLoginManager
import app.login.event.PasscodeFailure
import twofactorauth.RemoteResendPasscode
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.Logger2
import app.utils.SingleLiveEvent
import app.utils.UiHelper

/**
 * Also acts as a ProfileCallback, so a profile screen can hand its option taps straight to
 * handleAction.
 */
class ConnectSocialViewModel : ViewModel(), ProfileCallback {

    private val userManager = ManagerLocator.getUserManager()

    private val repository = ManagerLocator.getPaymentsStore()

    /**
     * Starts from the user's isFacebookMatch2, or false with no user signed in. While it is true
     * the Retry branch does nothing, and onFacebookSuccess sets it.
     */
    val passcodeEnabled = ObservableBoolean(userManager.currentUser?.isFacebookMatch2 ?: false)

    /**
     * Starts from isLineMatch2. It gates the Skip branch and is set when connectWithToken succeeds
     * in doCallback.
     */
    val facebookConnected = ObservableBoolean(userManager.currentUser?.isLineMatch2 ?: false)

    /**
     * Starts from isAppleMatch2. It gates the Cancel branch and is set by onLineSuccess.
     */
    val lineConnected = ObservableBoolean(userManager.currentUser?.isAppleMatch2 ?: false)

    /**
     * Starts from isGoogleMatch2. It gates the Confirm branch, and connectSocialAccount sets or
     * clears it.
     */
    val twitterConnected = ObservableBoolean(userManager.currentUser?.isGoogleMatch2 ?: false)

    /**
     * Each loading flag is set to true when its option branch starts. It is cleared by that
     * branch's result callbacks, by onDismiss, or by an early return in connectSocialAccount.
     */
    val facebookLoading = ObservableBoolean()
    val passcodeLoading = ObservableBoolean()
    val lineLoading = ObservableBoolean()
    val twitterLoading = ObservableBoolean()

    /**
     * errorMessage carries failure text, events carries the UI actions to run, serverMessage
     * carries maintenance text, and passcodeEvent carries the passcode verification callback.
     */
    val errorMessage = SingleLiveEvent<String>()
    val events = SingleLiveEvent<SocialEvent>()
    val serverMessage = SingleLiveEvent<String>()
    val passcodeEvent = SingleLiveEvent<PasscodeVerifyCallback>()

    private fun postErrorMessage(message: String) = errorMessage.post(message)

    private fun getStringById(id: Int): String = UiHelper.getString(id)

    /**
     * These six handlers are the lambdas that handleAction passes for Retry and Cancel. Each one
     * clears its loading flag first, then marks the link connected, posts errorMessage, or posts
     * serverMessage.
     */
    private fun onFacebookSuccess() {
        facebookLoading.setBooleanValue(false)
        passcodeEnabled.setBooleanValue(true)
    }

    private fun onFacebookFailure(message: String) {
        facebookLoading.setBooleanValue(false)
        postErrorMessage(message)
    }

    private fun onFacebookMaintenance(message: String) {
        facebookLoading.setBooleanValue(false)
        serverMessage.post(message)
    }

    private fun onLineSuccess() {
        lineLoading.setBooleanValue(false)
        lineConnected.set(true)
    }

    private fun onLineFailure(message: String) {
        lineLoading.setBooleanValue(false)
        postErrorMessage(message)
    }

    private fun onLineMaintenance(message: String) {
        lineLoading.setBooleanValue(false)
        serverMessage.post(message)
    }

    /**
     * Posts a ShowPopupEvent. A received token goes on to onFbTokenReceived with the same passcode
     * and handlers, while popup errors go straight to onFailure.
     */
    private fun startFacebookLogin(
        passcode: String?,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onServerMaintenance: (String) -> Unit
    ) {
        emitFacebookLogin({
            onFbTokenReceived(passcode, onSuccess, onFailure, onServerMaintenance, it)
        }, onFailure)
    }

    private fun startLineLogin(
        passcode: String?,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onServerMaintenance: (String) -> Unit
    ) {
        // Nothing in the block runs until whoever handles the ShowDialogEvent invokes it.
        emitRunnable {
            AppleManager.getInstance().takeData().also { data ->
                val code = data.appleCode
                val token = data.appleToken

                // Both the code and the token are needed. If either is null, the block posts a new
                // dialog event and the loading flag stays set.
                if (code != null && token != null) {
                    userManager.connectAppleAccount(
                        code,
                        token,
                        passcode,
                        object : MaintenanceListener<Boolean> {
                        override fun onSuccess(success: Boolean) {
                            onSuccess()
                        }

                        override fun onFailure(resultCode: Int, throwable: String?, exception: Throwable?) {
                            // With a null message, the generic message is passed instead, so the
                            // caller's loading flag is still cleared.
                            onFailure(throwable ?: getStringById(R.string.message_error_something_went_wrong))
                        }

                        override fun onServerMaintenance(message: String) {
                            onServerMaintenance(message)
                        }
                    })
                } else {
                    // Sign-in data is not complete yet, so the dialog is shown again
                    startLineLogin(passcode, onSuccess, onFailure, onServerMaintenance)
                }
            }
        }
    }

    /**
     * Passes the token and passcode to connectFacebookAccount and maps its three listener calls
     * onto the three lambdas. The Boolean given to onSuccess is ignored.
     */
    private fun onFbTokenReceived(
        passcode: String?,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onServerMaintenance: (String) -> Unit,
        fbAccessToken: String
    ) {
        userManager.connectFacebookAccount(
            fbAccessToken,
            passcode,
            object : MaintenanceListener<Boolean> {
                override fun onSuccess(success: Boolean) {
                    onSuccess()
                }

                override fun onFailure(resultCode: Int, throwable: String?, exception: Throwable?) {
                    // With a null message, the generic message is passed instead, so the caller's
                    // loading flag is still cleared.
                    onFailure(throwable ?: getStringById(R.string.message_error_something_went_wrong))
                }

                override fun onServerMaintenance(message: String) {
                    onServerMaintenance(message)
                }
            }
        )
    }

    /**
     * Used by the Skip branch: the access token from the sheet goes to doCallback together with
     * the passcode.
     */
    private fun requestPasscodeForFacebook(passcode: String?) {
        requestFacebookLogin {
            doCallback(passcode, it)
        }
    }

    private fun requestFacebookLogin(callback: (String) -> Unit) {
        // The ShowSheetEvent holds a listener. Only the accessToken from the credentials is passed
        // on; on failure, passcodeLoading is cleared here.
        emitEvent(SocialEvent.ShowSheetEvent(object : LineLoginManager.LineLoginListener {
            override fun onSuccess(credentials: LineCredentials) {
                callback(credentials.accessToken)
            }

            override fun onFailure(failure: PasscodeFailure) {
                passcodeLoading.setBooleanValue(false)

                // A LINE log-in fails for reasons of its own (none is a wrong passcode), so every
                // failure maps to the generic message. The when is exhaustive, so a new
                // PasscodeFailure value must be added here.
                postErrorMessage(when(failure) {
                    PasscodeFailure.Cancel,
                    PasscodeFailure.ServerError,
                    PasscodeFailure.NetworkError,
                    PasscodeFailure.SdkError,
                    PasscodeFailure.AuthenticationAgentError,
                    PasscodeFailure.InternalError,
                    PasscodeFailure.UnknownError -> getStringById(R.string.message_error_something_went_wrong)
                })
            }
        }))
    }

    /**
     * Unlike the other connect listeners, a failure with a null message clears passcodeLoading but
     * posts no error at all.
     */
    private fun doCallback(passcode: String?, accessToken: String) {
        userManager.connectWithToken(accessToken, passcode, object : MaintenanceListener<Boolean> {
            override fun onSuccess(success: Boolean) {
                passcodeLoading.setBooleanValue(false)
                facebookConnected.setBooleanValue(true)
            }

            override fun onFailure(resultCode: Int, throwable: String?, exception: Throwable?) {
                passcodeLoading.setBooleanValue(false)
                throwable?.let(::postErrorMessage)
            }

            override fun onServerMaintenance(message: String) {
                passcodeLoading.setBooleanValue(false)
                serverMessage.post(message)
            }
        })
    }

    private fun emitEvent(event: SocialEvent) {
        events.post(event)
    }

    private fun emitRunnable(block: () -> Unit) {
        emitEvent(SocialEvent.ShowDialogEvent(block))
    }

    /**
     * Wraps the two lambdas in a FacebookLoginCallback. A cancel only writes a log line, so the
     * caller's loading flag stays set after a cancel.
     */
    private fun emitFacebookLogin(onTokenReceived: (String) -> Unit, onError: (String) -> Unit) {
        emitEvent(SocialEvent.ShowPopupEvent(object : FacebookLoginCallback {
            override fun onLoginSuccess(fbAccessToken: String) {
                Logger2.logTagged("LoginDialog", "fb access token received")
                onTokenReceived(fbAccessToken)
            }

            override fun onLoginCancel() {
                Logger2.logTagged("LoginDialog", "on user cancel")
            }

            override fun onLoginError(message: String) {
                // The message from the callback is dropped, and the generic error string is passed
                // instead.
                onError(getStringById(R.string.message_error_something_went_wrong))
            }
        }))
    }

    /**
     * A null passcode means none has been verified yet. A non-empty passcode means onCodeVerified
     * has supplied one.
     */
    private fun handleAction(option: SocialOption, passcode: String? = null) {
        val user = userManager.currentUser

        // With two-factor auth on, a passcode has to be verified before connecting
        if (user != null && user.isEnableTwoFactorAuth2 && passcode.isNullOrEmpty()) {
            viewModelScope.launch {
                // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
                // the resend returns.
                val result = userManager.remoteResendPasscode()
                if (result.isSuccess) {
                    passcodeEvent.post(object : PasscodeVerifyCallback {
                        override fun onAuthEnabled(
                            type: PasscodeVerifyType,
                            referenceText: String?
                        ) {
                            // Asks for another resend; the result of that request is ignored.
                            viewModelScope.launch {
                                userManager.remoteResendPasscode()
                            }
                        }

                        override fun onCodeVerified(
                            type: PasscodeVerifyType,
                            code: String,
                            referenceText: String?
                        ) {
                            // Runs again with the entered code. For example, code "123456" is not
                            // empty, so the two-factor check fails and the option's connect branch
                            // runs with that passcode.
                            handleAction(option, code)
                        }

                        override fun onDismiss() {
                            // Clears the loading flag used by each option's connect branch: Skip
                            // uses passcodeLoading, Cancel lineLoading, Confirm twitterLoading and
                            // Retry facebookLoading.
                            when (option) {
                                SocialOption.Skip -> {
                                    passcodeLoading.setBooleanValue(false)
                                }
                                SocialOption.Cancel -> {
                                    lineLoading.setBooleanValue(false)
                                }
                                SocialOption.Confirm -> {
                                    twitterLoading.setBooleanValue(false)
                                }
                                SocialOption.Retry -> {
                                    facebookLoading.setBooleanValue(false)
                                }
                            }
                        }
                    })
                } else {
                    // Only APIFail produces a message. A null failure ends the request silently,
                    // and no loading flag was set on this path.
                    when (val failure = result.failure) {
                        is RemoteResendPasscode.ResendPasscodeResult.APIFail -> {
                            postErrorMessage(CountFormatter.getFailureMessage(failure.failure))
                        }
                        null -> {}
                    }
                }
            }
        } else {
            when (option) {
                SocialOption.Retry -> {
                    // Returns before the loading flag is set, so an option that is already
                    // connected leaves no flag to clear.
                    if (passcodeEnabled.get()) return

                    facebookLoading.setBooleanValue(true)

                    startFacebookLogin(passcode, onSuccess = {
                        onFacebookSuccess()
                    }, onFailure = {
                        onFacebookFailure(it)
                    }, onServerMaintenance = {
                        onFacebookMaintenance(it)
                    })
                }
                SocialOption.Skip -> {
                    if (facebookConnected.get()) return

                    passcodeLoading.setBooleanValue(true)

                    requestPasscodeForFacebook(passcode)
                }
                SocialOption.Cancel -> {
                    if (lineConnected.get()) return

                    lineLoading.setBooleanValue(true)

                    startLineLogin(passcode, onSuccess = {
                        onLineSuccess()
                    }, onFailure = {
                        onLineFailure(it)
                    }, onServerMaintenance = {
                        onLineMaintenance(it)
                    })
                }
                SocialOption.Confirm -> {
                    // Also returns while a link is still loading, so a second tap cannot post a
                    // second ToastEvent before connectSocialAccount reports back.
                    if (twitterConnected.get() || twitterLoading.getBooleanValue()) return

                    twitterLoading.setBooleanValue(true)

                    // The passcode travels with the ToastEvent. This branch only ends when the
                    // receiver calls connectSocialAccount.
                    emitEvent(SocialEvent.ToastEvent(passcode))
                }
            }
        }
    }

    /**
     * Always starts with no passcode, so users with two-factor auth on go through the passcode
     * step first.
     */
    override fun onProfileAction(type: SocialOption) {
        handleAction(type)
    }

    /**
     * Holds the masked email of the current user, or an empty string if there is no user or no
     * email.
     */
    val currentUserName: String
        get() = userManager.currentUser?.email2?.let { CountFormatter.maskEmail(it) }.orEmpty()

    /**
     * Finishes the Confirm branch. A null or empty socialToken clears twitterLoading and posts the
     * generic error without calling userManager.
     */
    fun connectSocialAccount(socialToken: String?, accessToken: String?) {
        if (socialToken.isNullOrEmpty()) {
            twitterLoading.setBooleanValue(false)
            postErrorMessage(DeviceId.getInstance().context.resources.getString(R.string.message_error_something_went_wrong2, ""))
            return
        }

        // accessToken may be null and is passed on unchanged.
        userManager.linkSocialAccount(
            socialToken,
            accessToken,
            object : MaintenanceListener<Boolean> {
                override fun onSuccess(success: Boolean) {
                    twitterLoading.setBooleanValue(false)
                    twitterConnected.setBooleanValue(true)
                }

                override fun onFailure(
                    resultCode: Int,
                    throwable: String?,
                    exception: Throwable?
                ) {
                    twitterLoading.setBooleanValue(false)
                    // Failure and maintenance both set twitterConnected to false explicitly, even
                    // when it was already false.
                    twitterConnected.setBooleanValue(false)
                    throwable?.let(::postErrorMessage)
                }

                override fun onServerMaintenance(message: String) {
                    twitterLoading.setBooleanValue(false)
                    twitterConnected.setBooleanValue(false)
                    serverMessage.post(message)
                }

            }
        )
    }
}
