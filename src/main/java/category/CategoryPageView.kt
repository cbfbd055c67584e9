/*
 * Declares what a category screen must support: opening one category, showing the category list,
 * busy and refreshing states, messages, and a category listener.
 */
package category

import app.managecategory.item.CategoryItem
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.model3.ListItem2

interface CategoryPageView {
    /**
     * When callers omit cacheType, it defaults to POPULAR_NEW.
     */
    fun goToCategoryPage(
        categoryId: Int,
        categoryName: String,
        pageType: PageType,
        cacheType: NewCacheType = NewCacheType.POPULAR_NEW
    )

    fun setCategories(categories: List<ListItem2>)

    fun setBusy(isBusy: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun showMessage(message: String)

    fun setCategoryListener(categoryItemListener: CategoryItem)
}
