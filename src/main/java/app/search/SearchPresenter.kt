/*
 * Connects a SuggestView to a SearchViewModel for category loading and page type shortcuts. The
 * view is held only between attachView and detachView, and every call reaches it through a null
 * check, so calls made before attaching or after detaching do nothing, including late category
 * callbacks. The update methods pass the inverse of their flag to the view.
 */
package app.search

import app.article.CategoryCallback
import app.callback3.ManagerLocator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.model3.ListItem2

class SearchPresenter : StoreSearchContract {

    private var view: SuggestView? = null
    /**
     * Resolved from ManagerLocator once, when the presenter is created.
     */
    private var articleManager: IArticleManager = ManagerLocator.getArticleManager()

    /**
     * Suggestion mode true gives setPinned(false), and false gives setPinned(true).
     */
    override fun updatePinned(isSuggestionMode: Boolean) {
        val isResultMode = !isSuggestionMode
        this.view?.setPinned(isResultMode)
    }

    /**
     * suggestionVisible false gives setLoading(true).
     */
    override fun updateLoading(suggestionVisible: Boolean) {
        val notVisible = !suggestionVisible
        this.view?.setLoading(notVisible)
    }

    fun attachView(view: SuggestView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    /**
     * Also inverted: visible true gives setEnabled(false).
     */
    override fun updateEnabled(visible: Boolean) {
        val isVisible = !visible
        this.view?.setEnabled(isVisible)
    }

    override fun onItemClick(item: CategoryItem) {
        this.view?.setCategory(item.category)
    }

    override fun onDismiss() {
        this.view?.dismiss()
    }

    override fun onClear() {
        this.view?.clearItems()
    }

    override fun loadCategories(viewModel: SearchViewModel) {
        // A focused view skips the whole load, so neither the empty flag nor the items change.
        if (this.view?.isFocused() == true) {
            return
        }

        // Both callback paths clear this flag; on success it is cleared only after the items are
        // set.
        this.view?.setEmpty(true)

        // Page type and species are read when the load starts, not when the callback arrives.
        val currentPageType = viewModel.pageType.get()
        val currentSpecies = viewModel.articleSpecies.get()
        articleManager.loadCategories(currentPageType, currentSpecies, object : CategoryCallback {
            override fun onCategories(categoryList: List<Category>) {
                // An id -1 "all categories" item always comes first, matching SearchViewModel's
                // default category; for example, three loaded categories give four items.
                val items = arrayListOf<ListItem2>(CategoryItem(Category(-1, UiHelper.getString(R.string.all_categories), ArticleSpecies.ALL, ""), viewModel.category))
                categoryList.forEach { category ->
                    items.add(CategoryItem(category, viewModel.category))
                }

                view?.setItems(items)
                view?.setEmpty(false)
            }

            override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable) {
                view?.setEmpty(false)
                view?.setMessage(failureDescription)
            }
        })
    }

    /**
     * Species goes to ALL, the only species FilterItemViewModel offers for cartoons; in
     * SearchViewModel each of these changes also resets the category to id -1.
     */
    override fun selectCartoon(viewModel: SearchViewModel) {
        viewModel.setPageType(PageType.CARTOON)
        viewModel.setArticleSpecies(ArticleSpecies.ALL)
    }

    /**
     * Unlike selectCartoon, this leaves the species as it is.
     */
    override fun selectFanfic(viewModel: SearchViewModel) {
        viewModel.setPageType(PageType.FANFIC())
    }
}
