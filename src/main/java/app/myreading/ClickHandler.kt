package app.myreading

/**
 * The events that a tab's fragment hands on to the page presenter it owns: its start, the
 * screen's resume and pause, an empty result and a request for the next page. A presenter
 * handles those its page offers and leaves the others as they are.
 */
interface ClickHandler {
    /** The presenter was created for the fragment's view. */
    fun onViewCreated() {}

    fun onResume() {}

    fun onPause() {}

    /** The list came back with no items. */
    fun onEmpty() {}

    /** The list was scrolled to its end. */
    fun loadNextPage() {}
}
