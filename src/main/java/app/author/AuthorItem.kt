/*
 * Models one author as a list row that a list differ can compare. areItemsTheSame matches rows by
 * guid, and areContentsSame matches them by the shown fields and the trophy id. The trophy is held
 * in an ObservableField, so setTrophy can update a bound row in place.
 */
package app.author

import androidx.databinding.ObservableField
import app.ui.util.getObservableValue
import app.utils.CountFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyChild
import app.model3.ListItem2

class AuthorItem(
    val authorGuid: String,
    val authorName: String,
    val facebookAddress: String,
    val twitterAddress: String,
    trophyChild: TrophyChild?
) : ListItem2 {

    val trophy: ObservableField<TrophyChild?> = ObservableField(trophyChild)
    /**
     * The display strings are computed once, at construction. When the formatter returns null, the
     * raw address is shown instead.
     */
    val facebookDisplay = CountFormatter.formatFacebookDisplay(facebookAddress) ?: facebookAddress
    val twitterDisplay = CountFormatter.formatTwitterDisplay(twitterAddress) ?: twitterAddress

    override val layoutId: Int get() = R.layout.recyclerview_item_my_author

    /**
     * Trophies are compared by trophyId only. Two different trophy objects with equal ids count as
     * the same, and so do two nulls.
     */
    override fun areContentsSame(listItem: ListItem2): Boolean {
        return listItem is AuthorItem &&
                listItem.authorName == authorName &&
                listItem.facebookAddress == facebookAddress &&
                listItem.twitterAddress == twitterAddress &&
                listItem.trophy.getObservableValue()?.trophyId == trophy.getObservableValue()?.trophyId &&
                listItem.hashCode() == hashCode()
    }

    override fun areItemsTheSame(listItem: ListItem2): Boolean = listItem is AuthorItem && listItem.authorGuid == authorGuid

    fun setTrophy(value: TrophyChild?) {
        trophy.set(value)
    }
}
