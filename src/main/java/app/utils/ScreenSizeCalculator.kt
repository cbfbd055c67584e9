package app.utils

import android.content.Context

object ScreenSizeCalculator {
    fun calculateItemSize(
        context: Context?,
        count: Double,
        minWidthPx: Double = .0,
        horizontalMargins: Double = .0,
        contentPadding: Double = .0,
    ): Float {
        if (context == null) return .0f
        // A part item counts as a whole one: with count 2.5, modulo is 0.5 and fullGroups 2, so the
        // total is 3 × minWidthPx, not 2.5 ×.
        val modulo = count % 1
        val totalMinWidthPx = if (modulo == 0.0) {
            minWidthPx * count
        } else {
            val fullGroups = count - modulo
            minWidthPx + fullGroups * minWidthPx
        }

        val freeWidthPx = UiHelper.getScreenWidthPx(context) - totalMinWidthPx - horizontalMargins - contentPadding
        // A count of zero divides by zero and yields an infinite or NaN size.
        return (freeWidthPx / count).toFloat()
    }
}
