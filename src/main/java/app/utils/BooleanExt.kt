package app.utils

/**
 * Runs [block] when the value is true; nothing happens when it is false.
 */
inline fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block()
}
