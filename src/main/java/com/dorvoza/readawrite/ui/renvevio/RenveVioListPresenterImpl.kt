package com.dorvoza.readawrite.ui.renvevio

import android.view.View
import app.article.ArticleService
import app.callback3.ManagerLocator
import app.renvevio.ItemSection
import app.renvevio.RenveVioCallbacks
import app.renvevio.RenveVioListItemViewModel
import app.renvevio.RenveVioListState
import app.renvevio.RenveVioListView
import app.renvevio.RenveVioSwitchViewModel
import app.renvevio.ViewMode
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
class RenveVioListPresenterImpl(
    private val articleManager: IArticleManager,
    private val state: RenveVioListState,
    articleType: String?,
    private val scope: CoroutineScope,
) : RenveVioListView {

    private var callbacks: RenveVioCallbacks? = null
    private var articles: List<Article> = emptyList()
    private var articleType = RenveVioArticleType.fromNameArticle(articleType)
    private val viewActive = MutableStateFlow(false)

    init {
        if (state.viewMode.get() == null) state.viewMode.set(ViewMode.LIST)
        refreshList()
    }

    override fun setCallbacks(callbacks: RenveVioCallbacks) {
        this.callbacks = callbacks
    }

    override fun refreshList() {
        if (ManagerLocator.getUserManager().loginState != LoginState.LOGGED_IN) {
            state.showListState(false)
            return
        }
        // The list layout shows its progress bar for gridVisible (RenveVioListState.showEmpty) and the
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

    private fun typeOf(article: Article): RenveVioArticleType = RenveVioArticleType.fromNameArticle(article.articleSpecies)

    private fun matches(article: Article): Boolean = when (articleType) {
        RenveVioArticleType.ALL -> true
        RenveVioArticleType.GROUP_WRITING -> article.isCollaboration()
        else -> typeOf(article) == articleType
    }

    private fun showArticles() {
        val shown = articles.filter(::matches)
        state.headerVisible.set(articles.isNotEmpty())
        if (shown.isEmpty()) {
            showEmptyState()
        } else {
            state.setItems(shown.map { RenveVioListItemViewModel(state.viewMode, it, 3, scope, viewActive) })
            hideEmptyState()
        }
        val switchState = if (state.viewMode.get() == ViewMode.GRID) SwitchIconButton.State.RIGHT else SwitchIconButton.State.LEFT
        state.updateFilter(articleType, shown.size, switchState)
    }

    private fun typeCounts(): Map<RenveVioArticleType, Int> = RenveVioArticleType.values().associateWith { type ->
        when (type) {
            RenveVioArticleType.ALL -> articles.size
            RenveVioArticleType.GROUP_WRITING -> articles.count { it.isCollaboration() }
            else -> articles.count { typeOf(it) == type }
        }
    }

    override fun showArticleType(articleType: RenveVioArticleType) {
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
        if (state.viewMode.get() != layoutType) state.viewMode.set(layoutType)
    }

    override fun hideRefresh() = showArticles()

    override fun bindSwitchItem(item: RenveVioSwitchViewModel) {
        item.setArticleCountLabel(articleType, articles.count(::matches))
    }

    override fun showSection(section: ItemSection?) {
        showArticles()
    }

    /** The "create" row opens the new-article choice. */
    override fun onAction() {
        callbacks?.showLoading()
    }

    override fun openItemDetail(item: RenveVioListItemViewModel) = navigateToArticle(item)

    override fun navigateToArticle(item: RenveVioListItemViewModel) {
        callbacks?.showArticleDetail(item.article)
    }

    override fun showArticleInfo(article: Article) {
        callbacks?.showArticleDetail(article)
    }

    /** Opens the article's summary for editing. */
    override fun showItemMenu(item: RenveVioListItemViewModel) {
        val article = item.article
        callbacks?.showConfirmDialog(article.articleGuid.orEmpty(), article.userIdPublisher.orEmpty(), article.isCollaboration())
    }

    override fun showCollaborationDialog(item: RenveVioListItemViewModel) {
        val status = item.article.collaboratorStatus ?: return
        callbacks?.showCollaboratorStatus(item, status)
    }

    override fun onDestroyView() {
        callbacks = null
        scope.cancel()
    }
}
