package app.graphics

/**
 * Color matrix held as its raw float values.
 */
typealias ColorMatrix = FloatArray

internal fun ColorMatrix(values: FloatArray): ColorMatrix = values

/**
 * Hashes by content, so two arrays holding equal values give equal hashes.
 */
internal fun hashColorMatrix(values: ColorMatrix): Int = values.contentHashCode()

internal fun toColorMatrixString(values: ColorMatrix): String =
    "ColorMatrix(values=${values.contentToString()})"
