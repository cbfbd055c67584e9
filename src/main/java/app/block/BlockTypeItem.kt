/*
 * Shows a BlockType as a selectable row that uses the text-link layout. Icon behaviour is
 * delegated to a SectionIconProvider, which tracks where the row sits within its section.
 */
package app.block

import androidx.databinding.ObservableBoolean
import app.sectionicon.IconProvider
import app.sectionicon.SectionIconProvider
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class BlockTypeItem(
    override val type: BlockType,
    positionOfSection: ItemPosition? = null,
    private val baseRectCardBackgroundImpl: SectionIconProvider = SectionIconProvider(positionOfSection),
) : ConsentItem, IconProvider by baseRectCardBackgroundImpl {

    /**
     * Selection state is applied through ItemBindingUtils rather than kept in this class.
     */
    override fun setSelected(selection: Boolean) = ItemBindingUtils.bindSelected(this, selection)

    /**
     * Binding only moves the delegate's section position, which is what the icon depends on.
     */
    override fun bind(positionOfSection: ItemPosition) = baseRectCardBackgroundImpl.setPositionOfSection(positionOfSection)

    /**
     * Each read builds a new ObservableBoolean set to false.
     */
    override val enabled: ObservableBoolean
        get() = ObservableBoolean(false)

    override val description: String?
        get() = null

    override val title: String
        get() = type.title

    /**
     * For the comment kinds, the types compare by articleGuid.
     */
    override fun areContentsSame(item: ListItem2) = item is BlockTypeItem && type == item.type

    override val isSelectable: Boolean
        get() = true

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_text_link

    override val checked: ObservableBoolean
        get() = ObservableBoolean(false)

    override fun describe(selection: Boolean): String = ""

    /**
     * Any two BlockTypeItems count as the same item whatever their type, so only areContentsSame
     * tells them apart.
     */
    override fun areItemsTheSame(item: ListItem2) = item is BlockTypeItem
}
