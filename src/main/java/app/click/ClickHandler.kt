package app.click

/**
 * Events a list screen hands to its presenter: the view is ready, and the list is drawn again from
 * what was already loaded.
 */
interface ClickHandler {
    fun onViewReady() {}

    fun restoreList() {}
}
