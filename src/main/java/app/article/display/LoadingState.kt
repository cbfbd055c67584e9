package app.article.display

/**
 * Presenter of the list's loading row: a tap on its title asks for the next page again.
 */
interface LoadingState {
    fun onClicked()
}
