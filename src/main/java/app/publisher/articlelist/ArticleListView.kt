/*
 * Declares the operations a presenter uses to drive an article list screen. They cover showing,
 * clearing and ending the list, opening detail, tag and search screens, showing author, info and
 * error dialogs, and toggling the header and author selector.
 */
package app.publisher.articlelist

import app.store.articlecard.ArticleCoverItem
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface ArticleListView {
    fun showAuthorFilterDialog()
    fun showArticles(itemViewModels: List<ArticleCoverItem>, showEndMarker: Boolean, scrollToTop: Boolean)
    fun openArticleDetail(article: Article?, openComment: Boolean)
    fun selectDefaultAuthor()
    fun showInfoDialog()
    fun clearArticles()
    fun setHeaderVisible(visible: Boolean)
    fun addEndMarker()
    fun openTagSearch(groupId: Int?, groupName: String, tagId: Int, tagData: TagData?)
    fun openArticleSearch()
    fun setSelectionEnabled(selectable: Boolean)
    fun showErrorDialog(message: String?)
    fun addErrorItem()
}
