/*
 * Backs an edit-profile screen by turning user-manager state and remote two-factor calls into
 * observable UI state and one-shot events. The screen calls start first: a fresh start refreshes
 * user info in viewModelScope and then publishes the subtitle and the two-factor flag, while a
 * restored start only re-reads the cached user. Toggling two-factor emits a dialog event, and the
 * passcode dialog reports back through twoFactorAuthListener, which runs the remote enable or
 * disable call. progressVisible is shared by both remote calls, which raise and lower it on the
 * main thread, and by onDismiss, which clears it.
 */
package profile

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.AccountRemovalState
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.remoteDisableMfa
import com.dorvoza.readawrite.business.users.enableTwoFactorAuth
import app.callback3.ManagerLocator
import app.callback3.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType
import twofactorauth.RemoteDisableMfa.DisableMfaResult
import twofactorauth.RemoteEnableMfa.EnableMfaResult
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper

class EditProfileViewModel : ViewModel() {
    // region Dependencies
    private val userManager = ManagerLocator.getUserManager()
    // endregion

    // region Navigation and message events
    val navigationEvents = SingleLiveEvent<AccountDialogType?>()

    /**
     * Receives user-facing error text from failed enable or disable calls; nothing is emitted on
     * success.
     */
    val messageEvents = SingleLiveEvent<String?>()
    // endregion

    // region Subtitle
    private val mutableSubtitle = MutableLiveData<String?>()

    /**
     * Read-only view of the subtitle, written only through setSubtitle with a string chosen by
     * getPasscodeStatusMessage.
     */
    val subtitle: LiveData<String?> = mutableSubtitle

    val subtitleVisible = ObservableBoolean(true)

    // endregion

    // region Two-Factor Authentication
    private val mutableTwoFactorEnabled = MutableLiveData<Boolean>()

    /**
     * Holds no value until a refresh in start succeeds or a passcode verification succeeds, so
     * readers must treat null as not enabled.
     */
    val twoFactorEnabled: LiveData<Boolean> = mutableTwoFactorEnabled

    val twoFactorAuthListener = object : PasscodeVerifyCallback {
        override fun onAuthEnabled(type: PasscodeVerifyType, codeText: String?) {
            // Any type other than Enable, including Verify, becomes a disable request.
            val isEnable = type == PasscodeVerifyType.Enable
            switchTwoFactorAuth(isEnable)
        }

        override fun onCodeVerified(
            type: PasscodeVerifyType,
            passcode: String,
            codeText: String?
        ) {
            // Launched so the suspending remote calls can run, and each of those calls switches to
            // the main thread itself for UI updates.
            viewModelScope.launch {
                when (type) {
                    PasscodeVerifyType.Enable -> {
                        val enabled: Boolean = callEnableTwoFactorAuth(passcode)
                        if (enabled) {
                            // The flag flips only on success; on failure it keeps its old value
                            // and an error message may have been emitted instead.
                            mutableTwoFactorEnabled.value = true
                        }
                    }

                    PasscodeVerifyType.Disable -> {
                        val disabled: Boolean = callDisableTwoFactorAuth(passcode)
                        if (disabled) {
                            mutableTwoFactorEnabled.value = false
                        }
                    }

                    // A plain verification changes no state here.
                    PasscodeVerifyType.Verify -> {}
                }
            }
        }

        override fun onDismiss() {
            // Clears the spinner in case the dialog closes while a remote call had it showing.
            viewModelScope.launch {
                progressVisible.set(false)
            }
        }
    }

    /**
     * Sends the request without a passcode and ignores the returned Boolean, so twoFactorEnabled
     * is not updated by this path.
     */
    private fun switchTwoFactorAuth(enable: Boolean) {
        viewModelScope.launch {
            if (!enable) {
                callDisableTwoFactorAuth(null)
            } else {
                callEnableTwoFactorAuth(null)
            }
        }
    }
    // endregion

    // region Progress indicator
    val progressVisible: ObservableBoolean = ObservableBoolean(false)
    // endregion

    // region Open dialogs and indicators
    private fun showMyCoupon() {
        navigationEvents.value = AccountDialogType.MY_COUPON
    }

    private fun showVerifyId() {
        navigationEvents.value = AccountDialogType.VERIFY_ID
    }

    private fun requestChangePassword() {
        navigationEvents.setValue(AccountDialogType.CHANGE_PASSWORD)
    }

    private fun requestConnectSocial() {
        navigationEvents.setValue(AccountDialogType.CONNECT_SOCIAL)
    }

    private fun requestEnableTwoFactorAuth() {
        navigationEvents.setValue(AccountDialogType.ENABLE_TWO_FACTOR_AUTH)
    }

    private fun requestDisableTwoFactorAuth() {
        navigationEvents.setValue(AccountDialogType.DISABLE_TWO_FACTOR_AUTH)
    }

    private fun requestLoginDialog() {
        navigationEvents.setValue(AccountDialogType.LOGIN_DIALOG)
    }

    private fun showEditProfile() {
        navigationEvents.setValue(AccountDialogType.EDIT_PROFILE)
    }

    private fun showProgress() {
        progressVisible.set(true)
    }

    private fun hideProgress() {
        progressVisible.set(false)
    }
    // endregion

    // region API requests
    private suspend fun callDisableTwoFactorAuth(passcode: String?): Boolean {
        // The progress indicator is turned on before the remote call and off right after it,
        // whatever the outcome.
        withContext(Dispatchers.Main) { showProgress() }
        val result: Result<DisableMfaResult, String> = userManager.remoteDisableMfa(passcode)
        withContext(Dispatchers.Main) { hideProgress() }

        if (result.isFailure) {
            withContext(Dispatchers.Main) {
                hideProgress()
                // APIFail is turned into text by CountFormatter.formatFailure, while the passcode,
                // email and too-many-attempts cases pass their own description through;
                // InvalidToken and a null failure emit no message.
                when (val error = result.failure) {
                    is DisableMfaResult.APIFail -> messageEvents.setValue(CountFormatter.formatFailure(error.failure))
                    is DisableMfaResult.InvalidPasscode -> messageEvents.setValue(error.description)
                    is DisableMfaResult.InvalidEmail -> messageEvents.setValue(error.description)
                    is DisableMfaResult.TooManyIncorrectPasscode -> messageEvents.setValue(error.description)
                    DisableMfaResult.InvalidToken, null -> {}
                }
            }
        }

        // The caller uses this to decide whether to update twoFactorEnabled.
        return result.isSuccess
    }

    private suspend fun callEnableTwoFactorAuth(passcode: String?): Boolean {
        withContext(Dispatchers.Main) { showProgress() }
        // Unlike the disable call, a null passcode is sent as an empty string here.
        val result: Result<EnableMfaResult, String> = userManager.enableTwoFactorAuth(passcode.orEmpty())
        withContext(Dispatchers.Main) { hideProgress() }

        if (result.isFailure) {
            withContext(Dispatchers.Main) {
                hideProgress()
                when (val error = result.failure) {
                    is EnableMfaResult.APIFail -> messageEvents.setValue(CountFormatter.formatFailure(error.failure))
                    is EnableMfaResult.InvalidPasscode -> messageEvents.setValue(error.description)
                    is EnableMfaResult.InvalidEmail -> messageEvents.setValue(error.description)
                    is EnableMfaResult.TooManyIncorrectPasscode -> messageEvents.setValue(error.description)
                    EnableMfaResult.InvalidToken, null -> {}
                }
            }
        }

        return result.isSuccess
    }
    // endregion

    // region Helpers
    private fun setSubtitle(passcodeStatusMessage: String?) {
        mutableSubtitle.value = passcodeStatusMessage
    }

    private fun getPasscodeStatusMessage(accountRemovalState: AccountRemovalState?): String {
        // A null state maps to the same pending text as Pending, so a user with no state still
        // gets a subtitle.
        val messageId: Int = when (accountRemovalState) {
            AccountRemovalState.Initial -> R.string.edit_profile_passcode_status_initial
            AccountRemovalState.Pending -> R.string.edit_profile_passcode_status_pending
            AccountRemovalState.Rejected -> R.string.edit_profile_passcode_status_declined
            AccountRemovalState.Approved -> R.string.edit_profile_passcode_status_approved
            null -> R.string.edit_profile_passcode_status_pending
        }

        return getStringResource(messageId)
    }

    private fun getStringResource(messageId: Int): String {
        return UiHelper.getString(messageId)
    }
    // endregion

    // region Public API
    fun openMyCoupon() {
        showMyCoupon()
    }

    fun openVerifyId() {
        showVerifyId()
    }

    fun openChangePassword() {
        requestChangePassword()
    }

    fun openConnectSocial() {
        requestConnectSocial()
    }

    fun onEditProfileClicked() {
        // Users who are not logged in are sent to the login dialog instead of the editor.
        if (userManager.loginState == LoginState.LOGGED_IN) {
            showEditProfile()
        } else {
            requestLoginDialog()
        }
    }

    fun onTwoFactorToggled() {
        // When enabled, a disable call without a passcode starts and the disable dialog opens at
        // once; otherwise only the enable dialog opens. A null flag, as before the first refresh,
        // counts as disabled, so it leads to the enable dialog.
        if (twoFactorEnabled.value == true) {
            switchTwoFactorAuth(enable = false)
            requestDisableTwoFactorAuth()
        } else {
            requestEnableTwoFactorAuth()
        }
    }

    /**
     * Call once per screen creation, passing the saved state so a recreated screen skips the
     * network refresh.
     */
    fun start(savedInstanceState: Bundle?) {
        val user = userManager?.currentUser
        // Sets a subtitle right away from cached data so the screen is not blank while the refresh
        // runs.
        setSubtitle(getPasscodeStatusMessage(user?.verifiedIdCardState))

        if (savedInstanceState == null) {
            viewModelScope.launch {
                // Refresh the user info, then reload the user
                val result = userManager.refreshUserInfo(true)
                // On failure nothing changes: the subtitle keeps its cached value and
                // twoFactorEnabled stays unset.
                if (result.isSuccess) {
                    val currentUser = userManager.getCurrentUser()
                    setSubtitle(getPasscodeStatusMessage(currentUser?.verifiedIdCardState))
                    // A missing user or a null flag both yield false.
                    val mfaEnabled = currentUser?.isEnableTwoFactorAuth2 == true
                    mutableTwoFactorEnabled.value = mfaEnabled
                }
            }
        } else {
            // A restored screen only recomputes the subtitle; twoFactorEnabled is not set on this
            // path.
            setSubtitle(getPasscodeStatusMessage(userManager?.currentUser?.verifiedIdCardState))
        }
    }

    fun getUserName(maskEmail: Boolean): String? {
        val email = userManager.currentUser?.email2

        // A null or blank email, or maskEmail set to false, returns the email unchanged; only a
        // non-blank email with masking requested goes through CountFormatter.maskEmail.
        return if (email.isNullOrBlank() || !maskEmail) {
            email
        } else {
            CountFormatter.maskEmail(email)
        }
    }
    // endregion
}
