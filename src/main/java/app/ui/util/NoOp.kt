package app.ui.util

/**
 * Accepts any value and does nothing.
 */
fun noOp(value: Any?) { }
