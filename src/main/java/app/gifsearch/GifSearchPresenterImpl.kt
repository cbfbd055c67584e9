/*
 * Drives the GIF search screen. It holds an optional view, reacts to search, selection, cancel and
 * clear events, and asks the repository for trending or query results. Both kinds of request end
 * in the same success or failure handler, which updates the loading, error and empty flags on
 * whichever view is attached when the callback runs. attachView must come before start, and while
 * no view is attached every update is skipped.
 */
package app.gifsearch

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.callback3.ManagerLocator
import app.google.youtube.SearchGifRepository
import com.dorvoza.readawrite.business.articles.model.SearchGifImage

class GifSearchPresenterImpl(private val searchManager: SearchGifRepository = ManagerLocator.getSocialSearchManager()) :
    GifSearchPresenter {

    private fun doOnSearchFail() {
        getView()?.apply {
            setLoading(false)
            setErrorVisible(true)
        }
    }

    private fun doOnSearchSuccess(searchGifImages: List<SearchGifImage>) {
        getView()?.apply {
            setLoading(false)
            setErrorVisible(false)
            // The empty flag is reset first and raised only after showItems, so an empty result
            // still clears the list and then shows the empty state.
            setEmptyVisible(false)
            showItems(searchGifImages.toGifItems())
            if (searchGifImages.isEmpty()) {
                setEmptyVisible(true)
            }
        }
    }

    private fun searchGifs(search: String) {
        searchManager.searchGifs(search, {
            doOnSearchFail()
        }, {
            doOnSearchSuccess(it)
        })
    }

    private fun loadTrending() {
        searchManager.loadTrendingGifs({
            doOnSearchFail()
        }, {
            doOnSearchSuccess(it)
        })
    }

    private var view: GifSearchView? = null

    override fun onSearchRequested() {
        // With no attached view this returns at once, and a blank query falls back to trending
        // results.
        val search = getView()?.getSearchText() ?: return
        if (search.isBlank()) {
            loadTrending()
            return
        } else {
            searchGifs(search)
        }
    }

    override fun onGifSelected(item: GifItem) {
        getView()?.returnSelectedGif(item.searchGifImage)
    }

    override fun onCancelClicked() {
        getView()?.finishScreen()
    }

    override fun onClearClicked() {
        getView()?.clearSearchText()
    }

    override fun attachView(view: GifSearchView?) {
        this.view = view
    }

    fun getView(): GifSearchView? {
        return this.view
    }

    override fun start() {
        getView()?.setLoading(true)
        getView()?.setErrorVisible(false)
        getView()?.setEmptyVisible(false)
        loadTrending()
    }


    /**
     * Blank submissions are ignored and change no state, unlike onSearchRequested, which loads
     * trending results for a blank query.
     */
    override fun onSearchSubmitted(search: String) {
        if (search.isBlank()) {
            return
        }

        getView()?.apply {
            setLoading(true)
            setErrorVisible(false)
            setEmptyVisible(false)
            hideKeyboard()
        }
        searchGifs(search)
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val search = textView?.text
            onSearchSubmitted(search.toString())
        }
        // Returns true for every action, not only search, so each editor action counts as handled.
        return true
    }

}
