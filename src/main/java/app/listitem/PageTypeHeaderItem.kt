/*
 * List header for a page type, showing a localized label for original, fanfic or cartoon pages and
 * an empty title for any other type.
 */
package app.listitem

import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.model3.ListItem2

class PageTypeHeaderItem(val pageType: PageType) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_search_by_page_type_item

    val title: String = when {
        pageType == PageType.ORIGINAL -> UiHelper.getString(R.string.chapter_type_original)
        // FANFIC is matched with is, so any value of that type gets the fanfic label.
        pageType is PageType.FANFIC -> UiHelper.getString(R.string.chapter_type_fanfic)
        pageType == PageType.CARTOON -> UiHelper.getString(R.string.chapter_type_cartoon)
        else -> ""
    }

    /**
     * Identity is the computed title, so two unmatched page types, both with empty titles, count
     * as the same item.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is PageTypeHeaderItem && title == other.title
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is PageTypeHeaderItem
    }
}
