/*
 * List row for one collaborator. It forwards any user it receives to its own frame profile model,
 * so the row's frame follows that user. Items match by userId, and content matches by author name
 * and image only, so owner or presenter changes are not treated as content changes.
 */
package collaboration

import app.article.list2.ShareMenuState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class UserItem2(
    val userId: String,
    val authorName: String,
    val imageAuthor: String,
    val owner: Boolean,
    val presenter: ShareMenuState? = null,
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel()
) : UserReceiver, ListItem2 {
    /**
     * A null user is passed through unchanged, so whatever the frame model does with null applies
     * here.
     */
    override fun setUser(user: ShortcutSetting?) {
        frameProfileViewModel.setUser(user)
    }

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is UserItem2 && userId == item.userId
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is UserItem2
                && authorName == item.authorName
                && imageAuthor == item.imageAuthor
    }

    override val layoutId: Int get() {
        return R.layout.item_collaborator
    }
}
