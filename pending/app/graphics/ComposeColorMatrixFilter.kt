/*
 * Wraps a platform color filter as a Compose color filter that keeps its color matrix, so equality
 * compares matrix contents rather than identity; the matrix is either given up front or read back
 * from the native filter.
 */
package app.graphics

import android.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorFilter as ComposeColorFilter

class ComposeColorMatrixFilter(
    // When null, the matrix is read lazily from the native color filter.
    private var matrix: FloatArray?,
    colorFilter: ColorFilter
) : ComposeColorFilter(colorFilter) {

    constructor(matrix: FloatArray) :
        this(matrix, ColorMatrixFilters.createColorFilter(matrix))

    /**
     * Reads the matrix from the native filter at most once, then caches it in the field for later
     * calls.
     */
    private fun getMatrix(): FloatArray {
        var m = matrix
        if (m == null) {
            m = ColorMatrixFilters.colorMatrixFromFilter(nativeColorFilter)
            matrix = m
        }
        return m
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeColorMatrixFilter) return false
        return getMatrix().contentEquals(other.getMatrix())
    }

    override fun hashCode(): Int {
        return matrix?.let { hashColorMatrix(it) } ?: 0
    }

    override fun toString(): String {
        return "ColorMatrixColorFilter(colorMatrix=${matrix?.let { toColorMatrixString(it) }})"
    }
}
