/*
 * Describes a row whose label reads cancel when selected and select otherwise, with padding only
 * when selected; any two such rows match as items and differ in content when either flag changes.
 */
package app.chatnovel.create

import androidx.annotation.LayoutRes
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SelectableLabelItem(
    private val selected: Boolean,
    private val enabled: Boolean
) : ListItem2 {
    @LayoutRes
    override val layoutRes = R.layout.item_chat_novel_selectable_label
    val label: String = UiHelper.getString(if (selected) R.string.action_cancel else R.string.action_select)
    /**
     * Converted to pixels once at construction and truncated to whole pixels.
     */
    val padding = if (selected) UiHelper.dpToPx(8f).toInt() else 0
    val isSelected = selected
    val isEnabled = enabled

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is SelectableLabelItem
    }

    /**
     * The selected and enabled flags are compared, so a change to either counts as a content
     * change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is SelectableLabelItem && selected == item.selected && enabled == item.enabled
    }

}
