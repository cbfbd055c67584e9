/*
 * Keeps one growing list of store items for a category and fills it through loadPage, which runs
 * at most one coroutine job at a time in the given scope. A refresh restarts at page 0, clears the
 * list and puts the category's top chart first; later pages are appended after it. A trailing
 * HeaderItem marks that another page exists, and nextPage turns null once the cache reports no
 * more. Visibility events hold back a requested refresh until the page is shown, and taps on rows
 * and tags open the article dialog or the tag search.
 */
package storecategory

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.article.cache.ArticleStoreCache
import app.article.cache.getArticleCacheCategory
import app.analytics.ThumbnailSize
import app.binding.adapters.VisibilityEvent
import app.binding.adapters.VisibilityListener
import app.model3.ListItem2
import app.store.articlecard.toCoverItems
import app.store.category.StoreCategoryView
import app.myreading.HeaderItem
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.articles.topchart.TopChartDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import topchart.callback.TopChartItemMapper

/**
 * Loads one store category page by page from the category cache, filtered by the view's chosen
 * tags, and hands the items to the view.
 */
class StoreCategoryCachePresenter(
    private val categoryGroupId: Int?,
    private val categoryId: Int?,
    private val subCategoryId: Int?,
    private val categoryName: String,
    private val cacheType: NewCacheType,
    private val pageType: PageType,
    private val selectedSpecies: ObservableField<ArticleSpecies>,
    private val articleStoreManager: ArticleStoreCache,
    private val topChartManager: TopChartDataSource,
    private val context: Context,
    private val isShowRowCategory: Boolean,
    private val categoryGroupType: CategoryGroupType,
    private val isLoading: ObservableBoolean,
    private val view: StoreCategoryView,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner
) : VisibilityListener, app.binding.adapters.ItemInteractionListener {

    /**
     * The list handed to the view, built up across pages; a refresh empties it before refilling.
     */
    private val items = mutableListOf<ListItem2>()
    /**
     * Page loadNextPage fetches next; it becomes null once a page comes back without isNextPage,
     * which stops further paging.
     */
    private var nextPage: Int? = 0
    /**
     * Each loadPage cancels this job before it starts a new one, so a refresh replaces a next-page
     * load that is still running.
     */
    private var loadJob: Job? = null
    private var isHidden = false
    /**
     * Set by requestRefresh while hidden, and cleared by refresh.
     */
    private var isRefreshPending = false

    /** An article of the list (its row's presenter) opens the article's page. */
    override fun onItemClicked(item: ListItem2) {
        val article = (item as? app.store.articlecard.ArticleCoverItem)?.article ?: return
        val guid = article.articleGuid ?: return
        view.showCategoryDialog(guid, article.thumbnailPath ?: "", article.articleName ?: "", false)
    }

    /** A tag on an article row opens the search of that tag on this page's type. */
    override fun onTagSelected(tag: com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel) {
        com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity.startTag(
            context,
            com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData(tag.tagData.tag_group_id, tag.name, tag.id, tag.tagData),
            pageType
        )
    }

    fun onViewCreated() {
        // The spinner shows only while nothing has been loaded yet, so a recreated view over a
        // filled list skips it.
        view.setLoading(items.isEmpty())
    }

    fun onDestroyView() {
        loadJob?.cancel()
    }

    override fun onVisibilityEvent(event: VisibilityEvent) {
        // Either a hidden flag change or a lifecycle pause counts as hidden.
        isHidden = when (event) {
            is VisibilityEvent.HiddenChanged -> event.isHidden
            is VisibilityEvent.LifeCycleChanged -> event.isPaused
        }
        // Runs the refresh that requestRefresh held back while the page was hidden.
        if (!isHidden && isRefreshPending) refresh()
    }

    /**
     * A refresh asked for while the page is hidden runs when it is shown again.
     */
    fun requestRefresh() {
        if (isHidden) isRefreshPending = true else refresh()
    }

    fun refresh() {
        isRefreshPending = false
        loadPage(0, true)
    }

    fun onFilterClick() {
        view.setLoading(true)
        refresh()
    }

    fun loadNextPage(type: CategoryGroupType) {
        // Scroll calls made while a load is running are ignored, so the page in flight is not
        // cancelled and fetched again.
        if (loadJob?.isActive == true) return
        nextPage?.let { loadPage(it, false) }
    }

    private fun loadPage(page: Int, isRefresh: Boolean) {
        loadJob?.cancel()
        loadJob = scope.launch {
            // The tag choice is read when the job starts, so a filter change followed by refresh
            // uses the new tags.
            val (tagIds, tagGroupIds) = view.categoryPair
            // The chosen tags narrow the list (the cache holds the whole category).
            (if (tagIds.isNotEmpty() || tagGroupIds.isNotEmpty()) articleStoreManager.loadTaggedCategory(categoryName, categoryGroupId, categoryId,
                subCategoryId, tagIds, tagGroupIds, selectedSpecies.get(), ThumbnailSize.SMALL, cacheType, page)
            // The manager reads the category second, the sub-category third and the group fourth (the store home's order).
            else articleStoreManager.getArticleCacheCategory(
                categoryName,
                categoryId,
                subCategoryId,
                categoryGroupId,
                tagIds,
                tagGroupIds,
                selectedSpecies.get(),
                requestNumOfRow = ThumbnailSize.SMALL,
                cacheType = cacheType,
                cachePage = page,
                shouldReload = isRefresh
            )).onSuccess { info ->
                if (isRefresh) {
                    items.clear()
                    // The top chart heads the list only on a refresh, that is, the page 0 load.
                    items.addAll(loadTopChart())
                }
                // Drops the old more-pages marker before appending. For example, [chart, a, b,
                // Header] plus page 1 with c and d and isNextPage true becomes [chart, a, b, c, d,
                // Header].
                items.removeAll { it is HeaderItem }
                items.addAll(info.articles.toCoverItems())
                // For example, page 2 with isNextPage true sets 3; with false it sets null.
                nextPage = if (info.isNextPage) page + 1 else null
                if (nextPage != null) items.add(HeaderItem())
                view.setLoading(false)
                // The view gets a copy, so later changes to items do not change the list it holds.
                if (items.isEmpty()) view.showEmptyView() else view.updateCategories(items.toList(), isRefresh)
            }.onFailure { message ->
                view.showError(items.isEmpty(), message)
                // When items are already shown, the error also comes as a message, on top of what
                // showError does with the false flag.
                if (items.isNotEmpty()) view.showMessage(message)
            }
            // Ends the swipe-refresh indicator after a success or a failure.
            view.stopRefreshing()
        }
    }

    /**
     * The top chart of this category heads its first page; a failed chart leaves the page without
     * it.
     */
    private suspend fun loadTopChart(): List<ListItem2> {
        var chart: List<ListItem2> = emptyList()
        // If the chart call fails, chart stays empty and the page loads without it; on success
        // only the chart entries whose categoryId matches this category are kept.
        topChartManager.getCategoriesBySpecies(selectedSpecies.get()).onSuccess { categories ->
            chart = TopChartItemMapper.toCategoryItems(categories, pageType is PageType.FANFIC)
                .filter { it.categoryId == categoryId }
        }
        return chart
    }
}
