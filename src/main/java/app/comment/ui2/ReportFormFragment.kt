/*
 * Shows a bottom-sheet report form whose state lives in ReportDialogViewModel, built from the
 * arguments that newInstance fills with the report page type. bindView connects the data-binding
 * layout to the view model, registers the observers, and then asks the view model to load the
 * report categories. The observers fill the category spinner, dismiss the sheet, move focus to a
 * field the view model names, and hide the keyboard. Spinner selections flow back to the view
 * model through setReasonId.
 */
package app.comment.ui2

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.binding.CommentEditorBinding
import app.chatnovel.create.ChatNovelViewModelFactory
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.comment.ReportDialogViewModel
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class ReportFormFragment : BaseBindingBottomSheet<CommentEditorBinding>() {
    override val layoutResId: Int
        get() = R.layout.comment_page_dialog

    /**
     * Created lazily on first access through createViewModelFactory, so the arguments set in
     * newInstance must already be in place.
     */
    private val viewModel: ReportDialogViewModel by viewModels { createViewModelFactory() }
    /**
     * Kept from bindView so observer callbacks can reach the views; it is null until then.
     */
    private var binding: CommentEditorBinding? = null
    private var spinnerAdapter: ReportTypeSpinnerAdapter? = null

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return ChatNovelViewModelFactory<ReportDialogViewModel>(this, arguments, { savedStateHandle ->
            createViewModel(
                savedStateHandle
            )
        })
    }

    private fun createViewModel(savedStateHandle: SavedStateHandle): ReportDialogViewModel {
        return ReportDialogViewModel(savedStateHandle)
    }

    private fun observeViewModel() {
        // Null lists are ignored; each non-null list builds a fresh adapter and sets it on the
        // spinner.
        viewModel.reportTypes.observe(this) { items ->
            if (items != null) {
                spinnerAdapter = ReportTypeSpinnerAdapter(context, items)
                binding?.categorySpinner?.adapter = spinnerAdapter
            }
        }
        viewModel.dismissEvent.observe(this
        ) { dismiss() }

        // A null field falls into the else branch and throws NoWhenBranchMatchedException.
        viewModel.viewToRequestEvent.observe(this) { viewToRequest: ReportField? ->
            when (viewToRequest) {
                ReportField.NAME -> binding?.textInput1?.requestFocus()
                ReportField.EMAIL -> binding?.emailInput?.requestFocus()
                ReportField.DESCRIPTION -> binding?.nameInput?.requestFocus()
                ReportField.PHONE_NO -> binding?.textInput2?.requestFocus()
                ReportField.COPYRIGHT_LINK -> binding?.commentInput?.requestFocus()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        viewModel.visibility.observe(this) { visibility ->
            if (visibility) {
                UiHelper.hideKeyboard(requireActivity(), this.view)
            }
        }
    }

    private fun performSpinnerClick(
        binding: CommentEditorBinding,
        view: View
    ) {
        binding.categorySpinner.performClick()
    }

    override fun bindView(binding: CommentEditorBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        if (binding != null) {
            binding.setLifecycleOwner(this)
            binding.commentData = viewModel
        }
        // Observers are registered before loading starts so the category list lands in the
        // spinner.
        observeViewModel()
        viewModel.loadReportListType()

        //Set event when select an item
        binding?.categorySpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // If no category list has arrived yet, the adapter is null and the reason id
                    // passed on is null.
                    val item = spinnerAdapter?.getItem(position)
                    viewModel.setReasonId(item?.reportTypeId)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        if (binding != null) {
            // Tapping this layout opens the category spinner's dropdown.
            binding.progressLayout?.setOnClickListener { v: View ->
                performSpinnerClick(
                    binding,
                    v
                )
            }
        }
        binding?.buttonGroup?.labelView?.text = UiHelper.getString(R.string.report_submit)
    }

    companion object Factory {
        fun newInstance(reportType: ReportPageType): ReportFormFragment {
            val args = Bundle()
            // This key carries the report type in the arguments that reach the view model factory.
            args.putParcelable("reportTypeKey", reportType)
            val fragment = ReportFormFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
