package app.fontchoice

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.MainAppFont

class ItemState (
    val font: MainAppFont,
    val fontPath: String,
    val selected: Boolean,
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_font_type_setting

    /**
     * Rows match by font alone, and report equal content when path and selection match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ItemState && item.font == font

    override fun areContentsSame(item: ListItem2): Boolean =
        item is ItemState && item.selected == selected && item.fontPath == fontPath
}
