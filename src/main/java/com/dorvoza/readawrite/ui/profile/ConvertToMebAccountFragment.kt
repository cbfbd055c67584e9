/*
 * Runs an account-conversion screen: it inflates ProfileEditBinding, binds it to ProfileViewModel
 * and reacts to that view model's LiveData events. loadUserInfo builds a PasswordStrengthContent
 * whose web view scores each password edit, and the score fills the strength fields and the save
 * flag. When the view model emits a passcode event, the fragment asks for reauthentication and
 * passes the result to createMebAccount. The success-dialog event either shows a one-button dialog
 * or closes the activity. onCreateView must run before onDestroyView, since it sets up the
 * strength helper that onDestroyView releases.
 */
package com.dorvoza.readawrite.ui.profile

import app.utils.ToastHelper
import app.utils.ToggleModel
import app.utils.UiHelper
import app.utils.hideLoadingDialog
import common.requestReauthentication
import app.utils.showLoadingDialog
import app.twofactor.PasscodeVerifyType
import app.twofactor.showTwoFactorAuthDialog
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ProfileEditBinding
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvoza.readawrite.business.users.LoginCredential
import com.dorvoza.readawrite.business.users.PasswordStrengthContent
import com.dorvoza.readawrite.business.users.PasswordStrengthData
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ConvertToMebAccountFragment : Fragment() {

    private lateinit var binding: ProfileEditBinding
    private val viewModel: ProfileViewModel by viewModels()
    private lateinit var passwordStrengthAction: PasswordStrengthContent

    companion object {
        /**
         * The arguments bundle is empty; nothing in the fragment reads arguments.
         */
        fun newInstance() = ConvertToMebAccountFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileEditBinding.inflate(inflater)
        binding.setProfileState(viewModel)
        // The view model is initialised only on a fresh start; a fragment rebuilt from saved state
        // gets back the one it had.
        if (savedInstanceState == null) {
            viewModel.checkUserStatus()
        }
        loadUserInfo()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // passwordStrengthAction is assigned in loadUserInfo from onCreateView, so it is set by
        // the time the view is destroyed.
        passwordStrengthAction.releaseWebView()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each emission carries a loading flag and an optional state; each state moves focus
            // to one input, and null only updates the keyboard.
            validationResult.observe(this@ConvertToMebAccountFragment) { (loading, uiState) ->
                setLoadingVisible(loading)
                when (uiState) {
                    ProfileUiState.ProfileUiStateOne -> {
                        // Clearing first makes the field take focus afresh even if it already held
                        // it.
                        binding.nameInput.clearFocus()
                        binding.nameInput.requestFocus()
                    }

                    ProfileUiState.ProfileUiStateTwo -> {
                        binding.bioInput.clearFocus()
                        binding.bioInput.requestFocus()
                    }
                    ProfileUiState.ProfileUiStateThree -> {
                        binding.codeInput.clearFocus()
                        binding.codeInput.requestFocus()
                    }
                    null -> {}
                }
            }
            passcodeEvent.observe(this@ConvertToMebAccountFragment) { showVerifyAccountDialog(it) }
            toastMessage.observe(this@ConvertToMebAccountFragment) { showToast(it!!) }

            successDialog.observe(this@ConvertToMebAccountFragment) { (success, msgError) ->
                if (success) {
                    // On success the message is shown in a dialog with only the primary button
                    // visible; on failure any dialog is dismissed and the host activity is
                    // finished.
                    ToggleModel(msgError).apply {
                        secondaryButtonVisible.set(false)
                        primaryButtonVisible.set(true)
                    }.also { showLoadingDialog(this@ConvertToMebAccountFragment, it) }
                } else {
                    hideLoadingDialog(this@ConvertToMebAccountFragment)
                    activity?.finish()
                }
            }
            resendSuccess.observe(this@ConvertToMebAccountFragment) { showVerifyDialog(it) }
        }
    }

    // region password
    private fun loadUserInfo() {
        passwordStrengthAction = PasswordStrengthContent(ManagerLocator.getUserManager(), object : ResultCallback<PasswordStrengthData> {
            override fun onSuccess(data: PasswordStrengthData?) {
                data?.apply {
                    viewModel.descriptionField.set(description)
                    // A missing colour falls back to the theme's slider_color attribute and a
                    // missing width to 0.
                    viewModel.colorField.set(color ?: ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.slider_color))
                    viewModel.widthField.set(widthPercent ?: 0)
                    // Save is enabled only when the password is non-empty and the result has a
                    // non-blank description, a colour and a width; for example, a typed password
                    // with a blank description leaves it disabled.
                    viewModel.saveEnabled.set(!viewModel.passwordInput.get().isNullOrEmpty() && !description.isNullOrBlank() && color != null && widthPercent != null)
                }
            }

            // Failures are ignored, so the strength fields keep their last values.
            override fun onFailure(code: Int, message: String?, throwable: Throwable?) {}
        })
        passwordStrengthAction.initWebView(context)
        // Every password change re-scores with the current username, with null fields sent as
        // empty strings.
        viewModel.passwordInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // the sender is the password field
                sender as ObservableField<String?>
                passwordStrengthAction.execute(viewModel.usernameInput.get().orEmpty(), viewModel.passwordInput.get().orEmpty())
            }
        })
        passwordStrengthAction.onPasswordStrengthPage()
    }

    // endregion

    private fun showVerifyAccountDialog(message: String?) {
        lifecycleScope.launch {
            activity?.run {
                // requestReauthentication suspends; ensureActive then stops the coroutine if the
                // lifecycle scope was cancelled while it waited.
                val result = requestReauthentication(this)
                ensureActive()

                // On failure the loading flag is cleared, a non-blank error string is shown as a
                // toast, and the flow stops without calling the view model.
                if (result.isFailure) {
                    viewModel.isLoading.set(false)
                    val msg = result.error as String?
                    if (!msg.isNullOrBlank()) {
                        showToast(msg)
                    }
                    return@launch
                }

                // On success the reauthentication value goes to createMebAccount together with the
                // message from the passcode event.
                viewModel.createMebAccount(result.value!!, message)
            }
        }
    }

    private fun showVerifyDialog(message: String?) {
        parentFragmentManager.showTwoFactorAuthDialog(
            PasscodeVerifyType.Verify,
            message ?: viewModel.getMaskedEmail(),
            listener = viewModel.passcodeListener
        )
    }

    private fun showToast(message: String) {
        ToastHelper.showToast(message)
    }

    fun setLoadingVisible(loading: Boolean) {
        activity?.run {
            // While loading, the soft keyboard is toggled; otherwise it is hidden.
            if (loading) UiHelper.toggleSoftKeyboard(this) else UiHelper.hideKeyboard(this)
        }
    }
}
