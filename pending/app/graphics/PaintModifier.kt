/*
 * Declares paint styling, an alpha query and a range support check.
 */
package app.graphics

interface PaintModifier {
    fun applyStyle(paint: Paint, isAntiAlias: Boolean)

    fun getAlpha(): Float

    fun isSupported(start: Float, end: Float, paint: Paint, isAntiAlias: Boolean): Boolean
}
