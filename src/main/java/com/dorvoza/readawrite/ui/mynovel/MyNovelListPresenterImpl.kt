/*
 * Loads the writer's articles through the article manager (used as an ArticleService) and keeps
 * the full result in articles. It filters that list by articleType before pushing rows into the
 * shared MyNovelListState. The service answers through onArticles, onComplete or onFailure, and
 * the first two rebuild the shown rows. Changing the type, choosing a section or calling
 * hideRefresh reruns showArticles on the cached list without a new request. setLoading feeds
 * viewActive, which every row receives, and onDestroyView drops the callbacks and cancels the
 * scope, so it must be the last call.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.view.View
import app.article.ArticleService
import app.callback3.ManagerLocator
import app.mynovel.ItemSection
import app.mynovel.MyNovelCallbacks
import app.mynovel.MyNovelListItemViewModel
import app.mynovel.MyNovelListState
import app.mynovel.MyNovelListView
import app.mynovel.MyNovelSwitchViewModel
import app.mynovel.ViewMode
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in writer's own articles (publisherGetArticleList), filtered by article type and
 * shown as a list or a grid.
 */
class MyNovelListPresenterImpl(
    private val articleManager: IArticleManager,
    private val state: MyNovelListState,
    articleType: String?,
    private val scope: CoroutineScope,
) : MyNovelListView {

    private var callbacks: MyNovelCallbacks? = null
    private var articles: List<Article> = emptyList()
    /**
     * The raw name is mapped once here. Null or an unknown name starts on ALL, and GROUP_WRITING
     * can never be the starting type because fromNameArticle has no mapping for it.
     */
    private var articleType = MyNovelArticleType.fromNameArticle(articleType)
    private val viewActive = MutableStateFlow(false)

    /**
     * The mode defaults to LIST only when unset, so a state that already has a mode keeps it.
     * Loading starts at construction, before setCallbacks, so a failure reported before then finds
     * callbacks null and shows no message.
     */
    init {
        if (state.viewMode.get() == null) state.viewMode.set(ViewMode.LIST)
        refreshList()
    }

    override fun setCallbacks(callbacks: MyNovelCallbacks) {
        this.callbacks = callbacks
    }

    override fun refreshList() {
        // A user who is not logged in gets the empty state at once, and no request is made.
        if (ManagerLocator.getUserManager().loginState != LoginState.LOGGED_IN) {
            state.showListState(false)
            return
        }
        // The list layout shows its progress bar for gridVisible (MyNovelListState.showEmpty) and the
        // refresh layout with the list only while no flag is set (hideAll).
        state.showEmpty()
        (articleManager as ArticleService).loadArticleList(this)
    }

    override fun onArticles(articles: List<Article>, type: Int) {
        this.articles = articles
        showArticles()
    }

    /** No article was found for the writer. */
    override fun onComplete() {
        articles = emptyList()
        showArticles()
    }

    override fun onFailure(type: Int, str: String?, th: Throwable?) {
        state.showListState(false)
        str?.takeIf { it.isNotBlank() }?.let { callbacks?.showMessage(it) }
    }

    private fun typeOf(article: Article): MyNovelArticleType = MyNovelArticleType.fromNameArticle(article.articleSpecies)

    /**
     * GROUP_WRITING tests the collaboration flag, not the species, so a collaborative fiction
     * article matches both FICTION and GROUP_WRITING.
     */
    private fun matches(article: Article): Boolean = when (articleType) {
        MyNovelArticleType.ALL -> true
        MyNovelArticleType.GROUP_WRITING -> article.isCollaboration()
        else -> typeOf(article) == articleType
    }

    private fun showArticles() {
        val shown = articles.filter(::matches)
        // The header follows the unfiltered list, so it stays visible when the chosen type is
        // empty but other articles exist.
        state.headerVisible.set(articles.isNotEmpty())
        if (shown.isEmpty()) {
            showEmptyState()
        } else {
            // Every row shares state.viewMode, the scope and viewActive, so a mode change or a
            // pause reaches all rows without rebuilding them.
            state.setItems(shown.map { MyNovelListItemViewModel(state.viewMode, it, 3, scope, viewActive) })
            hideEmptyState()
        }
        val switchState = if (state.viewMode.get() == ViewMode.GRID) SwitchIconButton.State.RIGHT else SwitchIconButton.State.LEFT
        state.updateFilter(articleType, shown.size, switchState)
    }

    /**
     * Counts use the whole cached list, whatever the current filter. For example, 3 fiction and 2
     * chat articles with 1 collaborative give ALL 5, FICTION 3, CHAT 2 and GROUP_WRITING 1. An
     * article whose species maps to ALL counts only in the total.
     */
    private fun typeCounts(): Map<MyNovelArticleType, Int> = MyNovelArticleType.values().associateWith { type ->
        when (type) {
            MyNovelArticleType.ALL -> articles.size
            MyNovelArticleType.GROUP_WRITING -> articles.count { it.isCollaboration() }
            else -> articles.count { typeOf(it) == type }
        }
    }

    override fun showArticleType(articleType: MyNovelArticleType) {
        this.articleType = articleType
        showArticles()
    }

    override fun showPopupMenu(anchor: View) {
        callbacks?.showTypeCountMenu(anchor, typeCounts())
    }

    override fun showEmptyState() = state.showListState(true)

    override fun hideEmptyState() = state.hideAll()

    override fun setLoading(value: Boolean) {
        viewActive.value = value
    }

    override fun setLayoutType(layoutType: ViewMode) {
        // The set happens only on a real change, because the fragment's viewMode callback calls
        // back into this method.
        if (state.viewMode.get() != layoutType) state.viewMode.set(layoutType)
    }

    override fun hideRefresh() = showArticles()

    override fun bindSwitchItem(item: MyNovelSwitchViewModel) {
        item.setArticleCountLabel(articleType, articles.count(::matches))
    }

    override fun showSection(section: ItemSection?) {
        showArticles()
    }

    /** The "create" row opens the new-article choice. */
    override fun onAction() {
        callbacks?.showLoading()
    }

    override fun openItemDetail(item: MyNovelListItemViewModel) = navigateToArticle(item)

    override fun navigateToArticle(item: MyNovelListItemViewModel) {
        callbacks?.showArticleDetail(item.article)
    }

    override fun showArticleInfo(article: Article) {
        callbacks?.showArticleDetail(article)
    }

    /** Opens the article's summary for editing. */
    override fun showItemMenu(item: MyNovelListItemViewModel) {
        val article = item.article
        callbacks?.showConfirmDialog(article.articleGuid.orEmpty(), article.userIdPublisher.orEmpty(), article.isCollaboration())
    }

    override fun showCollaborationDialog(item: MyNovelListItemViewModel) {
        // Without a collaborator status, no dialog is shown.
        val status = item.article.collaboratorStatus ?: return
        callbacks?.showCollaboratorStatus(item, status)
    }

    override fun onDestroyView() {
        callbacks = null
        // Cancelling stops the work of every row built with this scope, so this presenter cannot
        // be reused afterwards.
        scope.cancel()
    }
}
