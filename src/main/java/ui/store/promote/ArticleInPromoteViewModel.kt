/*
 * Runs a paged list of promoted article covers filtered by a selectable category. The list rows
 * come from `displayItems`, which combines the loaded covers with a footer state. `loadMore` (also
 * reached through the adapter's action listener), category taps and `resetState` all go through
 * `startLoad`, which fetches `currentPage` from `articleStoreManager` and either appends the
 * covers or records an error. Separately, `loadArticles` fetches the category list through
 * `articleManager`, and `CategoryLoadListener` stores it in `articleItems`. One-off UI reactions
 * are posted through `SingleLiveEvent` fields.
 */
package ui.store.promote

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.CategoryCallback
import app.article.cache.ArticleStoreCache
import app.article.cache.ArticleStoreManager
import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener
import app.binding.adapters.LiveDataItemAdapter
import app.callback3.ManagerLocator
import app.myreading.HeaderItem
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import app.search.CategoryItem
import app.search.CategoryClickListener
import app.store.articlecard.ArticleCoverItem
import app.store.articlecard.toCoverItems
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.filterUnhiddenItems
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.model3.ArticleDetailPageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ArticleInPromoteViewModel(
    private val articleStoreManager: ArticleStoreCache = ManagerLocator.getArticleStoreManager(),
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager()
) : ViewModel(), ItemInteractionListener, BasePresenter, CategoryClickListener {

    /**
     * Chooses the footer row in `displayItems`: Loading adds a `HeaderItem`, Retry adds a small
     * tap-to-retry item carrying the message, and Empty adds nothing.
     */
    private sealed interface ViewState {
        object Loading : ViewState
        object Empty : ViewState
        data class Retry(val message: String) : ViewState
    }

    /**
     * Holds the category list once `loadCategories` succeeds. While it is empty, `loadArticles`
     * may issue a request, and `reloadIfEmpty` asks for one instead of emitting.
     */
    private val articleItems = MutableStateFlow(emptyList<CategoryItem>())
    /**
     * Stops overlapping category requests. `CategoryLoadListener` clears it on both success and
     * failure.
     */
    private var requestPending = false

    /**
     * The id -1 marks "all". `categorySelector.categoryId` turns negative ids into null, so
     * fetches for this category are sent a null `categoryId`.
     */
    private val allCategory =
        Category(-1, UiHelper.getString(R.string.all_category), ArticleSpecies.ALL, "")
    val categorySelector = CategoryItemViewModel(allCategory)

    private val mutableArticles =
        MutableStateFlow(emptyList<ArticleCoverItem>())
    val articles: StateFlow<List<ArticleCoverItem>> = mutableArticles

    private val loadState = MutableStateFlow<ViewState>(ViewState.Empty)

    // Category header first, then the loaded articles, then a footer depending on the load state
    val displayItems: StateFlow<List<ListItem2>> =
        combine(articles, loadState) { articleList, state ->
            buildList<ListItem2> {
                // The selector is always the first row, matching `initialValue`. Lazily starts the
                // combination at the first collector and keeps it running for the ViewModel's
                // lifetime.
                add(categorySelector)
                addAll(articleList)
                when (state) {
                    ViewState.Loading -> add(HeaderItem())
                    is ViewState.Retry -> add(
                        TapToRetryItem(
                            enabled = true,
                            message = state.message,
                            type = TapToRetryType.SMALL_ITEM
                        )
                    )

                    ViewState.Empty -> Unit
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = listOf(categorySelector)
        )

    /**
     * The next page to request. It starts at 1, rises after each successful fetch, is left
     * unchanged on failure so a retry asks for the same page, and is reset by `resetState`.
     */
    private var currentPage = 1

    val showEmptyView = SingleLiveEvent<Boolean>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()
    val articleClickEvent = SingleLiveEvent<ArticleDetailPageItem>()
    val articleListEvent = SingleLiveEvent<List<CategoryItem>>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val loadCompleteEvent = SingleLiveEvent<Unit>()

    /**
     * The full-screen status row, disabled until a fetch fails while no covers are loaded.
     */
    val statusViewModel = TapToRetryItem(
        enabled = false,
        message = null,
        type = TapToRetryType.FULL_ITEM
    )
    val errorMessage = SingleLiveEvent<String>()

    fun createArticleAdapter(articleItemViewModel: ArticleDetailPageItem, liveDataAdapter: LiveDataItemAdapter) =
        liveDataAdapter.createSelectionTracker(
            initialItem = articleItemViewModel,
            paragraphListener = object : ParagraphSelectListener {
                override fun onParagraphSelected(index: Int) {
                    // Returns without an event when `filterUnhiddenItems` yields null or the
                    // lookup gives a negative position. Otherwise it posts the original index, not
                    // `candidate`.
                    val listItems = displayItems.value.filterUnhiddenItems() ?: return
                    val candidate =
                        ArticlePageState.findIndexInAllItems(index, listItems, displayItems.value)
                    if (candidate < 0) return
                    scrollToPositionEvent.value = index
                }
            },
            actionListener = object : ActionListener {
                override fun onAction() {
                    // Asks for the next page. `startLoad` drops this call while a fetch is
                    // running.
                    this@ArticleInPromoteViewModel.loadMore()
                }
            }
        )

    /**
     * With no categories yet, this requests them with `reloadAfterLoad`, so the listener calls
     * back here. The list then holds at least the "all" entry, so the call posts
     * `articleListEvent`. If a request is already pending, nothing happens.
     */
    fun reloadIfEmpty() {
        if (articleItems.value.isEmpty())
            loadArticles(reloadAfterLoad = true)
        else
            articleListEvent.value = articleItems.value
    }

    /**
     * Setting the shared field updates the selector's name, colour and icon. `resetState` then
     * discards the paged covers and starts again from page 1 for the new category.
     */
    override fun onItemClick(item: CategoryItem) {
        categorySelector.selectedCategory.set(item.category)
        reloadEvent.value = Unit
        resetState()
    }

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        if (articleItemViewModel !is ArticleDetailPageItem) return
        articleClickEvent.value = articleItemViewModel
    }

    fun loadMore() {
        // With no covers yet, progress is shown as the full empty view with the status row hidden.
        // Otherwise the footer switches to Loading. The state changes even when `startLoad` drops
        // the call.
        if (articles.value.isEmpty()) {
            statusViewModel.enabled.set(false)
            showEmptyView.value = true
        } else {
            loadState.value = ViewState.Loading
        }
        startLoad()
    }

    override fun onTagSelected(model: TagViewModel) {
    }

    fun resetState() {
        showEmptyView.value = true
        mutableArticles.value = emptyList()
        loadState.value = ViewState.Empty
        currentPage = 1
        errorMessage.value = ""
        // Cancelling and then clearing `loading` lets `startLoad` below pass its guard at once.
        // The cancelled job stops at `ensureActive` before it can touch `loading` or the list.
        loadJob?.cancel()
        loading = false
        startLoad()
    }

    /**
     * Called only when a fetch fails with no covers loaded. It turns the full-screen status row
     * into an error showing the message.
     */
    private fun applyErrorState(errorMessage: String) {
        statusViewModel.enabled.set(true)
        statusViewModel.message.set(errorMessage)
        showEmptyView.value = false
    }

    // Prevents a second page request while one is still running
    private var loading = false
    private var loadJob: Job? = null
    /**
     * Requests made while a fetch is running are dropped, not queued; a category change cancels
     * the running fetch in resetState before starting a new one.
     */
    fun startLoad() {
        if (loading) return
        loading = true
        loadJob = viewModelScope.launch {
            val result = articleStoreManager.fetchArticles(
                page = currentPage,
                categoryId = categorySelector.categoryId,
                isLoadMore = true
            )
            // Throws if the job was cancelled during the fetch, so a stale page for an earlier
            // category never reaches `loading`, `currentPage` or the covers.
            ensureActive()
            loading = false
            // Fires after every fetch that was not cancelled, whether it succeeded or failed.
            loadCompleteEvent.value = Unit
            // For example, page 1 returns 20 items: `currentPage` becomes 2, 20 covers show, and
            // the Loading footer stays. Page 2 then returns none: `currentPage` becomes 3, the
            // covers are unchanged, and the footer is removed. A null list counts as empty.
            result.fold(
                onSuccess = {
                    showEmptyView.value = false
                    statusViewModel.enabled.set(false)
                    val data = it ?: emptyList()
                    val isEmpty = data.isEmpty()
                    if (currentPage == 1 && data.isEmpty()) {
                        // Only an empty first page sets the empty message. Later empty pages just
                        // drop the footer.
                        errorMessage.value = ArticleStoreManager.emptyMessage()
                    }
                    currentPage++
                    mutableArticles.value = articles.value + data.toCoverItems(
                        isHightlighted = true,
                        isForExplorePage = false
                    )
                    loadState.value = if (isEmpty) ViewState.Empty else ViewState.Loading
                },
                onFailure = {
                    if (articles.value.isEmpty()) {
                        // Nothing is on screen yet, so the error uses the full-screen status row.
                        // Otherwise a Retry footer appears below the covers that are already
                        // loaded.
                        loadState.value = ViewState.Empty
                        applyErrorState(it)
                    } else {
                        loadState.value = ViewState.Retry(it)
                    }
                }
            )
        }
    }

    /**
     * Turns the fetched categories into `CategoryItem` rows that all share the selector's
     * `ObservableField`, so choosing any row updates the header selector.
     */
    private class CategoryLoadListener(
        private val selectedCategory: ObservableField<Category>,
        private val viewModel: ArticleInPromoteViewModel,
        private val reloadAfterLoad: Boolean
    ) : CategoryCallback {
        override fun onCategories(categoryList: List<Category>) {
            val out = arrayListOf<CategoryItem>()
            // A fresh "all" entry with id -1 goes first, so after a success `articleItems` is
            // never empty.
            out += CategoryItem(
                Category(-1, UiHelper.getString(R.string.all_category), ArticleSpecies.ALL, ""),
                selectedCategory
            )
            categoryList.forEach { out += CategoryItem(it, selectedCategory) }
            viewModel.articleItems.value = out
            if (reloadAfterLoad) viewModel.reloadIfEmpty()
            // Cleared only after `reloadIfEmpty`. This is harmless because `reloadIfEmpty` finds
            // the list non-empty and does not call `loadArticles` again.
            viewModel.requestPending = false
        }

        override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable) {
            // `articleItems` stays empty, so a later `loadArticles` call can try again.
            viewModel.requestPending = false
        }
    }

    fun loadArticles(reloadAfterLoad: Boolean = false) {
        // Requests only when there are no categories and none pending. Otherwise the call does
        // nothing, and `reloadAfterLoad` is ignored.
        if (articleItems.value.isEmpty() && !requestPending) {
            requestPending = true
            val listener = CategoryLoadListener(
                selectedCategory = categorySelector.selectedCategory,
                viewModel = this,
                reloadAfterLoad = reloadAfterLoad
            )
            articleManager.loadCategories(PageType.ORIGINAL, ArticleSpecies.FICTION, listener)
        }
    }

    companion object
}
