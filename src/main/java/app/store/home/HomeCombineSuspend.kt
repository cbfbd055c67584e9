package app.store.home

/**
 * Combines two conditions into one that is true only when both are true.
 */
private val HomeCombineSuspend: suspend (Boolean, Boolean) -> Boolean = { a, b -> a && b }
