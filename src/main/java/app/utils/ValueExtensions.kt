package app.utils

/**
 * A colour as the web service writes it and its readers parse it (they put the "#" in front):
 * "RRGGBB" (the alpha dropped), e.g. 0xFF4CAF50 gives "4CAF50".
 */
fun Int.toHexColor(): String = String.format("%06X", this and 0xFFFFFF)

/** 1 for true, 0 for false, as the web service's flags are. */
fun Boolean.toInt(): Int = if (this) 1 else 0

/** True when a key or text is missing: null, empty or blank. */
fun hasNoValue(value: String?): Boolean = value.isNullOrBlank()
