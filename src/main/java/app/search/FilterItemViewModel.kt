/*
 * Holds the state of a search filter list item: page type, species, sort and category name as
 * observable fields for data binding, with a highlight color for each of the first three. A
 * dimension gets LightTheme when it differs from its default (PageType.ALL, ArticleSpecies.ALL,
 * SortBy.ARTICLE_NAME) and DarkTheme otherwise. The set methods change a value and its highlight
 * together, and the option getters supply the choices, with species narrowed by the current page
 * type.
 */
package app.search

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.ThemeColors
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class FilterItemViewModel(pageType: PageType, articleSpecies: ArticleSpecies, sortBy: SortBy, categoryName: String) : ListItem2 {

    val pageType = ObservableField<PageType>(pageType)
    val articleSpecies = ObservableField<ArticleSpecies>(articleSpecies)
    val sortBy = ObservableField<SortBy>(sortBy)
    val categoryName = ObservableField<String>(categoryName)
    /**
     * Highlights are derived once here from the constructor arguments and are kept in step
     * afterwards only by the set methods; for example, sortBy VIEW_COUNT starts sortSelected as
     * LightTheme.
     */
    val pageTypeSelected = ObservableField<ThemeColors>(toSelectionState(pageType != PageType.ALL))
    val speciesSelected = ObservableField<ThemeColors>(toSelectionState(articleSpecies != ArticleSpecies.ALL))
    val sortSelected = ObservableField<ThemeColors>(toSelectionState(sortBy != SortBy.ARTICLE_NAME))

    private fun toSelectionState(selected: Boolean): ThemeColors {
        return if (selected) ThemeColors.LightTheme else ThemeColors.DarkTheme
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Writing articleSpecies directly would leave speciesSelected stale, so this setter and the
     * other two update the value and its highlight together.
     */
    fun setArticleSpecies(articleSpecies: ArticleSpecies) {
        this.articleSpecies.set(articleSpecies)
        this.speciesSelected.set(toSelectionState(articleSpecies != ArticleSpecies.ALL))
    }

    fun setPageType(pageType: PageType) {
        this.pageType.set(pageType)
        this.pageTypeSelected.set(toSelectionState(pageType != PageType.ALL))
    }

    fun setSortBy(sortBy: SortBy) {
        this.sortBy.set(sortBy)
        this.sortSelected.set(toSelectionState(sortBy != SortBy.ARTICLE_NAME))
    }

    /**
     * Any two FilterItemViewModel instances count as the same item, whatever their values.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is FilterItemViewModel
    }

    /**
     * Content equality looks only at the articleSpecies field; page type, sort and category name
     * are not compared.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is FilterItemViewModel && item.articleSpecies == articleSpecies
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_result_search_filter_lnw
    }

    /**
     * A CARTOON page type offers ALL alone; any other page type, null included, offers ALL,
     * FICTION and CHAT in that order.
     */
    fun getSpeciesOptions(): List<ArticleSpecies> {
        return listOf(
            ArticleSpecies.ALL,
            if (pageType.get() != PageType.CARTOON) ArticleSpecies.FICTION else null,
            if (pageType.get() != PageType.CARTOON) ArticleSpecies.CHAT else null
        ).filterNotNull()
    }

    fun getPageTypeOptions(): List<PageType> {
        return listOf(PageType.ALL, PageType.ORIGINAL, PageType.FANFIC(), PageType.CARTOON)
    }

    /**
     * The first option, ARTICLE_NAME, is the default that sortSelected treats as not highlighted.
     */
    fun getSortOptions(): List<SortBy> {
        return listOf(
            SortBy.ARTICLE_NAME,
            SortBy.VIEW_COUNT,
            SortBy.RATING_COUNT,
            SortBy.FIRST_PUBLISHED,
            SortBy.EDIT_DATE
        )
    }
}
