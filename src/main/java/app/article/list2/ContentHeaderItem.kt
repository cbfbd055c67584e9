package app.article.list2

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * The header above the article's content on the detail page; isDefaultMode is true while no reader
 * mode has been chosen yet.
 */
class ContentHeaderItem : ListItem2 {
    val isDefaultMode = ObservableBoolean(true)

    override val layoutRes: Int get() = R.layout.recyclerview_item_intro_header

    override fun areItemsTheSame(item: ListItem2): Boolean = item is ContentHeaderItem

    override fun areContentsSame(item: ListItem2): Boolean = item is ContentHeaderItem
}
