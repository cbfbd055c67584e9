/*
 * Converts between the app's integer and float rectangles and Android's Rect and RectF by copying
 * the four edges.
 */
package app.graphics

import android.graphics.Rect
import android.graphics.RectF
import app.unit.IntRect
import app.util.floatpair.FloatRect

fun IntRect.toAndroidRect(): Rect = Rect(left, top, right, bottom)

/**
 * Example: a left edge of 1.7 becomes 1 and one of -1.7 becomes -1, since toInt rounds toward
 * zero.
 */
@Deprecated("Truncates the float coordinates to integers")
fun FloatRect.toAndroidRect(): Rect =
    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun FloatRect.toAndroidRectF(): RectF = RectF(left, top, right, bottom)

fun Rect.toIntRect(): IntRect = IntRect(left, top, right, bottom)

fun Rect.toComposeRect(): FloatRect =
    FloatRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

fun RectF.toComposeRect(): FloatRect = FloatRect(left, top, right, bottom)
