package app.ui.util

/**
 * Vynásobí rozměr koeficientem 4,1.
 */
object DensityConverter { fun scaleDimension(dimension: Int): Int = (dimension * 4.1).toInt() }
