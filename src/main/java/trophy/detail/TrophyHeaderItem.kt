/*
 * Provides the top row of the trophy detail list: the trophy's name plus a heading and subtitle,
 * which switch to placeholder strings when the trophy is ComingSoon.
 */
package trophy.detail

import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.ui.publisher.trophydetail.TrophyModel
import app.model3.ListItem2

class TrophyHeaderItem(private val trophyModel: TrophyModel) : ListItem2 {
    val name: String = trophyModel.name
    private val trophyHeading: String = trophyModel.description
    private val trophySubtitle: String = trophyModel.fullDescription
    private val deletedType: TrophyDeletedType = trophyModel.deleted

    // Trophies that are not out yet show placeholder texts instead of their own.
    val heading: String =
        if (deletedType == TrophyDeletedType.ComingSoon) UiHelper.getString(R.string.trophies_coming_soon_heading)!! else trophyHeading

    val subtitle: String =
        if (deletedType == TrophyDeletedType.ComingSoon) UiHelper.getString(R.string.trophies_coming_soon_subtitle)!! else trophySubtitle

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is TrophyHeaderItem) return false
        // Compares the raw description texts, not the displayed heading and subtitle, and leaves
        // deletedType out.
        return item.name == name && item.trophyHeading == trophyHeading && item.trophySubtitle == trophySubtitle
    }

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_trophy_detail_top_item
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two headers count as the same row, so the list treats at most one header as stable
        // across updates.
        return item is TrophyHeaderItem
    }
}
