/*
 * Static list item showing a fixed comment label; all LabelItem instances count as the same item
 * with the same content.
 */
package app.items

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.UiHelper

class LabelItem : ListItem2 {

    override val layoutId = R.layout.viewmodel_label

    val label: String = UiHelper.getString3(R.string.vote_detail_comment)

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    override fun areItemsTheSame(other: ListItem2) = other is LabelItem

    override fun areContentsSame(other: ListItem2) = other is LabelItem
}
