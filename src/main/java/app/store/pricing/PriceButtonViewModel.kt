/*
 * Holds the state of a price picker that offers the base unit price, three times it, five times
 * it, or an amount the user types. Four observable flags behave like radio buttons: the init
 * callbacks clear the other three whenever one is set to true. selectPriceType is the main entry
 * point, and it sets the flag, the price, the shown text and the enabled state in that order.
 * Edits to customPrice update the price, its text and the enabled state through their own
 * callback. The price observable is not watched, so priceText and enabledState are refreshed by
 * hand after every change.
 */
package app.store.pricing

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.TextUtil
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.utils.AppPreferences

class PriceButtonViewModel(
    articleName: String,
    chapterName: String,
    val description: String,
    private val unitPrice: Double,
    private val unit:String,
    private val showKeyboardCallback: (Boolean, EditText) -> Unit
) {

    /**
     * Built once from the article and chapter names passed to the constructor.
     */
    val title: String = UiHelper.getString(R.string.text_price_button_section_title, articleName, chapterName)

    /**
     * The chosen amount, which starts at unitPrice; nothing outside this class can set it.
     */
    private val price = ObservableDouble(unitPrice)
    private fun formatPrice(): String = TextUtil.getTwoDigitDecimalFormat(price.get())

    /**
     * Starts as the formatted unitPrice and is set again after each price change.
     */
    val priceText = ObservableField(formatPrice())
    /**
     * With unitPrice 2 this formats 6 and adds the unit after a space.
     */
    val x3Label
        get() = "${TextUtil.getTwoDigitDecimalFormat(unitPrice*3)} $unit"

    val x5Label
        get() = "${TextUtil.getTwoDigitDecimalFormat(unitPrice*5)} $unit"


    val originalLabel
        get() = "${TextUtil.getTwoDigitDecimalFormat(unitPrice)} $unit"

    /**
     * Original starts checked; the init callbacks keep at most one of these four true.
     */
    val originalChecked: ObservableBoolean = ObservableBoolean(true)
    val x3Checked: ObservableBoolean = ObservableBoolean(false)
    val x5Checked: ObservableBoolean = ObservableBoolean(false)
    val customChecked: ObservableBoolean = ObservableBoolean(false)

    /**
     * Empty while custom is checked, so the label clears when the user is typing an amount.
     */
    private val customPriceLabelHint
        get() = if(customChecked.get()) {
            ""
        } else {
            UiHelper.getString(R.string.custom_price)
        }
    val customPriceLabel = ObservableField(customPriceLabelHint)
    /**
     * Empty text and text that does not parse both give unitPrice: "12" gives 12.0, and "" or
     * "abc" gives unitPrice.
     */
    private fun parseCustomPrice(): Double = customPrice.get().let {
        try {
            if(it.isNullOrEmpty()) {
                unitPrice
            } else {
                it.toDouble()
            }
        } catch (exception: Exception) {
            unitPrice
        }
    }


    val customPrice = ObservableField("")
    val decimalFilters: Array<InputFilter> = AppPreferences.createDecimalFilters(4,0)
    val icon = ResourceUtils.getAttrDrawable(com.dorvoza.readawrite.R.attr.price_button_view_model_icon)

    /**
     * Never below unitPrice: with unitPrice 5, a custom 3 gives 5.
     */
    val effectivePrice: Double get() = if (price.get() < this.unitPrice) {
        this.unitPrice
    } else {
        price.get()
    }

    /**
     * Only the custom option can be disabled. With unitPrice 5, the text "3" gives false and "7"
     * gives true. Text that does not parse gives unitPrice, so it passes the minimum check.
     */
    private fun computeEnabled(): Boolean {
        return if(customChecked.get()) {
            val price = customPrice.get()
            // Must not be blank
            if(price.isNullOrBlank()) {
                false
            } else {
                // Must equal to or more than minimum selected
                this.price.get() >= this.unitPrice
            }
        } else {
            true
        }
    }

    /**
     * Declared after customPrice and customChecked, because computeEnabled reads them while this
     * line runs.
     */
    val enabledState = ObservableBoolean(computeEnabled())

    init {
        // Runs on every text change, whichever option is checked, and refreshes price, text and
        // enabled state.
        customPrice.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                @Suppress("UNCHECKED_CAST")
                val field = sender as ObservableField<String?>
                price.set(parseCustomPrice())
                priceText.set(formatPrice())
                enabledState.set(computeEnabled())
            }
        })
        // Acts only when a flag becomes true. ObservableBoolean notifies only when the value
        // changes, so clearing the other flags does not set off a loop.
        originalChecked.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isChecked = (sender as ObservableBoolean).get()
                if(isChecked) {
                    x3Checked.set(false)
                    x5Checked.set(false)
                    customChecked.set(false)
                }
            }
        })
        x3Checked.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isChecked = (sender as ObservableBoolean).get()
                if(isChecked) {
                    originalChecked.set(false)
                    x5Checked.set(false)
                    customChecked.set(false)
                }
            }
        })
        x5Checked.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isChecked = (sender as ObservableBoolean).get()
                if(isChecked) {
                    originalChecked.set(false)
                    x3Checked.set(false)
                    customChecked.set(false)
                }
            }
        })
        // The label is refreshed on both checking and unchecking, so the hint comes back when
        // another option is picked.
        customChecked.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val ob = (sender as ObservableBoolean)
                customPriceLabel.set(customPriceLabelHint)
                if(ob.get()) {
                    originalChecked.set(false)
                    x3Checked.set(false)
                    x5Checked.set(false)
                }
            }
        })
    }


    /**
     * The flag is set before the price, so the callbacks clear the other options first. The text
     * and enabled state are refreshed last because price changes are not observed.
     */
    fun selectPriceType(priceButtonType: PriceType, editText: EditText) {

        editText.visibility =
            if (priceButtonType == PriceType.CUSTOM_PRICE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        when (priceButtonType) {
            PriceType.ORIGINAL_PRICE -> {
                showKeyboardCallback(false, editText)
                originalChecked.set(true)
                price.set(unitPrice)
            }

            PriceType.PRICE_X3 -> {
                showKeyboardCallback(false, editText)
                x3Checked.set(true)
                price.set(unitPrice * 3)
            }

            PriceType.PRICE_X5 -> {
                showKeyboardCallback(false, editText)
                x5Checked.set(true)
                price.set(unitPrice * 5)
            }

            PriceType.CUSTOM_PRICE -> {
                showKeyboardCallback(true, editText)
                customChecked.set(true)
                // Reuses any amount already typed, or unitPrice when the field is empty.
                price.set(parseCustomPrice())
            }
        }
        priceText.set(formatPrice())
        enabledState.set(computeEnabled())
    }
}
