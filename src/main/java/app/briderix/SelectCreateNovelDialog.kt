/*
 * Shows the create-novel choice sheet bound to SelectCreateNovelDialogViewModel and reacts to its
 * one-shot events. The view model's reset event closes the sheet, its submit event hands the
 * chosen SelectArticleType to the parent fragment, and its done event opens a confirm dialog whose
 * confirm choice toggles the view model's confirm flag.
 */
package app.briderix

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.binding.ScrollSettingsBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.EventObserver
import app.utils.UiHelper
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class SelectCreateNovelDialog : BaseBindingBottomSheet<ScrollSettingsBinding>() {

    companion object {

        fun newInstance(): SelectCreateNovelDialog =
            SelectCreateNovelDialog()


    }
    /**
     * Kept from bindView; null until the sheet's view is bound.
     */
    private var binding: ScrollSettingsBinding? = null
    private val viewModel: SelectCreateNovelDialogViewModel by viewModels()
    override val layoutResId: Int = R.layout.fragment_dialog_create_novel

    override fun bindView(
        binding: ScrollSettingsBinding,
        savedInstanceState: Bundle?
    ) {
        this.binding = binding
        binding.run {
            // The lifecycle owner lets LiveData used in the layout's expressions update the views.
            lifecycleOwner = this@SelectCreateNovelDialog
            setSettingsData(viewModel)
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.resetEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
        // Forwarded only when the parent fragment implements SelectArticleListener; otherwise the
        // selection is dropped.
        viewModel.submitEvent.observe(viewLifecycleOwner, EventObserver {
            (parentFragment as? SelectArticleListener)?.onArticleTypeSelected(it)
        })
        viewModel.doneEvent.observe(viewLifecycleOwner, EventObserver {
            showConfirmDialog()
        })
    }

    /**
     * Reached only through the done event, which the view model raises when the confirm flag is
     * not already true; confirming then turns the flag on, while cancelling leaves it unchanged.
     */
    private fun showConfirmDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.txt_preview_choice_title),
                subtitle = UiHelper.getString(R.string.txt_preview_choice_content),
                message = UiHelper.getString(R.string.txt_confirm),
                footer = UiHelper.getString(R.string.txt_cancel)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {

                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            viewModel.toggleConfirm()
                        }

                        DialogChoice.DismissedChoice -> Unit
                    }
                }
            }
        )
    }
}
