/*
 * Row model for one donate item inside a special campaign group, holding display strings taken
 * from its DonateItem and an observable button color set by applyTheme. Its companion scales row
 * dimensions from the screen width, with separate base values for tablet and phone. Two rows are
 * the same item when their donateItemIds match, and their contents are compared by item name,
 * display name, price and image base URL.
 */
package app.donate4

import android.content.Context
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.TextUtil
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem

class DonateItemRowGroup(
    val donateItem: DonateItem,
    inDarkTheme: Boolean
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_special_donate_item

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    fun applyTheme(inDarkTheme: Boolean) {
        if (inDarkTheme) {
            buttonColor.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.primary_coin))
        } else {
            buttonColor.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.button_text))
        }
    }

    val name: String = donateItem.shadowImageUrl ?: ""
    val price: String =
        donateItem.displayName ?: donateItem.itemName ?: ""
    /**
     * Stays null when the item has no price; otherwise it holds the formatted decimal, or an empty
     * string if formatting returns null.
     */
    val description: String? = donateItem.price?.let {
        TextUtil.formatDecimal(it.toDouble()) ?: ""
    }
    /**
     * Starts at 0 and is given a theme color by the init block below.
     */
    val buttonColor = ObservableInt()

    init {
        applyTheme(inDarkTheme)
    }

    companion object {
        // sizes scale with the screen width against a fixed base width per device type
        fun getLayoutSize(context: Context): DonateItemSize {
            // On a tablet the base width is 850 px: a 1700 px screen gives ratio 2, size 302 and
            // spacing 12.
            if (UiHelper.isTabletUi(context)) {
                val sizeRatio = UiHelper.getScreenWidthPx(context) / 850f
                val size = (sizeRatio * 151f).toInt()
                return DonateItemSize(
                    size,
                    (size / 2.0405405f).toInt(),
                    (sizeRatio * 6f).toInt(),
                    (size * 0.46357617f).toInt()
                )
            }
            // On a phone a 750 px screen gives ratio 2, size 260, height about 134 and spacing 12.
            val sizeRatio = UiHelper.getScreenWidthPx(context) / 375f
            val size = (sizeRatio * 130f).toInt()
            return DonateItemSize(
                size,
                (size / 1.9402986f).toInt(),
                (sizeRatio * 6f).toInt(),
                (size * 0.46153846f).toInt()
            )
        }
    }

    override fun areContentsSame(listItem2: ListItem2): Boolean {
        if (listItem2 !is DonateItemRowGroup) return false
        return this.donateItem.itemName == listItem2.donateItem.itemName &&
                this.donateItem.displayName == listItem2.donateItem.displayName &&
                this.donateItem.price == listItem2.donateItem.price &&
                this.donateItem.imageBaseUrl == listItem2.donateItem.imageBaseUrl
    }

    override fun areItemsTheSame(listItem2: ListItem2): Boolean {
        if (listItem2 !is DonateItemRowGroup) return false
        return this.donateItem.donateItemId == listItem2.donateItem.donateItemId
    }
}
