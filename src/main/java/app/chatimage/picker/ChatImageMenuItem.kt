/*
 * List item bound to the upload_user_chat_image_recyclerview_item layout. Any two
 * ChatImageMenuItem instances compare equal as items and as contents, and selection binding is
 * handed to ItemBindingUtils.
 */
package app.chatimage.picker

import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ChatImageMenuItem : ListItem2 {

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ChatImageMenuItem
    }

    override val layoutId: Int get() {
        return R.layout.upload_user_chat_image_recyclerview_item
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is ChatImageMenuItem
    }
}
