package app.items

import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * [SpacerItem] class contains data that use in Spacer ITEM
 */
class SpacerItem : ListItem2 {


    /**
     * Every SpacerItem matches any other, so replacing one causes no rebind.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is SpacerItem


    /**
     * Identity is type only; several spacers in one list are indistinguishable to diffing.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SpacerItem

    override val layoutId: Int get() = R.layout.item_spacer
}
