package ui.main.store

/**
 * The main screen as [BaseMainPresenter] reports a failed log-in or log-out to it.
 */
interface ArticleItem {
    fun showErrorDialog(title: String, message: String)

    fun showErrorMessage(message: String)
}
