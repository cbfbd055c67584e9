/*
 * Reads a color-matrix filter's values by filling a new Android ColorMatrix and returning its
 * array.
 */
package app.graphics

import android.graphics.ColorMatrixColorFilter
import android.graphics.ColorMatrix as AndroidColorMatrix

private object ColorMatrixReader {
    fun getColorMatrix(colorFilter: ColorMatrixColorFilter): FloatArray {
        return ColorMatrix(AndroidColorMatrix().also(colorFilter::getColorMatrix).array)
    }
}
