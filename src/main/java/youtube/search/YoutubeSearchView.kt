/*
 * Lists the UI actions the search presenter can ask of its screen; YoutubeSearchFragment
 * implements each by updating its view model, adapter or dialog.
 */
package youtube.search

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

interface YoutubeSearchView {
    fun setLoading(loading: Boolean)
    fun openYoutubeVideo(youtubeSearchModel: YoutubeSearchModel)
    fun showEmptyState()
    fun clearSearchText()
    fun showResults(items: List<ListItem2>)
    fun closeView()
    fun setSearchHint(hint: String)
    fun setSearchText(text: String)
    fun resetSearch()
}
