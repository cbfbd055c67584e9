package app.click

/**
 * The list events an article list page hands to its presenter: the view is ready, and the list
 * is shown again from what the presenter already holds.
 */
interface ClickHandler {
    fun onViewReady()

    fun restoreList()
}
