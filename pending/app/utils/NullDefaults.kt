package app.utils

/** The string, or "" when it is null. */
fun String?.orEmptyString(): String = this ?: ""

/** The number, or 0 when it is null. */
fun Int?.orZero(): Int = this ?: 0
