/*
 * Presenter contract whose implementer displays articles from one category info item.
 */
package managecategory

import app.binding.adapters.BasePresenter
import app.managecategory.item.ManageCategoryInfoItem

internal interface ArticleListView : BasePresenter {
    fun showArticles(viewModel: ManageCategoryInfoItem)
}
