package app.login2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.binding.ReactiveFrameImageBinding
import app.login.LoginWebCallback
import app.login.LoginWithAccountViewModel
import app.utils.dpToPx
import app.utils.roundCornersExtended
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.ui.webview.WebViewFragment

/**
 * Bottom sheet hosting a login or register web page in a child WebViewFragment, and receiving its
 * results through LoginJsBridge.LoginListener.
 */
class LoginWebFragment() : BaseBindingBottomSheet<ReactiveFrameImageBinding>(), LoginJsBridge.LoginListener, LoginWebCallback {

    companion object {
        fun newInstance(isLoginType: Boolean) = LoginWebFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isLoginType", isLoginType)
            }
        }
    }

    private val viewModel by viewModels<LoginWithAccountViewModel>()

    override val widthRatio: Float = 0.6f

    override val layoutResId = 2131559471

    override val isCancelable = true

    override val isOutsideTouchable = true

    override var isOverlayVisible = false

    override fun onLoginSuccess(
        token: String,
        deviceId: String,
        deviceName: String,
        secureKey: String,
        appId: String,
        appPlatform: String
    ) {
        // Only the token and secure key are used; the device and app values from the page are
        // ignored here.
        viewModel.loginWithToken(token, secureKey)
    }

    override fun onLoginFailure(code: Int) {
        viewModel.handleRequestCode(code)
    }

    override fun setupView(binding: ReactiveFrameImageBinding?, savedInstanceState: Bundle?) {
        // Missing arguments fall back to the login form rather than registration.
        val isLoginType = arguments?.getBoolean("isLoginType") ?: true
        val loginUrl = if (isLoginType) "https://www.store.example/?action=form_login&login_webview=1" else "https://www.store.example/?action=form_login&is_register=1"
        // Only added on first creation; after recreation the child fragment manager restores the
        // existing WebViewFragment, so adding again would stack a second one.
        if (savedInstanceState == null) {
            val container = binding?.container ?: return
            getChildFragmentManager()
                .beginTransaction()
                .add(container.id, WebViewFragment.newInstance(loginUrl))
                .commit()
        }

        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.model = viewModel
        binding?.root?.let { roundCornersExtended(it, dpToPx(16f)) }

        binding?.imageView?.setOnClickListener { onCloseClick(it) }
        // While loading, back presses are consumed and ignored. Otherwise this callback disables
        // itself and re-dispatches, so the next handler in line, usually the default back
        // behaviour, runs.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.loading.get()) {
                    this.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        })

        viewModel.loginFailedEvent.observe(this) { createLoginListener(this)?.onRegister() }
        viewModel.messageEvent.observe(this) { createLoginListener(this)?.onTokenReceived(it) }
        viewModel.reLoginEvent.observe(this) { createLoginListener(this)?.onLoginCancelled() }
        viewModel.errorEvent.observe(this) { createLoginListener(this)?.onSocialLogin(it) }
        viewModel.toastEvent.observe(this) {
            (activity as? RawActivity)?.showMessage(it)
        }
        viewModel.openUrlEvent.observe(this) {
            createLoginListener(this)?.onEmailLogin(it)
        }
    }

    private fun onCloseClick(view: View?) {
        if (!viewModel.loading.get()) {
            // dismiss() can throw if the fragment state is already saved; runCatching swallows
            // that so a late close tap does nothing.
            runCatching { dismiss() }
        }
    }
}
