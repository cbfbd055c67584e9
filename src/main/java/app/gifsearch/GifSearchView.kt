/*
 * The operations the presenter calls on the screen: reading the query, showing rows and the
 * loading, error and empty states, returning a chosen GIF, and closing.
 */
package app.gifsearch

import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import app.model3.ListItem2

interface GifSearchView {
    fun getSearchText(): String?

    fun returnSelectedGif(searchGifImage: SearchGifImage)
    fun hideKeyboard()
    fun clearSearchText()
    fun setLoading(loading: Boolean)
    fun showItems(items: List<ListItem2>)
    fun finishScreen()
    fun setErrorVisible(visible: Boolean)
    fun setEmptyVisible(visible: Boolean)
}
