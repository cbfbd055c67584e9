/*
 * Backs a favorite toggle row: a tinted icon, fixed label texts and a checked flag, with compact
 * choosing between two layouts. Only applyCheckedState changes this state. It sets checked and
 * swaps tint and icon together, between the theme-colored saved icon and the attribute-resolved
 * default.
 */
package app.items

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import app.binding.adapters.EmptyStateViewModel
import app.binding.adapters.ResourceUtils
import items.CheckableItem
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.UiHelper

class IconToggleItem(private val compact: Boolean = false) : ListItem2, CheckableItem {

    override val layoutId: Int
        get() = if (compact) R.layout.viewmodel_icon_toggle_item_compact else R.layout.viewmodel_icon_toggle_item

    private var checked: Boolean = false

    /**
     * applyCheckedState updates checked along with the icon and tint.
     */
    val isChecked: Boolean
        get() = checked

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    fun onEnabledChanged(isEnabled: Boolean) {
        // Ignore
    }

    /**
     * Every IconToggleItem matches every other, so list diffing sees no change; icon and tint
     * updates reach the view through their observables.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean = other is IconToggleItem

    override fun areContentsSame(other: ListItem2): Boolean = other is IconToggleItem

    /**
     * The initial tint and icon are both the unsaved ones, matching applyCheckedState(false).
     */
    val iconTint = ObservableInt(ResourceUtils.resolveColor(R.attr.textViewColor))

    val icon = ObservableField<Drawable>(ResourceUtils.resolveDrawable(R.attr.artFavoriteIcon))

    val labelState = EmptyStateViewModel(UiHelper.getString3(R.string.button_adding_favorite))

    val label: String = UiHelper.getString3(R.string.adding_to_collection)

    /**
     * Calling it with the current value still sets both observables again.
     */
    fun applyCheckedState(checked: Boolean) {
        this.checked = checked
        if (checked) {
            iconTint.set(UiHelper.getColor(R.color.themeColor))
            icon.set(UiHelper.getDrawable(R.drawable.ic_favorite_saved))
        } else {
            iconTint.set(ResourceUtils.resolveColor(R.attr.textViewColor))
            icon.set(ResourceUtils.resolveDrawable(R.attr.artFavoriteIcon))
        }
    }
}
