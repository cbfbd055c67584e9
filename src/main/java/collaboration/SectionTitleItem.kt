/*
 * A header row for the collaborator member list, where isEmphasized picks both the margin (15 or
 * 10 dp) and which of two label strings is shown.
 */
package collaboration

import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SectionTitleItem(val isEmphasized: Boolean, val indentLevel: Int) : ListItem2 {
    val margin = UiHelper.dpToPx(if (isEmphasized) 15f else 10f)
    val label: String = UiHelper.getString(if (isEmphasized) R.string.manage_collab_author else R.string.manage_collab_invited_authors_title)
    override val layoutId: Int get() = R.layout.recyclerview_item_manage_colab_member_header
    override fun areContentsSame(item: ListItem2): Boolean = item is SectionTitleItem &&
            item.indentLevel == indentLevel &&
            item.label == label

    /**
     * Any two headers count as the same item, so the list diff then compares indentLevel and label
     * through areContentsSame.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SectionTitleItem

    companion object {
    }
}
