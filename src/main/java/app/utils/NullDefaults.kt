package app.utils

/** The value, or 0 when there is none. */
fun Int?.orZero(): Int = this ?: 0

/** The value, or false when there is none. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** The text, or "" when there is none. */
fun String?.orEmptyString(): String = this ?: ""

/** The value, or 0 when there is none. */
fun Long?.orZero(): Long = this ?: 0L
