package com.dorvoza.readawrite.ui.melridor

import app.utils.showDialogForFragment
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.SectionLayoutBinding
import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.braberio.selectcategory.adapteritem.CreateBelnoBexAdapterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presenter.CreateNovelPresenter
import app.melridor.selectcategory.MelriDorPageDialogFragment
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.NoticeType
import app.utils.UiHelper

class MelriDorFragment : Fragment() {

    private var presenter: CreateNovelPresenter? = null

    internal class BelnoBexItemType : TypeToken<CreateBelnoBexAdapterItem>()

    // Mirrors the typed text into the binding's view model field
    private class ObservableTextWatcher(private val binding: SectionLayoutBinding) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Runs on every keystroke; a null view model or remarkText leaves the text unmirrored.
            binding.editorViewModel?.remarkText?.set(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable?) {}
    }


    private class NewlineStrippingWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) {
                return
            }
            // Scans from the end, so when a paste adds several newlines only the last one is
            // removed per change.
            for (i in editable.lastIndex downTo 0) {
                val ch = editable.getOrNull(i)
                if (ch?.takeIf { it == '\n' } != null) {
                    // Deleting from the Editable fires the watchers again, so each further newline
                    // is removed in a later pass.
                    editable.delete(i, i + 1) // Delete the newline character
                    break // Stop after the first occurrence (loop from the last)
                }
            }
        }
    }

    private class ShowAdvancedSettingAction(
        private val scope: CoroutineScope,
        private val fragment: MelriDorFragment
    ) :
        Function0<Unit> {
            override fun invoke() {
                // Reading parentFragmentManager throws when the fragment is not attached;
                // runCatching turns that into null and the dialog is skipped.
                fragment.runCatching {
                    parentFragmentManager
                }.getOrNull()?.also {
                    // The dialog is shown with an empty tag, so it cannot be found again by tag.
                    MelriDorPageDialogFragment.FACTORY.create(MelriDorFragmentPageType.AdvancedSetting).show(it, "")
                }
            }
    }

    private class ConfirmDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
            // The when must list every DialogResult, so adding a result type makes this fail to
            // compile until it is handled.
            return when (action) {
                DialogResult.ConfirmedResult, DialogResult.CancelledResult -> {}
            }
        }
    }

    private class PrimaryActionListener(private val fragment: MelriDorFragment) : DialogChoiceListener {
        override fun onChoice(dialogName: String, actionType: DialogChoice) {
            when (actionType) {
                // Only the confirm choice shows progress; cancel does nothing.
                DialogChoice.ConfirmedChoice -> fragment.presenter?.showProgress()
                DialogChoice.CancelledChoice -> {}
            }
        }
    }

    private class EmptyDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {}
    }

    private class WarningDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
            return when (action) {
                DialogResult.ConfirmedResult, DialogResult.CancelledResult -> {}
            }
        }
    }

    private class ChangeCategoryWarningListener(private val fragment: MelriDorFragment) : DialogChoiceListener {
        override fun onChoice(dialogName: String, actionType: DialogChoice) {
            when (actionType) {
                // The cover picker opens only after the user confirms the category-change warning;
                // cancel keeps the current state.
                DialogChoice.ConfirmedChoice -> fragment.presenter?.openCoverPicker()
                DialogChoice.CancelledChoice -> {}
            }
        }
    }

    /**
     * totalItemSize fills the count shown in the warning body about removing items when the
     * category changes.
     */
    private fun showWarningChangeCategory(totalItemSize: Int) {
        // Runs in lifecycleScope, so the launch is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            showDialogForFragment(
                this@MelriDorFragment,
                viewModel = ButtonData(
                    title = UiHelper.getString(R.string.warning_dialog_body_title),
                    body = UiHelper.getString(R.string.create_novel_delete_subject_summary, totalItemSize),
                    leftName = UiHelper.getString(R.string.cancel),
                    rightName = UiHelper.getString(R.string.warning_dialog_right_button_name_confirm_order),
                    type = NoticeType.NORMAL_IMPORTANT_WITH_TITLE_WARNING
                ),
                callBack = ChangeCategoryWarningListener(this@MelriDorFragment)
            )
        }
    }
}
