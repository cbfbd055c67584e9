package app.store.home

import app.campaign.CategoryItem
import item.ArticleItemViewModel

/**
 * One section of the store home list: the view model that draws it and the section it stands for.
 */
data class HomeItem(
        val viewModel: ArticleItemViewModel,
        val type: CategoryItem.ContentItem
)
