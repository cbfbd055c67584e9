package viewer

import app.model3.ListItem2
import com.dorvoza.readawrite.R

/** The article's action menu row on the detail page, shown to readers who are not its author. */
class ArticleActionItem : ListItem2 {
    override val layoutRes: Int get() = R.layout.item_article_action_menu

    override fun areItemsTheSame(item: ListItem2): Boolean = item is ArticleActionItem

    override fun areContentsSame(item: ListItem2): Boolean = item is ArticleActionItem
}
