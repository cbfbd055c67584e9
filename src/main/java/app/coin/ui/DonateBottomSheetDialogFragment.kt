/*
 * Shows a bottom sheet where the user enters or confirms a donation amount, and reports the
 * outcome to a DonateDialogCallback. Arguments packed by newInstance feed both the view model
 * factory and the initial field values; bindView then wires the amount input and subscribes to
 * view model events. Each closing event reports once to resultCallback, clears it and dismisses,
 * so the cancel report in onDestroyView only goes out when no other outcome was sent. Pin-code and
 * not-enough-coin cases hand off to a BuyChapterDialog in the parent fragment's child manager
 * before the sheet closes.
 */
package app.coin.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.PanelBinding4
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterDialog
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType
import com.dorvoza.readawrite.ui.reader.buychapter.NeedPinCodeType
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.utils.AppPreferences
import app.donate4.DonateDialogViewModel
import app.donate4.DonateViewModelFactory
import app.ui.util.childFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.DialogResultListener
import app.utils.DialogResult
import app.utils.TextUtil
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import kotlinx.coroutines.launch

class DonateBottomSheetDialogFragment : BaseBindingBottomSheet<PanelBinding4>() {
    /**
     * Set in bindView and always read through safe calls.
     */
    private var binding: PanelBinding4? = null
    private val donateItem: DonateItem? by lazy { arguments?.getParcelable("donateItem") }
    private val donateInitData: DonateInitData? by lazy { arguments?.getParcelable("donateInitData") }
    /**
     * Kept only in memory and cleared after the first reported outcome, so a caller hears at most
     * one result per showing.
     */
    var resultCallback: DonateDialogCallback? = null

    /**
     * Falls back to an empty string when the argument is missing.
     */
    private val displayName: String by lazy { arguments?.getString("displayName") ?: "" }

    /**
     * Built lazily on first access by the factory below, which reads the fragment arguments and
     * the two parcelables parsed from them.
     */
    val viewModel: DonateDialogViewModel by viewModels {
        createViewModelFactory()
    }

    override fun bindView(binding: PanelBinding4, savedInstanceState: Bundle?) {
        this.binding = binding

        // resultCallback is not saved in the bundle, so a sheet restored after recreation would
        // have no listener; it closes itself instead.
        if (savedInstanceState != null) {
            dismiss()
        }

        bindInitialData()
        observeViewModel()
    }

    private fun bindInitialData() {
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        // Initialize donate item if available
        donateItem?.let { item ->
            viewModel.priceText.set(item.displayName ?: "")
            viewModel.descriptionText.set(item.largeImageUrl)
            viewModel.priceVisible.set(true)

            // Set initial amount
            if (item.price != null) {
                // Only a non-null price prefills the amount; otherwise the input keeps whatever
                // the view model already holds.
                viewModel.amountInput.set(TextUtil.formatDecimal(item.price))
            }
        }

        viewModel.placeholderText.set(UiHelper.getString2(R.string.enter_custom_amount, displayName))

        // Set edit text filter
        binding?.footer?.inputLayout?.input?.filters =
            AppPreferences.createDecimalFilters(4, 2)

        // Edit text change callback
        binding?.footer?.inputLayout?.input?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit launches a new coroutine on the fragment's lifecycle scope, so an
                // update runs for each change and is cancelled when the fragment is destroyed.
                override fun afterTextChanged(s: Editable?) {
                    lifecycleScope.launch {
                        viewModel.updateDonateItem()
                    }
                }
            }
        )
    }

    private fun observeViewModel() {
        // A dismiss request from the view model is reported to the caller as a cancel.
        viewModel.getDismissEvent().observe(this) {
            resultCallback?.onFailure(-1, "cancel", null)
            resultCallback = null
            dismiss()
        }

        viewModel.errorMessageEvent.observe(this) { errorMessage ->
            showConfirmDialog(errorMessage)
        }

        viewModel.donateEvent.observe(this) {
            // A null payload still closes the sheet but reports nothing; the callback is cleared
            // either way.
            it?.let { resultCallback?.onDonateItemSelected(it.first) }
            resultCallback = null
            dismiss()
        }

        viewModel.toastEvent.observe(this) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        viewModel.buyChapterEvent.observe(this) { (item, message, buyDonateData) ->
            parentFragment?.childFragmentManagerOrNull?.let {
                BuyChapterDialog.newInstance(
                    BuyChapterStateType.NeedPinCode(
                        message,
                        NeedPinCodeType.Donate(buyDonateData, item)
                    )
                )
                    .show(it, "NeedPinCodeDialog")
            }

            // Reported as forceDismiss, which keeps it apart from the cancel sent by the dismiss
            // event and by onDestroyView.
            resultCallback?.onFailure(-1, "forceDismiss", null)
            resultCallback = null
            dismiss()
        }

        viewModel.dialogEvent.observe(this) { (amount, message) ->
            parentFragment?.childFragmentManagerOrNull?.let {
                BuyChapterDialog.newInstance(
                    BuyChapterStateType.NotEnoughCoin(
                        amount,
                        message
                    )
                ).show(it, "NotEnoughCoinDialog")
            }

            resultCallback?.onFailure(-1, "forceDismiss", null)
            resultCallback = null
            dismiss()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Passes this fragment as owner plus the raw arguments and the two parsed parcelables.
        return DonateViewModelFactory(
            this@DonateBottomSheetDialogFragment,
            arguments,
            donateItem,
            donateInitData
        )
    }

    /**
     * Both results are ignored, so this dialog only shows the message. the dialog can't be
     * dismissed by a tap outside, so closing is left to its buttons.
     */
    private fun showConfirmDialog(message: String) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.donate_never_donate),
                subtext = message,
                link = UiHelper.getString(R.string.donate_donate_now)
            ),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> Unit
                        DialogResult.CancelledResult -> Unit
                    }
                }
            }
        )
    }

    /**
     * Sets the callback before showing, so any event observed after bindView can reach it.
     */
    fun showWithCallback(
        fm: FragmentManager,
        tag: String?,
        dialogResultCallback: DonateDialogCallback,
    ) {
        resultCallback = dialogResultCallback
        show(fm, tag)
    }

    override val layoutResId: Int = R.layout.dialog_donate_success

    override val dimAmount = 0.6f

    /**
     * Runs after every dismiss; the event paths clear resultCallback first, so cancel is only sent
     * when the sheet closed without emitting another outcome.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resultCallback?.onFailure(-1, "cancel", null)
        resultCallback = null
    }

    companion object {
        fun newInstance(
            donateInitData: DonateInitData,
            donateItem: DonateItem?,
            displayName: String,
        ): DonateBottomSheetDialogFragment {
            return DonateBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("donateItem", donateItem)
                    putString("displayName", displayName)
                    putParcelable("donateInitData", donateInitData)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the coin balance on every resume, not just the first showing.
        viewModel.loadCoinBalance()
    }
}
