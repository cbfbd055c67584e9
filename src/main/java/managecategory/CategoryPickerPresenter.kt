/*
 * Loads category pages from the article manager, removes those whose ids are in
 * currentCategoryIds, and hands the rest to the view as list items. A load clears the message and
 * shows refreshing. A failure stops refreshing, marks the view busy and shows the failure text,
 * while retry clears busy and loads again. A click either opens the category page or passes the
 * category to a listener, depending on selectMode.
 */
package managecategory

import app.article.CategoryCallback
import app.callback3.ManagerLocator
import app.managecategory.item.CategoryItem
import app.managecategory.item.toCategoryItems
import category.CategoryPageView
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.model3.ListItem2

internal class CategoryPickerPresenter(
    val view: CategoryPageView,
    private val pageType: PageType?,
    private val selectMode: Boolean,
    private val currentCategoryIds: List<Int>
) : CategoryPickerContract {

    private val articleManager: IArticleManager = ManagerLocator.getArticleManager()

    private val categories = ArrayList<ListItem2>()

    private fun reloadCategories() {
        categories.clear()
        loadCategories()
    }

    override fun loadCategories() {
        view.showMessage("")
        view.setRefreshing(true)

        articleManager.loadPages(pageType, object : CategoryCallback {
            override fun onFailure(categoryId: Int, failureDescription: String, e: Throwable) {
                view.setRefreshing(false)
                view.setBusy(true)
                view.showMessage(failureDescription)
            }

            override fun onCategories(categoryList: List<Category>) {
                view.setRefreshing(false)

                // Drops categories that are already current, so loaded ids 1, 2 and 3 with current
                // ids [2] show 1 and 3.
                showCategories(categoryList.map(Category::getId).filter(currentCategoryIds::contains).let { ids ->
                    categoryList.filterNot { category -> category.id in ids }
                })
            }
        })
    }

    override fun onCategoryClicked(viewModel: CategoryItem) {
        when (selectMode) {
            // Falls back to PageType.ORIGINAL when no page type was given.
            true -> view.goToCategoryPage(viewModel.id, viewModel.title.orEmpty(), pageType ?: PageType.ORIGINAL)
            else -> view.setCategoryListener(viewModel)
        }
    }

    override fun retry() {
        view.setBusy(false)
        reloadCategories()
    }

    override fun onDetach() = Unit

    fun showCategories(categoryList: List<Category>) {
        // Clears before adding, so repeated loads replace the cached items instead of appending to
        // them.
        categories.apply {
            clear()
            addAll(categoryList.toCategoryItems())
        }

        view.setCategories(categories)
    }
}
