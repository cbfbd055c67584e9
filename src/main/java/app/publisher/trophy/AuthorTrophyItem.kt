/*
 * Describes one trophy row for a diffing list. Rows are the same item when their trophy ids match,
 * and they count as unchanged only when the text, thumbnail path, flags, checked state and current
 * selection all match.
 */
package app.publisher.trophy

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ImageItem
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

class AuthorTrophyItem(
    val data: TrophyInfo,
    val title: String,
    val description: String,
    val thumbnail: ImageItem,
    val highlighted: Boolean,
    val selectable: Boolean,
    val currentSelectedAuthorTrophy: ObservableField<AuthorTrophy>
) : ListItem2 {
    override val layoutId: Int = R.layout.recyclerview_item_trophy_child_unlock_item
    /**
     * Not set by the constructor, so two rows built from equal data can still differ here.
     */
    val checked: ObservableBoolean = ObservableBoolean(false)

    override fun areContentsSame(other: ListItem2): Boolean {
        // Compares the displayed trophy data and the selection state, so items rebind whenever
        // either changes.
        return other is AuthorTrophyItem &&
            title == other.title &&
            description == other.description &&
            data.trophyThumbnailPath == other.data.trophyThumbnailPath &&
            highlighted == other.highlighted &&
            selectable == other.selectable &&
            checked.get() == other.checked.get() &&
            currentSelectedAuthorTrophy.get() == other.currentSelectedAuthorTrophy.get()
    }

    /**
     * Only trophyId is compared, so a trophy whose content changed but whose id did not is treated
     * as an update of the existing row.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is AuthorTrophyItem && other.data.trophyId == data.trophyId
    }
}
