package app.utils

/**
 * Runs [block] when the value is true; nothing happens when it is false.
 */
inline fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block()
}

/** [value] when this is true, else null; with [orElse], a choice between two values. */
fun <T> Boolean.ifTrue(value: T): T? = if (this) value else null

/** This value, or [default] when it is null. */
fun <T> T?.orElse(default: T): T = this ?: default
