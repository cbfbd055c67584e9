/*
 * Loads a publisher's articles page by page for the selected author and sends cover items, the
 * header state, an end marker or an error row to the view. selectAuthor resets paging and bumps a
 * generation counter. load captures that counter, and each callback drops results from an older
 * generation. The page advances only on success, and more pages are requested while the loaded
 * count is below the reported total.
 */
package app.publisher.articlelist

import app.article.ArticleListCallback
import app.article.ArticleService
import app.binding.adapters.ItemInteractionListener
import app.model3.ListItem2
import app.store.articlecard.ArticleCoverItem
import app.store.articlecard.toCoverItems
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A publisher page's articles, a page of 30 at a time, filtered by the chosen author (an empty
 * guid: every author).
 */
class ArticleListPresenter(
    private val articleManager: IArticleManager,
    private val userManager: UserManager,
    private val view: ArticleListView,
    private val scope: CoroutineScope,
) : ArticleListListener,
    ItemInteractionListener {

    private var userId = 0
    private var authorGuid = ""
    private var page = 1
    private var total = 0
    private var loaded = 0
    private var loading = false
    /**
     * Bumped on each selection; a callback whose captured value differs belongs to an earlier
     * selection and is ignored.
     */
    private var generation = 0

    fun start() {
        view.setHeaderVisible(false)
    }

    fun selectAuthor(userId: Int, authorGuid: String) {
        this.userId = userId
        this.authorGuid = authorGuid
        generation++
        page = 1
        total = 0
        loaded = 0
        view.clearArticles()
        load(scrollToTop = true)
    }

    /** The list reached its last row: the next page is loaded while more remain. */
    fun openAuthorProfile(author: String) {
        // The loading flag stops two pages being requested at once. Before any result both counts
        // are 0, so nothing loads from here.
        if (!loading && loaded < total) load(scrollToTop = false)
    }

    fun destroy() {
        scope.cancel()
    }

    override fun setRefreshing(flag: Boolean) {
        // A refresh reuses the current user and author and restarts from page 1; a false flag does
        // nothing.
        if (flag) selectAuthor(userId, authorGuid)
    }

    /**
     * This retries the current page, because page advances only after a successful result.
     */
    override fun onReloadRequested() = load(scrollToTop = false)

    override fun onItemClicked(item: ListItem2) {
        (item as? ArticleCoverItem)?.let { view.openArticleDetail(it.article, false) }
    }

    /** A cover card's tag: the tag search. */
    override fun onTagSelected(tag: TagViewModel) =
        view.openTagSearch(tag.tagData.tag_group_id, tag.name, tag.id, tag.tagData)

    private fun load(scrollToTop: Boolean) {
        loading = true
        val requestGeneration = generation
        (articleManager as ArticleService).getArticleList(userId, authorGuid, page, object : ArticleListCallback {
            override fun onArticles(articles: List<Article>, totalCount: Int) {
                if (requestGeneration != generation) return
                loading = false
                total = totalCount
                // Example: with a total of 75 and pages of 30, loaded goes 30, 60, 75, and only
                // the third call passes true as the last-page flag.
                loaded += articles.size
                page++
                view.setHeaderVisible(loaded == 0)
                view.showArticles(articles.toCoverItems(), loaded >= total, scrollToTop)
            }

            /** Nothing (more) to show. */
            override fun onComplete() {
                if (requestGeneration != generation) return
                loading = false
                // Setting total to loaded makes loaded < total false, so no further page is
                // requested.
                total = loaded
                view.setHeaderVisible(loaded == 0)
                view.addEndMarker()
            }

            override fun onFailure(type: Int, message: String?, throwable: Throwable?) {
                if (requestGeneration != generation) return
                // Clearing the flag lets a reload or the next scroll request the same page again.
                loading = false
                view.addErrorItem()
            }
        })
    }
}
