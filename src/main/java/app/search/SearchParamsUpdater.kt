/*
 * Contract for clearing search filters or merging new filter choices into a FilterSearchData.
 */
package app.search

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SortBy

interface SearchParamsUpdater {
    fun clearFilters()
    /**
     * Every argument is nullable but the return type is not, so an implementation has to produce a
     * FilterSearchData even when search is null.
     */
    fun applyFilters(
        search: FilterSearchData?, articleType: PageType?, species: ArticleSpecies?, sortBy: SortBy?,
        category: Category?
    ): FilterSearchData
}
