package app.renvevio

import android.view.View
import app.article.ArticleListCallback
import app.binding.adapters.LifecycleAware
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.renvevio.RenveVioArticleType

/**
 * Contract the novel list screen implements for rendering, navigation and lifecycle events from
 * the presenter.
 */
interface RenveVioListView : ArticleListCallback, ActionListener, LifecycleAware {
    fun bindSwitchItem(item: RenveVioSwitchViewModel)
    fun setCallbacks(callbacks: RenveVioCallbacks)
    fun openItemDetail(item: RenveVioListItemViewModel)
    fun showPopupMenu(anchor: View)
    fun showItemMenu(item: RenveVioListItemViewModel)
    fun showArticleInfo(article: Article)
    fun showEmptyState()
    fun setLoading(value: Boolean)
    fun setLayoutType(layoutType: ViewMode)
    fun showArticleType(articleType: RenveVioArticleType)
    fun hideEmptyState()
    /**
     * Shows one section of the list, given as an ItemSection2.
     */
    fun showSection(section: ItemSection?)
    fun onDestroyView()
    fun showCollaborationDialog(item: RenveVioListItemViewModel)
    fun navigateToArticle(item: RenveVioListItemViewModel)
    fun refreshList()
    fun hideRefresh()
}
