/*
 * One user row in the collaboration list, with a status label chosen by the invited flag. Diffing
 * treats two rows as the same item when their userId matches.
 */
package collaboration

import com.dorvoza.readawrite.R
import app.model3.ListItem
import app.utils.UiHelper

class UserItem(
        val userId: String,
        val authorName: String,
        val profileUrl: String,
        isInvited: Boolean = false) : ListItem {
    val statusText: String = UiHelper.getString(if (isInvited) R.string.collaboration_status_inviting else R.string.user_item_collaboration_select)

    override val layoutRes: Int
        get() = R.layout.recyclerview_colab_member_item

    override fun areItemsTheSame(item: ListItem) = item is UserItem && userId == item.userId
    /**
     * Only name and profile URL are compared, so a change in the invited status alone does not
     * count as a content change.
     */
    override fun areContentsSame(item: ListItem) = item is UserItem && authorName == item.authorName && profileUrl == item.profileUrl
}
