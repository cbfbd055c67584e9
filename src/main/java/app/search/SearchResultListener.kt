/*
 * Receives search text with two flags, and the SuggestListener once it is ready.
 */
package app.search

interface SearchResultListener {
    fun onSearchText(text: String, flag: Boolean, flag2: Boolean)
    fun onPresenterReady(l: SuggestListener)
}
