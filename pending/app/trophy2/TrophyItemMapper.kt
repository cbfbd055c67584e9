/*
 * Converts trophy records into list items, choosing a listen or personal layout; each item's level
 * thumbnail comes from the child at rank minus one, so rank must be between 1 and the number of
 * children.
 */
package app.trophy2

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.trophy.TrophyInfo

fun List<TrophyInfo>.toTrophyItems(forListen : Boolean = false) : List<ListItem2> {
    val layoutRes = when (forListen) {
        true -> R.layout.item_listen_trophy
        else -> R.layout.item_my_trophy
    }
    return map { trophy ->
        UserTrophyItem(trophy, trophy.trophyImagePath, trophy.trophyName, (trophy.children[trophy.rank - 1] as TrophyChild).trophyThumbnailPath, layoutRes)
    }
}
