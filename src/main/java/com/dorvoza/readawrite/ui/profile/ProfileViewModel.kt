/*
 * Drives a profile form that sets a new username and password. onClickConfirm validates the three
 * input fields in a fixed order and writes at most one error per call. When validation passes, it
 * either asks the server to resend a passcode (two-factor users) or emits a null passcode straight
 * away. createMebAccount then submits the values held in the fields. isLoading is set at the start
 * of confirm and cleared on every exit path except a successful resend, which leaves it set while
 * the passcode step continues.
 */
package com.dorvoza.readawrite.ui.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import app.utils.Validator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.LoginCredential
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.editUsernameAndPassword
import com.dorvoza.readawrite.business.users.remoteResendPasscode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import twofactorauth.RemoteResendPasscode
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType

class ProfileViewModel: ViewModel() {

    private val userManager: UserManager = ManagerLocator.getUserManager()
    val showProgress = ObservableBoolean(false)
    val passcodeInput = ObservableField("")
    val progressVisibility = ObservableInt()
    var selectedIndex = ObservableInt(0)
        private set
    val isLoading = ObservableBoolean(false)
    val usernameInput = ObservableField("")
    val usernameError = ObservableField<String>()
    val passwordInput = ObservableField("")
    val passwordError = ObservableField<String>()
    val confirmPasswordInput = ObservableField("")
    val confirmPasswordError = ObservableField<String>()
    val toastMessage = SingleLiveEvent<String>()
    /**
     * The first value is true only when a check failed, and the state names which field failed;
     * onClickConfirm resets it to false to null before validating.
     */
    val validationResult = SingleLiveEvent<Pair<Boolean, ProfileUiState?>>()
    val passcodeEvent = SingleLiveEvent<String?>()
    val successDialog = SingleLiveEvent<Pair<Boolean, String>>()
    val resendSuccess = SingleLiveEvent<String?>()
    val descriptionField = ObservableField<String?>()
    val colorField = ObservableInt()
    val widthField = ObservableInt()
    val saveEnabled = ObservableBoolean(false)

    /**
     * onCodeVerified forwards the entered code through emitPasscode, the same event the
     * non-two-factor path fires with null; onDismiss only clears the loading flag.
     */
    val passcodeListener: PasscodeVerifyCallback = object : PasscodeVerifyCallback {
        override fun onAuthEnabled(type: PasscodeVerifyType, referenceText: String?) {
            viewModelScope.launch {
                userManager.remoteResendPasscode()

            }
        }

        override fun onCodeVerified(type: PasscodeVerifyType, code: String, referenceText: String?) {
            emitPasscode(code)
        }

        override fun onDismiss() {
            isLoading.set(false)
        }
    }

    /**
     * Each error setter prefixes the message with "* "; no method here clears an error field once
     * it is set.
     */
    private fun showUsernameError(message: String) {
        usernameError.set("* $message")
    }

    private fun showPasswordError(message: String) {
        passwordError.set("* $message")
    }

    private fun showConfirmPasswordError(message: String) {
        confirmPasswordError.set("* $message")
    }

    /**
     * The checks stop at the first failure. For example, with both the username and password
     * empty, only usernameError is set and the state is ProfileUiStateOne. Each failure also
     * clears isLoading, because onClickConfirm does nothing more after a false result.
     */
    private fun validateInputs(): Boolean {
        var isValid = false

        if (usernameInput.get().isNullOrEmpty()) {
            showUsernameError(UiHelper.getString(R.string.reg_error_username_empty))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateOne)
            isLoading.set(false)
        } else if (!Validator.isValidUsername(usernameInput.get())) {
            showUsernameError(UiHelper.getString(R.string.reg_error_username_pattern))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateOne)
            isLoading.set(false)
        } else if (passwordInput.get().isNullOrEmpty()) {
            showPasswordError(UiHelper.getString(R.string.reg_error_password_empty))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateTwo)
            isLoading.set(false)
        } else if (!Validator.isValidPassword(passwordInput.get())) {
            showPasswordError(UiHelper.getString(R.string.reg_error_password_pattern))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateTwo)
            isLoading.set(false)
        } else if (confirmPasswordInput.get().isNullOrEmpty()) {
            showConfirmPasswordError(UiHelper.getString(R.string.reg_error_password_empty))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateThree)
            isLoading.set(false)
        } else if (passwordInput.get() != confirmPasswordInput.get()) {
            showConfirmPasswordError(UiHelper.getString(R.string.reg_error_confirm_password))
            validationResult.setValue(true to ProfileUiState.ProfileUiStateThree)
            isLoading.set(false)
        } else {
            isValid = true
        }
        return isValid
    }
    /**
     * Returns an empty string when there is no user or no email2, so callers never get null.
     */
    fun getMaskedEmail(): String {
        val user = userManager.getUser()
        return user?.email2?.let { CountFormatter.maskEmail(it) }.orEmpty()
    }

    // With two-factor auth enabled a passcode is requested first, otherwise continue without one.
    fun onClickConfirm() {
        isLoading.set(true)
        // Resetting first lets observers drop a previous field highlight before this round's
        // result arrives.
        validationResult.setValue(false to null)
        if (validateInputs()) {
            val user = userManager.getUser()
            // A null user or a null flag counts as two-factor disabled and falls through to
            // emitPasscode(null).
            if (user?.isEnableTwoFactorAuth2 == true) {
                viewModelScope.launch {
                    val result = userManager.remoteResendPasscode()
                    if (result.isSuccess) {
                        // isLoading is left true here on purpose, since the flow continues with
                        // passcode entry.
                        resendSuccess.setValue(result.success)
                    } else {
                        when (val failure = result.failure) {
                            is RemoteResendPasscode.ResendPasscodeResult.APIFail -> toastMessage.setValue(CountFormatter.getErrorMessage(failure.failure))
                            // A null failure shows no toast but still clears the loading flag
                            // below.
                            null -> {}
                        }
                        isLoading.set(false)
                    }
                }
            } else emitPasscode(null)
        }
    }

    /**
     * Null inputs become empty strings. Loading is cleared before the result is inspected, so it
     * ends whether the call fails or succeeds. A success value other than true shows nothing.
     */
    fun createMebAccount(verifyType: LoginCredential, verifyToken: String?) {
        viewModelScope.launch {
            val result = userManager.editUsernameAndPassword(
                usernameInput.get().orEmpty(),
                passwordInput.get().orEmpty(),
                verifyType,
                verifyToken
            )
            isLoading.set(false)
            when {
                result.isFailure -> toastMessage.setValue(result.failure)
                result.success == true -> showAndDismissSuccessDialog(UiHelper.getString(R.string.account_profile_complete_dialog_success))
            }
        }
    }

    /**
     * The same message is sent twice, first with true to show the dialog and then with false to
     * hide it 2000 ms later. The delay runs in viewModelScope, so it stops if the ViewModel is
     * cleared.
     */
    private fun showAndDismissSuccessDialog(message: String) {
        viewModelScope.launch {
            successDialog.setValue(true to message)
            delay(2000)
            successDialog.setValue(false to message)
        }
    }

    fun emitPasscode(passcode: String?) {
        passcodeEvent.setValue(passcode)
    }

    /**
     * The dialog appears only when the refresh succeeds and the current user record is flagged
     * isMebUser; a failed refresh produces no message.
     */
    fun checkUserStatus() {
        viewModelScope.launch {
            val result = userManager.refreshUserInfo(true)
            if (result.isSuccess) {
                val user = userManager.getCurrentUser()
                if (user?.userRecord?.isMebUser == true) {
                    showAndDismissSuccessDialog(UiHelper.getString(R.string.authentication_upgrade_complete_dialog_title))
                }
            }
        }
    }

}
