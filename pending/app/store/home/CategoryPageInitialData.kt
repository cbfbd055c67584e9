package app.store.home

import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType

/**
 * What the category page opened from a store home section shows: the category, sub-category or
 * tag group, its title and style, and the filters it starts with.
 */
data class CategoryPageInitialData(
        val categoryId: Int?,
        val subCategoryId: Int?,
        val tagGroupId: Int?,
        val title: String,
        val pageType: PageType,
        val cacheType: NewCacheType? = null,
        val style: CategoryTagStyle,
        val groupType: CategoryGroupType,
        val showTagFilter: Boolean = false,
        val species: ArticleSpecies? = null,
        val tagList: List<Int> = emptyList()
)
