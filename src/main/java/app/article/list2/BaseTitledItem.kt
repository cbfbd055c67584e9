/*
 * Gives a titled list row its observable title and icon state, which the list2_base_titled layout
 * binds to. The subclass supplies title, titleNumber, isSelectable and createIcon. Selection runs
 * through setSelected into ItemBindingUtils, and setSelectedState swaps the two title colours
 * between their normal and highlighted theme values.
 */
package app.article.list2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

abstract class BaseTitledItem : ListItem2 {
    abstract val title: String
    abstract val titleNumber: Int?

    val titleColor = ObservableInt(ResourceUtils.getThemeColor(R.attr.normal_alt))
    val titleTextColor = ObservableInt(ResourceUtils.getThemeColor(R.attr.normal))
    abstract val isSelectable: Boolean
    /**
     * Computed on first access, from whatever isSelectable returns at that moment.
     */
    val iconSize by lazy {
        if (isSelectable) {
            UiHelper.getResourceDimension(R.dimen.size_default).toFloat()
        } else {
            UiHelper.dpToPx(0f)
        }
    }
    abstract fun createIcon(): Drawable?
    val iconDrawable: ObservableField<Drawable?> =
        ObservableField<Drawable?>(createIcon())
    /**
     * createIcon is called a second time here, so this flag reflects whether that call returned
     * null.
     */
    val hasIcon = ObservableBoolean(createIcon() != null)

    override val layoutRes: Int get() = R.layout.list2_base_titled

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is BaseTitledItem && item.title == this.title

    /**
     * Compares only the title, the same as areItemsTheSame, so other property changes are not
     * reported as content changes.
     */
    override fun areContentsSame(item: ListItem2): Boolean =
        item is BaseTitledItem && item.title == this.title

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    fun setSelectedState(isSelected: Boolean) {
        if (isSelected) {
            titleColor.set(ResourceUtils.getThemeColor(R.attr.primary_alt))
            titleTextColor.set(UiHelper.getColor(R.color.white))
        } else {
            titleColor.set(ResourceUtils.getThemeColor(R.attr.normal_alt))
            titleTextColor.set(ResourceUtils.getThemeColor(R.attr.normal))
        }
    }
}
