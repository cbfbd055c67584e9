package app.ui.list

import android.graphics.drawable.Drawable
import android.view.View
import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * A choice row of a popup list: the value it stands for, its label and icon, and how they are
 * drawn. Tapping an enabled row hands its id to the list's ItemClickListener.
 */
open class ChoiceListItem(
    val id: Any?,
    val label: String?,
    val labelColor: Int,
    val labelTextSize: Int,
    val icon: Drawable? = null,
    val iconTint: Int = 0,
    val iconSize: Int = 0,
    val isEnabled: Boolean = true,
    val isDividerVisible: Boolean = true,
) : ListItem {
    override val layoutId: Int get() = R.layout.recyclerview_item_new_list_popup_dialog_choice

    val isIconTinted: Boolean get() = iconTint != 0

    val iconVisibility: Int get() = if (icon != null) View.VISIBLE else View.GONE

    val labelVisibility: Int get() = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
}
