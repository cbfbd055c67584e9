/*
 * Wraps one BlockUser as a row in either the publisher or the user block list, chosen by whether
 * blockType equals "publisherBlockList". unBlock reports the list type and the matching id through
 * the shared unBlockEvent. List diffing matches rows by commenter id.
 */
package app.block

import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.BlockUser
import app.model3.ListItem2

class BlockUserItem constructor(
        val model: BlockUser,
        private val blockType: String,
        private val unBlockEvent: SingleLiveEvent<Pair<String, Int>>
) : ListItem2 {

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_blocked_user

    /**
     * Only the exact string "publisherBlockList" gets blocked_publishers; any other blockType
     * falls back to blocked_users.
     */
    val title: String = UiHelper.getString(if (blockType == "publisherBlockList") R.string.blocked_publishers else R.string.blocked_users)

    /**
     * Publisher lists post publisherId and all other lists post userIdCommenter, so the receiver
     * must read the first element to know which id it got.
     */
    fun unBlock() {
        if (blockType == "publisherBlockList") {
            unBlockEvent.value = Pair(blockType, model.publisherId)
        } else {
            unBlockEvent.value = Pair(blockType, model.userIdCommenter)
        }
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is BlockUserItem && item.model.userIdCommenter == model.userIdCommenter
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is BlockUserItem) {
            (item.model.displayName == model.displayName
                    && item.model.imageProfileUrl == model.imageProfileUrl
                    && item.model.userIdCommenter == model.userIdCommenter)
        } else {
            false
        }
    }
}
