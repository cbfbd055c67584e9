/*
 * Builds a pickable list of articles from one of two sources, chosen by matching the title passed
 * in against the ArticleListSource titles. The shelf is fetched page by page from
 * articleRepository; reading history arrives through a callback bound to myHistoryRepository. Both
 * paths append new ArticleItems to the shared articleItems buffer, drop any article whose guid is
 * in currentArticleGuidList, and hand the view a copy that may end with a HeaderItem or
 * FooterItem. refresh resets paging and loads page 1; loadNextPage then asks for pageNumber + 1.
 */
package app.articlelist

import app.article.species.ArticleActionRepository
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.checkstate.toCheckState
import app.addtomylist.ArticleItem
import app.addtomylist.ArticleListSource
import app.addtomylist.ArticleListView
import app.addtomylist.ToggleState
import app.addtomylist.toArticleItems
import app.localhistory.ReadingHistory
import app.myreading.FooterItem
import app.myreading.HeaderItem
import app.ui.util.EventBus
import app.utils.CountFormatter
import app.utils.UiHelper
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.myhistory.ContinueReadingState
import com.dorvoza.readawrite.business.myhistory.ContinueReadingView
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfLogFilter
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticleAddToMyListPresenter(
    private val view: ArticleListView,
    titleArticleList: String,
    private val currentArticleGuidList: List<String>,
    private val scope: CoroutineScope
) : ArticleAddPresenterContract {

    /**
     * Last shelf page loaded successfully; 0 means nothing has loaded yet, so a failure shows the
     * full error state instead of a FooterItem under existing rows.
     */
    private var pageNumber = 0
    /**
     * Set while a shelf request is in flight so overlapping loads are ignored; it is cleared on
     * both success and failure before any follow-up load.
     */
    private var isFetching = false
    private val listTitle: String
    private val articleRepository: ArticleActionRepository =
        ManagerLocator.getMyHistoryManager().getPageRepository()
    private val myHistoryRepository: ReadingHistoryRepository =
        ManagerLocator.getMyHistoryManager().getMyHistoryRepository()
    /**
     * Once true, refresh(false) does nothing, so only an explicit reload resets the list.
     */
    private var isDataLoaded = false
    /**
     * Taken from each shelf response; false stops further shelf requests until refresh sets it
     * back to true.
     */
    private var hasMore: Boolean = true

    /**
     * Rows accumulated across pages; each view update copies them into a new list before adding
     * header or footer items.
     */
    private val articleItems = mutableListOf<ListItem2>()

    init {
        listTitle = titleArticleList
    }

    override fun onViewReady() {}


    /**
     * Handed to the repository through getState; isLoading blocks a second load, and isRefreshing
     * decides whether an empty result triggers another load and whether a HeaderItem is added.
     */
    val readingHistoryTracker = ContinueReadingState()


    private fun loadReadingHistory() {
        if (readingHistoryTracker.isLoading) return

        scope.launch(Dispatchers.Main) {
            val allArticles = mutableListOf<ListItem2>()
            val callback: ContinueReadingView = object : ContinueReadingView {
                override fun getState(): ContinueReadingState {
                    return readingHistoryTracker
                }

                override fun onItemsLoaded(readingHistories: List<ReadingHistory>) {
                    isDataLoaded = true
                    // Skip histories whose article is already listed
                    val articles =
                        readingHistories.map { pair -> Article(pair) }.filterNot { article ->
                            articleItems.any {
                                it is ArticleItem && it.articleGuid == article.articleGuid
                            }
                        }

                    // A second filter drops articles already in the caller's list, so an article
                    // that is both listed and in history is not offered.
                    val finalList =
                        articles.filterNot { articleGuidList.contains(it.articleGuid) }

                    articleItems.addAll(finalList.toArticleItems())

                    // With nothing to show, a refreshing tracker triggers another load; otherwise
                    // the empty-history message replaces the list.
                    if (articleItems.isEmpty()) {
                        if (readingHistoryTracker.isRefreshing) {
                            loadNextPage()
                        } else {
                            view.setRefreshing(false)
                            view.showMessage(UiHelper.getString(R.string.message_reading_history_empty))
                        }
                    } else {
                        allArticles.addAll(articleItems)
                        if (readingHistoryTracker.isRefreshing) {
                            allArticles.add(HeaderItem())
                        }
                        view.showArticles(allArticles)
                        view.setRefreshing(false)
                    }
                }

                override fun onError(failure: ApiError) {
                    isDataLoaded = true
                    view.setRefreshing(false)

                    // ApiFail code 5 shows the rows gathered so far once a page has loaded, or
                    // else only the error message; other failures go to handleFailureState.
                    if (failure is ApiError.ApiFail && failure.code == 5) {
                        if (pageNumber != 0) {
                            view.showArticles(articleItems)
                        } else {
                            view.showMessage(CountFormatter.toMessage(failure))
                        }
                    } else {
                        handleFailureState(failure, allArticles)
                    }
                }

                override fun onLoadFinished() {
                    isDataLoaded = true
                    view.showMessage(UiHelper.getString(R.string.reading_history_load_finished))
                }

                // Page 0 means the list is empty, so the failure becomes the view's error state;
                // otherwise existing rows stay visible with a FooterItem appended.
                private fun handleFailureState(ex: ApiError, currentList: MutableList<ListItem2>) {
                    if (pageNumber == 0) {
                        view.setArticleState(true, CountFormatter.toMessage(ex))
                    } else {
                        currentList.addAll(articleItems)
                        currentList.add(FooterItem())
                        view.showArticles(currentList)
                    }
                }
            }
            // Starts delivery; results reach this presenter only through the callback methods
            // above.
            myHistoryRepository.bindView(callback)
        }
    }

    private fun loadFromMyShelf(page: Int, hideMessage: Boolean) {
        // A request in flight or a known last page makes this a no-op.
        if (isFetching || !hasMore) {
            return
        }
        isFetching = true
        val allArticles = mutableListOf<ListItem2>()
        scope.launch {
            val result = articleRepository.loadShelf(
                species = ArticleSpecies.ALL,
                category = ShelfLogFilter.LOG_ALL_CHECK.toCheckState(),
                page = page,
                sortOrder = ShelfSortOrder.BY_ADD_TO_SHELF
            )
            if (result.isFailure) {
                // The failure is cast to ApiError so the code can branch on its subtype and code.
                val ex = result.failure as ApiError
                isDataLoaded = true
                view.setRefreshing(false)
                // ApiFail code 7 is reported as an empty shelf and still moves pageNumber to the
                // requested page.
                if (ex is ApiError.ApiFail && ex.code == 7) {
                    view.showMessage(UiHelper.getString(R.string.message_shelf_empty))
                    pageNumber = page

                } else {
                    if (pageNumber == 0) {
                        view.setArticleState(true)
                    } else {
                        allArticles.addAll(articleItems)
                        allArticles.add(FooterItem())
                        view.showArticles(allArticles)
                    }

                    // Unexpected errors skip the extra error text; the list or error state above
                    // is still updated.
                    if (ex !is ApiError.Unexpected) {
                        view.showError("Error: ${CountFormatter.toMessage(ex)}")
                    }

                }
                isFetching = false
            } else {
                // success holds the page's articles and whether more pages exist.
                val (articles, hasMore2) = result.success!!
                isDataLoaded = true
                this@ArticleAddToMyListPresenter.hasMore = hasMore2

                // Skip articles already in the current list
                val finalList =
                    articles.filterNot { articleGuidList.contains(it.articleGuid) }

                articleItems.addAll(finalList.toArticleItems())

                // isFetching is cleared before the empty check so the loadNextPage below is not
                // swallowed by the guard.
                pageNumber = page
                isFetching = false
                // Example: page 1 returns three articles, all in currentArticleGuidList, with
                // hasMore true; articleItems stays empty and page 2 is requested. With hasMore
                // false on page 1, the empty-shelf message shows instead, and ToggleState(true) is
                // posted unless hideMessage.
                if (articleItems.isEmpty()) {
                    if (isHasMore()) {
                        loadNextPage()
                    } else if (!isHasMore() && page == 1) {
                        if (!hideMessage) {
                            EventBus.post(ToggleState(true))
                        }
                        view.setRefreshing(false)
                        view.showMessage(UiHelper.getString(R.string.message_shelf_empty))
                    } else {
                        // Reached when a later page ends the shelf with nothing new to add.
                        view.setRefreshing(false)
                        view.showMessage(UiHelper.getString(R.string.message_article_not_found))
                    }
                } else {
                    allArticles.addAll(articleItems)
                    // A HeaderItem is appended after the articles only while more pages remain.
                    if (isHasMore()) {
                        allArticles.add(HeaderItem())
                    }
                    view.showArticles(allArticles)
                    view.setRefreshing(false)
                }
            }
        }
    }

    private fun isHasMore(): Boolean {
        return hasMore
    }

    // Dispatch article loading based on list type
    private fun loadArticles(page: Int, hideMessage: Boolean) {
        // A title matching neither source loads nothing and leaves the refreshing indicator as it
        // was set.
        if (listTitle == ArticleListSource.ARTICLE_FROM_MY_SHELF.title) {
            loadFromMyShelf(page, hideMessage)
        } else if (listTitle == ArticleListSource.ARTICLE_FROM_READING_HISTORY.title) {
            loadReadingHistory()
        }

    }

    override fun refresh(isReload: Boolean) {
        // Already-loaded data is kept unless isReload is true.
        if (isDataLoaded && !isReload) {

        } else {

            hasMore = true

            pageNumber = 0

            articleItems.clear()

            view.setArticleState(false)
            view.setRefreshing(true)
            // isReload doubles as hideMessage, so a reload that finds an empty shelf on page 1
            // does not post ToggleState.
            loadArticles(1, isReload)
        }

    }

    /**
     * Shows the current rows with a trailing HeaderItem and requests the next page; the list is
     * built before loadNextPage is called.
     */
    override fun restoreList() {
        val allArticles = mutableListOf<ListItem2>()
        allArticles.addAll(articleItems)
        allArticles.add(HeaderItem())
        loadNextPage()
        view.showArticles(allArticles)
    }


    override fun loadNextPage() {

        // Reading history ignores this page number and reloads through loadReadingHistory.
        loadArticles(pageNumber + 1, false)
    }

    /**
     * Only ever sets the flag to true when the view reports the article saved; it never clears it.
     */
    override fun onFlagChanged(articleGuid: String, isSelectArticle: ObservableBoolean) {
        if (view.isArticleSaved(articleGuid)) {
            isSelectArticle.set(true)
        }
    }


    /**
     * Guids excluded from both sources when rows are built.
     */
    val articleGuidList: List<String>
        get() = currentArticleGuidList

}
