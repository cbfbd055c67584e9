/*
 * Shows the post's formatted time as its own row. Any two PostTimeItems count as the same row, and
 * their contents match when the postTime strings are equal, including when both are null.
 */
package app.chatnovel.social2

import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

class PostTimeItem(private val model: ChatNovelSocialItemModel): ListItem2{
    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readgram_time

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return when (item) {
            is PostTimeItem -> true
            else -> false
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is PostTimeItem -> item.postTime == postTime
            else -> false
        }
    }
    val postTime = model.time?.formattedText
}
