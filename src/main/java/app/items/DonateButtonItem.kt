/*
 * Backs the donate button row in a list, holding its observable text color, its coin icon and its
 * button style for data binding. The style is always the coin donate type. setTextHighlight
 * switches the text between a highlight color and white, and setDonateEnabled stores a flag and
 * resets the style. The hasDonation and hasRecommend flags are plain fields for outside code.
 */
package app.items

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.model3.ListItem2
import app.utils.UiHelper

class DonateButtonItem: ListItem2 {

    private val textColor: ObservableInt = ObservableInt(
        ResourceUtils.getAttrColor(R.attr.white)
    )
    private val coinIcon: Drawable? = ResourceUtils.getAttrDrawable(R.attr.block_icon_gold_coin)
    private val buttonStyle = ObservableField<RawButton.ButtonType>(defaultButtonStyle())
    private var isEnabled = true
    var hasDonation = false
    /** Whether a recommendation section sits above the button on the article detail page. */
    var hasRecommend = false

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two donate button items count as the same row, whatever their state.
        return item is DonateButtonItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is DonateButtonItem) {
            // Compares only the icon and the style field objects; text color, isEnabled and the
            // two flags play no part in the diff.
            item.coinIcon == this.coinIcon &&
                    item.buttonStyle == this.buttonStyle
        } else {
            false
        }
    }

    override val layoutId: Int get() {
        return R.layout.item_donate_button
    }

    fun getTextColor() = textColor

    fun getCoinIcon() = coinIcon

    fun getButtonStyle() = buttonStyle

    /**
     * @function setDonateEnabled()
     *     @param enabled, Boolean value
     *     it stores the flag and resets the button style
     */
    fun setDonateEnabled(enabled: Boolean) {
        isEnabled = enabled
        // The style is reset to the same default whether the button is enabled or disabled.
        buttonStyle.set(defaultButtonStyle())
    }

    /**
     * @function defaultButtonStyle(), it returns the default Button Style
     */
    private fun defaultButtonStyle() = RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN

    /**
     * Selected text uses the readerY color; otherwise it goes back to the theme's white attribute.
     */
    fun setTextHighlight(selected: Boolean){
       if(selected){
           textColor.set(UiHelper.getColor(R.color.readerY))
       } else {
           textColor.set(ResourceUtils.getAttrColor(R.attr.white))
       }
    }
}
