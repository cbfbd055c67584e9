/*
 * Inflates the edit-profile layout, binds it to a fragment-scoped EditProfileViewModel, and turns
 * that view model's navigation and message events into screen actions. onCreateView builds the
 * binding, sets the subtitle flag, attaches the view model and view lifecycle owner, and
 * subscribes to events. onViewCreated then calls start, so the observers already exist when the
 * view model starts. Navigation events open the login sheet, activities, the edit launcher or a
 * two-factor sheet. Message events show a dialog the user cannot dismiss.
 */
package com.dorvoza.readawrite.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import profile.AccountDialogType
import profile.EditProfileViewModel
import com.dorvoza.readawrite.ui.user.edit.EditResultContract
import app.binding.BaseContentBinding2
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.user.UserDetailActivity
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoType
import com.dorvoza.readawrite.ui.user.edit.EditUserVerifyIdCardActivity
import app.twofactor.PasscodeVerifyType
import app.twofactor.showTwoFactorAuthDialog

class ProfileFragment : Fragment() {

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which AndroidX requires before the fragment is created; results are passed to
     * onLauncherResult.
     */
    private val editResultLauncher = registerForActivityResult(EditResultContract()) { onLauncherResult(it) }
    /**
     * Set in onCreateView and only read through safe calls, so a missing binding is skipped rather
     * than thrown on.
     */
    private var binding: BaseContentBinding2? = null


    /**
     * Scoped to this fragment, so the same instance is reused across view recreations and
     * configuration changes.
     */
    private val viewModelDelegate: EditProfileViewModel by viewModels()

    private fun getViewModel(): EditProfileViewModel = viewModelDelegate


    private fun observeViewModel() {
        // Observed with viewLifecycleOwner. onCreateView calls observeViewModel on every view
        // recreation, and each observer is removed when its view is destroyed.
        getViewModel().navigationEvents.observe(viewLifecycleOwner, ObserverAdapter { type ->
            when (type) {

                AccountDialogType.LOGIN_DIALOG -> {
                    UiHelper.showLoginSheet(requireActivity(), null)
                }
                AccountDialogType.EDIT_PROFILE -> {
                    startActivity(Intent(context, UserDetailActivity::class.java))
                }
                // Password change and coupon activation share one launcher and differ only in the
                // BaseUserInfoType passed as input.
                AccountDialogType.CHANGE_PASSWORD -> {
                    editResultLauncher.launch(BaseUserInfoType.EditPassword)
                }
                AccountDialogType.VERIFY_ID -> {
                    // context?.let skips the launch when the fragment is not attached.
                    context?.let { EditUserVerifyIdCardActivity.start(it, false) }
                }
                AccountDialogType.CONNECT_SOCIAL -> {
                    context?.let { ConnectSocialActivity.start(it) }
                }
                AccountDialogType.MY_COUPON -> {
                    editResultLauncher.launch(BaseUserInfoType.ActivateCouponCode)
                }
                AccountDialogType.ENABLE_TWO_FACTOR_AUTH -> showTwoFactorSheet(PasscodeVerifyType.Enable)
                AccountDialogType.DISABLE_TWO_FACTOR_AUTH -> showTwoFactorSheet(PasscodeVerifyType.Disable)
                // A null event type is ignored.
                null -> Unit
            }
        })

        getViewModel().messageEvents.observe(viewLifecycleOwner, ObserverAdapter {
            // A null message is shown as an empty string.
            showMessage(it.orEmpty())
        })
    }

    private fun onLauncherResult(unit: Unit) {

    }


    /**
     * Shown on the parent fragment manager; a null user name becomes an empty string, and the view
     * model's listener receives the sheet's outcome.
     */
    private fun showTwoFactorSheet(type: PasscodeVerifyType) {
        parentFragmentManager.showTwoFactorAuthDialog(
            type,
            getViewModel().getUserName(true) ?: "",
            listener = getViewModel().twoFactorAuthListener
        )
    }

    internal class DialogActionListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {

        }
    }

    /**
     * Each call builds a new DialogActionListener, and the ButtonConfig takes the confirm label,
     * the message and the cancel label in that order.
     */
    fun showMessage(message: String) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                UiHelper.getString(R.string.confirm),
                message,
                UiHelper.getString(R.string.cancel)
            ),
            callback = DialogActionListener()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            inflateFragmentBinding(R.layout.fragment_edit_profile, container)

        // Set again on every view creation, before the view model is attached to the binding.
        getViewModel().subtitleVisible.set(true)

        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            // The fragment's view model (inside run, a bare getViewModel() is the binding's own, still null).
            viewModel = this@ProfileFragment.getViewModel()
        }
        observeViewModel()
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null on first creation and holds the saved bundle after
        // recreation.
        getViewModel().start(savedInstanceState)
    }

}
