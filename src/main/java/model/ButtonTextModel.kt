package model

import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * A block list row: the blocked name and its image.
 */
class ButtonTextModel(val title: String?, val imageUrl: String?) : ListItem {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_block_list
}
