/*
 * Shows a cancellable bottom sheet that hosts a WebView fragment on either a login or a
 * registration page, and acts as the bridge listener for results from that page. A successful
 * login hands only the token and secure key to the view model, and a failure hands over its code.
 * bindView then sends each view-model event to the login callback found for this fragment, and
 * shows toast text through the host activity. While the view model reports loading, both the close
 * button and the back press are ignored.
 */
package app.login2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.binding.FrameImageBinding5
import app.login.LoginCallbackFinder
import app.login.findLoginCallback
import app.login.LoginWithAccountViewModel
import app.utils.UiHelper
import app.utils.ViewOutlineUtils
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.ui.webview.WebViewFragment

class LoginWebFragment() : BaseBindingBottomSheet<FrameImageBinding5>(), LoginJsBridge.LoginListener, LoginCallbackFinder {

    companion object {
        /**
         * The flag is kept in arguments so it survives recreation. bindView reads it back and
         * falls back to the login page when it is missing.
         */
        fun newInstance(isLoginType: Boolean) = LoginWebFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isLoginType", isLoginType)
            }
        }
    }

    private val viewModel by viewModels<LoginWithAccountViewModel>()

    private val widthRatio: Float = 0.6f

    override val layoutResId = 2131559471

    private val isOutsideTouchable = true

    private var isOverlayVisible = false

    override fun onLoginSuccess(
        token: String,
        deviceId: String,
        deviceName: String,
        secureKey: String,
        appId: String,
        appPlatform: String
    ) {
        // deviceId, deviceName, appId and appPlatform are not passed on.
        viewModel.onLoginViaWebViewSuccess(token, secureKey)
    }

    override fun onLoginFailure(code: Int) {
        viewModel.handleRequestCode(code)
    }

    override fun bindView(binding: FrameImageBinding5, savedInstanceState: Bundle?) {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(isOutsideTouchable)
        val isLoginType = arguments?.getBoolean("isLoginType") ?: true
        val loginUrl = if (isLoginType) "https://www.store.example/?action=form_login&login_webview=1" else "https://www.store.example/?action=form_login&is_register=1"
        // The web fragment is added only on first creation. After a restore the child fragment
        // manager already holds it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val container = binding?.container ?: return
            getChildFragmentManager()
                .beginTransaction()
                .add(container.id, WebViewFragment.newInstance(loginUrl))
                .commit()
        }

        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.model = viewModel
        binding?.root?.let { ViewOutlineUtils.roundCornersExtended(it, UiHelper.dpToPx(16f)) }

        binding?.imageView?.setOnClickListener { onCloseClick(it) }
        // Tied to the view lifecycle, so the callback is removed with the view. When not loading,
        // it disables itself before re-dispatching; otherwise onBackPressed would reach this
        // callback again and recurse.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.loading.get()) {
                    this.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        })

        // When findLoginCallback yields null, the event is dropped.
        viewModel.loginFailedEvent.observe(this) { findLoginCallback(this)?.onRegister() }
        viewModel.messageEvent.observe(this) { findLoginCallback(this)?.onTokenReceived(it) }
        viewModel.reLoginEvent.observe(this) { findLoginCallback(this)?.onLoginCancelled() }
        viewModel.errorEvent.observe(this) { findLoginCallback(this)?.onSocialLogin(it) }
        viewModel.toastEvent.observe(this) {
            (activity as? RawActivity)?.showMessage(it)
        }
        viewModel.pairEvent.observe(this) { findLoginCallback(this)?.onPasscodeRequired(it.first, it.second) }
        viewModel.openUrlEvent.observe(this) {
            findLoginCallback(this)?.onEmailLogin(it)
        }
    }

    private fun onCloseClick(view: View?) {
        if (!viewModel.loading.get()) {
            // Any exception thrown by dismiss is swallowed, so a tap on the close button can't
            // crash the screen.
            runCatching { dismiss() }
        }
    }
}
