/*
 * Holds search filter state as observable fields for data binding and turns it into a
 * FilterSearchData request. Each filter field gets a change callback in init that recomputes
 * isFilterActive and sets isRefreshing to true; changing species or page type also resets the
 * category to the id -1 "all categories" value, which fires the category callback in turn.
 * buildSearchParams reads the fields at call time, and postSearch hands a request to observers of
 * searchRequest as a one-shot event. SearchPresenter drives it through setPageType and
 * setArticleSpecies.
 */
package app.search

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.adapters.ResourceUtils
import app.storefront.ContentType
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SortBy

class SearchViewModel : ViewModel() {
    var isSearching: Boolean = false
        private set
    var hasNextPage: Boolean = false
        private set
    val queryText = ObservableField<String>()

    private val isFilterVisible = ObservableBoolean()
    /**
     * Sent as pageTag by buildSearchParams; it starts as "all", setKeyword can set it to null, and
     * a null keyword is sent as an empty string.
     */
    private val keyword = ObservableField<String>("all")

    // Filter panel state
    val isFilterActive = ObservableBoolean(false)
    val onlyCompleted = ObservableBoolean(false)
    val includeFree = ObservableBoolean(false)
    val includePromoted = ObservableBoolean(false)
    val articleSpecies = ObservableField<ArticleSpecies>(ArticleSpecies.ALL)
    /**
     * Id -1 marks "all categories"; updateFilterActive, resetFilters, buildSearchParams and the
     * species and page type callbacks all depend on that id.
     */
    val category = ObservableField<Category>(Category(-1, UiHelper.getString(R.string.all_categories), ArticleSpecies.ALL, ""))
    val categories = ObservableField<Category>(Category(-1, ContentType.displayName, ArticleSpecies.ALL, ""))
    val chapterType = ObservableField<ChapterScope>(ChapterScope.ALL)
    /**
     * Sort is left out of updateFilterActive, so a non-default sort raises isRefreshing without
     * marking the filter as active.
     */
    val sortBy = ObservableField<SortBy>(SortBy.ARTICLE_NAME)
    val pageType = ObservableField<PageType>(PageType.ALL)

    // UI state
    val isRefreshing = ObservableBoolean(false)

    // Search command — fires when user triggers a search
    val searchRequest = SingleLiveEvent<FilterSearchData>()

    // Value resolved from a theme attribute
    val themeAttrValue = ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.theme_attr_value)

    private var defaultCategoryLabel = ObservableField<String>(UiHelper.getString(R.string.all_categories))

    /**
     * Callbacks run synchronously inside each field's set call, so a setter returns only after
     * isFilterActive and isRefreshing have been updated. The callbacks are registered once and
     * stay attached for the life of the view model.
     */
    init {
        onlyCompleted.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        includeFree.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        includePromoted.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        category.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        chapterType.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        sortBy.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            isRefreshing.set(true)
        })

        articleSpecies.addOnPropertyChangedCallback(onPropertyChanged {
            // This runs before the category reset below, so it still sees the old category; the
            // nested category callback then recomputes the flag with id -1.
            updateFilterActive()
            setCategory(Category(-1, UiHelper.getString(R.string.all_categories), ArticleSpecies.ALL, ""))
            isRefreshing.set(true)
        })

        pageType.addOnPropertyChangedCallback(onPropertyChanged {
            updateFilterActive()
            setCategory(Category(-1, UiHelper.getString(R.string.all_categories), ArticleSpecies.ALL, ""))
            isRefreshing.set(true)
        })
    }

    // Wraps an action into a property-change callback
    private fun onPropertyChanged(action: () -> Unit) = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            action()
        }
    }

    /**
     * Default means all three flags false, category id -1, chapter scope ALL, species ALL and page
     * type ALL. For example, onlyCompleted true with everything else at its default gives
     * isDefault false, so isFilterActive becomes true.
     */
    private fun updateFilterActive() {
        val isDefault = !onlyCompleted.get()
                && !includeFree.get()
                && !includePromoted.get()
                && category.get()?.id == -1
                && chapterType.get() == ChapterScope.ALL
                && articleSpecies.get() == ArticleSpecies.ALL
                && pageType.get() == PageType.ALL

        isFilterActive.set(!isDefault)
    }

    fun setSortBy(sortBy: SortBy) {
        this.sortBy.set(sortBy)
    }

    /**
     * Leaves sortBy and keyword untouched. ObservableBoolean notifies only when its value changes,
     * so flags that are already false fire no callback. Species and page type are reset last, and
     * each change to them resets the category again through its callback.
     */
    fun resetFilters() {
        setOnlyCompleted(false)
        setIncludeFree(false)
        includePromoted.set(false)
        setCategory(Category(-1, UiHelper.getString(R.string.all_categories), ArticleSpecies.ALL, ""))
        setChapterType(ChapterScope.ALL)
        setArticleSpecies(ArticleSpecies.ALL)
        setPageType(PageType.ALL)
    }

    /**
     * The three flags map to true or null, never false; for example, onlyCompleted false gives
     * isEnd null. Null fields fall back to the values they start with, except keyword, which falls
     * back to an empty string.
     */
    fun buildSearchParams(): FilterSearchData {
        return FilterSearchData(
            pageTag = keyword.get() ?: "",
            articleSpecies = articleSpecies.get() ?: ArticleSpecies.ALL,
            categoryId = category.get()?.id ?: -1,
            categoryName = category.get()?.name ?: UiHelper.getString(R.string.all_categories),
            chapterType = chapterType.get() ?: ChapterScope.ALL,
            isEnd = if (onlyCompleted.get()) true else null,
            sortBy = sortBy.get() ?: SortBy.ARTICLE_NAME,
            isYourName = if (includePromoted.get()) true else null,
            isMoreThanOneChapter = if (includeFree.get()) true else null,
            pageType = pageType.get() ?: PageType.ALL
        )
    }

    fun setArticleSpecies(articleSpecies: ArticleSpecies) {
        this.articleSpecies.set(articleSpecies)
    }

    fun setCategory(category: Category) {
        this.category.set(category)
    }

    fun setChapterType(chapterType: ChapterScope) {
        this.chapterType.set(chapterType)
    }

    fun setKeyword(keyword: String?) {
        this.keyword.set(keyword)
    }

    fun setQueryText(text: String) {
        this.queryText.set(text)
    }

    fun setOnlyCompleted(value: Boolean) {
        this.onlyCompleted.set(value)
    }

    fun setIncludeFree(value: Boolean) {
        this.includeFree.set(value)
    }

    fun setFilterVisible(value: Boolean) {
        isFilterVisible.set(value)
    }

    fun setPageType(pageType: PageType) {
        this.pageType.set(pageType)
    }

    /**
     * Does not build the request itself; the caller passes one, such as the result of
     * buildSearchParams.
     */
    fun postSearch(onSearch: FilterSearchData) {
        this.searchRequest.value = onSearch
    }
}
