package app.login

import apple.login.AppleManager
import app.binding.ItemListBinding
import listeners.ChapterActionListener
import app.consent.showAgreementDialog
import app.data.DataProvider
import app.device.model.DeviceCheck
import app.login2.LoginWebFragment
import app.ui.listdialog.ConfigurableDialogFragment
import app.ui.util.EventBus
import app.utils.ButtonData
import app.utils.CrashLog
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.handleNoAction
import app.utils.showAppUpdateDialog
import app.utils.showDialogForFragment
import app.utils.subscribe
import app.twofactor.PasscodeVerifyType
import app.twofactor.showTwoFactorAuthDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.Agreement
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import com.dorvoza.readawrite.utils.Language
import com.dorvoza.readawrite.utils.applyLanguage
import com.dorvoza.readawrite.utils.showLanguageDialog
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/**
 * A user interface for authenticating one's account credentials.
 *
 * @property dialogFragment The username dialog fragment if currently visible, otherwise
 *   `null`.
 * @property binding The user interface data binding if currently inflated, otherwise `null`.
 * @property viewModel The backing view model instance.
 */
class LoginFragment : Fragment(), LoginCallback {
    private var dialogFragment: ConfigurableDialogFragment? = null
    private var binding: ItemListBinding? = null
    val viewModel: LoginDialogViewModel by viewModels()
    private var savedOrientation = -1

    companion object Factory {
        /**
         * Creates a new instance of this class with the specified arguments.
         */
        fun newInstance(bottomSheetMode: Boolean): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putBoolean("bottomSheetModeKey", bottomSheetMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Handles subscribing to view model events.
     */
    private fun observeViewModel() {
        // Subscriptions are tied to this fragment as lifecycle owner, so they stop when the
        // fragment is destroyed rather than when its view is.
        viewModel.firstProviderLoginEvent().subscribe(lifecycleOwner = this) {
            viewModel.loginWithFirstProvider(activity)
        }
        viewModel.secondProviderLoginEvent().subscribe(lifecycleOwner = this) {
            viewModel.loginWithSecondProvider(activity)
        }
        viewModel.socialLoginSheetEvent().subscribe(lifecycleOwner = this) { _ ->
            showSocialLoginSheet(context)
        }
        viewModel.loginWithAccountEvent().subscribe(lifecycleOwner = this) { _ ->
            navigateToLoginWithAccount()
        }
        viewModel.createAccountEvent().subscribe(lifecycleOwner = this) { _ ->
            navigateToCreateAccount()
        }
        viewModel.loginCompletedEvent().subscribe(lifecycleOwner = this) { _ ->
            EventBus.post(LoginEvent(true))
            // The log-in sheet closes on it (LoginPromptFragment's DismissEvent).
            EventBus.post(DismissEvent())
        }
        // Toast, URL, device limit, message, plus status, language, error and alert events require
        // a non null value and throw on null.
        viewModel.toastEvent().subscribe(lifecycleOwner = this) { message ->
            this@LoginFragment.onEmailLogin(message!!)
        }
        viewModel.openUrlEvent().subscribe(lifecycleOwner = this) { url ->
            val ctx = context
            if (null != ctx) {
                WebViewActivity.openInApp(ctx, url!!)
            }
        }
        viewModel.deviceCheckEvent().subscribe(lifecycleOwner = this) { _ ->
            if (null != context) {
                // The device check is asynchronous; withResumed delays showing its result until
                // the fragment is resumed, so no dialog is shown while the fragment is stopped or
                // its state saved.
                lifecycleScope.launch {
                    val result = DataProvider.deviceService().checkDevice(context)
                    withResumed {
                        if (result.isSuccess) {
                            // An empty result body on success throws here; only a failed result is
                            // routed to the view model's error handler.
                            when (result.data!!) {
                                DeviceCheck.Result.Accepted -> handleNoAction()
                                DeviceCheck.Result.Declined -> showAlert(
                                    UiHelper.getString(R.string.device_check_title),
                                    UiHelper.getString(R.string.device_check_message)
                                )
                            }
                        } else {
                            viewModel.onDeviceCheckError(result.error)
                        }
                    }
                }
            }
        }
        viewModel.consentEvent().subscribe(lifecycleOwner = this) { pair ->
            if (pair?.first != null && pair.second != null) {
                showConsentDialog(pair.first, pair.second!!)
            }
        }
        viewModel.registerSuccessEvent().subscribe(lifecycleOwner = this) { _ ->
            this@LoginFragment.onRegister()
        }
        viewModel.alertEvent().subscribe(lifecycleOwner = this) { message ->
            onTokenReceived(message.orEmpty())
        }
        viewModel.loginCancelledEvent().subscribe(lifecycleOwner = this) {
            onLoginCancelled()
        }
        viewModel.deviceLimitEvent().subscribe(lifecycleOwner = this) { tempToken ->
            onSocialLogin(tempToken!!)
        }
        viewModel.activityMessageEvent().subscribe(lifecycleOwner = this) { message ->
            (activity as? RawActivity)?.showMessage(message!!)
        }
        // The plus status is shown on the host activity's lifecycle, waiting until that activity
        // is resumed, and only when the host is a RawActivity.
        viewModel.plusStatusEvent().subscribe(lifecycleOwner = this) { status ->
            (activity as? RawActivity)?.let {
                it.lifecycleScope.launch {
                    withResumed {
                        it.showAppUpdateDialog(status!!)
                    }
                }
            }
        }
        viewModel.languageSettingEvent().subscribe(lifecycleOwner = this) { config ->
            childFragmentManager.showLanguageDialog(config!!, true, object : ChapterActionListener<Language> {
                override fun onChoiceSelected(choice: Language) {
                    // The language in use is captured before the change so a selection of the same
                    // code skips applyLanguage after a successful save.
                    val original = viewModel.currentLanguage()
                    // The loading indicator stays on until the change callback runs, and is
                    // cleared on both success and failure.
                    viewModel.loadingState().set(true)
                    viewModel.updateCurrentLanguage(choice) successful@{ isSuccess ->
                        viewModel.loadingState().set(false)
                        if (isSuccess) {
                            if (original.languageCode == choice.languageCode) {
                                return@successful
                            }
                            applyLanguage(choice)
                        } else {
                            showAlert(UiHelper.getString(R.string.app_tip), UiHelper.getString(R.string.network_offline))
                        }
                    }
                }
            }, "language setting")
        }
        // The event value is destructured into the temporary token and the email in that order.
        viewModel.verifyEvent().subscribe(lifecycleOwner = this) { pair ->
            val (tempToken, email) = pair ?: return@subscribe
            this@LoginFragment.showVerifyDialogFor(email, tempToken)
        }
        viewModel.forgetUsernameEvent().subscribe(lifecycleOwner = this) { email ->
            this@LoginFragment.showForgetUsernameDialogFor(email)
        }
        viewModel.dismissDialogEvent().subscribe(lifecycleOwner = this) {
            dismissDialog()
        }
        viewModel.errorAndDismissEvent().subscribe(lifecycleOwner = this) { message ->
            showErrorAndDismiss(message!!)
        }
        viewModel.errorEvent().subscribe(lifecycleOwner = this) { message ->
            showError(message!!)
        }
    }

    /**
     * Dismisses the request username dialog, if any.
     */
    private fun dismissDialog() {
        dialogFragment?.dismiss()
    }

    /**
     * Navigates to the fragment tasked in the creation of an account on the back-end.
     */
    private fun navigateToCreateAccount() {
        // Creating an account and logging in with an account share the "registerFragmentDialog"
        // tag, so only one of the two can be shown at a time and repeated taps add no second copy.
        lifecycleScope.launch {
            withResumed {
                if (childFragmentManager.findFragmentByTag("registerFragmentDialog")?.isAdded != true) {
                    LoginWebFragment.newInstance(false).show(childFragmentManager, "registerFragmentDialog")
                }
            }
        }
    }

    /**
     * Navigates to the fragment having the user enter their existing account credentials.
     */
    private fun navigateToLoginWithAccount() {
        lifecycleScope.launch {
            withResumed {
                // Same tag as the create account flow; the boolean argument is the only difference
                // between the two screens.
                if (childFragmentManager.findFragmentByTag("registerFragmentDialog")?.isAdded != true) {
                    LoginWebFragment.newInstance(true).show(childFragmentManager, "registerFragmentDialog")
                }
            }
        }
    }

    /**
     * Displays the informational dialog.
     */
    private fun showError(message: String) {
        showAlert(UiHelper.getString(R.string.error), message)
    }

    /**
     * Displays the informational dialog.
     */
    private fun showErrorAndDismiss(message: String) {
        // The alert is queued through lifecycleScope while the dismiss runs immediately, so the
        // username dialog can close before the alert appears.
        showAlert(UiHelper.getString(R.string.error), message)
        dismissDialog()
    }

    /**
     * Displays a dialog informing the user that failure was returned.
     */
    fun showAlert(title: String, message: String) {
        lifecycleScope.launchWhenResumed {
            showDialogForFragment(
                isCanDismiss = false,
                viewModel = ButtonData(title, message, UiHelper.getString(R.string.ok), null),
                callBack = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, choice: DialogChoice) {
                        when (choice) {
                            // Both alert buttons only close the dialog; the trailing let makes the
                            // when an expression so every DialogChoice case must be handled.
                            DialogChoice.ConfirmedChoice, DialogChoice.DismissedChoice -> Unit
                        }.let {}
                    }
                }
            )
        }
    }

    /**
     * Displays the username verification dialog.
     */
    private fun showVerifyDialogFor(email: String, tempToken: String) {
        parentFragmentManager.showTwoFactorAuthDialog(PasscodeVerifyType.Verify, email, tempToken, viewModel.twoFactorAuthListener)
    }

    /**
     * Displays a consent data dialog.
     *
     * @param consentManager The consent dialog consent manager.
     * @param agreements One or more [agreements][Agreement] to be displayed for consent.
     */
    private fun showConsentDialog(
            consentManager: LoginMethod,
            agreements: List<Agreement>
    ) {
        lifecycleScope.launch {
            withResumed {
                // A failure to show the consent dialog is logged and the loading indicator
                // cleared, so the screen is not left stuck in a loading state.
                runCatching {
                    parentFragmentManager.showAgreementDialog(agreements, true, {
                        // Accepting first updates the consent request with 1 and then hands the
                        // manager to the view model; declining only clears the loading indicator.
                        consentManager.mode = 1
                        viewModel.registerUser(consentManager)
                    }, { viewModel.loadingState().set(false) })
                }.onFailure {
                    CrashLog.log("showConsentDialog failed", it)
                    viewModel.loadingState().set(false)
                }
            }
        }
    }

    /**
     * Displays the request username dialog.
     */
    private fun showUsernameDialog() {
        // The early return stops a second username dialog from being created while one is already
        // added.
        if (dialogFragment?.isAdded == true) return
        // The username field is cleared before each showing so a previous entry never reappears.
        viewModel.username().set("")
        dialogFragment = ConfigurableDialogFragment.Builder()
            .layout(viewModel, R.layout.dialog_request_username)
            .build()
        dialogFragment?.show(childFragmentManager, "requestUsernameDialog")
        childFragmentManager.executePendingTransactions()
        // Pending transactions are run first so the dialog view exists for the focus and
        // keyboard steps.
        dialogFragment?.view?.findViewById<EditText>(R.id.usernameInput)?.run {
            clearFocus()
            requestFocus()
        }
        UiHelper.showKeyboardDelayed(activity, dialogFragment?.view)
    }

    /**
     * Displays the forget username dialog.
     */
    private fun showForgetUsernameDialogFor(email: String?) {
        // Loading is cleared first because this dialog replaces whatever request was showing
        // progress.
        viewModel.loadingState().set(false)
        // A null email is shown as an empty message.
        val content = ButtonData(UiHelper.getString(R.string.txt_forget_login), email.orEmpty(),
                UiHelper.getString(R.string.confirm), UiHelper.getString(R.string.cancel))

        showDialogForFragment("forgetUsernameDialog", viewModel = content, callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, choice: DialogChoice) {
                when (choice) {
                    DialogChoice.ConfirmedChoice -> this@LoginFragment.showUsernameDialog()
                    DialogChoice.DismissedChoice -> {
                        handleNoAction()
                    }
                }.let {}
            }
        })
    }

    private fun showSocialLoginSheet(context: Context?) {
        // Loading is set before the context check, so with a null context no sheet appears and the
        // indicator stays on until something else clears it.
        viewModel.loadingState().set(true)
        val appleManager = AppleManager.getInstance()
        context?.let { ctx ->
            appleManager.createLoginDialog(ctx, ::onSocialLoginConfirm) {
                onSocialLoginCancel()
            }.show()
        }
    }

    /**
     * Handles confirmation of the social login sheet.
     */
    private fun onSocialLoginConfirm() {
        viewModel.loadingState().set(true)
        viewModel.loginWithApple()
    }

    /**
     * Handles cancellation of the social login sheet.
     */
    private fun onSocialLoginCancel() {
        viewModel.loadingState().set(false)
    }

    override fun onLoginCancelled() {
        viewModel.loadingState().set(false)
        viewModel.cancelLogin()
    }

    override fun onTokenReceived(token: String) {
        viewModel.loadingState().set(false)
        showAlert(UiHelper.getString(R.string.txt_forget_login), token)
    }

    override fun onEmailLogin(message: String) {
        ToastHelper.showToast(message)
    }

    override fun onSocialLogin(tempToken: String) {
        viewModel.loadingState().set(false)
        // The alert cannot be cancelled; only the positive button opens the device management
        // page, passing the temporary token, and only while a context is attached.
        lifecycleScope.launchWhenResumed {
            showDialogForFragment(
                isCanDismiss = false,
                viewModel = ButtonData(
                    null,
                    UiHelper.getString(R.string.device_limit_message),
                    UiHelper.getString(R.string.ok),
                    null
                ),
                callBack = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, choice: DialogChoice) {
                        when (choice) {
                            DialogChoice.ConfirmedChoice -> {
                                context?.let {
                                    WebViewActivity.openWithTempToken(it, "https://shop.example/webview.php?action=my_device", tempToken)
                                }
                            }
                            DialogChoice.DismissedChoice -> {
                            }
                        }.let {}
                    }
                }
            )
        }
    }

    override fun onPasscodeRequired(tempToken: String, email: String) {
        viewModel.loadingState().set(false)
        showVerifyDialogFor(email, tempToken)
    }

    override fun onRegister() {
        // The active flag is posted before the completion event so listeners see the user as
        // logged in when completion arrives; onDestroy posts the matching false.
        EventBus.post(LoginActiveEvent(true))
        viewModel.loadingState().set(false)
        EventBus.post(LoginEvent(true))
        // The log-in sheet closes on it, as on every completed log-in (LoginPromptFragment's DismissEvent).
        EventBus.post(DismissEvent())

        this.onEmailLogin(UiHelper.getString(R.string.toast_signup_success))

    }

    /**
     * Creates internal resources for the fragment.
     *
     * @param savedInstanceState Previously saved state arguments.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is read before updateRequestedOrientation runs, so onDestroy restores the activity's
        // own orientation rather than the forced portrait one; -1 is kept when there is no
        // activity or no orientation is returned.
        super.onCreate(savedInstanceState)
        // Observe the view model's events once per fragment instance.
        observeViewModel()
        savedOrientation = getActivity()?.requestedOrientation ?: -1
        activity?.let(UiHelper::updateRequestedOrientation)
    }

    /**
     * Inflates the view hierarchy for the fragment.
     *
     * @param inflater The parent inflater instance.
     * @param container The parent view container.
     * @param savedInstanceState Previously saved state arguments.
     * @return The composited view hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the data binding for our view hierarchy and bind the view model to it.
        binding = ItemListBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.item = viewModel
        }
        // The flag is copied into the view model on every view creation; a missing argument bundle
        // or key means normal (non bottom sheet) mode.
        viewModel.bottomSheetMode().set(arguments?.getBoolean("bottomSheetModeKey") ?: false)
        return binding!!.root
    }

    /**
     * Cleans up internal resources for the fragment.
     */
    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        // The activity orientation is put back here rather than in onDestroyView, matching the
        // lock taken in onCreate, so the portrait lock lasts for the whole fragment lifetime and
        // not just the view's.
        EventBus.post(LoginActiveEvent(false))
        activity?.requestedOrientation = savedOrientation
        super.onDestroy()
    }


    /**
     * Cleans up internal view resources for the fragment.
     */
    override fun onDestroyView() {
        // Both references point into the current view hierarchy; clearing them keeps a destroyed
        // view from being held until the next onCreateView.
        dialogFragment = null
        binding = null
        super.onDestroyView()
    }
}
