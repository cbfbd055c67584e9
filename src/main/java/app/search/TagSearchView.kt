/*
 * Tag search contract that adds tag display, loading and message calls to the click, text,
 * category and suggestion roles, and hands out a Handler and an ISearchArticleManager.
 */
package app.search

import android.os.Handler
import app.articles.search.ISearchArticleManager
import app.store.category.CategoryViewComposite
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface TagSearchView : TagClickListener, TagTextListener, CategoryViewComposite, SuggestRefresher {
    fun hideTagLoading()
    fun showTagMessage(message: String)
    fun showTags(tags: List<TagData>)
    fun onTagSelected(tagData: TagData)
    fun getHandler(): Handler
    fun getSearchArticleManager(): ISearchArticleManager
}
