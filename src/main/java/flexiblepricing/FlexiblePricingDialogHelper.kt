/*
 * Shows and dismisses a bottom-sheet price dialog, with both sides keyed by the child-fragment tag
 * "flexible_price_dialog". show returns early while a fragment with that tag exists. Null text
 * arguments become empty strings before they go into a PriceButtonViewModel. The dialog has no
 * buttons, so the caller's listener is reached only from the close callback. Both functions are
 * Fragment extensions, so callers need this object's members in scope.
 */
package flexiblepricing

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.donate2.DonateCloseListener
import app.store.pricing.PriceButtonViewModel
import app.ui.listdialog.BottomSheetDialog
import app.ui.util.findChildFragmentByTag
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.safeDismissDialog
import com.dorvoza.readawrite.R

object FlexiblePricingDialogHelper {

    fun Fragment.dismissFlexiblePricingDialog() {
        // A missing fragment, or one that is not a DialogFragment, ends the call with nothing
        // dismissed.
        val alertDialog = findChildFragmentByTag("flexible_price_dialog") as? DialogFragment ?: return
        safeDismissDialog(alertDialog)
    }

    fun Fragment.showFlexiblePricingDialog(
        articleName: String?,
        chapterName: String?,
        description: String?,
        price: Double,
        customPriceLabel: String? = null,
        callback: PriceChangeListener
    ) {
        // Calling show twice opens only one dialog, because the second call finds the tag already
        // present.
        if (findChildFragmentByTag("flexible_price_dialog") != null) {
            return
        }

        val safeDescription = description ?: ""
        // A null or empty unit label falls back to the string resource.
        val safeCustomPriceLabel = if (customPriceLabel.isNullOrEmpty()) {
            app.utils.UiHelper.getString(2131952511)
        } else {
            customPriceLabel
        }

        val priceButtonViewModel = PriceButtonViewModel(
            articleName = articleName ?: "",
            chapterName = chapterName ?: "",
            description = safeDescription,
            unitPrice = price,
            unit = safeCustomPriceLabel,
            showKeyboardCallback = { require, editText ->
                when {
                    // requireActivity runs each time the view model fires this callback, not when
                    // the dialog is built.
                    require -> app.utils.UiHelper.showKeyboardDelayed(
                        requireActivity(),
                        editText
                    )
                    else -> app.utils.UiHelper.hideKeyboard(requireActivity(), editText)
                }
            })

        val title = app.utils.UiHelper.getString(R.string.flexible_price_dialog_title)
        // The width comes from the dialog_max_width dimension and the height wraps its content.
        val dialogBuilder = BottomSheetDialog.Builder()
            .setTitle(title)
            .setSize(
                app.utils.UiHelper.getResourceDimension(R.dimen.dialog_max_width).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setContent(
                priceButtonViewModel,
                R.layout.popup_flexible_price,
                object : DonateCloseListener {
                    override fun onClose2() {
                        // The price is read from the view model when the dialog closes, not taken
                        // from the price argument.
                        callback.onPriceSelected(priceButtonViewModel.effectivePrice)
                    }
                }
            ).hideButtons()

        // With no child fragment manager the call returns and shows nothing; the tag matches the
        // guard above.
        dialogBuilder.build().show(getChildFragmentManagerOrNull() ?: return, "flexible_price_dialog")
    }
}
