/*
 * List row for one trophy; it is identified by trophy id and redrawn when its name, image paths or
 * layout change.
 */
package app.trophy2

import app.model3.ListItem2
import com.dorvoza.readawrite.business.trophy.TrophyInfo

class UserTrophyItem(
    val trophy : TrophyInfo,
    val trophyImagePath : String,
    val trophyName : String,
    val trophyLevelImagePath : String,
    override val layoutRes : Int
) : ListItem2 {

    /**
     * A rank change shows up here through trophyLevelImagePath, because the mapper takes that path
     * from the child at the trophy's rank.
     */
    override fun areContentsSame(item : ListItem2) : Boolean {
        return when (item) {
            is UserTrophyItem -> {
                item.trophyName == this.trophyName &&
                    item.trophyImagePath == this.trophyImagePath &&
                    item.trophyLevelImagePath == this.trophyLevelImagePath &&
                    item.layoutRes == this.layoutRes
            }
            else -> {
                false
            }
        }
    }

    override fun areItemsTheSame(item : ListItem2) : Boolean {
        return when (item) {
            is UserTrophyItem -> {
                item.trophy.trophyId == this.trophy.trophyId
            }
            else -> {
                false
            }
        }
    }
}
