/*
 * Runs YouTube searches for the search dialog and turns their outcomes into YoutubeSearchView
 * calls. Each search resets the view, cancels the previous job and launches a new coroutine on the
 * main thread against the SearchGifRepository, so a replaced search stops before touching the
 * view. The view is held between attachView and onDestroyView, and every view call is skipped
 * while it is null.
 */
package youtube.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.callback3.ManagerLocator
import app.google.youtube.SearchGifRepository
import app.google.youtube.YoutubeDetail
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class YoutubeSearchPresenterImpl(
    private val socialSearchManager: SearchGifRepository = ManagerLocator.getSocialSearchManager()
) : YoutubeSearchPresenter {
    private var view: YoutubeSearchView? = null
    private var searchJob: Job? = null

    override fun bindViewModel(viewModel: YoutubeSearchViewModel) = search(viewModel.text)

    override fun search(search: String) {
        // resetSearch turns loadingState on and clears any shown error before the request starts.
        view?.resetSearch()

        searchJob?.cancel()
        searchJob = GlobalScope.launch(Dispatchers.Main) {
            socialSearchManager.searchGifsSuspend(search).apply {
                // The request resumes even after cancel(), so a replaced search stops here.
                ensureActive()
                if (isFailure) {
                    when (val error = failure as String) {
                        "Youtube Error: Exceed limit" -> showLoading(true)
                        else -> {
                            showLoading(false)
                            showError(error)
                        }
                    }
                } else {
                    showLoading(false)
                    showResults(success as List<YoutubeDetail>)
                }
            }
        }
    }

    override fun onItemClicked(item: SearchResultItem) {
        // item.url carries the thumbnail, so it becomes the cover; the video link comes from the
        // wrapped model's url.
        val model = YoutubeSearchModel(youtubeUrl = item.model.url, coverImageUrl = item.url, titleName = item.title)
        view?.openYoutubeVideo(model)
        view?.closeView()
    }

    override fun attachView(view: YoutubeSearchView) {
        this.view = view
    }

    override fun onDestroyView() {
        this.view = null
    }

    override fun onCancelClicked() = view?.closeView() ?: Unit

    override fun onClearClicked() = view?.clearSearchText() ?: Unit

    override fun onSearchSubmitted(search: String) = this.search(search)

    override fun onEditorAction(yourTextView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> onSearchSubmitted(yourTextView?.text.toString())
        }

        // Returns true for every action, so the editor treats all of them as handled; only the
        // search action submits.
        return true
    }

    private fun showLoading(loading: Boolean) {
        view?.setLoading(loading)
        val hint = if (loading) UiHelper.getString(R.string.searching_tag) else UiHelper.getString(R.string.auto_complete_search_hint)
        view?.setSearchHint(hint)
    }

    private fun showError(message: String) = view?.setSearchText(message) ?: Unit

    private fun showResults(results: List<YoutubeDetail>) {
        view?.showResults(results.map { SearchResultItem(it) })

        // An empty list is still submitted to the view before the empty state is shown.
        if (results.isEmpty()) {
            view?.showEmptyState()
        }
    }
}
