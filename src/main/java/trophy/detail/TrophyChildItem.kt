/*
 * Maps a TrophyChildModel into plain fields read by the trophy detail child row layout; toItems in
 * the mappers creates one for each child that isn't hidden.
 */
package trophy.detail

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.ui.publisher.trophydetail.TrophyChildModel
import app.model3.ListItem2

/**
 * One row per trophy child; sameness rests on the trophy id, while content equality compares the
 * shown fields and deleted type.
 */
class TrophyChildItem(private val child: TrophyChildModel) : ListItem2 {
    /**
     * The trophy id as text, used alongside the other fields in the content comparison.
     */
    val key: String = child.trophyId.toString()
    /**
     * Copied from the child's unlocked flag.
     */
    val isFeatured: Boolean = child.unlocked
    val imageKey: String = child.imageUrl

    val title: String = child.name
    val description: String = child.description

    private val deletedType: TrophyDeletedType = child.deleted

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is TrophyChildItem) return false
        return item.key == key && isFeatured == item.isFeatured && item.imageKey == imageKey && item.title == title && item.description == description && item.deletedType == deletedType
    }

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_trophy_detail_child_item
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Compares the child ids directly, which gives the same outcome as comparing key.
        return item is TrophyChildItem && item.child.trophyId == child.trophyId
    }
}
