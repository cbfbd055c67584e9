package app.store.home

import app.campaign.CategoryItem
import app.model3.ListItem2

/**
 * One section of the store home list: the view model that draws it and the section it stands for.
 */
data class HomeItem(
        val viewModel: ListItem2,
        val type: CategoryItem.ContentItem
)
