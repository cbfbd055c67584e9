package header

/**
 * Receives a tap on a header's title.
 */
interface HeaderHandler {
    fun onTitleClick()
}
