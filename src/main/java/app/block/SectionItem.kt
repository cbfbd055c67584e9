/*
 * Builds one row of the privacy settings list for a BlockType, taking its title and description
 * from that type. Its section background comes from a position that is given at construction or
 * set later through bind, which getIcon reads. Selection and highlight are kept in two separate
 * observable flags for data binding.
 */
package app.block

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class SectionItem(
    override val type: BlockType,
    isSelected: Boolean,
    private var positionOfSection: ItemPosition? = null,
    private val selectable: Boolean = true,
) : ConsentItem {

    private val selected = ObservableBoolean(isSelected)
    private val highlighted = ObservableBoolean(false)

    override val title: String
        get() = type.title

    override val description: String?
        get() = type.description

    /**
     * Identity depends only on the BlockType. Content equality compares only title and
     * description, so selection state is never compared.
     */
    override fun areItemsTheSame(item: ListItem2) = item is SectionItem && type == item.type

    override fun areContentsSame(item: ListItem2) =
        item is SectionItem && title == item.title && description == item.description

    /**
     * Returns null until a position is known; each position maps to its own section background
     * drawable.
     */
    override fun getIcon(): Drawable? =
        positionOfSection?.let {
            when (it) {
                ItemPosition.First  -> R.drawable.item_section_top
                ItemPosition.Last   -> R.drawable.item_section_bottom
                ItemPosition.Middle -> R.drawable.item_section_middle
                ItemPosition.OnlyOne  -> R.drawable.item_section_only_one
            }
        }?.let { ResourceUtils.getDrawable(it) }

    override val layoutId: Int
        get() = R.layout.recyclerview_item_setting_privacy

    /**
     * checked reflects the highlight flag, which starts false and is never changed here; enabled
     * reflects the selection flag seeded from isSelected.
     */
    override val checked: ObservableBoolean
        get() = highlighted

    override val isSelectable: Boolean
        get() = selectable

    override val enabled: ObservableBoolean
        get() = selected

    override fun describe(isSelected: Boolean): String =
        UiHelper.getString(if (isSelected) R.string.item_consent_status_on else R.string.item_consent_status_off)

    // Uses the interface's default implementation.
    override fun setSelected(isSelected: Boolean) = super.setSelected(isSelected)

    /**
     * Replaces any position from the constructor, so the icon follows the latest bind.
     */
    override fun bind(positionOfSection: ItemPosition) {
        this.positionOfSection = positionOfSection
    }
}
