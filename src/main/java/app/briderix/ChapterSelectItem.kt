/*
 * List row for choosing a chapter, holding a title, an optional subtitle and an observable
 * selected flag that bindings can watch. Diffing treats rows with the same chapter number as the
 * same item and compares only their titles for content.
 */
package app.briderix

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import app.model3.ListItem2

open class ChapterSelectItem(
    private val chapterNumber: Int?,
    val title: String,
    val subtitle: String?,
    initialSelected: Boolean
) : ListItem2 {

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_child_category

    val selected = ObservableBoolean(initialSelected)
    val hasSubtitle = subtitle.isNullOrBlank().not()

    override fun areContentsSame(item: ListItem2) = item is ChapterSelectItem && item.title == this.title
    override fun areItemsTheSame(item: ListItem2) = item is ChapterSelectItem && item.chapterNumber == this.chapterNumber
}
