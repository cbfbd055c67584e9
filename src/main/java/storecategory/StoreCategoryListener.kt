/*
 * Callbacks a store category list makes to its host: stop the refresh indicator, give the item
 * adapter and the chosen tags, and open a category.
 */
package storecategory

import app.binding.adapters.LiveDataItemAdapter
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface StoreCategoryListener {
    fun stopRefreshing()
    fun getItemAdapter(): LiveDataItemAdapter?
    fun getSelectedTags(): List<TagData>
    /**
     * Carries the tapped category's ids, name, page and cache type, style and row flag, plus the
     * optional species and tags.
     */
    fun onCategoryClicked(
        categoryGroupId: Int?,
        categoryId: Int?,
        subCategoryId: Int?,
        categoryName: String,
        pageType: PageType,
        cacheType: NewCacheType,
        categoryStyle: CategoryTagStyle,
        categoryGroupType: CategoryGroupType,
        isShowRowCategory: Boolean,
        species: ArticleSpecies?,
        tags: List<TagData>?
    )
}
