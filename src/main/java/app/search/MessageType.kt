package app.search

/**
 * The message row of a search screen: its clear action and its retry action. A presenter handles
 * those its screen offers and leaves the others as they are.
 */
interface MessageType {
    /** The search text or the shown message was cleared. */
    fun onClear() {}

    /** The retry on the error message was tapped. */
    fun onRetry() {}
}
