/*
 * Converts trophy business data into UI models and turns a TrophyModel into list rows: a header
 * followed by its visible children.
 */
package trophy.detail

import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.trophydetail.TrophyChildModel
import com.dorvoza.readawrite.ui.publisher.trophydetail.TrophyModel
import app.model3.ListItem2

fun TrophyChild.toChildModel(): TrophyChildModel {
    return TrophyChildModel(trophyId, name, description, trophyImagePath, isPermanent, deleted)
}

fun TrophyModel.toItems(): List<ListItem2> {
    val header = TrophyHeaderItem(this)
    // Children marked Hidden are dropped; the header is always first, even when no children
    // remain.
    val children = children
        .filter { it.deleted != TrophyDeletedType.Hidden }
        .map { TrophyChildItem(it) }
    return listOf(header) + children
}

fun TrophyInfo.toTrophyModel(): TrophyModel {
    return TrophyModel(
        trophyId,
        name,
        description,
        fullDescription,
        trophyImagePath,
        trophyColor[0],
        trophyColor[1],
        child.map { it.toChildModel() },
        deleted
    )
}
