package youtube.search

import chapterlist.ui.InputOption

/**
 * MVP contract for the search dialog. It also handles the search box's input events through
 * InputOption.
 */
interface YoutubeSearchPresenter : InputOption {
    /**
     * Attaches a [YoutubeSearchView] to this presenter
     *
     * @param view - the mvp view
     */
    fun attachView(view: YoutubeSearchView)
    /**
     * Triggers a search with the model's current text.
     */
    fun bindViewModel(viewModel: YoutubeSearchViewModel)
    fun search(search: String)
    fun onItemClicked(item: SearchResultItem)

    /**
     * Call this in [androidx.fragment.app.DialogFragment.onDestroyView] to detach the view.
     */
    fun onDestroyView()
}
