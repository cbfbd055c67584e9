/*
 * The single footer row of the list; any footer matches any other, and matching identity means
 * matching contents.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ChatSocialFooterItemViewModel : ListItem2 {

    override val layoutRes: Int
        get() = R.layout.component_chat_social_detail_footer

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChatSocialFooterItemViewModel
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return areItemsTheSame(item)
    }
}
