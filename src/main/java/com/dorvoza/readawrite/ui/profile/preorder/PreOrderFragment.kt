/*
 * Shows pre-order details in a full-screen dialog, bound to a view model built by a factory from
 * the fragment's arguments and a pre-order manager. Each state from the view model first sets
 * which of the scroll content, progress bar or retry panel is visible, then fills in the data or
 * the retry message. An error event finishes the host when it is a PreOrderInfoActivity. The two
 * factory methods set the arguments, either an id or a parcelled item.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.PreOrderItemBinding3
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingDialogFragment
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel
import app.binding.adapters.ResourceUtils
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.ui.util.setVisible
import app.preorder.PreOrderViewModelFactory
import app.callback3.ManagerLocator

class PreOrderFragment : BaseBindingDialogFragment<PreOrderItemBinding3>() {
    private val viewModel: PreOrderInfoViewModel by viewModels { createViewModelFactory() }

    override fun getLayoutId(): Int = R.layout.fragment_pre_order_info

    /**
     * Stretches the dialog window to fill the screen both ways.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onBindingCreated(binding: PreOrderItemBinding3, savedInstanceState: Bundle?) {
        binding.item = viewModel

        // The observed value is not used: any error event ends the screen.
        viewModel.showError.observe(this@PreOrderFragment) {
            (activity as? PreOrderInfoActivity)?.finish()
        }

        viewModel.state.observe(this@PreOrderFragment) { state ->
            renderViewState(state)
            // Visibility is set for every state first, and only ShowRetry and ShowData then need
            // content filled in.
            if (state is PreOrderInfoState.ShowRetry) {
                showInfoMessage(state)
            } else if (state is PreOrderInfoState.ShowData) {
                applyItemState(state)
            }
        }
    }

    private fun createViewModelFactory() = PreOrderViewModelFactory(this, arguments, ManagerLocator.getPreOrderManager())

    private fun applyItemState(state: PreOrderInfoState.ShowData) {
        val item = state.data

        getBinding()?.viewModel = item

        // Counts 1, 2, 3 and 5 have their own colour attribute, while 0, 4 and 6 or more all fall
        // to the More attribute.
        val titleColor = when (item.totalCount) {
            1 -> R.attr.rawItemPreOrderTagTitle1
            2 -> R.attr.rawItemPreOrderTagTitle2
            3 -> R.attr.rawItemPreOrderTagTitle3
            5 -> R.attr.rawItemPreOrderTagTitle5
            else -> R.attr.rawItemPreOrderTagTitleMore
        }

        getBinding()?.titleText?.setTextColor(ResourceUtils.getColor(requireContext(), titleColor))
    }

    private fun showInfoMessage(state: PreOrderInfoState.ShowRetry) {
        getBinding()?.contentLayout?.item = TapToRetryItem(enabled = true, message = state.errorMessage, type = TapToRetryType.FULL_ITEM)
    }

    /**
     * Exactly one area shows for Loading, ShowData or ShowRetry, and any other state hides all
     * three.
     */
    private fun renderViewState(state: PreOrderInfoState) {
        getBinding()?.apply {
            scrollView.setVisible(state is PreOrderInfoState.ShowData)
            progressBar.setVisible(state == PreOrderInfoState.Loading)
            contentLayout.root.setVisible(state is PreOrderInfoState.ShowRetry)
        }
    }

    companion object {

        /**
         * Each factory method sets only one of the two argument keys.
         */
        fun newInstanceWithPayslipId(payslipId: Int): PreOrderFragment {
            return PreOrderFragment().apply {
                arguments = Bundle().apply { putInt("argPayslipId", payslipId) }
            }
        }

        fun newInstance(preOrderData: PreOrderItemViewModel): PreOrderFragment {
            return PreOrderFragment().apply {
                arguments = Bundle().apply { putParcelable("argPreOrderData", preOrderData) }
            }
        }
    }
}
