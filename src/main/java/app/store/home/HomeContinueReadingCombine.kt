package app.store.home

/**
 * Combines the two continue-reading conditions; true only when both are true.
 */
private val HomeContinueReadingCombine: suspend (Boolean, Boolean) -> Boolean = { a, b -> a && b }
