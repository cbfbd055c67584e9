/*
 * Holds, in one object with read-only fields, the arguments for opening a store category page. Its
 * defaults for cache type, show-all, species and tags match those of StoreSearchView.openCategory.
 */
package app.store.home

import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

/**
 * This is a plain class, not a data class, so two requests are equal only when they are the same
 * instance.
 */
class CategoryPageRequest(
        val categoryId: Int?,
        val subCategoryId: Int?,
        val categoryGroupId: Int?,
        val categoryName: String,
        val pageType: PageType,
        val cacheType: NewCacheType = NewCacheType.POPULAR_NEW,
        val categoryStyle: CategoryTagStyle,
        val categoryGroupType: CategoryGroupType,
        val showAllTags: Boolean = false,
        val articleSpecies: ArticleSpecies?= null,
        val tags: List<TagData>? = null
)
