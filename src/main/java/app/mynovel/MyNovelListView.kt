/*
 * Declares what the my-novel list screen must offer its callers: binding the switch header,
 * opening items, menus and dialogs, toggling empty, loading and refresh states and changing the
 * layout type, on top of the article list callbacks, action listening and lifecycle awareness it
 * inherits.
 */
package app.mynovel

import android.view.View
import app.article.ArticleListCallback
import app.binding.adapters.LifecycleAware
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.mynovel.MyNovelArticleType

interface MyNovelListView : ArticleListCallback, ActionListener, LifecycleAware {
    fun bindSwitchItem(item: MyNovelSwitchViewModel)
    fun setCallbacks(callbacks: MyNovelCallbacks)
    fun openItemDetail(item: MyNovelListItemViewModel)
    fun showPopupMenu(anchor: View)
    fun showItemMenu(item: MyNovelListItemViewModel)
    fun showArticleInfo(article: Article)
    fun showEmptyState()
    fun setLoading(value: Boolean)
    fun setLayoutType(layoutType: ViewMode)
    fun showArticleType(articleType: MyNovelArticleType)
    fun hideEmptyState()
    fun showSection(section: ItemSection?)
    fun onDestroyView()
    fun showCollaborationDialog(item: MyNovelListItemViewModel)
    fun navigateToArticle(item: MyNovelListItemViewModel)
    fun refreshList()
    fun hideRefresh()
}
