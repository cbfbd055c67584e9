/*
 * Bottom sheet that collects a donation amount and reports the outcome through a
 * DonateDialogCallback. `newInstance` packs the item, display name and init data into arguments,
 * which are read lazily and handed to the view model factory. `show(fm, tag, callback)` stores the
 * callback before showing. `bindView` wires the view model into the binding, prefills it from the
 * item and attaches AmountTextWatcher; after that, view-model events drive confirm, cancel and
 * clearing. The `confirmed` flag decides whether `onDestroyView` reports a cancel.
 */
package app.donate3

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ChatNovelEditorBinding
import app.donate4.DonateDialogViewModel
import app.donate4.DonateViewModelFactory
import app.coin.ui.DonateDialogCallback
import app.utils.ObserverAdapter
import app.utils.TextUtil
import app.utils.UiHelper
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class DonateDialog : BaseBindingBottomSheet<ChatNovelEditorBinding>() {

    override val layoutResId = R.layout.dialog_donate

    override val dimAmount = 0.6f

    private var binding: ChatNovelEditorBinding? = null
    private val donateItem by lazy { arguments?.getParcelable<DonateItem>("donateItem") }
    private val displayName by lazy { arguments?.getString("displayName") ?: "" }
    private val donateInitData by lazy { arguments?.getParcelable<DonateInitData>("donateInitData") }
    val viewModel: DonateDialogViewModel by viewModels(factoryProducer = ::createViewModelFactory)

    var dialogCallback: DonateDialogCallback? = null
    private var confirmed = false

    override fun bindView(binding: ChatNovelEditorBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        // A sheet restored from saved state dismisses itself at once, but the setup below still
        // runs on the binding.
        if (savedInstanceState != null) {
            dismiss()
        }
        initViews()
        observeViewModel()
    }

    /**
     * The factory gets this fragment, the raw arguments and the two parcelables already parsed
     * from them.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory =
        DonateViewModelFactory(this, arguments, donateItem, donateInitData)

    private fun initViews() {
        binding?.content = viewModel
        donateItem?.let {
            viewModel.priceText.set(it.displayName ?: "")
            viewModel.descriptionText.set(it.largeImageUrl)
            viewModel.priceVisible.set(true)
            // The amount field is prefilled only when the item carries a price, formatted by
            // `TextUtil.formatDecimal`.
            it.price?.let { price ->
                viewModel.amountInput.set(TextUtil.formatDecimal(price))
            }
        }

        // `displayName` falls back to an empty string when the arguments lack it.
        viewModel.placeholderText.set(UiHelper.getString2(R.string.prompt_donate_input, displayName))

        binding?.iconPrimary?.isClickable = true

        // Each edit then toggles the clear icon and error through `setClearVisible` and
        // `setErrorVisible`.
        binding?.inputField?.let { editText ->
            val amountTextWatcher = AmountTextWatcher(editText, this)
            editText.addTextChangedListener(amountTextWatcher)
        }


    }

    private fun observeViewModel() {
        // The amount comes from the input field's text, not from the view model's `amountInput`.
        viewModel.donateEvent.observe(this, ObserverAdapter { (item: DonateItem, displayPrice: Boolean, name: String?) ->
            val amount = binding?.inputField?.text.toString()

            if(!amount.isEmpty()) {
                // The callback stays set, so a confirm after a failed donation (the sheet stays
                // open with its error) still reaches the caller; only the cancel is no longer sent.
                confirmed = true
                dialogCallback?.onDonateConfirmed(item, amount, displayPrice, name, this)
            } else {
                showError(UiHelper.getString(R.string.enter_donate_amount_please))
            }
        })
        // A dismiss event sends an explicit cancel and then nulls the callback, so `onDestroyView`
        // cannot send a second cancel.
        viewModel.getDismissEvent().observe(this, ObserverAdapter {
            dialogCallback?.onFailure(-1, "cancel", null)
            dialogCallback = null
            dismiss()
        })
        viewModel.closeEvent.observe(this, ObserverAdapter<Unit> {
            // Clearing the field fires the watcher, which hides the clear icon.
            binding?.inputField?.text?.clear()
        })
    }

    companion object Factory {

        /**
         * Create new instance of [DonateDialog]
         */
        fun newInstance(
             donateInitData: DonateInitData,
             donateItem: DonateItem?,
             displayName: String
        ): DonateDialog {
            return DonateDialog().apply {
                // These keys must match the ones the lazy properties read back.
                arguments = Bundle().apply {
                    putParcelable("donateItem", donateItem)
                    putString("displayName", displayName)
                    putParcelable("donateInitData", donateInitData)
                }
            }
        }
    }

    /**
     * A cancel is reported only when nothing was confirmed and the callback is still set. Nulling
     * it afterwards stops any further reports from this instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!confirmed) dialogCallback?.onFailure(-1, "cancel",null)
        dialogCallback = null
    }

    internal fun setErrorVisible(isVisible: Boolean) {
        // The error uses INVISIBLE, so it keeps its layout space, while the clear and submit icons
        // use GONE.
        binding?.errorText?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    internal fun setClearVisible(isVisible: Boolean) {
        binding?.iconSecondary?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    fun setSubmitVisible(isVisible: Boolean) {
        binding?.iconPrimary?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The next non-empty edit hides this error again through AmountTextWatcher.
     */
    fun showError(errorMessage: String) {
        binding?.errorText?.text = errorMessage
        setErrorVisible(true)
    }

    /**
     * The callback is stored before showing so that the view-model events and `onDestroyView` can
     * reach it.
     */
    fun show(fm: FragmentManager, tag: String?, dialogResultCallback: DonateDialogCallback) {
        this.dialogCallback = dialogResultCallback
        show(fm, tag)
    }
}
