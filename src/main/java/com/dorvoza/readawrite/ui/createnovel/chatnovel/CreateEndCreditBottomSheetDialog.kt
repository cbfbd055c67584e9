/*
 * Hosts the end-credit editor as a bottom sheet that cannot be cancelled by the user, with a
 * CreateNovelWebViewFragment child inside it, and turns CreateEndCreditViewModel events into UI
 * actions. The view model's dismiss event either closes the sheet or, while ChatNovelViewModel
 * reports loading, asks about saving a draft first. The save-draft event is passed on to the child
 * fragment and then to the parent fragment. The initial data travels in the arguments bundle, so
 * the sheet needs to be built through newInstance.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chatnovel.create.ChatNovelCallback
import app.chatnovel.create.ChatNovelViewModel
import app.chatnovel.create.ChatNovelViewModelFactory
import app.chatnovel.create.DismissListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.binding.ChatNovelHeaderBinding
import app.ui.util.childFragmentManagerOrNull
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.showDialogForFragment

class CreateEndCreditBottomSheetDialog :
    BaseBindingBottomSheet<ChatNovelHeaderBinding>() {

    companion object {
        /**
         * The initial data is stored under "argInitialData", the key that both initialData and the
         * view model's SavedStateHandle read with !!.
         */
        fun newInstance(arg: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData): CreateEndCreditBottomSheetDialog {
            val f = CreateEndCreditBottomSheetDialog()
            val args = Bundle()
            args.putParcelable("argInitialData", arg)
            f.arguments = args
            return f
        }
    }

    override val dimAmount: Float = 0.6f

    override val layoutResId: Int = R.layout.dialog_edit_end_credit

    private var binding: ChatNovelHeaderBinding? = null

    /**
     * Lazy, so the arguments are read only when attachEndCreditFragment first needs them.
     */
    private val initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData by lazy {
        arguments?.getParcelable("argInitialData")!!
    }

    /**
     * The factory is handed this fragment's arguments, so the view model can read the same initial
     * data.
     */
    private val viewModel: CreateEndCreditViewModel by viewModels { ChatNovelViewModelFactory(this, arguments) { handle -> CreateEndCreditViewModel(handle) } }
    private val editViewModel: ChatNovelViewModel by viewModels()

    override fun bindView(binding: ChatNovelHeaderBinding, savedInstanceState: Bundle?) {
        // When the sheet is recreated from saved state, it closes instead of rebinding, so no
        // second child is attached and no observers are registered.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        this.binding = binding
        binding?.setViewModel(viewModel)
        // Back presses and taps outside the sheet do nothing, so it closes only through the
        // dismiss event or the dialog's dismiss choice.
        isCancelable = false
        attachEndCreditFragment()
        observeViewModel()
    }

    private fun attachEndCreditFragment() {
        // The child is registered under "childFragmentTag" so the save-draft observer can look it
        // up by that tag. If there is no child fragment manager, nothing is attached.
        childFragmentManagerOrNull?.let {
            it.beginTransaction()
                .replace(
                    R.id.core_discussion_detail_frag_root_layout,
                    CreateNovelWebViewFragment.newInstance(initialData),
                    "childFragmentTag"
                )
                .commit()
        }
    }

    private fun observeViewModel() {
        // While editViewModel.loading is true, closing waits for the user's answer in the
        // save-draft dialog.
        viewModel.dismissEvent.observe(this) {
            if (editViewModel.loading) {
                showSaveDraftAlert()
            } else {
                dismiss()
            }
        }
        // The child is told first, then the parent; a safe cast quietly skips whichever does not
        // implement its interface.
        viewModel.saveDraftAlertEvent.observe(this) {
            (childFragmentManagerOrNull?.findFragmentByTag("childFragmentTag") as? DismissListener)?.onDismissed()
            (parentFragment as? ChatNovelCallback)?.onAction()
        }

        viewModel.toastEvent.observe(this) {
            ToastHelper.showToast(it)
        }
    }

    private fun showSaveDraftAlert() {
        // The dialog is shown only once the lifecycle has reached STARTED.
        lifecycleScope.launchWhenStarted {
            val buttonData = ButtonData(
                title = UiHelper.getString(R.string.alert_title_save_draft),
                subtitle = UiHelper.getString(R.string.alert_ask_save_draft),
                message = UiHelper.getString(R.string.label_save_note),
                footer = UiHelper.getString(R.string.cancel),
                type = NoticeType.NORMAL_IMPORTANT
            )
            this@CreateEndCreditBottomSheetDialog.showDialogForFragment(viewModel = buttonData, callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        // Confirming saves as the save row does and keeps the sheet open; only
                        // the dismiss choice closes it.
                        DialogChoice.ConfirmedChoice -> viewModel.triggerSaveDraftAlert()
                        DialogChoice.DismissedChoice -> dismiss()
                    }
                }
            })
        }
    }
}
