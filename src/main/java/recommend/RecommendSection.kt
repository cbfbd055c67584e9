package recommend

import app.model3.ItemGroup
import app.model3.ListItem2

/**
 * A titled row of recommended articles on the article detail page; the detail view model fills it
 * from the recommendation response and shows it only while it has items.
 */
class RecommendSection(title: String? = null, items: List<ListItem2> = emptyList()) : ItemGroup {
    var title: String? = title
        private set
    private var itemList: List<ListItem2> = items

    override val items: List<ListItem2>
        get() = itemList

    fun updateTitle(title: String) {
        this.title = title
    }

    fun updateItems(items: List<ListItem2>) {
        itemList = items.toList()
    }

    fun hasItems(): Boolean = itemList.isNotEmpty()

    override fun areItemsTheSame(item: ListItem2): Boolean = item is RecommendSection && item.title == title
}
