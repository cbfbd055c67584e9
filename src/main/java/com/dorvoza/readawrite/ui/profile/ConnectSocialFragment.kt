/*
 * Runs the screen for connecting a social account to the profile. The view model sends SocialEvent
 * values, and the fragment turns each one into a login flow for Apple, Facebook, LINE or Google,
 * passing on the callback or value the event carries. Error and server messages from the view
 * model appear as toasts or activity messages, and passcode requests open a two-factor dialog.
 * Login results go back to the view model through those callbacks, or through connectSocialAccount
 * for Google.
 */
package com.dorvoza.readawrite.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import apple.login.AppleManager
import google.auth.AuthenticateWithGoogleCredential.AuthOutcome
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.callback3.ManagerLocator
import app.binding.ProfileBinding5
import app.login.facebook.FacebookLoginCallback
import app.login.facebook.FacebookSession
import kotlinx.coroutines.launch
import app.login.line.LineLoginManager
import app.twofactor.PasscodeVerifyType
import app.twofactor.showTwoFactorAuthDialog
import app.utils.ArticleListHelper
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.showAlertDialog

class ConnectSocialFragment : Fragment() {
    /**
     * Set in onCreateView and null until the view is created, so every use goes through a safe
     * call.
     */
    private var binding: ProfileBinding5? = null

    /**
     * Scoped to this fragment, so it outlives configuration changes along with the fragment's own
     * store.
     */
    private val viewModel: ConnectSocialViewModel by viewModels()

    private fun observeViewModel() {
        // Each event picks a login flow. A ToastEvent's message is not shown; it is passed to
        // loginGoogle as the nonce.
        viewModel.events.observe(this, ObserverAdapter { event ->
            when (event) {
                is SocialEvent.ShowPopupEvent -> showPopup(event.callback)
                is SocialEvent.ShowSheetEvent -> showSheetDialog(event.callback)
                is SocialEvent.ShowDialogEvent -> showConfirm(event.callback)
                is SocialEvent.ToastEvent -> loginGoogle(event.message)
            }
        })

        viewModel.errorMessage.observe(this, ObserverAdapter { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })

        viewModel.serverMessage.observe(this, ObserverAdapter { message ->
            (activity as? RawActivity)?.showMessage(message!!)
        })

        // The view model's callback becomes the dialog listener, so the passcode outcome goes
        // straight back to the view model, checked against its current user name.
        viewModel.passcodeEvent.observe(this, ObserverAdapter { callback ->
            parentFragmentManager.showTwoFactorAuthDialog(PasscodeVerifyType.Verify, viewModel.currentUserName, listener = callback!!)
        })
    }

    private fun showConfirm(callback: () -> Unit) {
        val manager = AppleManager.getInstance()
        (activity ?: return).run {
            manager.createLoginDialog(this, callback).show()
        }
    }

    private fun showPopup(callback: FacebookLoginCallback) {
        // Permissions are requested on the session before login starts with the same session.
        FacebookSession.getInstance().requestPermission()
        val session = FacebookSession.getInstance()
        (activity ?: return).run {
            session.login(this@run, callback)
        }
    }

    private fun loginGoogle(nonce: String?) {
        lifecycleScope.launch {
            // Suspends until the Google credential request ends. The result holds either a success
            // value or an AuthOutcome failure.
            val result = ManagerLocator.getPaymentsStore().loginWithGoogle(context)
            // The login result is only handled once the fragment is resumed.
            withResumed {
                // On failure the loading flag is cleared first, so the screen stops showing
                // progress whichever failure it is.
                if (result.isFailure) {
                    viewModel.twitterLoading.set(false)
                    when (result.failure!!) {
                        // A cancellation ends silently with no message.
                        AuthOutcome.Cancelled -> {
                            Unit
                        }
                        AuthOutcome.Failed -> {
                            this@ConnectSocialFragment.showAlertDialog(
                                UiHelper.getString(R.string.google_login_failed_title),
                                UiHelper.getString(R.string.google_login_failed_message),
                            )
                        }
                    }
                } else {
                    // Only a successful result reaches the view model, along with the nonce from
                    // the ToastEvent.
                    viewModel.connectSocialAccount(result.success, nonce)
                }
            }
        }
    }

    private fun showSheetDialog(callback: LineLoginManager.LineLoginListener) {
        val manager = LineLoginManager.getInstance()
        (activity ?: return).run {
            // Starts LINE login from the host activity, and the view model's listener receives the
            // outcome.
            manager.startLogin(this, 500, callback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(R.layout.fragment_connect_social, container)
        // Ties binding updates to the view lifecycle, so bound data stops updating once the view
        // is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner

        // The layout reads its state straight from the view model, which is the same one observed
        // below.
        binding?.setProfile(viewModel)
        observeViewModel()

        return binding?.root
    }

    companion object {
        fun newInstance() = ConnectSocialFragment()
    }
}
