/*
 * Links the tag search to a CategoryFilterView: every SearchSuggestHandler call is delegated to a
 * SearchTagPresenter built on the same view. Tag taps from adapter items, view models or raw data
 * all lead to onTagSelected(TagData), which calls the view's category tag listener. The text
 * callbacks pass their text to setQuery, and the result, refresh and message callbacks turn into
 * loading, refresh and title calls on the view.
 */
package tagsearch

import android.os.Handler
import android.os.Looper
import app.articles.search.ISearchArticleManager
import app.callback3.ManagerLocator
import app.search.SearchSuggestHandler
import app.search.SearchTagPresenter
import app.store.category.CategoryFilterView
import app.store.category.TagSelectionView
import app.store.filter.IconItem
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem

class SearchTagSelectionPresenter(
    private val view: CategoryFilterView
) : TagSelectionView, SearchSuggestHandler by SearchTagPresenter(view) {

    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getHandler(): Handler = handler

    override fun getSearchArticleManager(): ISearchArticleManager = ManagerLocator.getSearchArticleManager()

    override fun showTagItems(items: List<TagViewModel>?) {
        view.showTags(items.orEmpty())
    }

    override fun showTags(tags: List<TagData>) {
        view.showSearchTags(tags)
    }

    override fun hideTags() {
        view.clearTags()
    }

    override fun clearTags() {
        view.clearTags()
    }

    override fun setTagsVisible(visible: Boolean) {
        view.setVisibleFlag(visible)
    }

    override fun setTagListener(listener: IconItem) {
        // Flips the icon item's checked state on each call.
        listener.checked.set(!listener.checked.get())
    }

    override fun onTagClick(item: CategoryArticleTagAdapterItem) {
        onTagSelected(item.tagData)
    }

    override fun onTagLongClick(item: CategoryArticleTagAdapterItem) {}

    override fun onTagSelected(tag: TagViewModel) {
        onTagSelected(tag.tagData)
    }

    override fun onTagSelected(tagData: TagData) {
        // With no tag listener on the view, the selection is dropped.
        view.getCategoryTagListener()?.onTagSelected(tagData)
    }

    override fun onTagClicked(tagData: TagData) {
        onTagSelected(tagData)
    }

    override fun hideTagLoading() {
        view.setLoading(false)
    }

    override fun showTagMessage(message: String) {
        view.showTitle(message)
    }

    /**
     * All three text callbacks and onSearchQuery pass the text to setQuery.
     */
    override fun onTagTextChanged(text: String?) {
        setQuery(text)
    }

    override fun onTextChanged(text: String) {
        setQuery(text)
    }

    override fun onTextChanged2(text: String) {
        setQuery(text)
    }

    override fun onCountChanged(count: Int) {}

    override fun onSearchResult(hasResult: Boolean, query: String) {
        // Loading ends whatever the result; hasResult and query are not used.
        view.setLoading(false)
    }

    override fun onSearchQuery(query: String) {
        setQuery(query)
    }

    override fun clearSearch() {
        clearSuggestions()
    }

    override fun refresh() {
        view.refreshTags()
    }

    override fun onRefresh() {
        view.refreshTags()
    }

    override fun onCategoryClick(item: StoreCategoryItem) {}
}
