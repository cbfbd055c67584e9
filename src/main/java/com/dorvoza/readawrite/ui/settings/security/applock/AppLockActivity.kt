/*
 * Shows a PIN lock screen whose behaviour depends on an AppLockState read from the launching
 * Intent. A completed PIN goes through pinListener to the view model, and the view model's events
 * drive toasts, vibration, PIN view reset, activity results, finishing and biometric retries. In
 * LOCK state the activity also checks weak biometric support, builds a BiometricPrompt when it is
 * available and shows it during setup and on each resume, and it blocks back navigation. Other
 * non-null states get an inverse toolbar and let back close the screen.
 */
package com.dorvoza.readawrite.ui.settings.security.applock

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import app.applock.AppLockViewModel
import app.applock.AppLockViewModelFactory
import app.binding.PinLockBinding
import app.ui.util.bindActivityWithInsets
import app.ui.util.putParcelableExtra
import app.utils.Logger2
import app.utils.ToastHelper
import app.utils.UiHelper
import com.andrognito.pinlockview.PinLockListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import java.util.concurrent.Executor
import androidx.activity.OnBackPressedCallback

class AppLockActivity : RawActivity() {

    private var binding: PinLockBinding? = null

    /**
     * The factory lambda runs on first access to viewModel and reads the state extra then. A
     * missing or wrong-typed extra gives a null state. API 33 and later use the typed getter, and
     * older versions cast the untyped result.
     */
    private val viewModel: AppLockViewModel by viewModels {
        val state: AppLockState? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(KEY_STATE, AppLockState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_STATE) as? AppLockState
        }
        AppLockViewModelFactory(state)
    }

    private val pinListener: PinLockListener = object : PinLockListener {
        override fun onPinChange(pinLength: Int, intermediatePin: String) {
            Logger2.logTagged("onPinChange", "Pin changed, new length $pinLength")
        }

        // Only a full PIN reaches the view model. Length changes and clearing are only logged.
        override fun onComplete(pin: String) {
            Logger2.logTagged("onComplete", "Pin complete")
            viewModel.handlePassCode(pin)
        }

        override fun onEmpty() {
            Logger2.logTagged("onEmpty", "Pin empty")
        }
    }

    private var vibrator: Vibrator? = null

    private fun checkBiometricAvailability() {
        val biometricManager = BiometricManager.from(this)
        // Only BIOMETRIC_SUCCESS sets up the prompt. The three listed errors are logged, and any
        // other result matches no branch, so the prompt fields stay null.
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // En el caso de que el usuario pueda autenticarse con biometría, configuramos el BiometricPrompt.
                setUpBiometricPrompt()
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                // En el caso de que no haya ninguna opcion de autenticacion disponible en el dispositivo.
                Logger2.logDebug("raw_biometric", "No biometric features available on this device.")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->{
                // En el caso de que la opcion de autenticacion no este disponible en el dispositivo.
                Logger2.logDebug("raw_biometric", "No biometric features available on this device.")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->{
                // En el caso de que el usuario no tenga ninguna biometría registrada en el dispositivo.
                Logger2.logDebug("raw_biometric", "Prompts the user to create credentials that your app accepts.")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.errorMessageEvent.observe(this) {
            this.showToast(it)
        }

        // This observer finishes without calling setResult itself.
        viewModel.verifyEvent.observe(this) { finish() }

        // The emitted value is passed to the single-argument vibrate as a duration in
        // milliseconds. Nothing happens if no Vibrator was found.
        viewModel.lockDelayEvent.observe(this) {
            vibrator?.vibrate(it)
        }

        viewModel.closeEvent.observe(this) {
            binding?.pinLockView?.resetPinLockView()
        }

        // The emitted value is used directly as the activity result code.
        viewModel.pinCountEvent.observe(this) {
            setResult(it)
        }

        // Reopens the biometric prompt, which does nothing when setup never ran.
        viewModel.clearEvent.observe(this) {
            authenticateWithBiometric()
        }
    }

    private lateinit var executor: Executor
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: PromptInfo? = null

    private fun setUpBiometricPrompt() {
        // Passcode entry is enabled before the prompt is built. It therefore stays enabled even if
        // setup returns early on the next line.
        viewModel.setPassCodeEnabled(true)

        // If no executor is returned, setup stops here and both prompt fields stay null.
        executor = ContextCompat.getMainExecutor(this) ?: return
        // Only success is overridden. Errors, cancel and failed attempts use the default callbacks
        // and leave the PIN screen open.
        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // RESULT_OK reports that the lock was passed, before the screen closes.
                setResult(RESULT_OK)
                finish()
            }
        })

        // A negative button text is required because only BIOMETRIC_WEAK is allowed, with no
        // device credential. With confirmation off, a passive biometric completes without an extra
        // tap.
        promptInfo = PromptInfo.Builder()
            .setTitle(UiHelper.getString(R.string.authentication_required))
            .setSubtitle(UiHelper.getString(R.string.authentication_required_sub))
            .setNegativeButtonText(UiHelper.getString(R.string.cancel))
            .setConfirmationRequired(false)
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .build()

        authenticateWithBiometric()
    }

    private fun showToast(it: String) {
        ToastHelper.showToast(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        // The insets callback pads only the top of the app bar by the top inset. It reads the
        // binding field rather than a parameter.
        binding = bindActivityWithInsets(
            savedInstanceState,
            R.layout.activity_app_lock,
            false
        ) { view, insets, initialPadding ->
            binding?.appBar?.setPadding(0, insets.top, 0, 0)
        }
        binding?.lifecycleOwner = this
        // This is the first access to viewModel in onCreate, so the view model is created here
        // from the Intent extra.
        binding?.setPinViewModel(viewModel)

        // Biometric setup happens only in LOCK state. The other states rely on the PIN alone.
        if (viewModel.state == AppLockState.LOCK) {
            UiHelper.setupToolbarWithoutIcon(this, binding?.toolbar)
            checkBiometricAvailability()
        }

        binding?.pinLockView?.apply {
            setPinLockListener(pinListener)
            attachIndicatorDots(binding?.pinIndicator)
        }

        // A null state gets neither toolbar setup.
        if (viewModel.state != null && viewModel.state != AppLockState.LOCK) UiHelper.setupToolbarInverse(this, binding?.toolbar)

        setUpBackHandler()
        observeViewModel()
    }

    private fun setUpBackHandler() {
        // The callback is always enabled, so in LOCK state back only shows a toast and cannot
        // dismiss the lock.
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.state == AppLockState.LOCK) {
                    ToastHelper.showToast(resources.getText(R.string.biometrics_is_not_confirmed).toString())
                } else {
                    finish()
                }
            }
        })
    }

    private fun authenticateWithBiometric() {
        // Does nothing until setUpBiometricPrompt has built both objects. Calls from onResume or
        // clearEvent therefore have no effect outside LOCK or without biometrics.
        if (promptInfo != null && biometricPrompt != null) {
            biometricPrompt?.authenticate(promptInfo!!)
        }
    }

    /**
     * onResume also runs right after the first onCreate. In LOCK state, authentication is
     * therefore requested once during setup and again here.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.state == AppLockState.LOCK) {
            authenticateWithBiometric()
        }
    }

    /**
     * Up navigation only calls disableBackCallbacks and returns true. It does not finish the
     * activity itself.
     */
    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()

        return true
    }

    companion object {
        private const val KEY_STATE = "state"

        @JvmStatic
        fun start(context: Context, state: AppLockState) {
            startActivityNewTask(context, state)
        }

        /**
         * Starts the screen in the caller's task without FLAG_ACTIVITY_NEW_TASK, so from should be
         * an Activity context.
         */
        fun startActivity(from: Context, state: AppLockState) {
            val starter = Intent(from, AppLockActivity::class.java)
            starter.putParcelableExtra(KEY_STATE, state)
            from.startActivity(starter)
        }

        fun startActivityNewTask(from: Context, state: AppLockState) {
            val starter = Intent(from, AppLockActivity::class.java)
            starter.putParcelableExtra(KEY_STATE, state)
            starter.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            from.startActivity(starter)
        }
    }
}
