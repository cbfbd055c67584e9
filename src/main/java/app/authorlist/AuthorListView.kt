package app.authorlist

import app.article2.TrophyItem

/**
 * Basic AuthorListView
 */
interface AuthorListView {
    /**
     * Bind author follow list view model
     * @param viewModel Author follow item view model
     */
    fun bindViewModel(viewModel: TrophyItem)

    /**
     * Show a message to users
     * @param title Message title
     * @param message Message content
     */
    fun showToast(title: String, message: String)
}
