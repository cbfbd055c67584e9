/*
 * Shows and edits a user's profile details on a data-bound panel driven by NewUserDetailViewModel.
 * onCreateView inflates the panel, makes the view model its presenter and subscribes to the view
 * model's LiveData streams. Each emission becomes UI work: a dialog, a toast, field focus, a
 * choice popup, a Google sign-in or a two-factor dialog. The user's answers go back to the view
 * model through calls such as saveProfile, performSave, deleteProfileImage, onItemClick and
 * uploadImageProfile. The binding is held only between onCreateView and onDestroyView, so code
 * that touches views returns early when it is null.
 */
package app.comment.event

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.PanelBinding
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.imageprofile.EditImageProfileCallback
import app.imageprofile.EditImageProfileDialog
import app.imageprofile.ProfileFrameLabel
import app.dialog.popup.ListPopupDialog
import app.ui.listdialog.ConfigurableDialogFragment
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.showTwoFactorAuthDialog
import app.twofactor.PasscodeVerifyType
import app.ui.util.exhaustive
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.ArticleListHelper
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.CountFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ImagePickerOptions
import app.utils.NoticeType
import app.utils.TextUtil
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher
import app.utils.showAlertDialog
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.business.users.ConfirmCredential
import com.dorvoza.readawrite.ui.RawActivity
import google.auth.AuthenticateWithGoogleCredential
import kotlinx.coroutines.launch

class UserDetailFragment : Fragment(), ActiveProvider, EditImageProfileCallback {

    /**
     * Lazy, so the provider runs on first use, normally in onCreateView once the fragment is
     * attached; createViewModel then scopes it to the activity and shares it with that activity's
     * other fragments.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed; each chosen Uri goes to onAvatarSelected for upload.
     */
    private val avatarPicker = registerImagePickerLauncher(
        ImagePickerOptions(1f to 1f)
    ) { onAvatarSelected(it) }

    /**
     * Set in onCreateView and cleared in onDestroyView; every other use reads it with ?. or an
     * early return.
     */
    private var binding: PanelBinding? = null
    /**
     * Last sheet built by showBottomSheet; onCancel dismisses it once the delete dialog is
     * answered.
     */
    private var bottomSheetDialog: ConfigurableDialogFragment? = null
    /**
     * Built once by showPicker and reused until dismissPickerDialog drops it, so the next showing
     * reads fresh options.
     */
    private var pickerDialog: ListPopupDialog<Int>? = null

    /**
     * Reports the view model's canSave flag as this fragment's active state.
     */
    override fun isActive(): Boolean = viewModel.canSave.get()

    /**
     * Also reached from the Reset event when there are unsaved changes, which skips
     * EditImageProfileDialog.
     */
    override fun onConfirm() {
        avatarPicker.launchImagePicker()
    }

    /**
     * Asks for confirmation before removing the profile image; either answer closes the bottom
     * sheet, and only a confirmed answer calls deleteProfileImage.
     */
    override fun onCancel() {
        val listener: DialogChoiceListener = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.DismissedChoice -> {
                        bottomSheetDialog?.dismiss()
                    }
                    DialogChoice.ConfirmedChoice -> {
                        viewModel.deleteProfileImage()
                        bottomSheetDialog?.dismiss()
                    }
                }
            }
        }
        showDialogForFragment("", false,
            ButtonData(
                UiHelper.getString3(2131952246),
                UiHelper.getString3(2131952245),
                UiHelper.getString3(2131951691),
                UiHelper.getString3(2131951650),
                NoticeType.WARNING_IMPORTANT_WITH_BLACK_TITLE
            ),
            listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val panelBinding = inflateFragmentBinding(this, 2131558767, container) as PanelBinding
        panelBinding.setPresenter(viewModel)
        panelBinding.setLifecycleOwner(viewLifecycleOwner)
        binding = panelBinding

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // a recreated view subscribes afresh without duplicates.
        viewModel.uiEvents.observe(viewLifecycleOwner) { s ->
            handleEffect(s)
        }
        viewModel.saveResults.observe(viewLifecycleOwner) { s ->
            handleUserAction(s)
        }
        viewModel.userDetailEvents.observe(viewLifecycleOwner) { f ->
            focusField(f)
        }
        viewModel.errorMessages.observe(viewLifecycleOwner) { str ->
            ToastHelper.showToast(str)
        }
        // A passcode request ends the host activity instead of showing anything here.
        viewModel.passcodeRequested.observe(viewLifecycleOwner) {
            if (activity != null) {
                activity?.finish()
            }
        }
        // A failed verification falls back to Google sign-in.
        viewModel.verifyFailed.observe(viewLifecycleOwner) {
            loginWithGoogle()
        }
        viewModel.copiedUsername.observe(viewLifecycleOwner) { message ->
            (activity as? RawActivity)?.showMessage(message)
        }
        viewModel.refreshRequested.observe(viewLifecycleOwner) {
            showPicker()
        }
        viewModel.uploadCompleted.observe(viewLifecycleOwner) {
            dismissPickerDialog()
        }
        viewModel.dialogEvents.observe(viewLifecycleOwner) { f ->
            showVerifyDialog(f)
        }

        (activity as? RawActivity)?.let { viewModel.attachView(it) }
        // Runs after binding is assigned, because setupTextWatcher reads the input field through
        // it.
        setupTextWatcher()

        return panelBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed view tree.
        binding = null
    }

    private fun createViewModel(): NewUserDetailViewModel {
        // Uses the fragment itself as the store owner when no activity is attached.
        return ViewModelProvider(activity ?: this).get(NewUserDetailViewModel::class.java)
    }

    private fun handleUserAction(event: WriteCommentEvent) {
        // The when is used as an expression through exhaustive, so a WriteCommentEvent subtype
        // without a branch fails to compile.
        when (event) {
            is WriteCommentEvent.Post -> {
                // The enabled flag is passed into the sheet's layout label.
                showBottomSheet(event.enabled)
            }
            is WriteCommentEvent.ShowErrorMessage -> {
                // Only shows the error text; closing the dialog triggers nothing.
                val dialogResultListener: DialogResultListener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // No-op handler
                    }
                }
                showDialogForFragmentWithCallback("", false,
                    ButtonConfig(UiHelper.getString3(2131952757), event.message, UiHelper.getString3(2131951650)),
                    dialogResultListener)
            }
            WriteCommentEvent.Dismiss -> {
                // performSave needs the credential collected by the edit profile dialog; on
                // failure performSave is not called and nothing is shown.
                val resultCallback: ResultCallback<ConfirmCredential> = object : ResultCallback<ConfirmCredential> {
                    override fun onSuccess(confirmCredential: ConfirmCredential) {
                        viewModel.performSave(confirmCredential)
                    }
                    override fun onFailure(code: Int, message: String?, error: Throwable?) {
                        // No-op handler
                    }
                }
                UiHelper.showEditProfileDialog(getActivity(), resultCallback)
            }
            WriteCommentEvent.Clear -> {
                // Confirming saves the profile; dismissing finishes the whole activity without
                // saving.
                val choiceListener: DialogChoiceListener = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        when (actionType) {
                            DialogChoice.ConfirmedChoice -> viewModel.saveProfile()
                            DialogChoice.DismissedChoice -> activity?.finish()
                        }
                    }
                }
                showDialogForFragment("", false,
                    ButtonData(
                        UiHelper.getString3(2131954202),
                        UiHelper.getString3(2131954201),
                        UiHelper.getString3(2131951694),
                        UiHelper.getString3(2131951683)
                    ),
                    choiceListener)
            }
            WriteCommentEvent.Edit -> {
                val dialogResultListener: DialogResultListener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // No-op handler
                    }
                }
                // Informational dialog whose result is ignored.
                showDialogForFragmentWithCallback("", false,
                    ButtonConfig(
                        UiHelper.getString3(2131952676),
                        UiHelper.getString3(2131952675),
                        UiHelper.getString3(2131951685),
                        ResourceUtils.getDimensionPixels(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
                        ResourceUtils.getDimensionPixels(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off)
                    ),
                    dialogResultListener)
            }
            WriteCommentEvent.Reset -> {
                // With unsaved changes the image picker opens directly; otherwise
                // EditImageProfileDialog is shown in the child fragment manager, and nothing
                // appears when that manager is unavailable.
                if (viewModel.hasUnsavedChanges.get()) {
                    onConfirm()
                } else {
                    getChildFragmentManagerOrNull(this)?.let { fragmentManager ->
                        EditImageProfileDialog().show(fragmentManager, "")
                    }
                }
            }
        }.exhaustive
    }

    private fun focusField(loadState: CommentLoadState) {
        // Does nothing once the view is destroyed.
        val panelBinding = binding ?: return
        // Idle focuses the header input, Done the body input field.
        val view = when (loadState) {
            CommentLoadState.Idle -> panelBinding.headerView.inputView
            CommentLoadState.Done -> panelBinding.bodyView.inputField
        }
        view.requestFocus()
        // The keyboard is raised with a delay after the focus request rather than at the same
        // moment.
        UiHelper.showKeyboardDelayed(activity, view)
    }

    private fun handleEffect(effect: UserDetailEffect) {
    }

    private fun onAvatarSelected(uri: Uri) {
        // The context is passed as is and may be null if the fragment is detached when the picker
        // returns.
        viewModel.uploadImageProfile(uri, context)
    }

    private fun loginWithGoogle() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a sign-in
        // result that arrives later is dropped.
        lifecycleScope.launch {
            val result = ManagerLocator.getGoogleSignInProvider().loginWithGoogle(context)
            // The failure is reported only once the fragment is resumed.
            withResumed {
                if (result.isFailure) {
                    // Relies on failure being set whenever isFailure is true; Cancelled shows
                    // nothing, while Failed shows an alert.
                    when (result.failure!!) {
                        AuthenticateWithGoogleCredential.AuthOutcome.Cancelled -> ArticleListHelper.doNothing()
                        AuthenticateWithGoogleCredential.AuthOutcome.Failed -> {
                            val titleLabel = UiHelper.getString3(2131952847)
                            val messageLabel = UiHelper.getString3(2131952846)
                            this@UserDetailFragment.showAlertDialog(titleLabel, messageLabel)
                        }
                    }
                }
            }
            // Runs after every outcome, outside withResumed, and passes whatever success holds to
            // the view model.
            viewModel.onPasscodeEntered(result.success)
        }
    }

    private fun showBottomSheet(enabled: Boolean) {
        // Each call builds a new sheet and keeps it in bottomSheetDialog so onCancel can dismiss
        // it.
        ConfigurableDialogFragment.Builder().layout(ProfileFrameLabel(enabled), 2131558604).cancelTouchOutside().build().also { bottomSheetDialog = it }.show(getChildFragmentManager(), "")
    }

    private fun showPicker() {
        // The popup is built only when none exists; if the context is null at that point, the
        // method returns without showing anything.
        if (pickerDialog == null) {
            val pickerItems = viewModel.buildGenderOptions()
            val context = getContext() ?: return
            pickerDialog = ListPopupDialog.Builder<Int>(context).apply {
                // Each option's entry becomes the value handed back on selection, and its label
                // becomes the shown text.
                addItems(pickerItems.map { ListPopupDialog.ListItem(it.entry, it.label) })
            }.build().apply {
                setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<Int> {
                    override fun onItemSelected(position: Int, item: Int) {
                        viewModel.onItemClick(item)
                    }
                })
            }
        }
        // Anchored to the container while the view exists, otherwise shown without an anchor.
        val container = binding?.containerLayout
        if (container != null) {
            val listDialog = pickerDialog
            if (listDialog != null) {
                listDialog.showAtView(container)
                return
            }
        }
        pickerDialog?.show()
    }

    private fun dismissPickerDialog() {
        pickerDialog?.dismiss()
        // Cleared so the next refresh builds a new popup from buildGenderOptions.
        pickerDialog = null
    }

    /**
     * Called for the view model's dialog events; the dialog is shown on the parent fragment
     * manager, not this fragment's own.
     */
    fun showVerifyDialog(callback: PasscodeVerifyCallback) {
        val parentFragmentManager = getParentFragmentManager()
        val type = PasscodeVerifyType.Verify
        val passcodeKey = viewModel.getCurrentEmail()
        // The current email is masked before display; when getCurrentEmail returns null, the label
        // is left empty.
        parentFragmentManager.showTwoFactorAuthDialog(type, passcodeKey?.let { CountFormatter.maskEmail(it) } ?: "", null, callback)
    }

    private fun setupTextWatcher() {
        val inputField = binding?.bodyView?.inputField ?: return
        // A new watcher is added for each created view, since the input field belongs to that
        // view.
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // isDirty is true only for non-empty text that is not a valid email: empty text
                // gives false, abc gives true, and a well-formed address gives false.
                viewModel.isDirty.set(editable != null && editable.length > 0 && !TextUtil.isValidEmail(editable.toString()))
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // No-op handler
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // No-op handler
            }
        })
    }
}
