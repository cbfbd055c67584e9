package common

import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem

/**
 * Handles a tap on an article row of a store list.
 */
interface ArticleItemHandler {
    fun onArticleClick(item: ArticleListItem)
}
